/*
 * Shows a homework ranking as two pages, done and not done, in a ViewPager. Each page is a
 * fragment, and the toolbar's two tabs act as the page switcher. A tab tap moves the pager. A page
 * change updates currentPage, re-checks the tab and tells both fragments the new position. The
 * done fragment reports the counts through onTabCount, which rebuilds the tab labels and restores
 * the checked tab from currentPage.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityHomeworkRankingV5Binding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.HomeworkRankingDoneFragment;
import com.galvalor.xiaopeng.ui.fragment.common.HomeworkRankingUnDoneFragment;
import com.galvalor.xiaopeng.utils.LogUtil;

/**
 * 作业排行榜: 已完成 / 未完成 (作业id 由 intent "id" 传入, 由列表的 handler 读取)
 */
public class HomeworkRankingV5Activity extends BaseActivity implements OnTabSelectListener,
        HomeworkRankingDoneFragment.OnTabCountListener {

    private ActivityHomeworkRankingV5Binding mBinding;
    private HomeworkRankingDoneFragment mDoneFragment;
    private HomeworkRankingUnDoneFragment mUnDoneFragment;
    /**
     * Index of the visible page: 0 is done, 1 is not done. It is kept so the checked tab can be
     * restored after the toolbar is rebuilt in onTabCount.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityHomeworkRankingV5Binding) getDataBinding();
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "已完成", "未完成", this);

        mDoneFragment = HomeworkRankingDoneFragment.newInstance();
        // Only the done fragment reports counts, and it sends both numbers, including the not-done
        // count.
        mDoneFragment.setmOnTabCountListener(this);
        mUnDoneFragment = HomeworkRankingUnDoneFragment.newInstance();

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(mDoneFragment);
        adapter.addFragment(mUnDoneFragment);
        mBinding.viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay alive and can load and
        // report counts while the other page is showing.
        mBinding.viewPager.setOffscreenPageLimit(adapter.getCount());
        //设置第一个
        setToolbarGroupChecked(currentPage);
        //添加OnPageChangeListener，保持toolbar和viewpager的同步, 切换时停止播放录音
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.i("page selected position:" + position);
                currentPage = position;
                setToolbarGroupChecked(currentPage);
                // Both fragments get every position, so each one can tell whether it has just
                // become visible or hidden.
                mDoneFragment.setonPageSelected(position);
                mUnDoneFragment.setonPageSelected(position);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabCount(String complete_num, String noComplete_num) {
        // Rebuilding the toolbar replaces the labels with counted ones. For example, counts "12"
        // and "3" give "已完成12" and "未完成3". The next line re-checks the tab that was selected
        // before.
        super.initToolBar(this, "已完成" + complete_num, "未完成" + noComplete_num, this);
        setToolbarGroupChecked(currentPage);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homework_ranking_v5;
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
}
