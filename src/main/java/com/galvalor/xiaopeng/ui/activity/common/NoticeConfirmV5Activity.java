/*
 * Shows two lists of notices, confirmed and unconfirmed, in a ViewPager with a two-option toolbar
 * above it. Pager page 0 is the confirmed list and page 1 the unconfirmed list, in the same order
 * as the toolbar labels. currentPage records the selected index so the toolbar check follows
 * swipes. Tab clicks move the pager through onTabSelect. The confirmed-list fragment reports
 * counts through onTabCount, which rebuilds the toolbar with the numbers added to its labels.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.teacher.NoticeConfirmListFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.NoticeUnConfirmListFragment;
import com.galvalor.xiaopeng.utils.LogUtil;

/**
 * 通知中心的  已确认和未确认列表
 */

public class NoticeConfirmV5Activity extends BaseActivity implements OnTabSelectListener, NoticeConfirmListFragment.OnTabCountListener {

    /**
     * Index of the page shown; starts at 0, the confirmed list.
     */
    private int currentPage = 0;

    private ViewPager mViewPager;
    private NoticeConfirmListFragment noticeConfirmListFragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Passing this as listener routes toolbar tab clicks to onTabSelect.
        super.initToolBar(this, "已确认", "未确认", this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        noticeConfirmListFragment = NoticeConfirmListFragment.newInstance();
        // Only the confirmed-list fragment gets the count listener, so label counts come from it
        // alone.
        noticeConfirmListFragment.setmOnTabCountListener(this);
        // The order of addFragment calls sets the page indices the toolbar relies on: 0 confirmed,
        // 1 unconfirmed.
        adapter.addFragment(noticeConfirmListFragment);
        adapter.addFragment(NoticeUnConfirmListFragment.newInstance());
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setAdapter(adapter);
        //设置第一个
        this.setToolbarGroupChecked(currentPage);
        //添加OnPageChangeListener，保持toolbar和viewpager的同步
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                LogUtil.i("page selected position:" + position);
                currentPage = position;
                // Keeps the toolbar check in step with swipes; the tab side is handled by
                // onTabSelect.
                setToolbarGroupChecked(currentPage);
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override public int getContentViewId() {
        return R.layout.activity_notice_confirm;
    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override protected void initDependencies() {

    }

    @Override protected void dispatchRegister() {

    }

    @Override protected void unDispatchRegister() {

    }

    @Override public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override public void onTabReselect(int position) {

    }

    @Override public void onTabCount(String completeNum, String noCompleteNum) {
        // Rebuilds the toolbar with the counts appended, e.g. "已确认" + "3" gives "已确认3".
        super.initToolBar(this, "已确认" + completeNum, "未确认" + noCompleteNum, this);
    }
}
