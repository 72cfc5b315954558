package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityPvListBinding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;

public class PvListActivity extends BaseActivity implements PvListFragment.PvNumListener {


    private ActivityPvListBinding mBinding;

    private String mTitles[] = {"已读联系人", "未读联系人"};

    @Override
    protected void initDependencies() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pv_list;
    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityPvListBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "浏览记录");
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        PvListFragment readPv = PvListFragment.getInstance(false); //已读
        PvListFragment unReadPv = PvListFragment.getInstance(true); //未读
        readPv.setPvNumListener(this);
        unReadPv.setPvNumListener(this);
        adapter.addFragment(readPv);
        adapter.addFragment(unReadPv);
        mBinding.viewPager.setAdapter(adapter);
    }

    //展示人数，标题
    @Override
    public void callBackPvNum(int read, int unread) {
        String read_title = "已读联系人(" + read + ")";
        String unread_title = "未读联系人(" + unread + ")";
        String[] PvTitles = {read_title, unread_title};
        mBinding.topTabLayout.setViewPager(mBinding.viewPager, PvTitles);
    }


}
