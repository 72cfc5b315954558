/*
 * Shows a bind-account form, inflated through data binding, inside a MaterialCommonDialog with
 * cancel and confirm buttons. The layout's click variable points back at this object, so the
 * layout can call onClickGetVerification. That method asks BindAccountHandler to request a code
 * for the entered number and, only when the request is accepted, passes the verification button to
 * timerBtn.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.DialogBindAccountBinding;
import com.galvalor.xiaopeng.ui.logic.user.BindAccountHandler;
import com.galvalor.xiaopeng.utils.ToastUtil;

public class BindAccountDialog implements View.OnClickListener {
    private DialogBindAccountBinding mBinding;
    private BindAccountHandler mBindAccountHandler;
    private Activity mActivity;
    private MaterialCommonDialog mMaterialDialog;


    public BindAccountDialog(Activity activity) {
        init(activity);
    }

    /**
     * The same object serves as the layout's click handler and as the confirm button's listener.
     */
    private void init(Activity activity) {
        mActivity = activity;
        mMaterialDialog = new MaterialCommonDialog(activity);
        mBindAccountHandler = new BindAccountHandler(activity);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_bind_account, null, false);
        mBinding.setClick(this);
        mMaterialDialog.setContentView(mBinding.getRoot());
        mMaterialDialog.setCancelButton();
        mMaterialDialog.setConfirmButton(this);
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }
    /**
     * The number is trimmed before it is checked, and the button is handed to timerBtn only when
     * getVerification returns true.
     */
    public void onClickGetVerification(View view){
        String number = mBinding.etTelephoneBind.getText().toString().trim();
        boolean verification = mBindAccountHandler.getVerification(number);
        if(verification){
            mBindAccountHandler.timerBtn(mBinding.btGetVerification);
        }
    }

    private void toast(String content) {
        ToastUtil.show(mActivity, content);
    }

    public void show() {
        mMaterialDialog.show();
    }

    @Override
    public void onClick(View v) {
        String verification = mBinding.etPhoneVerification.getText().toString().trim();
        String telephone = mBinding.etTelephoneBind.getText().toString().trim();
    }
}
