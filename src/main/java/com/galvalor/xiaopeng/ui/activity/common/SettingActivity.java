/*
 * Shows and edits the signed-in user's profile settings: name, avatar, gender, birthday, school,
 * mobile and WeChat binding, and address, plus logout and account cancellation. Clicks routed
 * through the data binding open dialogs, permission prompts or other activities. Most edits are
 * shown on screen at once and passed to a SettingHandler. The handler reports back through
 * HttpResultEvent objects, which httpResult switches on by type string to toast the outcome and to
 * ask the handler to save what the server accepted. Avatar changes go through onActivityResult in
 * stages: the picked photo is cropped, then the crop is uploaded. initViews reads mHandler, so
 * initDependencies must already have set it by then.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivitySettingBinding;
import com.galvalor.xiaopeng.models.bean.CheckMobileWechatDataBean;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.user.SettingHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class SettingActivity extends BaseActivity {
    private SettingHandler mHandler;
    private ActivitySettingBinding mBinding;

    private AlertDialog mSelectAccountDialog;

    /**
     * True only when the latest user detail shows both WeChat and mobile bound. It is passed to
     * the handler and to the bind-account screen.
     */
    private boolean isDoubleData;
    /**
     * Kept in step with the displayed labels by setBindMobileView and setWeChatView, so the bind
     * click handlers can refuse to bind again.
     */
    private boolean isBindMobile;
    private boolean isBindWeChat;

    /**
     * School name and code from the selection result. They are kept so that a successful
     * "SettingHandler_update_school" saves the same pair that was sent.
     */
    private String mSchoolName;
    private String mSchoolCode;

    /**
     * The select-account dialog's radio listener copies data_id and data_type from this bean's sys
     * or tp entry into the two fields below.
     */
    private CheckMobileWechatDataBean mCheckData;
    private String mSelectDataType;
    private String mSelectDataId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, because every setter writes into it.
        mBinding = (ActivitySettingBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
        initSelectAccountDialog();
        super.initSuperActivity(this);
    }

    @Override
    protected void initHttpRequest() {
        // The reply arrives as "SettingHandler_get_user_detail" and refreshes every field through
        // setUserBindData.
        mHandler.getUserDetail();
    }

    /**
     * Fills the screen from values the handler already holds, so it shows data before the detail
     * request returns.
     */
    private void initViews() {
        super.initToolBar(this, "个人设置");
        super.setToolbarBgColor(R.color.white);

        setUserName(mHandler.getUserName());
        setUserPhoto(mHandler.getAvatar());
        setGender(mHandler.getChinaGender());

        // The school row is only visible to teachers.
        if (isTeacher()) {
            mBinding.activitySettingSchoolLl.setVisibility(View.VISIBLE);
            mSchoolName = mHandler.getSchoolName();
            mBinding.activitySettingSchoolLl.setDesc(mSchoolName);
        } else {
            mBinding.activitySettingSchoolLl.setVisibility(View.GONE);
        }

        String loginType = UserModule.getInstance().getLoginType();
        // The WeChat row appears only for login type "1". For other logins the row stays hidden
        // and isBindWeChat keeps its last value.
        if ("1".equals(loginType)) {//微信登录.
            mBinding.activitySettingWechatLl.setVisibility(View.VISIBLE);
            setWeChatView(mHandler.IsBindWeChat());
        } else {
            mBinding.activitySettingWechatLl.setVisibility(View.GONE);
        }
        // The HTML <u> tag underlines the button label.
        mBinding.btnCancellationAccounts.setText(Html.fromHtml("<u>注销账号</u>"));
    }

    /**
     * Builds the dialog without showing it. Both buttons only dismiss it, and the radio choice is
     * stored as the user checks it.
     */
    private void initSelectAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_select_account, null);
        builder.setView(view);

        RadioGroup mGroup = (RadioGroup) view.findViewById(R.id.account_select_radioGroup);
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mobile button picks the sys entry and the WeChat button picks the tp entry.
                if (checkedId == R.id.mobile_account_radioButton) {
                    mSelectDataId = mCheckData.sys.data_id;
                    mSelectDataType = mCheckData.sys.data_type;
                } else if (checkedId == R.id.wechat_account_radioButton) {
                    mSelectDataId = mCheckData.tp.data_id;
                    mSelectDataType = mCheckData.tp.data_type;
                }
            }
        });

        TextView mBtnOk = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView mBtnCancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);

        builder.setCancelable(true);
        mSelectAccountDialog = builder.create();

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAccountDialog.dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAccountDialog.dismiss();
            }
        });
    }

    private void setUserName(String name) {
        mBinding.activitySettingUsernameLl.setDesc(name);
    }

    private void setUserPhoto(String url) {
        mBinding.activitySettingPhotoImg.setPhoto(url);
    }
    /**
     * Loads the photo from UserModule's avatar URL, resolved through ImageUtil.getUrl, and not
     * from the drawable argument.
     */
    private void setUserPhoto(Drawable drawable) {
        String avatarUrl = UserModule.getInstance().getAvatarUrl();
        String iconUrl = ImageUtil.getUrl(avatarUrl);
        mBinding.activitySettingPhotoImg.setPhoto(iconUrl);
    }

    /**
     * Sets the flag and the label together, so onClickBindMobile acts on what is displayed.
     */
    private void setBindMobileView(boolean bind) {
        isBindMobile = bind;
        String s = bind ? "已绑定" : "未绑定";
        mBinding.activitySettingMobileLl.setDesc(s);
    }

    private void setBirthday(String birthday) {
        mBinding.activitySettingBirthdayLl.setDesc(birthday);
    }

    private void setGender(String gender) {
        mBinding.activitySettingGenderLl.setDesc(gender);
    }

    private void setWeChatView(boolean bind) {
        isBindWeChat = bind;
        String s = bind ? "已绑定" : "未绑定";
        mBinding.activitySettingWechatLl.setDesc(s);
    }

    private void setBindSchool(String school) {
    }

    private void setBindAddress(String address) {
        mBinding.activitySettingAddressLl.setDesc(address);
    }

    /**
     * Opens the picker only after storage permission is granted. The picker allows one photo with
     * camera and preview. onActivityResult's 233 branch reads the returned KEY_SELECTED_PHOTOS
     * list and crops its first entry.
     */
    public void onClickPhoto(View view) {
        MyPermissionUtils.requestPermissions("拒绝将无法修改头像", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(SettingActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onClickModifyPassword(View view) {
        mHandler.startModifyPasswordActivity();
    }

    /**
     * Input is limited to 2 to 10 characters. The new name is shown before the server answers, and
     * a later failure only toasts without restoring the old name.
     */
    public void onClickUserName(View view) {
        new MaterialDialog.Builder(this)
                .title("填写用户名")
                .inputRangeRes(2, 10, R.color.grey)
                .input("请输入您的用户名", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        mHandler.updateUserUsername(name);
                        setUserName(name);
                    }
                })
                .positiveColorRes(R.color.btn_pressed)
                .show();
    }

    /**
     * Location permission is required before school selection. Its result comes back as request
     * code 101 with result code 201.
     */
    @SuppressLint("WrongConstant")
    public void onClickSchool(View view) {
        MyPermissionUtils.requestPermissions("拒绝将无法使用定位", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                mHandler.startSelectSchoolActivity();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void onClickBindMobile(View view) {
        // When not yet bound, isDoubleData is forwarded so the bind screen knows whether both
        // accounts are already bound.
        if (isBindMobile) {
            toast("已绑定手机号!");
        } else {
            mHandler.startBindAccountActivity(isDoubleData);
        }
    }


    public void onClickBirthday(View view) {
        pickDate(view);
    }

    /**
     * The dialog opens on today's date. The listener is null, so only the two buttons set below
     * act on a choice.
     */
    public void pickDate(View view) {

        Calendar cal = Calendar.getInstance();
        final DatePickerDialog mDialog = new DatePickerDialog(this, null,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        mDialog.setTitle("选择出生年月日");
        //手动设置按钮
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //通过mDialog.getDatePicker()获得dialog上的DatePicker组件，然后可以获取日期信息
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                // DatePicker months are 0-based, hence the +1. For example, 5 March 1990 gives
                // "1990-3-5", with no zero padding.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                String date = year + "-" + month + "-" + day;
                // Shown locally before the update is sent. The birthday result case only toasts.
                setBirthday(date);
                mHandler.updateUserBirthday(date);
                System.out.println(year + "," + month + "," + day);
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("BUTTON_NEGATIVE~~");
            }
        });
        mDialog.show();
    }

    public void onClickSelectGender(View view) {
        showSelectGenderDialog();
    }

    public void onClickBindWeChat(View view) {
        // Once bound, a tap only toasts. Otherwise the handler starts binding, and
        // "SettingHandler_bind_weChat" reports the result.
        if (isBindWeChat) {
            toast("已绑定");
        } else {
            mHandler.bindWeChat();
        }
    }

    public void onClickBindSchool(View view) {
    }

    public void onClickBindAddress(View view) {
        // Opens AddressManageActivity with the extra tag set to "tag_manage".
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("tag", "tag_manage");
        startActivity(intent);
    }

    public void onClickCancellationAccounts(View view) {
        String url = "https://h5.account-portal.example/web/#/pages/logout/index";
        String title = "注销账号";
        // Opens the cancellation page in WebActivity with sharing off. FLAG_ACTIVITY_NEW_TASK is
        // added to the start.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onClickLogOut(View view) {
        mHandler.logOut();
    }

    private void showSelectGenderDialog() {
        new MaterialDialog.Builder(this)
                .title("选择性别")
                .titleGravity(GravityEnum.CENTER)
                .items("男", "女")
                .itemsGravity(GravityEnum.CENTER)
                .itemsIds(new int[]{1, 2})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        int id = view.getId();
                        mHandler.updateUserGender("" + id);
                        setGender(text.toString());
                    }
                })
                .show();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        event.getMsg();

        switch (type) {
            case "SettingHandler_update_username":
                toastResult(state);
                if (state) {
                    // The handler persists the name only after the server accepts it.
                    mHandler.saveUsername();
                } else {
                    toast("更新失败！");
                }
                break;
            case "SettingHandler_update_photo":
                // Closes the progress dialog that the photo upload presumably opened. It is closed
                // whether the upload succeeded or failed.
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    mHandler.savePhotoPath();
                } else {
                    toast("更新头像失败！");
                }
                break;
            case "SettingHandler_update_birthday":
                // The birthday result is only toasted. Nothing else is saved here.
                toastResult(state);
                break;
            case "SettingHandler_update_gender":
                toastResult(state);
                if (state) {
                    mHandler.saveGender();
                }
                break;
            case "SettingHandler_update_school":
                toastResult(state);
                if (state) {
                    // Saves the pair set in onActivityResult's school branch.
                    mHandler.saveSchool(mSchoolName, mSchoolCode);
                }
                break;
            case "SettingHandler_logout":
                toast(state ? "退出成功" : "退出失败");
                if (state) {
                    // On success, stored info is cleared and DataAsyncHelper is told about the
                    // logout before the screen closes.
                    mHandler.clearInfo();
                    DataAsyncHelper.getInstance().notifyLogOut();
                    finish();
                }
                break;
            case "SettingHandler_get_user_detail":
                if (state) {
                    if (object != null) {
                        UserBind user = (UserBind) object;
                        setUserBindData(user);
                    }
                }
                break;
            case "SettingHandler_bind_weChat":
                progressDialogEnd();
                int code = event.getCode();
                String mes;
                // The code only picks the message: 0 is success, 1 means this WeChat account is
                // already bound, and anything else is failure. Only state decides whether the row
                // switches to bound.
                if (code == 0) {
                    mes = "绑定成功";
                } else if (code == 1) {
                    mes = "该微信号已绑定，请勿重复使用";
                } else {
                    mes = "绑定失败";
                }
                toast(mes);
                if (state) {
                    setWeChatView(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bind flags count as true only when equal to 1. For example, WeChat 1 and mobile 0 gives
     * isDoubleData false, and the mobile row shows unbound. The handler is told the combined flag
     * before the views refresh.
     */
    private void setUserBindData(UserBind user) {
        LogUtil.d("user bind data:" + user.toString());
        boolean is_bindWechat = user.getIs_bindWechat() == 1;
        boolean is_bindMobile = user.getIs_bindMobile() == 1;
        isDoubleData = is_bindWechat && is_bindMobile;
        mHandler.hasBindDoubleData(isDoubleData);
        String birthday = user.getBirthday();
        String avatar = user.getAvatar();
        String sex = user.getSex();
        String username = user.getUsername();
        setWeChatView(is_bindWechat);
        setBindMobileView(is_bindMobile);
        setBirthday(birthday);
        setUserName(username);
        setGender(sex);
        setUserPhoto(avatar);
        // The school description is refreshed only when the username is non-empty.
        if (!TextUtils.isEmpty(user.getUsername())) {
            mBinding.activitySettingSchoolLl.setDesc(user.getSchool_name());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result only toasts and skips every branch, including the super call below.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
        } else {
            switch (requestCode) {
                case 101:
                    // Only result code 201 carries the schoolName and schoolCode extras. The name
                    // is shown at once and the code is sent to the server.
                    if (resultCode == 201) {
                        mSchoolName = intent.getStringExtra("schoolName");
                        mSchoolCode = intent.getStringExtra("schoolCode");
                        mBinding.activitySettingSchoolLl.setDesc(mSchoolName);
                        mHandler.updateUserSchool(mSchoolCode);
                    }
                    break;

                case 161:
                    // The camera photo is cropped only when the handler reports an SD card.
                    if (mHandler.hasSdcard()) {
                        mHandler.cropCameraRawPhoto();
                    } else {
                        toast("没有SDCard!");
                    }
                    break;
                case 160:
                    Uri cropUri1 = intent.getData();
                    mHandler.cropRawPhoto(cropUri1);
                    break;

                case 162:
                    if (intent != null) {
                        mHandler.setImageToHeadView(intent);
                        mBinding.activitySettingPhotoImg.setImageBitmap(mHandler.getAvatarBitmap());
                    }
                    break;
                case 233:
                    // Only the first selected path is used, matching the photo count of one set in
                    // onClickPhoto.
                    List<String> photos = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    Uri cropUri = Uri.fromFile(new File(photos.get(0)));
                    mHandler.cropRawPhoto(cropUri);
                    break;
                case UCrop.REQUEST_CROP:
                    // UCrop reports failure through the result code, so the output is read only
                    // after that check.
                    if (resultCode == UCrop.RESULT_ERROR) {
                        toast("剪裁失败...");
                        break;
                    }
                    Uri resultUri = UCrop.getOutput(intent);
                    String absolutePath = new File(resultUri.getPath()).getAbsolutePath();
                    // The cropped file is uploaded and also shown straight away.
                    // "SettingHandler_update_photo" later closes the progress dialog and saves the
                    // path.
                    mHandler.uploadPhoto(absolutePath);
                    mBinding.activitySettingPhotoImg.setImageURI(resultUri);
                    break;

                case UCrop.RESULT_ERROR:
                    toast("剪裁失败...");
                    break;
            }
            // Reached only for results that were not cancelled.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDependencies() {
        // Must run before initViews, which reads user data from the handler.
        mHandler = new SettingHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers this activity with the handler so httpResult receives its events.
        // unDispatchRegister undoes this.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

}
