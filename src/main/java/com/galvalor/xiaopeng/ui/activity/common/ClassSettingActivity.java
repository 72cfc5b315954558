/*
 * Settings screen for one class. It shows the class icon, name, grade, school and invite prefixes
 * from the handler and lets the creator change them. Each edit records the value to display
 * (mGradeName, mSchoolName) and asks the handler to update it. The result arrives as an event in
 * httpResult, which refreshes the field and calls notifyClassChanged on success. The icon and
 * school come back from other activities through onActivityResult. Leaving the class is confirmed
 * in a dialog, and the screen finishes on success.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityClassSettingBinding;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.ClassSettingHandler;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.squareup.otto.Subscribe;

/**
 * 班级设置: 班级头像、名称、年级、学校, 邀请老师/家长, 退出班级
 */
public class ClassSettingActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    /** 年级, 下标即年级 id (与 ClassSettingHandler 的年级对应) */

    private ActivityClassSettingBinding mBinding;
    private ClassSettingHandler mHandler;

    /**
     * Held between the request and its result event, because the grade and school names to display
     * are known only when they are selected.
     */
    private String mGradeName;  //待更新的年级名称
    private String mSchoolName; //待更新的学校名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityClassSettingBinding) getDataBinding();
        mBinding.setClick(this);
        // initViews reads from mHandler, so initDependencies must have run before this point.
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "班级设置");
        mBinding.activitySettingPhotoImg.setPhoto(mHandler.getClassIcon());
        mBinding.activitySettingClassNameLl.setDesc(mHandler.getClassName());
        mBinding.activitySettingGradeLl.setDesc(mHandler.getGrade());
        mBinding.activitySettingTeacherLl.setDesc(mHandler.getTeacher_prdfix());
        mBinding.activitySettingParentLl.setDesc(mHandler.getParent_prdfix());
        mBinding.activitySettingSchool.setDesc(mHandler.getmSchoolName());
    }

    /**
     * 只有班级创建者可以修改班级信息
     */
    private boolean checkCanEdit() {
        // Guards the photo, name, grade and school edits. Invites and leaving the class do not go
        // through this check.
        if (!mHandler.isCanEdit()) {
            toast("只有班级创建者可以修改");
            return false;
        }
        return true;
    }

    public void onClickPhoto(View view) {
        if (checkCanEdit()) {
            mHandler.startPhotoEditActivity();
        }
    }

    public void onClickClassName(View view) {
        if (!checkCanEdit()) {
            return;
        }
        // The input must be 1 to 20 characters. The current name is prefilled, and the entered
        // text is trimmed before it is sent.
        new MaterialDialog.Builder(this)
                .title("班级名称")
                .inputRangeRes(1, 20, R.color.black_text_color)
                .input("请输入班级名称", mHandler.getClassName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mHandler.updateClassName(input.toString().trim());
                    }
                })
                .positiveColor(Color.BLUE)
                .show();
    }

    public void onClickGrade(View view) {
        if (!checkCanEdit()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("选择年级")
                .titleGravity(GravityEnum.CENTER)
                .items(R.array.grade)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The chosen text is kept for display. updateClassGrade receives the
                        // zero-based list position within R.array.grade.
                        mGradeName = text.toString();
                        mHandler.updateClassGrade(position);
                    }
                })
                .show();
    }

    public void onClickMySchool(View view) {
        if (!checkCanEdit()) {
            return;
        }
        // School selection needs fine location. The selection screen opens only once the
        // permission is granted, and the given text is shown if it is refused.
        MyPermissionUtils.requestPermissions("拒绝将无法使用定位",
                new MyPermissionUtils.PermissionGranted() {
                    @Override
                    public void onGranted() {
                        mHandler.startSelectSchoolActivity();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void onClickTeacherPrefix(View view) {
        mHandler.inviteShare(true);
    }

    public void onClickParentPrefix(View view) {
        mHandler.inviteShare(false);
    }

    public void onClickTransferClass(View view) {
        toast("正在建设中...");
    }

    public void onClickSelected(View view) {
        mBinding.actClassSettingVerificationCb.setChecked(false);
        toast("正在建设中...");
    }

    public void onClickExitClass(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确定要退出" + mHandler.getClassName() + "吗？")
                .setMessage("退出后将不能管理该班级")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog opened here is closed by the logout result event.
                        progressDialogStart("退出中...");
                        mHandler.logoutClass();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // The buttons are colored after show(), because AlertDialog creates them only when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        switch (type) {
            // Each update closes the progress dialog and shows the outcome. The new name is read
            // back from the handler, while grade and school use the values saved when they were
            // selected.
            case "ClassSettingHandler_update_name":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    mBinding.activitySettingClassNameLl.setDesc(mHandler.getClassName());
                    // notifyClassChanged runs only on success, so listeners elsewhere hear only
                    // about confirmed changes.
                    DataAsyncHelper.getInstance().notifyClassChanged();
                }
                break;
            case "ClassSettingHandler_update_grade":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    mBinding.activitySettingGradeLl.setDesc(mGradeName);
                    DataAsyncHelper.getInstance().notifyClassChanged();
                }
                break;
            case "ClassSettingHandler_update_school":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    mBinding.activitySettingSchool.setDesc(mSchoolName);
                    DataAsyncHelper.getInstance().notifyClassChanged();
                }
                break;
            // The new photo was already displayed in onActivityResult before the upload, so
            // success only needs the change notification.
            case "ClassSettingHandler_update_photo":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    DataAsyncHelper.getInstance().notifyClassChanged();
                }
                break;
            case "ClassSettingHandler_logout":
                progressDialogEnd();
                toast(state ? "已退出班级" : "退出失败");
                if (state) {
                    DataAsyncHelper.getInstance().notifyClassChanged();
                    // After leaving the class the screen closes, since it can no longer manage
                    // that class.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results below need a data intent. Without one there is nothing to apply.
        if (data == null) {
            return;
        }
        // Request code 2 is the photo editor. Its result is applied whatever the result code, as
        // long as data is present.
        if (requestCode == 2) {
            //班级头像
            String icon = data.getStringExtra("icon");
            // An uploaded photo is shown from its local Uri; otherwise the icon string is shown.
            // In both cases the icon is set on the handler and sent for update.
            if (data.getBooleanExtra("isUploadPhoto", false)) {
                Uri uploadUri = data.getParcelableExtra("uploadPhoto");
                mBinding.activitySettingPhotoImg.setImageURI(uploadUri);
            } else {
                mBinding.activitySettingPhotoImg.setPhoto(icon);
            }
            mHandler.setSelectedIcon(icon);
            mHandler.updateClassPhoto(icon);
        } else if (requestCode == 101 && resultCode == 201) {
            //班级学校
            mSchoolName = data.getStringExtra("schoolName");
            // School selection counts only with request code 101 and result code 201. The school
            // name is kept for display, and the school code is what is sent.
            mHandler.updateClassSchool(data.getStringExtra("schoolCode"));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_setting;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ClassSettingHandler(this);
        // Makes this activity the progress-dialog listener, so the handler's startProgressDialog
        // calls open the dialog that httpResult later closes.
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
}
