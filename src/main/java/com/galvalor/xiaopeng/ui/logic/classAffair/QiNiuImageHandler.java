/*
 * Tracks a growing set of image paths, uploads each to Qiniu with a fetched token, and reports the
 * uploaded files once the count of finished paths matches the count requested. mUploadingMap maps
 * each source path to a QiNiuUploadFile whose key stays empty until its upload result arrives,
 * while mUploadPathsList records every path asked for, duplicates included. Paths added before a
 * token is held wait until the token result arrives in httpResult and are sent from there. Each
 * upload result replaces its map entry and triggers checkFinishedPath, which rebuilds the result
 * list under a lock and calls the listener when the counts match. Compressed files reported by
 * FileCompressHandler are matched back to their source entry before they are uploaded.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class QiNiuImageHandler extends BaseHandler implements FileCompressHandler.ImageCompressListener {

    private static final String CLASSNAME = "QiNiuUploadHandler";

    public static final String AT_GET_QINIU_TOKEN = "QiNiuUploadHandler_get_qiniu_token"; // 获取七牛token
    public static final String AT_UPLOAD_IMAGE = "QiNiuUploadHandler_upload_image"; // 上传七牛图片

    private SystemFileActionCreator mActionCreator;

    /**
     * Read each time an upload is sent; null until the first successful token result.
     */
    private String mQiNiuToken;

    private UploadQiNiu mUploadQiNiuListener;

    /**
     * 上传到七牛的文件集合   Key  文件路径  Value 上传文件
     */
    private ConcurrentHashMap<String, QiNiuUploadFile> mUploadingMap = new ConcurrentHashMap<>();

    /**
     * 要上传的文件路径集合
     */
    private CopyOnWriteArrayList<String> mUploadPathsList = new CopyOnWriteArrayList<>();

    /**
     * Rebuilt from scratch on every check, holding the finished files in the order of the paths
     * checked. The listener receives this same list object, which the next check clears and
     * refills.
     */
    private CopyOnWriteArrayList<QiNiuUploadFile> mUploadResultList = new CopyOnWriteArrayList<>();

    private FileCompressHandler mCompressHandler;

    /**
     * True when paths were added without a usable token, so that the token result starts the
     * waiting uploads; httpResult does not reset it.
     */
    private boolean isNotifyUpload = false;

    /**
     * Guards checkFinishedPath so that two result callbacks cannot interleave the clearing and
     * refilling of mUploadResultList.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Counts upload results, for logging only; startUploadToQiNiu declares its own local i.
     */
    private int i = 0;

    private boolean isRecheck = false;

    public QiNiuImageHandler(Activity activity) {
        super(activity);

        mCompressHandler = new FileCompressHandler(activity.getApplicationContext());
        mCompressHandler.setImageCompressListener(this);
    }

    /**
     * Paths are appended even when already present, so the list grows with repeats while the map
     * keeps one entry per path. Example: adding [a, b] and then [b, c] leaves four list entries
     * and three map entries.
     */
    public void addUploadFileToQiNiu(List<String> photoList) {
        mUploadPathsList.addAll(photoList);
        LogUtil.i("upload start list:[" + photoList.size() + "];isTokenOk:" + isTokenOk() + ";photos:" + photoList + ";mUploadPathsList:" + mUploadPathsList.size());
        updateUploadMap(photoList);
        if (isTokenOk()) {
            startUploadToQiNiu();
            isNotifyUpload = false;
        } else {
            isNotifyUpload = true;
        }
    }

    /**
     * Sends every map entry that has no key yet, not only the newly added paths, so an entry still
     * waiting for its result is sent again. Entries are visited in ConcurrentHashMap iteration
     * order, not insertion order.
     */
    private void startUploadToQiNiu() {
        int i = 0;
        for(Iterator<Map.Entry<String, QiNiuUploadFile>> it = mUploadingMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, QiNiuUploadFile> item = it.next();
            QiNiuUploadFile file = item.getValue();
            i++;
            LogUtil.i("qiniu upload ing photo :[" + (i) + "];file:" + file.hashCode());
            if (!file.isOk()) {
                uploadImageToQiNiu(file);
            }
        }
    }


    /**
     * 获取要上传的图片列表，跟map合并.
     */
    private void updateUploadMap(List<String> photoList) {
        // Only paths not yet seen get a fresh entry with a null key; an existing entry, uploaded
        // or not, is left as it is.
        for (String filePath : photoList) {
            QiNiuUploadFile file = mUploadingMap.get(filePath);
            if (file == null) {
                File imageFile = new File(filePath);
                mUploadingMap.put(filePath, new QiNiuUploadFile(imageFile, null));
            }
        }

        LogUtil.i("upload start map:[ "+mUploadingMap.size()+" ];" + mUploadingMap);
    }

    public boolean isTokenOk() {
        return !StringUtil.isNullOrEmpty(mQiNiuToken) ? true : false;
    }

    /**
     *
     * @param file
     * 1.地址是否跟mUploadingMap一致 &&
     * 2.七牛是否已经返回了isOk
     */
    private void uploadFinished(QiNiuUploadFile file) {
        String filePath = file.getSrcPath().getPath();

        // The result is filed under its source path, so the returned object replaces the map
        // entry, and its key decides isOk from then on.
        mUploadingMap.put(filePath, file);

        LogUtil.i("qiniu upload ing photo finished:[" + (++i )+"];file:" + file);
        // 校验本地上传文件是否跟回调的上传文件一致，一致后进行回调.
        checkFinishedPath(mUploadPathsList);
    }


    /**
     * 获取最终的上传文件列表，再确认一次上传是否完成
     */
    public void reCheckFinishedImages(ArrayList<String> mPublishPhotos) {
        LogUtil.d("finally file upload list:" + mPublishPhotos);
        checkFinishedPath(mPublishPhotos);
    }

    private void finished() {
        if (isUploadFinished()) {
            // The listener is called without a null check, so it must be set before results
            // arrive.
            mUploadQiNiuListener.uploadQiNiuAllFinished(mUploadResultList);
        }
    }


    /**
     * Both counts are capped at 9 before comparing, so any two counts of 9 or more are treated as
     * equal. Example: 12 paths and 9 results both become 9 and report finished, while 3 paths and
     * 2 results do not.
     */
    public boolean isUploadFinished() {
        int size = mUploadResultList.size();
        int resultCount = mUploadPathsList.size();
        size = size > 9 ? 9 : size;
        resultCount = resultCount > 9 ? 9 : resultCount;
        LogUtil.d("upload image count:" + resultCount + "; result count:" + size);
        if (resultCount == size) {
            return true;
        }
        return false;
    }

    private void checkFinishedPath(List<String> uploadPathsList) {
        lock.lock();
        try {
            // 清除重复的
            mUploadResultList.clear();
            // A path listed twice adds the same file twice, which keeps the result count in step
            // with the path count. Each path needs a map entry; updateUploadMap creates one for
            // every path passed to addUploadFileToQiNiu.
            for (String path : uploadPathsList) {
                QiNiuUploadFile file = mUploadingMap.get(path);
                LogUtil.i("checkFinishedPath:" + path + ";QiNiuUploadFile:" + file);
                if (file.isOk()) {
                    mUploadResultList.add(file);
                }
            }
            finished();
        }finally {
            lock.unlock();
        }
    }

    @Override
    public void compressFinished(File src) {
        LogUtil.i("compress file after compress:" + src.hashCode() +" ; " + src);

        LogUtil.i(" compress thread compressFinished() id :" + Thread.currentThread().getId());

        QiNiuUploadFile qiniuFile = getFilePath(src);
        LogUtil.i("compress file after compress:" + src.hashCode() + ";qiNiuFile:" + qiniuFile.hashCode() + " ; " + qiniuFile);
        uploadImageToQiNiu(qiniuFile);
    }

    private void compress(QiNiuUploadFile srcPath) {
        File file = srcPath.getSrcPath();
        String key = file.getPath();
        LogUtil.i("compress file before size:[ " + file.length() + " ];file:" + file + ";qiNiuFile:" + srcPath);

        LogUtil.i(" compress thread start compress() id :" + Thread.currentThread().getId());

    }


    /**
     * 根据src是否相同
     */
    private synchronized QiNiuUploadFile getFilePath(File src) {
        for(Iterator<Map.Entry<String, QiNiuUploadFile>> it = mUploadingMap.entrySet().iterator(); it.hasNext();){
            Map.Entry<String, QiNiuUploadFile> item = it.next();
            String name = item.getKey();
            QiNiuUploadFile file = item.getValue();
            File srcFile = new File(name);

            if(isTheSameFile(srcFile, src)){
                LogUtil.d("compress getFilePath upload file:" + file);
                file.setCompressFile(src);
                return file;
            }
        }

        return null;
    }

    /**
     * 根据路径和文件名是否一致.
     */
    private boolean isTheSameFile(File srcFile, File compressFile) {
        // Two rules give a match: the absolute paths are identical, or the compressed file's name,
        // up to its first dot, equals the Base64 text of the source's absolute path. Example: a
        // compressed file named X.jpg matches the source whose path encodes to X.
        boolean result = false;
        String src1Path = srcFile.getAbsolutePath();
        String src2Path = compressFile.getAbsolutePath();
        LogUtil.i("compress getFilePath isTheSameFile:" + src1Path + "; compress path:" + src2Path);
        if (src1Path.equals(src2Path)) {
            result = true;
        } else {
            String srcFilePath = srcFile.getAbsolutePath();
            String imgPath = Base64.encodeToString(srcFilePath.getBytes(), Base64.DEFAULT);

            String src2Name = compressFile.getName();
            String[] split = src2Name.split("\\.");
            if (split.length > 0) {
                src2Name = split[0];
            }
            LogUtil.i("compress getFilePath isTheSameFile src name :" + imgPath + ";compress name:" + src2Name);
            if (imgPath.equals(src2Name)) {
                result = true;
            }
        }
        return result;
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
                    LogUtil.i("qiniu upload token:"+mQiNiuToken);
                    // Uploads waiting for the token are sent here; a failed fetch leaves them
                    // waiting until a later successful token result.
                    if (isNotifyUpload) {
                        startUploadToQiNiu();
                    }
                } else {
                    LogUtil.e("qiniu upload  get qiNiu token failure!");
                }

                break;
            case AT_UPLOAD_IMAGE:
                uploadFinished((QiNiuUploadFile) json);
                break;
        }
    }

    public void getQiNiuToken() {
        mActionCreator.getQiNiuToken(AT_GET_QINIU_TOKEN);
    }

    private void uploadImageToQiNiu(final QiNiuUploadFile file, final String qiNiuToken) {
        mActionCreator.uploadImageToQiNiu(AT_UPLOAD_IMAGE, qiNiuToken, file);
    }

    private void uploadImageToQiNiu(QiNiuUploadFile file) {
        uploadImageToQiNiu(file, mQiNiuToken);
    }

    public void setUploadQiNiuListener(UploadQiNiu uploadQiNiuListener) {
        this.mUploadQiNiuListener = uploadQiNiuListener;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Builds the action creator on the dispatcher from BaseHandler; every request method
        // dereferences mActionCreator, so this must run before getQiNiuToken or any upload.
        mActionCreator = new SystemFileActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    public void dispatchRegisterHandler() {
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }

    public interface UploadQiNiu {

        void uploadQiNiuAllFinished(List<QiNiuUploadFile> uploadFiles);
    }

    /**
     * Joins the key of each map value with commas in iteration order; an empty map gives null.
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
     * Same join, over plain string values.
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
     * Same join in list order, so the list passed to uploadQiNiuAllFinished turns into "k1,k2,…".
     * No entry is rejected, and a null key becomes the text "null".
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
     * One upload entry: the source file, an optional compressed copy, and the key that marks it as
     * uploaded.
     */
    public static class QiNiuUploadFile {

        private File srcPath;
        private File compressFile;

        private String key;//七牛要返回

        public QiNiuUploadFile(File path, String key) {
            this.srcPath = path;
            this.key = key;
        }

        public File getCompressFile() {
            return compressFile;
        }

        public void setCompressFile(File compressFile) {
            this.compressFile = compressFile;
        }

        /**
         * An entry counts as uploaded when its key is non-null and non-empty; startUploadToQiNiu
         * and checkFinishedPath both go by this.
         */
        public boolean isOk() {
            return !StringUtil.isNullOrEmpty(key) ? true : false;
        }


        public void setSrcPath(File srcPath) {
            this.srcPath = srcPath;
        }

        public File getSrcPath() {

            return srcPath;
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
                    "path='" + srcPath + '\'' +
                    ",compressPath='" + compressFile + '\'' +
                    ", key='" + key + '\'' +
                    ", isOk='" + isOk() + '\'' +
                    '}';
        }
    }
}
