package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuImageHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

/**
 * 类描述：上传文件到七牛, 上传结果(带七牛返回的 key, 失败时 key 为空)按类型分发
 */
public class FileUploadBaseService extends ActionsCreatorFactory {

    /**
     * One manager is shared by every instance and upload. It is built on first use, so the host
     * and https settings are read once.
     */
    private static UploadManager sUploadManager;

    public FileUploadBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Synchronized so two first uploads running at once cannot each build a manager and overwrite
     * the field.
     */
    private static synchronized UploadManager getUploadManager() {
        if (sUploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{AppConfig.QINIU_UPLOAD_HOST}))
                    .useHttps(AppConfig.QINIU_UPLOAD_HTTPS)
                    .build();
            sUploadManager = new UploadManager(config);
        }
        return sUploadManager;
    }

    /**
     * 上传文件, 分发 QiNiuUploadHandler.QiNiuUploadFile(本地路径, 七牛 key)
     */
    public void uploadFileToQiniu(final String type, final File file, String qiNiuToken) {
        LogUtil.i("qiniu upload file:" + file);
        // A null key leaves the key choice to Qiniu, so the key is read from the response body,
        // not from the callback's key argument.
        getUploadManager().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String qiNiuKey = getQiNiuKey(info, response);
                // Dispatched on success and on failure alike; a null key means the upload failed,
                // so listeners must check it before use.
                dispatch(type, "data", new QiNiuUploadHandler.QiNiuUploadFile(file.getPath(), qiNiuKey));
            }
        }, null);
    }

    /**
     * 上传图片(有压缩文件时上传压缩文件), 分发设置了七牛 key 的同一个 QiNiuUploadFile
     */
    public void uploadFileToQiniu(final String type, final QiNiuImageHandler.QiNiuUploadFile uploadFile, String qiNiuToken) {
        // The compressed file is uploaded when there is one; otherwise the source file is.
        File file = uploadFile.getCompressFile() != null ? uploadFile.getCompressFile() : uploadFile.getSrcPath();
        LogUtil.i("qiniu upload file:" + uploadFile);
        getUploadManager().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Sets the key on the caller's own object, so that instance carries the key (null
                // on failure) after dispatch.
                uploadFile.setKey(getQiNiuKey(info, response));
                dispatch(type, "data", uploadFile);
            }
        }, null);
    }

    /**
     * Returns null when the request failed, when no JSON body came back, or when the body has no
     * "key" field.
     */
    private static String getQiNiuKey(ResponseInfo info, JSONObject response) {
        LogUtil.i("qiniu upload result:" + info + ";response:" + response);
        if (info.isOK() && response != null) {
            return response.optString("key", null);
        }
        LogUtil.e("qiniu upload failure:" + info.error);
        return null;
    }
}
