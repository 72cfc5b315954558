/*
 * Backs the personal info screen. Avatar picking, cropping and reading are delegated to
 * AvatarHandler. A chosen file is uploaded through QiNiuUploadHandler, whose
 * uploadQiNiuAllFinished callback keeps the returned image string for getPhoto. getIntentIds reads
 * the telephone number from the launching intent. initDependencies creates the action creator and
 * both helpers, so it must run before uploadPhoto, the avatar methods or dispatchRegister.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.UserDetail;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class PersonalBasicInfoHandler extends BaseHandler implements
    QiNiuUploadHandler.UploadQiNiu {

  public static final String AT_UPDATE_GENDER = "PersonalBasicInfoHandler_update_user_gender";
  public static final String AT_UPDATE_USERNAME = "PersonalBasicInfoHandler_update_user_username";
  public static final String AT_UPDATE_PHOTO = "PersonalBasicInfoHandler_update_user_photo";
  private UserActionCreator mActionCreator;
  private static final String className = "PersonalBasicInfoHandler";
  private QiNiuUploadHandler mQiNiuUploadHandler;
  private String photoImage, user_name;
  private String mTelephone;
  private int gender;
  private AvatarHandler mAvatarHandler;

  public PersonalBasicInfoHandler(Activity activity) {
    super(activity);
  }

  @Override public Intent getIntentIds(Intent intent) {
    mTelephone = intent.getStringExtra("telephone");
    return intent;
  }

  public String getPhoto() {
    return photoImage;
  }

  public int getGender(){
    return gender;
  }

  public void uploadPhoto(File file) {
    // A null file, or one with an empty path, is only logged; no dialog is shown and nothing is
    // uploaded.
    if (file == null || StringUtil.isNullOrEmpty(file.getPath())) {
      LogUtil.e("upload file is null!");
      return;
    }

    LogUtil.i("photo path:" + file.getPath());
    // The uploader takes a list of paths, so the single path is wrapped in a one-element list.
    ArrayList<String> list = new ArrayList<String>();
    list.add(file.getPath());
    startProgressDialog("上传中...");
    mQiNiuUploadHandler.uploadFileToQiNiu(list, true);
    mQiNiuUploadHandler.setUploadQiNiuListener(this);
  }

  public void updateUserGender(int gender){
    this.gender = gender;
    UserDetail userInfo = new UserDetail();
    userInfo.setUserId(getUserId());
    userInfo.setUsername(user_name);
    userInfo.setGender(String.valueOf(gender));
  }

  public void updateUserUsername(String username) {
    if (StringUtil.isNullOrEmpty(username)) {
      toast("不能填写为空");
    } else {
      user_name = username;
      UserDetail userInfo = new UserDetail();
      userInfo.setUserId(getUserId());
      userInfo.setUsername(username);
    }
  }

  /**
   * images is the string the uploader reports once all uploads finish; it becomes the value
   * getPhoto returns.
   */
  @Override public void uploadQiNiuAllFinished(String images) {
    photoImage = images;
    updateUserPhoto(images);
  }



  private void updateUserPhoto(String photo) {
    UserDetail userInfo = new UserDetail();
    userInfo.setUserId(getUserId());
    userInfo.setUsername(StringUtil.isNullOrEmpty(user_name) ? mTelephone : user_name);
    userInfo.setAvatar(photo);
  }

  /**
   * An earlier HomeActivity held by getInstance is finished before the new one starts, so the user
   * returns to a fresh home screen.
   */
  public void startHomeActivity() {
    if(HomeActivity.getInstance() != null) {
      HomeActivity.getInstance().finish();
    }

    Intent intent = new Intent();
    intent.setClass(mActivity, HomeActivity.class);
    startIdsActivity(intent);
  }

  @Override public void initDependencies() {
    super.initDependencies();
    mActionCreator = new UserActionCreator(mDispatcher);
    mQiNiuUploadHandler = new QiNiuUploadHandler();
    mAvatarHandler = new AvatarHandler(mActivity);
  }

  /**
   * Registers the upload handler along with the UI object so upload results reach this handler;
   * unDispatchRegister removes both and should be paired with it.
   */
  @Override public void dispatchRegister(@NonNull Object uiObj) {
    super.dispatchRegister(uiObj);
    mQiNiuUploadHandler.dispatchRegisterHandler();
  }

  @Override public void unDispatchRegister(@NonNull Object uiObj) {
    super.unDispatchRegister(uiObj);
    mQiNiuUploadHandler.unDispatchRegisterHandler();
  }

  /**
   * 设置头像图片
   */
  public void setImageToHeadView(Intent intent) {
    mAvatarHandler.setImageToHeadView(intent);
  }

  /**
   * 系统裁剪图片
   */
  public void cropRawPhoto(Uri uri) {
    mAvatarHandler.cropRawPhoto(uri);
  }

  /**
   * 检测是否有sd卡
   */
  public boolean hasSdcard() {
    return mAvatarHandler.hasSdcard();
  }

  /**
   * 系统自带摄像机获取的图片
   */
  public void cropCameraRawPhoto() {
    mAvatarHandler.cropCameraRawPhoto();
  }

  public File getAvatarFile() {
    return mAvatarHandler.getAvatarFile();
  }

  public Bitmap getAvatarBitmap() {
    return mAvatarHandler.getAvatarBitmap();
  }

  /**
   * 上传头像
   */
  public void startUploadPhotoDialog() {
    mAvatarHandler.startAvatarDialog();
  }
}
