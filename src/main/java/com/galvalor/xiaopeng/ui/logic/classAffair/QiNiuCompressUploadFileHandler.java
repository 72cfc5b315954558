/*
 * Compresses a batch of images, uploads each compressed file to Qiniu with a fetched token, and
 * reports one comma-joined string of the returned keys once every file in the batch has a result;
 * it also uploads single audio files. Requests go out through SystemFileActionCreator, and their
 * results come back to httpResult as bus events, told apart by the AT_ action strings. The token
 * is fetched on its own by getQiNiuToken and held in mQiNiuToken, which each later upload reads at
 * the moment it is sent. initDependencies must run before any request because it creates
 * mActionCreator, and results arrive only after dispatchRegisterHandler has registered the
 * handler.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Context;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.SystemFileActionCreator;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QiNiuCompressUploadFileHandler extends BaseHandler implements FileCompressHandler.ImageCompressListener {

    /**
     * Each constant is both passed with its request and matched in httpResult, so a result reaches
     * its branch only when its type equals the same string.
     */
    public static final String AT_GET_QINIU_TOKEN = "QiNiuCompressUploadFileHandler_get_qiniu_token"; // 获取七牛token

    public static final String AT_UPLOAD_IMAGE = "QiNiuCompressUploadFileHandler_upload_image"; // 上传七牛图片

    public static final String AT_UPLOAD_AUDIO = "QiNiuCompressUploadFileHandler_upload_audio"; // 上传七牛音频

    private static final String CLASSNAME = "QiNiuCompressUploadFileHandler";

    private SystemFileActionCreator mActionCreator;

    private String                  mQiNiuToken;

    /**
     * Number of files in the current batch; uploadFinished treats the batch as done only when the
     * finished list reaches exactly this size.
     */
    private int                     mUploadSize;

    /**
     * 上传完成的文件集合
     */
    private List<QiNiuUploadHandler.QiNiuUploadFile> mUploadFinishedList = new ArrayList<>(9);

    private UploadAudio mUploadAudioListener;

    private UploadQiNiu                uploadListener;

    private volatile List<String> finallyUploadList;

    /**
     * Set to true when a token response arrives, whether or not the fetch succeeded.
     */
    private volatile boolean isLoadQiNiuTokenFinished = false;

    private FileCompressHandler mCompressHandler;

    private Context mContext;

    public QiNiuCompressUploadFileHandler(Context context) {
        mContext = context;
        mCompressHandler = new FileCompressHandler(context.getApplicationContext());
        // This handler is the compression listener, so each compressed file comes back through
        // compressFinished.
        mCompressHandler.setImageCompressListener(this);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }


    /**
     * Resets the batch size and finished list before compressing, and uploads then start one at a
     * time as compressFinished fires for each file. An empty list sets the size to 0, and because
     * uploadFinished only checks after adding a result, no completion is reported.
     */
    public void uploadFileToQiNiu(List<String> photoList) {
        finallyUploadList = photoList;
        mUploadSize = photoList.size();
        mUploadFinishedList.clear();

        mCompressHandler.compress(photoList);
    }

    @Override
    public void compressFinished(File src) {
        String path = src.getAbsolutePath();
        uploadImageToQiNiu(path);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String action = event.getType();
        boolean ok = event.isState();
        Object json = event.getObject();

        switch (action) {
            case AT_GET_QINIU_TOKEN:
                if (ok) {
                    Chip chip = (Chip) json;
                    mQiNiuToken = chip.getToken();
                } else {
                    LogUtil.e("qiniu upload  get qiNiu token failure!");
                }
                isLoadQiNiuTokenFinished = true;
                LogUtil.d("qiniu upload  get qiNiu token !" + mQiNiuToken);

                break;
            case AT_UPLOAD_IMAGE:
                QiNiuUploadHandler.QiNiuUploadFile uploadFile = (QiNiuUploadHandler.QiNiuUploadFile) json;

                LogUtil.i("upload file finished: "+ uploadFile.toString());
                uploadFinished((QiNiuUploadHandler.QiNiuUploadFile) json);

                break;
            case AT_UPLOAD_AUDIO:
                QiNiuUploadHandler.QiNiuUploadFile qiNiuUploadFile = (QiNiuUploadHandler.QiNiuUploadFile) json;
                LogUtil.i("upload file finished: "+ qiNiuUploadFile.toString());

                // Audio results skip the batch counting and pass the returned key straight to the
                // audio listener, when one is set.
                if (mUploadAudioListener != null) {
                    mUploadAudioListener.uploadAudioFinished(qiNiuUploadFile.getKey());
                }
                break;
        }
    }

    /**
     * Every image result is appended, failed ones included, and the listener is checked only when
     * the count equals mUploadSize exactly. Example: in a batch of 3, two results do nothing and
     * the third makes 3, so the keys are joined. uploadListener is called without a null check, so
     * it must be set before the last result arrives.
     */
    private void uploadFinished(QiNiuUploadHandler.QiNiuUploadFile qiNiuUploadFile) {
        LogUtil.i("qiniu upload ing photo finished add map:"
                + qiNiuUploadFile.toString() + ";isConfirm:" + (finallyUploadList != null));
        mUploadFinishedList.add(qiNiuUploadFile);

        if (mUploadSize == mUploadFinishedList.size()) { // 上传完成
            String images = isUploadFinishedAll(mUploadFinishedList);
            if (images != null) {    // 是否全部上传成功
                uploadListener.uploadQiNiuAllFinished(images);
            }
        }
    }

    /**
     * 是否全部上传完成
     */
    private String isUploadFinishedAll(List<QiNiuUploadHandler.QiNiuUploadFile> qiNiuImages) {
        StringBuilder sb = new StringBuilder();
        for (QiNiuUploadHandler.QiNiuUploadFile qiNiuUploadImage : qiNiuImages) {
            if (qiNiuUploadImage != null && !StringUtil.isNullOrEmpty(qiNiuUploadImage.getKey())) {
                sb.append(qiNiuUploadImage.getKey()).append(",");
            } else { // 发图片有一图片失败，则失败
                return null;
            }
        }

        String result = null;
        if (sb.length() > 0) {
            result = sb.substring(0, sb.length() - 1);
        }

        return result;
    }


    /**
     * A token counts as usable when it is neither null nor empty.
     */
    public boolean isTokenOk() {
        return !StringUtil.isNullOrEmpty(mQiNiuToken) ? true : false;
    }

    public void getQiNiuToken() {
        LogUtil.d("qiniu upload start getQiNiuToken!" + mQiNiuToken);
        mActionCreator.getQiNiuToken(AT_GET_QINIU_TOKEN);
    }

    private void uploadImageToQiNiu(final String path, final String qiNiuToken) {
        mActionCreator.uploadImageToQiNiu(AT_UPLOAD_IMAGE, qiNiuToken, path);
    }

    public void uploadAudioToQiNiu(String path) {
        mActionCreator.uploadAudioToQiNiu(AT_UPLOAD_AUDIO, mQiNiuToken, path);
    }


    private void uploadImageToQiNiu(String path) {
        uploadImageToQiNiu(path, mQiNiuToken);
    }

    public void setUploadQiNiuListener(UploadQiNiu uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setUploadAudioListener(UploadAudio uploadAudioListener) {
        this.mUploadAudioListener = uploadAudioListener;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Builds the action creator on the dispatcher from BaseHandler; every request method
        // dereferences mActionCreator, so this must run first.
        mActionCreator = new SystemFileActionCreator(mDispatcher);
    }

    public void dispatchRegisterHandler() {
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }

    public interface UploadQiNiu {
        void uploadQiNiuAllFinished(String images);
    }

    public interface UploadAudio {
        void uploadAudioFinished(String audioUrl);
    }

    /**
     * Joins the key of each map value with commas in the map's iteration order. An empty map gives
     * null, and a null key is appended as the text "null".
     */
    public String getMapImages(Map<String, QiNiuUploadFile> uploadImageMap) {
        Iterator iterator = uploadImageMap.entrySet().iterator();
        StringBuffer buffer = new StringBuffer();
        while (iterator.hasNext()) {
            Map.Entry<String, QiNiuUploadFile> entry = (Map.Entry<String, QiNiuUploadFile>) iterator.next();
            buffer.append(entry.getValue().getKey()).append(",");
        }
        String images = null;
        if (buffer.length() > 0) {
            images = buffer.substring(0, buffer.length() - 1);
        }
        return images;
    }

    /**
     * Same join, over the plain string values of the map.
     */
    public String getImages(Map<String, String> uploadImagesMap) {
        Iterator iterator = uploadImagesMap.entrySet().iterator();
        StringBuffer buffer = new StringBuffer();
        while (iterator.hasNext()) {

            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();

            buffer.append(entry.getValue()).append(",");
        }
        String images = null;
        if (buffer.length() > 0) {
            images = buffer.substring(0, buffer.length() - 1);
        }
        return images;
    }

    /**
     * Same join in list order; unlike isUploadFinishedAll, it does not reject entries with missing
     * keys.
     */
    public String getImages(List<QiNiuUploadFile> qiNiuUploadFiles) {
        StringBuffer buffer = new StringBuffer();
        for (QiNiuUploadFile qiNiuUploadImage: qiNiuUploadFiles) {
            buffer.append(qiNiuUploadImage.getKey()).append(",");
        }
        String images = null;
        if (buffer.length() > 0) {
            images = buffer.substring(0, buffer.length() - 1);
        }
        return images;
    }

    /**
     * Holds a local file path and the key the upload returns for it.
     */
    public static class QiNiuUploadFile {

        String path;

        String key;

        public QiNiuUploadFile(String path, String key) {
            this.path = path;
            this.key = key;
        }

        public String getPath() {

            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "QiNiuUploadFile{" +
                    "path='" + path + '\'' +
                    ", key='" + key + '\'' +
                    '}';
        }
    }
}
