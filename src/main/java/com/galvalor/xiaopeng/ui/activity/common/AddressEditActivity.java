/*
 * Form for creating or editing one delivery address, driven by AddressEditHandler.
 * initDependencies builds the handler before initViews reads its isEdit flag and mData; in edit
 * mode the fields are pre-filled and a toolbar delete action is added. Saving validates the three
 * text fields and then calls addMyAddress or editMyAddress. Results come back as Otto events to
 * httpResult, which closes the progress dialog and, on success, sets a result code (201 add, 202
 * edit, 203 delete) and finishes so the caller can reload its list.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.AddressEditHandler;
import com.squareup.otto.Subscribe;

/**
 * 收货地址编辑和创建
 * hideSoftInput(mEditName)：隐藏键盘
 */
public class AddressEditActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private EditText mEditName;
    private EditText mEditPhone;
    private EditText mEditAddess;
    private TextView mBtnkeep;
    /**
     * Holds the edit state used throughout: isEdit picks the mode, and mData is the address being
     * edited.
     */
    private AddressEditHandler mHandler;
    private CheckBox isDefAddressCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "编辑收货地址");
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditAddess = (EditText) findViewById(R.id.edit_adderss);
        mBtnkeep = (TextView) findViewById(R.id.tvBtn_keep);
        isDefAddressCheckBox = (CheckBox) findViewById(R.id.CheckBox_def_address);
        // Edit mode relies on mHandler.mData being non-null; its address_id is reused for both
        // delete and save.
        if (mHandler.isEdit) {
            this.setToolBarRightTextMenu("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.deleteMyAddress(mHandler.mData.address_id);
                }
            });
            mEditName.setText(mHandler.mData.linkman);
            mEditPhone.setText(mHandler.mData.mobile);
            mEditAddess.setText(mHandler.mData.address);
            // Only the string 1 counts as default; any other value, including null, leaves the box
            // unchecked.
            if ("1".equals(mHandler.mData.is_default)) {
                isDefAddressCheckBox.setChecked(true);
            } else {
                isDefAddressCheckBox.setChecked(false);
            }
        }

        mBtnkeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkman = mEditName.getText().toString().trim();
                String mobile = mEditPhone.getText().toString().trim();
                String address = mEditAddess.getText().toString().trim();
                // The flag is sent as 2 unless the box is checked, and 1 is the same value that
                // edit mode reads as checked.
                String isDefault = "2";
                if (isDefAddressCheckBox.isChecked()) {
                    isDefault = "1";
                }
                // Fields are checked in the order name, phone, address after trimming, and only
                // the first empty one is reported; for example, a name of only spaces with an
                // empty phone shows the contact-name toast, and nothing is sent. The phone is
                // checked only for emptiness, not format.
                if (TextUtils.isEmpty(linkman)) {
                    toast("请填写联系人");
                } else if (TextUtils.isEmpty(mobile)) {
                    toast("请填写联系电话");
                } else if (TextUtils.isEmpty(address)) {
                    toast("请填写送货地址");
                } else {
                    // The mode picks the request, and the matching event type in httpResult tells
                    // which result arrived.
                    if (mHandler.isEdit) {
                        mHandler.editMyAddress(mHandler.mData.address_id, linkman, mobile, address, isDefault);
                    } else {
                        mHandler.addMyAddress(linkman, mobile, address, isDefault);
                    }
                }
            }
        });

    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        event.getObject();
        switch (type) {
            case "AddressEditHandler_add_address"://如果类发生改变，则这个type也必须发生改变
                progressDialogEnd();
                if (state) {
                    toast("添加成功");
                    // 201, 202 and 203 are the codes AddressManageActivity checks under request
                    // code 101 before reloading its list; on failure the screen stays open for a
                    // retry.
                    setResult(201);
                    finish();
                } else {
                    toast("添加失败，请重试");
                }
                break;
            case "AddressEditHandler_edit_address"://如果类发生改变，则这个type也必须发生改变
                progressDialogEnd();
                if (state) {
                    toast("编辑成功");
                    setResult(202);
                    finish();
                } else {
                    toast("编辑失败，请重试");
                }
                break;
            case "AddressEditHandler_delete_address"://如果类发生改变，则这个type也必须发生改变
                progressDialogEnd();
                if (state) {
                    toast("删除成功");
                    setResult(203);
                    finish();
                } else {
                    toast("删除失败，请重试");
                }
                break;

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initDependencies() {
        mHandler = new AddressEditHandler(this);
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
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, including after finish() following a
        // successful save.
        hideSoftInput(mEditName);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
