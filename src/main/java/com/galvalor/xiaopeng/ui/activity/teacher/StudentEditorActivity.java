/*
 * Screen for editing one student: it shows the current name and avatar, lets the teacher pick a
 * new avatar, save a trimmed name, or delete the student after a confirmation dialog. Each action
 * is passed to StudentEditHandler, which later posts a BaseStore.HttpResultEvent that httpResult
 * receives through the Otto bus. On success the handler writes the change to the local database,
 * DataAsyncHelper tells listeners that students changed, and the screen closes. A new avatar comes
 * back through onActivityResult and is stored on the handler.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityStudentEditorBinding;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.student.StudentEditHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

/**
 * 编辑学生: 修改姓名、头像, 删除学生
 */
public class StudentEditorActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private ActivityStudentEditorBinding mBinding;
    /**
     * Created in initDependencies and used by the click and result methods; initViews reads it, so
     * it relies on initDependencies having already run.
     */
    private StudentEditHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityStudentEditorBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "编辑学生");
        mBinding.activityEditStudentNameEdit.setText(mHandler.getName());
        // 默认沿用当前头像
        mHandler.setIcon(mHandler.getIcon());
        loadPhoto(mHandler.getIcon());
    }

    private void loadPhoto(String photoUrl) {
        LogUtil.i("load photo:" + photoUrl);
        ImageUtil.loadCirclePhotoIcon(this, photoUrl, mBinding.activityEditStudentImage);
    }

    public void onClickPhoto(View view) {
        hideSoftKeyboard();
        mHandler.startPhotoEditActivity();
    }

    public void onClickUpdate(View view) {
        hideSoftKeyboard();
        // Trimmed, so a name made only of spaces reaches the handler as an empty string.
        String name = mBinding.activityEditStudentNameEdit.getText().toString().trim();
        mHandler.updateStudent(name);
    }

    public void onClickDelete(View view) {
        // deleteStudent runs only from the positive button; cancelling just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确定要删除该学生吗？")
                .setMessage("删除后该学生的积分记录将一并删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.deleteStudent();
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
        // The buttons exist only after show(), so they are recoloured afterwards; getButton
        // returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentEditHandler_update":
                progressDialogEnd();
                toast(state ? "更新成功" : "更新失败");
                if (state) {
                    // The local copy changes only after the server confirms, so a failed request
                    // leaves the database as it was.
                    mHandler.updateStudentToDb();
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                    finish();
                }
                break;
            case "StudentEditHandler_delete":
                progressDialogEnd();
                toast(state ? "删除成功" : "删除失败");
                if (state) {
                    // The delete result carries SubjectScoreIds, which the handler uses for the
                    // local delete.
                    mHandler.deleteStudentToDb((SubjectScoreIds) object);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                    finish();
                }
                break;
        }
    }

    //获取选中头像
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with returned data is handled; the result code is not read.
        if (requestCode == 2 && data != null) {
            String icon = data.getStringExtra("icon");
            boolean isUpload = data.getBooleanExtra("isUploadPhoto", false);
            if (isUpload) {//展示上传图片
                // An uploaded photo is shown from its local Uri; otherwise the icon string is
                // loaded as a photo URL.
                Uri uploadUri = data.getParcelableExtra("uploadPhoto");
                mBinding.activityEditStudentImage.setImageURI(uploadUri);
            } else {
                loadPhoto(icon);
            }
            // Stored on the handler whichever branch ran above.
            mHandler.setIcon(icon);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_editor;
    }

    @Override
    protected void initDependencies() {
        // The activity is passed as listener so the handler can open a progress dialog through
        // startProgressDialog.
        mHandler = new StudentEditHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers this activity with the handler's event dispatch so that httpResult receives
        // events; unDispatchRegister undoes it.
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
