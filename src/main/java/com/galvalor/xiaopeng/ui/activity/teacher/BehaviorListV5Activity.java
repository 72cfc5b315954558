/*
 * Teacher screen for browsing and reordering behaviors across five category pages, each a
 * BehaviorEditorDataV5Fragment in a ViewPager linked to a tab strip. A toolbar toggle between
 * positive and needs-correction behaviors is kept in isPositive, and the top-right menu opens
 * either the popular-behavior picker or the add screen with that polarity. A drag in a fragment
 * calls dragMove, which locks paging and shows the drag tip and save button. The save button asks
 * the current page's fragment to save its order, and onSaveOrderByFinished then restores the
 * normal view and refreshes cached behavior data; the clear icon cancels the drag instead. Every
 * per-page switch maps currentPage to fragments in the same order the adapter holds them.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.XiaopengApplication;
import com.galvalor.xiaopeng.databinding.ActivityBehaviorListV5Binding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorEditorDataV5Fragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.behavior.BehaviorOperatorHandler;
import com.galvalor.xiaopeng.utils.DensityUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

public class BehaviorListV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        Toolbar.OnMenuItemClickListener,
        BehaviorEditorDataV5Fragment.OnSaveOrderByListener,
        BehaviorEditorDataV5Fragment.BehaviorPageListener, OnTabSelectListener {

    private ActivityBehaviorListV5Binding mBinding;

    private BehaviorOperatorHandler mHandler;

    private BehaviorEditorDataV5Fragment behavior1;
    private BehaviorEditorDataV5Fragment behavior2;
    private BehaviorEditorDataV5Fragment behavior3;
    private BehaviorEditorDataV5Fragment behavior4;
    private BehaviorEditorDataV5Fragment behavior5;

    /**
     * Index of the selected pager page. The switches below use it to pick a fragment: 0 is
     * behavior1, 1 is behavior3, 2 is behavior4, 3 is behavior5 and 4 is behavior2.
     */
    private int currentPage = 0;

    /**
     * Holds the positive or needs-correction choice, which decides whether the add screen is
     * opened with type 1 or type 2.
     */
    private boolean isPositive = true;

    /**
     * Tab titles in page order; they must line up with the order in which initTabView adds the
     * fragments.
     */
    private final String[] mTitles = {"学习", "劳卫", "文体", "品德", "实践"};

    private TopRightMenu mTopRightMenu;

    private List<MenuItem> mEnuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityBehaviorListV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        // The two labels form the toolbar's positive/needs-correction toggle, with this activity
        // passed as the listener.
        super.initToolBar(this, "积极的", "需修正", this);
        setToolBarRightMenu(R.menu.toolbar_menu_edit_behavior);
        setToolBarMenuListener(this);
        mTopRightMenu = new TopRightMenu(this);
        mEnuItems.add(new MenuItem(R.mipmap.icon_select_behavior, "选用热门行为"));
        mEnuItems.add(new MenuItem(R.mipmap.icon_add_behavior, "自定义行为"));
        mTopRightMenu
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .setWidth(DensityUtil.dip2px(BehaviorListV5Activity.this, 150))
                .setHeight(DensityUtil.dip2px(BehaviorListV5Activity.this, 100))
                .addMenuList(mEnuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Positions follow the order in which items were added to mEnuItems: 0 is
                        // the popular-behavior picker and 1 is the custom add screen.
                        switch (position) {
                            case 0:
                                mHandler.startSelectBehaveActivity();
                                break;
                            case 1:
                                mHandler.startAddNewBehaveActivity(isPositive ? 1 : 2);
                                break;
                        }
                    }
                });
        // The screen starts outside drag mode, with a back arrow that closes it.
        setToolBarLeft(false);
        initTabView();
        setNoScroll(false);
        mBinding.activityNewBehaviorVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.i("page selected position:" + position);
                // The polarity comes from the paging direction, compared before currentPage is
                // updated. Moving from page 1 to page 3 gives true; moving from 3 to 1 gives
                // false.
                onGoodPage(currentPage<position);
                currentPage = position;
                mBinding.activityNewBehaviorVp.setCurrentItem(position);
            }
        });
    }

    private void setNoScroll(boolean noScroll){
        mBinding.activityNewBehaviorVp.setNoScroll(noScroll);
    }

    @Override
    public void onGoodPage(boolean isGood) {
        isPositive = isGood;
        setToolbarGroupChecked(isGood ? 0 : 1);
    }

    private void initTabView() {
        // Each fragment is created with a category code, and onClickSave passes the same code back
        // to saveOrderBy, so the two must change together.
        behavior1 = BehaviorEditorDataV5Fragment.newInstance("3", false);
        behavior3 = BehaviorEditorDataV5Fragment.newInstance("5", false);
        behavior4 = BehaviorEditorDataV5Fragment.newInstance("4", false);
        behavior5 = BehaviorEditorDataV5Fragment.newInstance("2", false);
        behavior2 = BehaviorEditorDataV5Fragment.newInstance("6", false);
        behavior1.setBehaviorPageListener(this);
        behavior2.setBehaviorPageListener(this);
        behavior3.setBehaviorPageListener(this);
        behavior4.setBehaviorPageListener(this);
        behavior5.setBehaviorPageListener(this);

        behavior1.setmOnSaveOrderByListener(this);
        behavior2.setmOnSaveOrderByListener(this);
        behavior3.setmOnSaveOrderByListener(this);
        behavior4.setmOnSaveOrderByListener(this);
        behavior5.setmOnSaveOrderByListener(this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mTitles);
        // The adding order differs from the field numbering: page 0 is behavior1, followed by
        // behavior3, behavior4 and behavior5, with behavior2 on page 4.
        adapter.addFragment(behavior1);
        adapter.addFragment(behavior3);
        adapter.addFragment(behavior4);
        adapter.addFragment(behavior5);
        adapter.addFragment(behavior2);
        mBinding.activityNewBehaviorVp.setAdapter(adapter);
        // The limit equals the page count, so all five fragments are kept rather than destroyed
        // when off screen, and the per-page calls below can reach any of them.
        mBinding.activityNewBehaviorVp.setOffscreenPageLimit(adapter.getCount());
        mBinding.topTabLayout.setViewPager(mBinding.activityNewBehaviorVp);
    }

    @Override
    public void dragMove(boolean isStart) {
        // isStart is ignored, so any drag callback enters drag mode. Paging is frozen so the drag
        // is not taken as a page swipe.
        setDragStart();
        setNoScroll(true);
    }

    /**
     * Drag mode switches the left toolbar icon, the tip text and the save button together.
     */
    private void setMoveEventView(boolean start) {
        setToolBarLeft(start);
        setDragView(start);
    }

    private void setDragView(boolean visible) {
        String text;
        if (visible) {
            text = "按住图标，可以上下左右拖动排序";
        } else {
            text = "长按图标，可以调整自己点评时的展示排序";
        }
        mBinding.actBehaviorEditorTipTv.setText(text);
        mBinding.actBehaviorEditorSaveBt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setToolBarLeft(final boolean isSelect) {
        setToolBarLeftImage(isSelect ? R.drawable.ic_clear_blue_24dp : R.drawable.ic_arrow_back_blue_24dp,
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelect is fixed when the listener is built, so setToolBarLeft must be called
                // again whenever the mode changes. In drag mode the clear icon cancels the
                // reorder; otherwise the back arrow closes the screen.
                if (isSelect) {
                    setDragFinished(true);
                } else {
                    finish();
                }
            }
        });
    }

    private void changeDragFragment(boolean isGood) {
        // Forwards the polarity to the visible page's fragment; a currentPage outside 0–4 does
        // nothing.
        switch (currentPage) {
            case 0:
                behavior1.scrollFragment(isGood);
                break;
            case 1:
                behavior3.scrollFragment(isGood);
                break;
            case 2:
                behavior4.scrollFragment(isGood);
                break;
            case 3:
                behavior5.scrollFragment(isGood);
                break;
            case 4:
                behavior2.scrollFragment(isGood);
                break;
        }
    }

    private void setDragStart() {
        setMoveEventView(true);
    }

    private void setDragFinished(boolean cancel) {
        // The normal views are restored and paging unlocked first, then the visible fragment is
        // told to end its move and whether it was cancelled.
        setMoveEventView(false);
        setNoScroll(false);
        stopMove(cancel);
    }

    private void stopMove(boolean isCancel) {
        switch (currentPage) {
            case 0:
                behavior1.setMoveFinished(isCancel);
                break;
            case 1:
                behavior3.setMoveFinished(isCancel);
                break;
            case 2:
                behavior4.setMoveFinished(isCancel);
                break;
            case 3:
                behavior5.setMoveFinished(isCancel);
                break;
            case 4:
                behavior2.setMoveFinished(isCancel);
                break;
        }
    }

    public void onClickSave(View view) {
        // Each page saves with the same category code that its fragment was created with in
        // initTabView.
        switch (currentPage) {
            case 0:
                behavior1.saveOrderBy("3");
                break;
            case 1:
                behavior3.saveOrderBy("5");
                break;
            case 2:
                behavior4.saveOrderBy("4");
                break;
            case 3:
                behavior5.saveOrderBy("2");
                break;
            case 4:
                behavior2.saveOrderBy("6");
                break;
        }
    }

    @Override
    public void onSaveOrderByFinished() {
        // Unlike a cancel, this path does not call stopMove; it restores the view and paging after
        // the fragment reports a finished save.
        setMoveEventView(false);
        setNoScroll(false);
        // 更新缓存的行为数据
        DataAsyncHelper.getInstance().notifyBehaveChanged();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_behavior_list_v5;
    }

    @Override
    protected void initDependencies() {
        this.mHandler = new BehaviorOperatorHandler(this);
        this.mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        this.mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        this.mHandler.unDispatchRegister(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void onTabSelect(int position) {
        // Tab position 0 counts as positive. The flag goes only to the visible page's fragment and
        // does not change isPositive.
        changeDragFragment(position == 0);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_edit_behavior:
                // The x offset is the display width minus the menu's 150dp width minus 20 px,
                // which places the dropdown toward the right of the toolbar.
                mTopRightMenu
                .showAsDropDown(findViewById(R.id.top_toolbar), XiaopengApplication.mDisplayWitdh-DensityUtil.dip2px(BehaviorListV5Activity.this, 150)-20, 0);    //带偏移量
                break;
            default:break;
        }
        // Returns true for every item, so the click is reported as handled even for ids not
        // matched above.
        return true;
    }
}
