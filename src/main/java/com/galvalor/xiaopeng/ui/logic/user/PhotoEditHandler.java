/*
 * Runs the photo-edit screen for child, student and class pictures. getIntentIds reads the current
 * picture and a type tag from the launching intent, and that tag decides both which preset icon
 * list getSystemPhotoList requests and whether uploading is allowed. Uploads go through a
 * compress-and-upload handler that must hold a valid token, so getQiNiuToken should run before
 * addUploadFileToQiNiu. Picking and cropping images is passed to an AvatarHandler, and every
 * helper is created in initDependencies.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuCompressUploadFileHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotoEditHandler extends BaseHandler{

    /**
     * Used as the prefix for the action tags below, so these results do not mix with other
     * handlers' tags of the same suffix.
     */
    private static final String CLASSNAME = "PhotoEditHandler";

    public static final String AT_VERIFY_INTRODUCE = CLASSNAME + "_verify_introduce";
    public static final String AT_UPDATE_GENDER = CLASSNAME + "_update_gender";
    public static final String AT_UPDATE_ROLE = CLASSNAME + "_update_role";
    public static final String AT_GET_USER_DETAIL = CLASSNAME + "_get_user_detail";
    public static final String AT_GET_CHILD_PHOTO_LIST = CLASSNAME + "_get_child_photo_list";

    public PhotoEditHandler(Activity act){
        super(act);
    }

    private UserActionCreator mActionCreator;
    private ChildActionCreator mChildActionCreator;

    private QiNiuCompressUploadFileHandler mQiNiuUploadHandler;
    private String photoImage;
    /**
     * Returned by getPhoto; setAimPhoto replaces it after a change so the default it restores to
     * is the latest chosen picture.
     */
    private String mOriginIcon; //该图片是未使用前的图片，恢复默认时的图片
    public String mPhotoType;
    private boolean canUploadPhoto; //是否能够上传图片

    public static final String TAG="tag";
    public static final String TAG_CHILD="child";
    public static final String TAG_STUDENT="student";
    public static final String TAG_CLASS="class";

    private AvatarHandler mAvatarHandler;


    @Override
    public Intent getIntentIds(Intent in) {
        // Both extras may be absent; mOriginIcon and mPhotoType then stay null.
        mOriginIcon=in.getStringExtra("icon");
        LogUtil.i("photo edit:"+mOriginIcon);
        mPhotoType=in.getStringExtra(TAG);
        // Only the "class" type blocks uploading; "child", "student" and a missing tag all allow
        // it.
        canUploadPhoto=!TAG_CLASS.equals(mPhotoType);
        return in;
    }

    public String getPhoto(){
        return mOriginIcon;
    }

    /**
     * 更换头像后，重置更换后的头像，保证能恢复到默认图片
     * @param aimPhoto
     */
    public void setAimPhoto(String aimPhoto){
        this.mOriginIcon=aimPhoto;
    }

    public void getSystemPhotoList(){
        // A switch on a null String throws NullPointerException, so this needs a tag extra; any
        // value other than the three constants requests nothing.
        switch (mPhotoType){
            case TAG_CHILD:
            case TAG_STUDENT:
                startProgressDialog("加载中...");
                mChildActionCreator.getChildIconList(AT_GET_CHILD_PHOTO_LIST);
                break;
            case TAG_CLASS:
                mChildActionCreator.getClassIconList(AT_GET_CHILD_PHOTO_LIST);
                break;
        }
    }

    /**
     * 获取七牛上传token
     */
    public void getQiNiuToken(){
        mQiNiuUploadHandler.getQiNiuToken();
    }

    /**
     * 上传图片
     * @param photoPath
     * @param uploadQiNiu
     */
    public boolean addUploadFileToQiNiu(String photoPath, QiNiuCompressUploadFileHandler.UploadQiNiu uploadQiNiu){
        // Returns false without uploading or showing a dialog when no valid token is held, letting
        // the caller fetch a token and retry.
        if (!mQiNiuUploadHandler.isTokenOk()){
            return false;
        }else {
            ArrayList<String> photoList = new ArrayList<>();
            photoList.add(photoPath);
            startProgressDialog("上传中...");
            mQiNiuUploadHandler.uploadFileToQiNiu(photoList);
            // The caller's listener, not this handler, receives the upload result.
            mQiNiuUploadHandler.setUploadQiNiuListener(uploadQiNiu);
            return true;
        }
    }

    /**
     * 手机号码
     */
    public String getTelephone(){
        return UserModule.getInstance().getTelephone();
    }

    /**
     * 是否需要绑定帐号
     */
    public boolean isNeedBindAccount() {
        return UserModule.getInstance().isNeedBindAccount();
    }


    /********************************** 图片更换 ***************************************/

    /**
     * 开始上传图片对话框
     */
    public void startUploadPhotoDialog() {
        mAvatarHandler.startAvatarDialog();
    }


    /**
     * 处理从系统获取图片
     *
     * @param picdata
     */
    public void setImageToHeadView(Intent picdata) {
        mAvatarHandler.setImageToHeadView(picdata);
    }

    public File getAvatarFile(){
        return mAvatarHandler.getAvatarFile();
    }

    public Bitmap getAvatarBitmap(){
        return mAvatarHandler.getAvatarBitmap();
    }

    public void cropRawPhoto(Uri data) {
        // Delegates to AvatarHandler.cropPhoto for a picked gallery image; camera shots use
        // cropCameraRawPhoto.
        mAvatarHandler.cropPhoto(data);
    }

    public void cropCameraRawPhoto() {
        mAvatarHandler.cropCameraRawPhoto();
    }

    public boolean hasSdcard() {
        return mAvatarHandler.hasSdcard();
    }


    /************************************** 处理Halder依赖关系 ******************************************************/

    @Override
    public void initDependencies() {
        super.initDependencies();
        // mDispatcher comes from the base initDependencies, which must run first.
        mChildActionCreator=new ChildActionCreator(mDispatcher);
        mActionCreator = new UserActionCreator(mDispatcher);
        mQiNiuUploadHandler=new QiNiuCompressUploadFileHandler(mActivity);
        mAvatarHandler=new AvatarHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // Only the upload handler needs registering, so uploads and token results are delivered
        // only while the page is registered.
        mQiNiuUploadHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mQiNiuUploadHandler.unDispatchRegisterHandler();
    }

    public String getUmengString() {
        return isTeacher() ? "TE_PERSONAL_AC" : "PA_PERSONAL_AC";
    }

    /**
     * Reflects the tag read in getIntentIds and stays false until that method has run.
     */
    public boolean canSelectedPhoto() {
        return canUploadPhoto;
    }
}
