/*
 * Hosts six behavior-category pages for picking a positive or needs-correction comment: a
 * ViewPager fed by a fragment adapter, a tab strip bound to that pager, and a two-option toolbar
 * group. Each page fragment reports back through onGoodPage, which keeps isPositive and the
 * toolbar group's checked option in step. Picking a toolbar option goes the other way, through
 * changeDragFragment, which asks the fragment on the current page to scroll to that section. The
 * pager's page order and the switch in changeDragFragment share one page-to-fragment mapping and
 * must change together.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityBehaviorSelectV5Binding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.teacher.BehaviorSelectDataV5Fragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * 积极点评
 */

public class BehaviorSelectV5Activity extends BaseActivity implements BehaviorSelectDataV5Fragment.BehaviorPageListener, BaseHandler.ProgressDialogListener, OnTabSelectListener {

    /**
     * Tab labels, read by the adapter by page index; label 0 belongs to the first page, whichever
     * fragment is added there.
     */
    private final String[] mTitles = {
            "热门", "学习", "劳卫", "文体", "品德", "实践"
    };

    /**
     * One fragment per category, created with the argument strings "1" to "6"; they are kept as
     * fields so changeDragFragment can reach the fragment shown on each page.
     */
    private BehaviorSelectDataV5Fragment behavior1, behavior2, behavior3, behavior4, behavior5, behavior6;
    private ActivityBehaviorSelectV5Binding mBinding;
    /**
     * Index of the page the pager last reported as selected; onPageSelected compares it with the
     * new index to pick a direction.
     */
    private int currentPage = 0;
    private boolean isPositive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityBehaviorSelectV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        // The final argument registers this activity as the listener for the toolbar's two-option
        // group, so onTabSelect receives its clicks.
        super.initToolBar(this, "积极的", "需修正", this);
        setToolBarLeftImage(R.drawable.ic_arrow_back_blue_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTabView();
        setNoScroll(false);

        mBinding.activityNewBehaviorVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moving to a higher page index marks the toolbar positive, and moving lower marks
                // it needs-correction: going from page 2 to 3 passes true, and from 3 to 1 passes
                // false. currentPage is updated only after this comparison.
                onGoodPage(currentPage < position);
                currentPage = position;
                mBinding.activityNewBehaviorVp.setCurrentItem(position);
            }
        });
    }

    private void initTabView() {
        behavior1 = BehaviorSelectDataV5Fragment.newInstance("1");
        behavior2 = BehaviorSelectDataV5Fragment.newInstance("2");
        behavior3 = BehaviorSelectDataV5Fragment.newInstance("3");
        behavior4 = BehaviorSelectDataV5Fragment.newInstance("4");
        behavior5 = BehaviorSelectDataV5Fragment.newInstance("5");
        behavior6 = BehaviorSelectDataV5Fragment.newInstance("6");

        behavior1.setBehaviorPageListener(this);
        behavior2.setBehaviorPageListener(this);
        behavior3.setBehaviorPageListener(this);
        behavior4.setBehaviorPageListener(this);
        behavior5.setBehaviorPageListener(this);
        behavior6.setBehaviorPageListener(this);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mTitles);
        // The fragments are added out of number order, so page 1 shows behavior3 and page 4 shows
        // behavior2; changeDragFragment repeats this order.
        adapter.addFragment(behavior1);
        adapter.addFragment(behavior3);
        adapter.addFragment(behavior5);
        adapter.addFragment(behavior4);
        adapter.addFragment(behavior2);
        adapter.addFragment(behavior6);

        mBinding.activityNewBehaviorVp.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment attached instead of letting
        // off-screen pages be torn down.
        mBinding.activityNewBehaviorVp.setOffscreenPageLimit(adapter.getCount());
        mBinding.topTabLayout.setViewPager(mBinding.activityNewBehaviorVp);
    }

    private void setNoScroll(boolean noScroll) {
        mBinding.activityNewBehaviorVp.setNoScroll(noScroll);
    }

    @Override
    public void onTabSelect(int position) {
        // Position 0 is the "积极的" option; any other position asks the current page for its
        // needs-correction part.
        changeDragFragment(position == 0);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * 让当前页的 fragment 滚动到积极或需修正部分
     *
     * @param isGood 是否为积极的
     */
    private void changeDragFragment(boolean isGood) {
        // Maps page index to fragment, mirroring the adapter's add order; an index outside 0 to 5
        // does nothing.
        switch (currentPage) {
            case 0:
                behavior1.scrollFragment(isGood);
                break;
            case 1:
                behavior3.scrollFragment(isGood);
                break;
            case 2:
                behavior5.scrollFragment(isGood);
                break;
            case 3:
                behavior4.scrollFragment(isGood);
                break;
            case 4:
                behavior2.scrollFragment(isGood);
                break;
            case 5:
                behavior6.scrollFragment(isGood);
                break;
        }
    }

    @Override
    public void onGoodPage(boolean isGood) {
        // Called both by the fragments and by the page-change listener; toolbar option 0 is
        // positive and option 1 is needs-correction.
        isPositive = isGood;
        setToolbarGroupChecked(isGood ? 0 : 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_behavior_select_v5;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
