/*
 * Lets a teacher type a class code and look up that class's subjects; the Next button is enabled
 * only while the code field holds text, which afterTextChanged checks on every edit. onClickNext
 * passes the trimmed code to ClassAddViaIDHandler, and the answer arrives later as an Otto
 * HttpResultEvent on httpResult. That method either hands the subject list to the handler to open
 * subject selection and closes this screen, or shows an invalid-code dialog. The handler is built
 * in initDependencies and registered and unregistered for events through dispatchRegister and
 * unDispatchRegister.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityClassJoinViaIdBinding;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.ClassAddViaIDHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ClassJoinViaIDActivity extends BaseActivity implements TextWatcher, BaseHandler.ProgressDialogListener {

    private ActivityClassJoinViaIdBinding mBinding;

    private ClassAddViaIDHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast must match the layout returned by getContentViewId; setClick(this) lets the
        // layout's click bindings reach onClickNext.
        mBinding = (ActivityClassJoinViaIdBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();

        initSuperActivity(this);
    }

    public void onClickNext(View view) {
        // Only this line trims; afterTextChanged tests the raw text, so a field of spaces enables
        // the button and sends an empty code.
        String code = mBinding.activityIdAddClassEditext.getText().toString().trim();

        mHandler.getClassSubjectList(code);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent resultEvent) {
        String type = resultEvent.getType();
        boolean state = resultEvent.isState();

        Object object = resultEvent.getObject();
        switch (type) {
            // The type string has to match the tag the handler puts on its event, or the result is
            // silently ignored.
            case "ClassAddViaIDHandler_get_subject_list_via_code": {
                // subjectList stays null when the request failed or carried no object, and only
                // then does the invalid-code dialog appear.
                ArrayList<SubjectOwn> subjectList = null;
                if (state && object != null) {
                    subjectList = (ArrayList<SubjectOwn>) object;
                    mHandler.startSelectSubjectActivity(subjectList);
                    // Finishing after starting the next screen takes this screen out of the back
                    // stack.
                    finish();
                }
                if (subjectList == null) {
                    showIllegalCodeDialog();
                }
                // Runs on both success and failure, so the progress dialog started through
                // startProgressDialog is always closed.
                progressDialogEnd();
                break;
            }
        }
    }

    private void showIllegalCodeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("班级编码无效，请重新输入！")
                .setPositiveButton("确定", null)
                .show();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_class_join_via_id;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ClassAddViaIDHandler(this);
        // Registering the listener routes the handler's progress requests to startProgressDialog
        // on this activity.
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
        super.initToolBar(this, "加入班级");

        mBinding.activityIdAddClassEditext.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, deleting the last character leaves an empty Editable, so the button is
        // disabled and given the grey background.
        if (TextUtils.isEmpty(s)) {
            mBinding.activityIdAddClassBtn.setEnabled(false);
            mBinding.activityIdAddClassBtn.setBackgroundResource(R.drawable.disable_btn_bg);
        } else {
            mBinding.activityIdAddClassBtn.setEnabled(true);
            mBinding.activityIdAddClassBtn.setBackgroundResource(R.drawable.blue_round_rect_btn_bg);
        }
    }

    @Override
    public void startProgressDialog(String text) {
        progressDialogStart(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onPause so each visit is paired for analytics.
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_CLASS_ADD_VID_CODE_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_CLASS_ADD_VID_CODE_AC");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
