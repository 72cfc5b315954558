/*
 * Collects a grade, subject, school and class name, then asks ClassOperatorHandler to create the
 * class. Grade and subject come from dialogs that write into the activity's fields and into the
 * row descriptions. The school is prefilled from the handler and can be replaced through a
 * selection screen whose result arrives in onActivityResult. The create button sends the fields to
 * the handler as they stand; the result arrives as an event in httpResult, which broadcasts the
 * new class and closes the screen on success. mHandler is built in initDependencies and must exist
 * before initViews runs.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityClassCreatorV5Binding;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.classes.ClassOperatorHandler;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.squareup.otto.Subscribe;

/**
 * 创建班级
 */

public class ClassCreatorV5Activity extends BaseActivity {
    private ActivityClassCreatorV5Binding mBinding;
    private ClassOperatorHandler mHandler;

    /**
     * Values sent to the handler on create. Each stays null until its dialog or the school screen
     * sets it, except for the school prefilled in initViews.
     */
    private String mSchoolCode, mSchoolName, mGradeId, mSubjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityClassCreatorV5Binding) getDataBinding();
        mBinding.setClick(this);
        initViews();
        super.initSuperActivity(this);
    }
    private void setGradeNameView(String gradeName) {
        mBinding.actCreateClassGradeLl.setDesc(gradeName);
    }

    private void setSubjectNameView(String subjectName) {
        mBinding.actCreateClassSubjectLl.setDesc(subjectName);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        switch (type) {
            // On success the event carries the created class as an AddClassBean, which is passed
            // to the shared data helper before the activity closes; failure only shows a toast.
            case "ClassCreateEditHandler_create_class":
                toast(state ? "创建成功" : "创建失败");
                if (state) {
                    AddClassBean bean = (AddClassBean) object;
                    DataAsyncHelper.getInstance().notifyAddClass(bean);
                    finish();
                }
                break;
        }
    }

    public void onClickCreateNewClass(View view) {
        // Only the class name is trimmed here; grade, subject and school are passed as last
        // chosen.
        String classname = mBinding.activityCreateClassNameEdit.getText().toString().trim();

        mHandler.createNewSubject(mGradeId, classname, mSchoolCode, mSubjectName);
    }

    public void onClickSelectGrade(View view) {
        showGradeDialog();
    }

    public void onClickSelectSubject(View view) {
        showSubjectDialog();
    }

    public void onClickSelectSchool(View view) {
        // The school picker opens only once fine location is granted; if the permission is
        // refused, the given message says location will not work.
        MyPermissionUtils.requestPermissions("拒绝将无法使用定位",
                new MyPermissionUtils.PermissionGranted() {
                    @Override
                    public void onGranted() {
                        mHandler.startSelectSchoolActivity();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    private void showGradeDialog() {
        new MaterialDialog.Builder(this)
                .title("选择学段")
                .titleGravity(GravityEnum.CENTER)
                .items(R.array.grade)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                        String gradeName = text.toString();
                        // The grade id is the item's index in R.array.grade as a string, so the
                        // third item gives "2".
                        mGradeId = position + "";
                        setGradeNameView(gradeName);
                    }
                })
                .show();
    }

    private void showSubjectDialog() {
        new MaterialDialog.Builder(this)
                .title("选择科目")
                .titleGravity(GravityEnum.CENTER)
                .items(R.array.subject)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // the last item lets the user enter a custom subject
                        int selected = dialog.getItems().size();
                        // With eight items, position 7 opens the input dialog instead of storing
                        // its text, so the last label itself never becomes a subject name.
                        if (position == selected - 1) {
                            showInputDialog();
                        } else {
                            String str = text.toString();
                            mSubjectName = str;
                            setSubjectNameView(str);
                        }
                    }
                }).show();
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("自定义科目")
                .positiveColor(Color.BLUE)
                .inputRangeRes(2, 10, R.color.black_text_color)
                .input("请输入科目名称", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String str = input.toString();
                        // The typed name replaces any subject picked earlier from the list.
                        mSubjectName = str;
                        setSubjectNameView(str);
                    }
                })
                .show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_creator_v5;
    }

    protected void initViews() {
        super.initToolBar(this, "创建班级");
        setToolbarBgColor(R.color.white);
        // Prefills the school from the handler; the description is set only when a school code is
        // stored.
        mSchoolName = mHandler.getSchoolName();
        mSchoolCode = mHandler.getSchoolCode();
        if (!TextUtils.isEmpty(mSchoolCode))
            mBinding.actCreateClassSchoolLl.setDesc(mSchoolName);
    }

    @Override
    protected void initDependencies() {
        mHandler = new ClassOperatorHandler(this, 0);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the result code the school picker returns along with schoolName and schoolCode;
        // any other result, such as a cancelled picker, keeps the current school.
        if (requestCode == 101
                && resultCode == 201) {
            mSchoolName = data.getStringExtra("schoolName");
            mSchoolCode = data.getStringExtra("schoolCode");
            mBinding.actCreateClassSchoolLl.setDesc(mSchoolName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_CLASS_CREATE_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen pauses, before recording the pause for
        // analytics.
        KeyboardUtils.hideSoftInput(this);
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_CLASS_CREATE_AC");
    }
}
