/*
 * Hosts a parent's view of a child: a tabbed ViewPager holding a ReportV5Fragment, plus layouts
 * for loading, request failure and no child yet. The report fragment is created in onCreateView,
 * and this fragment registers as its load-complete listener. Its LoadComplete, and the retry
 * button, are passed on to this fragment's own listener. Callers switch the child through
 * reloadNewChildClass, or call reloadNoChild and requestFailure to switch between the layouts. The
 * buttons open the child-adding screen, which sends users who are not logged in to login, and a
 * tutorial page in WebActivity.
 */
package com.galvalor.xiaopeng.ui.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentChildMainBinding;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classAffair.ClassAffairHandler;

public class ChildMainFragment extends BaseFragment implements View.OnClickListener,
        OnTabSelectListener, ReportV5Fragment.FragmentLoadCompleteListener {

    /**
     * Tab titles passed to the pager adapter. Only one page fragment is added to it.
     */
    private final String[] mTitles = {"报告", "考勤", "课程表", "分析报告"};

    //自定义综合显示的fragment
    private ReportV5Fragment mReportV5Fragment;

    private LinearLayout mLayoutNoChild;//提示添加孩子信息的布局

    /**
     * Read only in setViewPager, so setCurrentPage and onClick change the starting tab only if
     * they run before the view is built.
     */
    private int mCurrentPage = 0;//当前viewPager显示的页面位置

    private ClassAffairHandler mHandler;

    private FragmentChildMainBinding mBinding;

    private Button mBtnRefreshChild;

    public static ChildMainFragment newInstance() {
        ChildMainFragment fragment = new ChildMainFragment();
        return fragment;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_group_btn1:
                mCurrentPage = 0;
                break;
            case R.id.toolbar_group_btn2:
                mCurrentPage = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new report fragment is made for each view creation, and its listener is wired before
        // the pager attaches it.
        mReportV5Fragment = ReportV5Fragment.newInstance();
        mReportV5Fragment.setmFragmentLoadCompleteListener(this);
        mBinding = (FragmentChildMainBinding) getDataBinding(container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        mLayoutNoChild = (LinearLayout) view.findViewById(R.id.ll_no_child);

        mBinding.bntRefChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRefreshChild();
            }
        });

        // The loading indicator stays visible until requestFailure or the no-child path hides the
        // loading parts.
        mBinding.AVLoading.show();

        setViewPager();

        mBinding.btnAddChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ChildAddActivity.class);
            }
        });
        mBinding.btnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help tutorial in WebActivity, passing its url and title as extras.
                String url = "https://help.example/index.php/Help/index/content/aid/132.html";
                String title = "使用教程";
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("url", url);
                i.putExtra("title", title);
                // Adds FLAG_ACTIVITY_NEW_TASK to the intent.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }

    private void setViewPager() {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), mTitles);
        adapter.addFragment(mReportV5Fragment);
        mBinding.topTabLayout.setOnTabSelectListener(this);
        mBinding.fragmentViewpager.setAdapter(adapter);
        int count = adapter.getCount();
        // Sets the offscreen limit to the page count, so every page is kept alive while switching
        // tabs.
        mBinding.fragmentViewpager.setOffscreenPageLimit(count);
        mBinding.topTabLayout.setViewPager(mBinding.fragmentViewpager);
        mBinding.fragmentViewpager.setCurrentItem(mCurrentPage);
        mBinding.fragmentViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each newly selected page fetches its data again. The cast requires every page in
                // the adapter to be a BaseFragment.
                BaseFragment fragment = (BaseFragment) adapter.getItem(position);
                fragment.fetchData();
            }
        });

    }


    /**
     * Both overloads pass the new child to the report fragment and hide the add-child prompt. They
     * need the view to be built, since mLayoutNoChild is set in initViews.
     */
    public void reloadNewChildClass(ChildClass childClass, ChildClass.ChildClassInfo classInfo) {
        mReportV5Fragment.reloadNewChildClass(childClass, classInfo);
        mLayoutNoChild.setVisibility(View.GONE);
    }

    public void reloadNewChildClass(String childId, String classId) {
        mReportV5Fragment.reloadNewChildClass(childId, classId);
        mLayoutNoChild.setVisibility(View.GONE);
    }


    /**
     * Replaces the loading state with content that shows the add-child prompt.
     */
    public void reloadNoChild() {
        mLayoutNoChild.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.llConent.setVisibility(View.VISIBLE);

    }

    //请求失败
    public void requestFailure() {
        // Hides only the spinner; the failure layout holds the retry button.
        mBinding.AVLoading.setVisibility(View.GONE);
        mBinding.llRequestFailure.setVisibility(View.VISIBLE);
    }

    //点击重新加载
    public void onClickRefreshChild() {
        mBinding.AVLoading.setVisibility(View.VISIBLE);
        mBinding.llRequestFailure.setVisibility(View.GONE);

        // Retry is passed on: this only fires the outer listener's LoadComplete, and does nothing
        // beyond showing the spinner when no listener is set.
        if (mFragmentLoadCompleteListener != null) {
            mFragmentLoadCompleteListener.LoadComplete();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_child_main;
    }

    @Override
    protected void initDependencies() {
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

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        toastDebug("onTabReselect&position--->" + position);
    }

    private void startActivity(Class<?> targetClazz) {
        // Users who are not logged in go to the login screen instead of the target. The user id
        // extra is added in both cases.
        Class<?> clazz = isLogin() ? targetClazz : LoginV5Activity.class;
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("user_id", UserModule.getInstance().getUserId());
        startActivity(intent);
    }

    private FragmentLoadCompleteListener mFragmentLoadCompleteListener;

    public void setmFragmentLoadCompleteListener(FragmentLoadCompleteListener listener) {
        mFragmentLoadCompleteListener = listener;
    }

    /**
     * Passes the report fragment's completion up to whoever set this fragment's own listener.
     */
    @Override
    public void LoadComplete() {
        if (mFragmentLoadCompleteListener != null) {
            mFragmentLoadCompleteListener.LoadComplete();
        }
    }


    /**
     * Listener this fragment offers to its owner, separate from the same-shaped one it implements
     * from ReportV5Fragment.
     */
    public static interface FragmentLoadCompleteListener {

        public void LoadComplete();
    }


}
