package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityInviteTeacherV5Binding;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.teacher.InviteTeacherListV5Fragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.InviteTeacherV5Handler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

public class InviteTeacherV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private String[] mTitle = {"邀请记录", "唤醒老师"};
    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_teacher_v5;
    }

    private ActivityInviteTeacherV5Binding mBinding;
    private InviteTeacherV5Handler mHandler;
    private String mInviteCode;
    private boolean isCodeFailure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityInviteTeacherV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    @Override
    protected void initHttpRequest() {
        String teacherInviteCode = mHandler.getInviteCode();
        if (StringUtil.isNullOrEmpty(teacherInviteCode)) {
            mHandler.getTeacherInviteCode(false);
        }
    }

    private void setInviteCode(String inviteCode) {
        isCodeFailure = StringUtil.isEmpty(inviteCode);
        String inviteCodeMessage = isCodeFailure?"获取失败(点击重试)":"邀请码为：" + inviteCode + " (点击邀请)";
        mBinding.inviteCodeBtn.setText(inviteCodeMessage);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent msg) {
        LogUtil.i(msg.toString());
        String type = msg.getType();
        boolean isSeccess = msg.isState();
        Object object = msg.getObject();
        switch (type) {
            case "InviteTeacherV5Handler_get_invite_teacher_code":
                progressDialogEnd();
                if (isSeccess) {
                    Chip chip = (Chip) object;
                    mInviteCode = chip.getInviteCode();
                    if (!StringUtil.isNullOrEmpty(mInviteCode)) {
                        UserModule.getInstance().saveLocalUserData("inviteCode", mInviteCode);
                    }
                    setInviteCode(mInviteCode);
                }
                break;
        }
    }

    @Override
    protected void initDependencies() {
        mHandler = new InviteTeacherV5Handler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    private void initViews() {
        super.initToolBar(this, "邀请老师");
        mBinding.inviteScrollview.smoothScrollTo(0, 0);
        setInviteCode(mHandler.getInviteCode());
        mInviteCode = mHandler.getInviteCode();
        mBinding.switcher.setTabData(mTitle);
        mBinding.switcher.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        InviteTeacherListV5Fragment teacherListV5Fragment = InviteTeacherListV5Fragment.newInstance(true);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mTitle);
        adapter.setFragment(teacherListV5Fragment);
        adapter.addFragment(InviteTeacherListV5Fragment.newInstance(false));
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }

    public void onClickInvite(View view) {
        if (isCodeFailure) {
            mHandler.getTeacherInviteCode(true);
        } else {
            mHandler.openInviteShareBoard(mInviteCode);
        }
    }

    private void setCurrentTab(int position) {
        mBinding.switcher.setCurrentTab(position);
    }

    private void setCurrentItem(int position) {
        mBinding.viewPager.setCurrentItem(position, true);
    }


    private void refresh() {
    }

    private void doRefresh() {
    }

    private void refreshComplete() {

    }



    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_INVITE_PARENT_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_INVITE_PARENT_AC");
    }
}
