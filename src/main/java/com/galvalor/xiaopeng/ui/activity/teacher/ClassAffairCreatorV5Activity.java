/*
 * Collects the text, photos, audience and visibility for a new class-affair post and hands them to
 * ClassAffairCreateHandler to submit. The handler, created in initDependencies, decides whether
 * the list shows classes or students, supplies cached entries for the selection adapter and
 * fetches the upload token at start. Photos come back from a picker through onActivityResult and
 * are tracked in selectedPath; newly added ones are also passed to the handler for upload.
 * Publishing goes through doCreate, and the outcome arrives as an event in httpResult, which
 * closes the screen on success.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityAffairCreatorV5Binding;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.AffairClassSelectAdapter;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.ClassAffairCreateHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布班级事务：
 * 1。班级
 * 2。学生
 * 3。附近
 */

public class ClassAffairCreatorV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener, ItemOnClickListener {
    private ActivityAffairCreatorV5Binding mBinding;

    private ClassAffairCreateHandler mHandler;
    private AffairClassSelectAdapter mAdapter;

    /**
     * Local paths of the photos attached to the post; 9 is only the starting capacity, not a
     * limit.
     */
    private ArrayList<String> selectedPath = new ArrayList<>(9);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAffairCreatorV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "发布班务");
        setToolBarRightTextMenu("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });

        // Relies on mHandler already existing, so initDependencies must have run before onCreate
        // reaches initViews.
        mBinding.selectAllTv.setText(mHandler.isSelectClass() ? "选择班级" : "选择学生");

        initRecycleView();
        loadLocalDbData();
    }

    private void loadLocalDbData() {
        // Entries cached locally. When the list holds students rather than classes, all of them
        // start selected and the select-all box starts checked.
        List stringList = mHandler.getLocalClassOrStudentList();
        LogUtil.i("local class" + stringList);
        if (stringList != null && stringList.size() > 0) {
            mAdapter.addDatas(stringList);
            if (!mHandler.isLoadClass) {
                mBinding.affairSelectClassCb.setChecked(true);
                mAdapter.setSelectedDatas(mBinding.affairSelectClassCb.isChecked());
            }
        }
    }

    private void initRecycleView() {
        mAdapter = new AffairClassSelectAdapter(this);
        mAdapter.setItemOnClickListener(this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
        mBinding.fragmentSelectClassRv.setHasFixedSize(true);
        mBinding.fragmentSelectClassRv.setLayoutManager(mLinearLayoutManager);
        mBinding.fragmentSelectClassRv.setSaveEnabled(true);
        mBinding.fragmentSelectClassRv.setAdapter(mAdapter);

        mBinding.fragmentSelectClassRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentSelectClassRv.addItemDecoration(new DivItemDecoration(2, false));

        mBinding.fragmentSelectClassRv.enableDefaultSwipeRefresh(false);
        // The empty-state layout follows the same class-or-student mode as the list, with the same
        // toast in either mode.
        if (mHandler.isLoadClass)
            mBinding.fragmentSelectClassRv.setEmptyView(R.layout.empty_class, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    toast("加载完成，没有更多数据...");
                }
            });
        else
            mBinding.fragmentSelectClassRv.setEmptyView(R.layout.empty_student, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    toast("加载完成，没有更多数据...");
                }
            });
    }

    public void onClickCheckedClass(View view) {
        // With an empty list, the box is turned back off and the user is told to create a class or
        // add students; otherwise the box's new state selects or clears every entry.
        if (mAdapter.getItemCount() == 0) {
            if (mHandler.isLoadClass)
                toast("请创建班级");
            else toast("请添加学生");
            mBinding.affairSelectClassCb.setChecked(false);
        } else {
            mAdapter.setSelectedDatas(mBinding.affairSelectClassCb.isChecked());
        }
    }

    public void onClickCheckedNearBy(View view) {
        mBinding.affairNearByCb.setChecked(mBinding.affairNearByCb.isChecked());
    }

    @Override
    protected void initHttpRequest() {
        //获取七牛token
        mHandler.getQiNiuToken();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        event.getObject();

        // Only the create-affair result is handled; other event types on the bus are ignored here.
        // On success, the shared data helper is told that affairs changed and the activity closes.
        // On failure, the screen stays open with its input intact.
        switch (type) {
            case "ClassAffairCreateHandler_create_affair":
                progressDialogEnd();
                toast(state ? "发布成功" : "发布失败");
                if (state) {
                    DataAsyncHelper.getInstance().notifyClassAffairChanged();
                    finish();
                }
                break;
        }
    }

    private void doCreate() {
        String content = mBinding.activityCreateMomentEdit.getText().toString().trim();
        // A post needs text or at least one photo, so empty text with one photo passes;
        // whitespace-only text counts as empty because of the trim.
        if (TextUtils.isEmpty(content) && selectedPath.isEmpty()) {
            toast("请填写内容");
        } else {
            // The near-by checkbox decides whether the post is public.
            boolean isPublic = mBinding.affairNearByCb.isChecked();
            mHandler.setPublic(isPublic);
            //检查 选择班级 |选择学生是否有数据
            if (mAdapter.getSelectedDatas() != null && !mAdapter.getSelectedDatas().isEmpty()) {
                mHandler.setSelectedClassList(mAdapter.getSelectedDatas());
                mHandler.commitAffairContent("", content, selectedPath);
            } else {
                if (mHandler.isLoadClass)
                    toast("请选择班级");
                else toast("请选学生");
            }
        }
    }

    public void onClickCreate(View view) {
        doCreate();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_affair_creator_v5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent leaves the photos untouched.
        if (resultCode == RESULT_OK && null != data) {
            List<String> photos = data
                    .getStringArrayListExtra("SELECTED_PHOTOS");

            // Request 233 appends the picked photos and uploads only those new ones. Request 666
            // replaces the whole list with what came back and starts no upload.
            if (requestCode == 233) {
                mBinding.activityCreateMomentAddphotoview.addData(photos);
                selectedPath.addAll(photos);
                LogUtil.i("qiniu upload selected need upload REQUEST_CODE: " + selectedPath);
                LogUtil.i("qiniu upload selected need upload REQUEST_CODE upload: " + photos);
                mHandler.addUploadFileToQiNiu(photos);
            } else if (requestCode == 666) {
                mBinding.activityCreateMomentAddphotoview.setData(photos);
                selectedPath.clear();
                selectedPath.addAll(photos);
            }
        }
    }

    @Override
    protected void initDependencies() {
        mHandler = new ClassAffairCreateHandler(this);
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

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_CLASS_AFFAIR_CREATE_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying up after the screen is left.
        hideSoftKeyboard();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_CLASS_AFFAIR_CREATE_AC");
    }

    @Override
    public void onClickItem(View view, Object bean, int position) {
        // Keeps the select-all box in step after a single row is toggled: it is checked only when
        // the adapter reports every entry selected.
        mBinding.affairSelectClassCb.setChecked(mAdapter.isSelectedAll());
    }
}
