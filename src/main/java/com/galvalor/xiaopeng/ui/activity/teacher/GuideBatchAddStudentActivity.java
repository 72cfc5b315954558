/*
 * Guide screen that leads to the QR scanner for one of two tasks chosen by the "loginType" extra:
 * "2" titles it for batch adding students and "3" for uploading scores. The same type is forwarded
 * to LoginScannerByQrV5Activity so the scanner knows which task it serves. It makes no network
 * calls, so its dependency and event hooks are empty.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityGuideBatchAddStudentBinding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginScannerByQrV5Activity;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;

public class GuideBatchAddStudentActivity extends BaseActivity {

    private ActivityGuideBatchAddStudentBinding mBinding;

    private String mLoginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityGuideBatchAddStudentBinding) getDataBinding();
        mBinding.setClick(this);
        // Read before initViews, which picks the toolbar title from it; any other value leaves
        // initToolBar uncalled.
        mLoginType = getIntent().getStringExtra("loginType");
        initViews();
        super.initSuperActivity(this);
    }

    private void initViews() {
        if ("2".equals(mLoginType)) {
            super.initToolBar(this, "批量添加学生");
        } else if ("3".equals(mLoginType)) {
            super.initToolBar(this, "上传成绩");
        }
    }

    /**
     * 打开二维码扫描界面
     * @param view
     */
    public void onClickOpenQRScanner(View view) {
        // The scanner is started only from the onGranted callback, so nothing opens until camera
        // permission is granted.
        MyPermissionUtils.requestPermissions("拒绝将无法扫描！", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(GuideBatchAddStudentActivity.this, LoginScannerByQrV5Activity.class);
                // Forwarding the same type lets the scanner handle the task this screen was opened
                // for.
                intent.putExtra("loginType", mLoginType);
                startActivity(intent);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide_batch_add_student;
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
