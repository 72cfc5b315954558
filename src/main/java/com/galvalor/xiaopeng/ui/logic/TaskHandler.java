/*
 * Activity-bound handler that adds Qiniu file upload on top of BaseHandler. The upload handler is
 * created inside initDependencies, which BaseHandler's constructor calls, and it reports finished
 * uploads back here through uploadAudioFinished. The single-argument dispatch register and
 * unregister also register and unregister the upload handler.
 */
package com.galvalor.xiaopeng.ui.logic;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuCompressUploadFileHandler;

/**
 * 逻辑处理集合类
 */
public class TaskHandler extends BaseHandler implements QiNiuCompressUploadFileHandler.UploadAudio {

    /**
     * Assigned from initDependencies during super(). It has no initializer, so that assignment is
     * not overwritten afterwards.
     */
    public QiNiuCompressUploadFileHandler mQiNiuUploadHandler; //七牛文件上传功能

    public TaskHandler(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public Intent getIntentIds(Intent intent){
        // Adds no ids of its own, because the base fields are already filled by the time this
        // runs.
        return intent;
    }

    /**
     * 初始化UI层注册监听
     */
    @Override
    public void initDependencies() {
        super.initDependencies();

        mQiNiuUploadHandler = new QiNiuCompressUploadFileHandler(mActivity);
        mQiNiuUploadHandler.setUploadAudioListener(this);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);

        // The two-argument dispatchRegister is not overridden, so only this overload registers the
        // upload handler.
        mQiNiuUploadHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);

        mQiNiuUploadHandler.unDispatchRegisterHandler();
    }

    /*****************************QiNiu upload*************************/

    public void getQiNiuToken() {
        mQiNiuUploadHandler.getQiNiuToken();
    }

    public void confir(String path) {
        // The URL of the finished upload comes back through uploadAudioFinished, since this
        // handler is the registered listener.
        mQiNiuUploadHandler.uploadAudioToQiNiu(path);
    }

    @Override
    public void uploadAudioFinished(String url) {
        // Completion is only logged, and the URL is not stored.
        Log.i("lll", "上传后的路径"+url);
    }
}
