/*
 * Hosts five tabbed pages in a ViewPager and keeps the toolbar title, tab strip and toolbar
 * actions in step with the selected page. mCurrentPage is the shared state. It is read when the
 * views are built and when the add menu fires, and it is written by the toolbar buttons and the
 * page-change listener. For teachers, initViews also adds an add menu and builds a bottom popup
 * whose bound click handlers start creation screens through the handler. The handler is created in
 * initDependencies and registered and unregistered through the dispatch hooks.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentAffairBinding;
import com.galvalor.xiaopeng.databinding.ViewAffairPublishMenuBinding;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classAffair.ClassAffairHandler;
import com.galvalor.xiaopeng.ui.widget.BottomPushPopupWindow;

import java.util.List;

public class ClassAffairFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private FragmentAffairBinding mBinding;
    private ClassAffairHandler mHandler;

    /**
     * Each index is a pager position, so the order must match the addFragment calls in initViews.
     * The same entries are used for the tab labels and the toolbar title.
     */
    private final String[] mTitles = {
            "班级圈",
            "任务作业",
            "通知公告",
            "光荣榜",
            "成绩",
    };

    /**
     * Ranges from 0 to 4. The add menu item reads it to choose what to create.
     */
    private int mCurrentPage = 0;


    public static ClassAffairFragment newInstance() {
        return new ClassAffairFragment();
    }

    /**
     * Picks the starting page only if called before onCreateView, because initViews reads it then.
     * A later call does not move the pager.
     */
    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Any other id leaves mCurrentPage unchanged, so the pager is just set to its current page
        // again.
        switch (v.getId()) {
            case R.id.toolbar_group_btn1:
                mCurrentPage = 0;
                break;
            case R.id.toolbar_group_btn2:
                mCurrentPage = 1;
                break;
        }
        // If the position changes, the page-change listener added in initViews runs, which updates
        // the title.
        mBinding.fragmentClassMomentViewpager.setCurrentItem(mCurrentPage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding must be assigned before initViews, which uses mBinding throughout.
        mBinding = (FragmentAffairBinding) getDataBinding(container);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.toolbar_img_messages:              // 跳转到消息列表
                mHandler.startConversationListActivity();
                break;
            case R.id.toolbar_img_add:                   // 按当前页面发布
                // The page index decides which create screen the handler opens. For example, on
                // the third tab mCurrentPage is 2.
                mHandler.startCreateActivity(mCurrentPage);
                break;
        }
        // Returns true for every item, so even unmatched ids are reported as handled.
        return true;
    }

    /**
     * Built in initViews only for teachers. onCreateHomework and onCreateAffair both dismiss it,
     * so they need it to exist.
     */
    private BottomPushPopupWindow pushPopupWindow;

    public void onCreateHomework(View view) {
        mHandler.startHomeworkCreateActivity();
        pushPopupWindow.dismiss();
    }

    public void onCreateAffair(View view){
        mHandler.startClassAffairCreateActivity();
        pushPopupWindow.dismiss();
    }

    private void initViews(View view) {
        // Uses mCurrentPage, so a page chosen through setCurrentPage also gets its matching title.
        super.initToolBar(this, view, mTitles[mCurrentPage]);
        setLeftBackGone();
        if (isTeacher()) {              // 教师才会有 + 号
            setToolBarRightMenu(R.menu.toolbar_menu_classmoment);
            setToolBarMenuListener(this);
             ViewAffairPublishMenuBinding popupViewBinding = (ViewAffairPublishMenuBinding) DataBindingInflate(R.layout.view_affair_publish_menu);
             popupViewBinding.setClick(this);
            View v = popupViewBinding.getRoot();
            // The anonymous subclass uses the inflated popup root directly as the popup content.
            pushPopupWindow = new BottomPushPopupWindow(getActivity(), v) {
                @Override
                protected View generateCustomView(Object pushView) {
                    return (View) pushView;
                }
            };

        }

        // The homework page is kept in a final local so the page listener below can forward
        // position changes to it.
        final ClassAffairListV5Fragment classAffairListV5Fragment = ClassAffairListV5Fragment.newInstance();
        final HomeworkListV5Fragment homeworkListV5Fragment = HomeworkListV5Fragment.newInstance();
        final BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), mTitles);
        adapter.addFragment(classAffairListV5Fragment);
        adapter.addFragment(homeworkListV5Fragment);
        adapter.addFragment(NoticeListV5Fragment.newInstance());
        adapter.addFragment(HonorListFragment.newInstance());
        adapter.addFragment(ExamsListFragment.newInstance());

        // Both callbacks are empty. Tab taps change pages through setViewPager below.
        mBinding.topTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }
            @Override
            public void onTabReselect(int position) {}
        });
        mBinding.fragmentClassMomentViewpager.setAdapter(adapter);
        final int childCount = adapter.getCount();
        // The limit equals the page count (5), so no page is destroyed while swiping between tabs.
        mBinding.fragmentClassMomentViewpager.setOffscreenPageLimit(childCount);
        mBinding.topTablayout.setViewPager(mBinding.fragmentClassMomentViewpager);
        // Set before the listener is added, so the initial selection does not trigger
        // onPageSelected.
        mBinding.fragmentClassMomentViewpager.setCurrentItem(mCurrentPage);
        mBinding.fragmentClassMomentViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    // Every position change is forwarded to the homework page, whichever page was
                    // selected.
                    homeworkListV5Fragment.setonPageSelected(position);
                    mCurrentPage = position;
                    setCenterTitle(mTitles[position]);
                    // Every page added above is cast to BaseFragment. Data is fetched only when
                    // the page is visible.
                    BaseFragment baseFragment = (BaseFragment) adapter.getItem(position);
                        if (baseFragment.isVisible()) {
                            baseFragment.fetchData();
                        }
                }
        });

    }

    /**
     * 获取最后一个非空对象
     */
    private Fragment getLastNotNull(List<Fragment> list) {
        // Scans from the end and returns the first non-null entry. An empty or all-null list gives
        // null.
        int len = list.size();
        for (int i = len - 1; i >= 0; i--) {
            Fragment fragment = list.get(i);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_affair;
    }

    @Override
    protected void initDependencies() {
        // dispatchRegister and unDispatchRegister dereference mHandler, so this must run before
        // them.
        mHandler = new ClassAffairHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister();
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
