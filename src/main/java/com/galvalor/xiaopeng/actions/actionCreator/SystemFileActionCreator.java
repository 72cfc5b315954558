/*
 * Groups several unrelated requests across three services that share the constructor's dispatcher:
 * upload tokens, file upload, version and system info, token refresh, the phone-binding check, and
 * push device registration. The upload methods take the token as a parameter, while getQiNiuToken
 * returns nothing. The caller must therefore obtain the token from that request's result and pass
 * it in before any upload.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.FileUploadBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuImageHandler;

import java.io.File;

public class SystemFileActionCreator extends ActionsCreatorFactory {

    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);
    private final FileUploadBaseService mFileUploadBaseService = new FileUploadBaseService(mDispatcher);
    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);


    public SystemFileActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void getQiNiuToken(String type) {
        mSystemBaseService.getQiNiuToken(type);
    }


    /**
     * The argument order changes here: the creator takes the token before the file, while the
     * service takes the file before the token.
     */
    public void uploadImageToQiNiu(String type, String qiNiuToken, QiNiuImageHandler.QiNiuUploadFile file) {
        mFileUploadBaseService.uploadFileToQiniu(type, file, qiNiuToken);
    }

    /**
     * The path is wrapped in java.io.File without checking that it exists, so a missing file is
     * not detected here. A null path throws NullPointerException from the File constructor before
     * the service is reached.
     */
    public void uploadImageToQiNiu(String type, String qiNiuToken, String file) {
        mFileUploadBaseService.uploadFileToQiniu(type, new File(file), qiNiuToken);
    }

    /**
     * Audio uses the same service method and File wrapping as the image path overload; only the
     * parameter name differs.
     */
    public void uploadAudioToQiNiu(String type, String qiNiuToken, String audioFile) {
        mFileUploadBaseService.uploadFileToQiniu(type, new File(audioFile), qiNiuToken);
    }


    public void getVersion(String type, String ua) {
        mSystemBaseService.getVersion(type, ua);
    }


    public void getSysInfo(String type, JsonObject keys) {
        mSystemBaseService.getSysInfo(type, keys);
    }

    /**
     * Sends a fixed "1" as the fourth argument; UserActionCreator.refreshToken issues the
     * identical call.
     */
    public void refreshToken(String type, String user_id, String token) {
        mUserBaseService.refreshToken(type, user_id, token, "1");
    }

    public void getIsBindPhone(String type, String userId) {
        mUserBaseService.getIsBindPhone(type, userId);
    }

    public void addJpushDeviceId(String type, String cId, String userId, String roleId, int phoneType) {
        mSystemBaseService.addJpushDeviceId(type, cId, userId, roleId, phoneType);
    }
}
