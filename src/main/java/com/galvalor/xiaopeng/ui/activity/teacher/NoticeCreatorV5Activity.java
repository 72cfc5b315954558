package com.galvalor.xiaopeng.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityNoticeCreatorV5Binding;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.AffairClassSelectAdapter;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.NoticeCreateHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NoticeCreatorV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener, ItemOnClickListener {

    private ActivityNoticeCreatorV5Binding mBinding;

    private NoticeCreateHandler mHandler;

    private AffairClassSelectAdapter mAdapter;

    private ArrayList<String> selectedPath = new ArrayList<>(9);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityNoticeCreatorV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }
    @Override
    protected void initHttpRequest() {
        mHandler.getQiNiuToken();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent msg) {
        String type = msg.getType();
        boolean isSuccess = msg.isState();
        Object object = msg.getObject();
        switch (type) {
            case "NoticeCreateHandler_create_notice":
                progressDialogEnd();
                toastResult(isSuccess);
                if (isSuccess) {
                    finish();
                    DataAsyncHelper.getInstance().notifyNoticeChanged();
                }
                break;
        }
    }


    public void doCreate(){
        String title = mBinding.activityNoticeCreateTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast("请填写公告标题!");
            return;
        }
        String content = mBinding.activityCreateMomentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content) && selectedPath.isEmpty()) {
            toast("请填写内容");
            return;
        }
        if ( mAdapter.getSelectedDatas() == null || mAdapter.getSelectedDatas().isEmpty()) {
            if (mHandler.isLoadClass)
                toast("请选择班级");
            else
                toast("请选学生");
            return;
        }
        mHandler.setSelectedClassList(mAdapter.getSelectedDatas());
        mHandler.commitAffairContent(title, content,selectedPath);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice_creator_v5;
    }

    @Override
    protected void initDependencies() {
        mHandler = new NoticeCreateHandler(this);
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

    protected void initViews() {
        //初始化数据
        super.initToolBar(this, "发布公告");
        setToolBarRightTextMenu("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    doCreate();
            }
        });
        mBinding.selectAllTv.setText(mHandler.isSelectClass()?"选择班级":"选择学生");
        //初始化RecyclerView
        initRecycleView();
        //加载本地数据库数据
        loadLocalDbData();
    }

    private void loadLocalDbData() {
        List list = mHandler.getLocalClassOrStudentList();
        LogUtil.i("local class"+list);
        if ( list != null && list.size() > 0) {
            mAdapter.addDatas(list);
            if (!mHandler.isLoadClass) {
                mBinding.affairSelectClassCb.setChecked(true);
                mAdapter.setSelectedDatas(mBinding.affairSelectClassCb.isChecked());
            }
        }
    }

    private void initRecycleView() {
        mAdapter = new AffairClassSelectAdapter(this);
        mAdapter.setItemOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mBinding.fragmentSelectClassRv.setHasFixedSize(true);
        mBinding.fragmentSelectClassRv.setLayoutManager(layoutManager);
        mBinding.fragmentSelectClassRv.setSaveEnabled(true);
        mBinding.fragmentSelectClassRv.setAdapter(mAdapter);
        mBinding.fragmentSelectClassRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentSelectClassRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentSelectClassRv.enableDefaultSwipeRefresh(false);
        if (mHandler.isLoadClass) {
            mBinding.fragmentSelectClassRv.setEmptyView(R.layout.empty_class, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    toast("加载完成，没有更多数据...");
                }
            });
        } else {
            mBinding.fragmentSelectClassRv.setEmptyView(R.layout.empty_student, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    toast("加载完成，没有更多数据...");
                }
            });
        }

    }

    @Override
    public void onClickItem(View view, Object obj, int pos) {
        mBinding.affairSelectClassCb.setChecked(mAdapter.isSelectedAll());
    }

    public void onClickCheckedClass(View view) {
        if (mAdapter.getItemCount() == 0 ) {
            if (mHandler.isLoadClass)
                toast("请创建班级");
            else
                toast("请添加学生");
            mBinding.affairSelectClassCb.setChecked(false);
        } else {
            mAdapter.setSelectedDatas(mBinding.affairSelectClassCb.isChecked());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (requestCode == 233) {
                mBinding.activityCreateMomentAddphotoview.addData(selectedPhotos);
                selectedPath.addAll(selectedPhotos);
                LogUtil.i("qiniu upload selected need upload REQUEST_CODE: " + selectedPath);
                LogUtil.i("qiniu upload selected need upload REQUEST_CODE upload: " + selectedPhotos);
                mHandler.addUploadFileToQiNiu(selectedPhotos);
            } else if (requestCode == 666) {
                mBinding.activityCreateMomentAddphotoview.setData(selectedPhotos);
                selectedPath.clear();
                selectedPath.addAll(selectedPhotos);
            }
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_ASSIGNMENT_CREATE_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_ASSIGNMENT_CREATE_AC");
    }
}
