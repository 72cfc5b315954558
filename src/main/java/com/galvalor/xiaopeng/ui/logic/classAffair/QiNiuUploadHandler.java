/*
 * Uploads a set of local image paths to Qiniu, skips paths that already have a result, and reports
 * the joined remote keys to a listener. A caller passes the current path list to
 * uploadFileToQiNiu. Paths with no stored result form a new batch, and a token is requested
 * through SystemFileActionCreator. httpResult then receives the token event and one event per
 * uploaded file. Results stay in mUploadResultMap across calls, so a later call with an
 * overlapping list uploads only the new paths. initDependencies must run before any upload call
 * because it creates the action creator, and Otto only delivers httpResult events to a registered
 * object.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.SystemFileActionCreator;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 上传图片相关
 */
public class QiNiuUploadHandler extends BaseHandler {

    /**
     * 获取七牛上传token
     */
    public static final String AT_GET_QINIU_TOKEN = "QiNiuUploadHandler_get_qiniu_token";
    /**
     * Event type sent with each upload request and matched in httpResult, which routes single-file
     * results to uploadFinished.
     */
    public static final String AT_UPLOAD_IMAGE = "QiNiuUploadHandler_upload_image";

    private static final String CLASSNAME = "QiNiuUploadHandler";

    /**
     * Created in initDependencies and null until then, so getQiNiuToken and both
     * uploadImageToQiNiu methods depend on that call order.
     */
    private SystemFileActionCreator mActionCreator;
    /**
     * 上传的回调
     */
    private UploadQiNiu uploadListener;

    /**
     * qiniu token
     */
    private String mQiNiuToken;

    /**
     * 上传队列
     */
    private CopyOnWriteArrayList<QiNiuUploadFile> mUploadingList = new CopyOnWriteArrayList<>();
    /**
     * 最新的需要上传的list
     */
    private CopyOnWriteArrayList<String> mNewestNeedUploadAllList = new CopyOnWriteArrayList<>();

    /**
     * 已上传路径地址列表(七牛返回信息)
     */
    private ConcurrentHashMap<String, QiNiuUploadFile> mUploadResultMap = new ConcurrentHashMap<>();

    /**
     * Subset of mUploadResultMap limited to paths in the newest list. It is rebuilt from scratch
     * before each final callback, so paths the caller dropped after they were uploaded are left
     * out of the reported images.
     */
    private ConcurrentHashMap<String, QiNiuUploadFile> mUploadFinallyMap = new ConcurrentHashMap<>();

    /**
     * 完成上传数量
     */
    private int uploadFinishedNum = 0;

    /**
     * When false, finished uploads are still stored in mUploadResultMap but no callback fires. A
     * later call with true reuses those results and uploads only what is missing.
     */
    private boolean isFinallyUploadResult = false;

    /**
     * Files of the current batch whose result came back with an empty key; cleared when a new
     * batch starts.
     */
    private ArrayList<QiNiuUploadFile> mUploadFailure = new ArrayList<>();

    public QiNiuUploadHandler() {
    }


    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }


    /**
     * 上传文件至七牛 逻辑入口,主要做以下几件事:
     * 1. 判断本次上传是否为最终上传的结果(用户选图,删图/新增图)
     * 2. 清空最新需要上传的list并填充最新的上传的图片路径
     * 3. 判断是否有新增上传的图片
     * 4. 准备需要上传的任务
     *
     * @param newPhotos           最新上传的图片列表
     * @param isFinallyUploadResult 是否为用户最终动作(删,新增的结果)
     * @return 是否没有新增上传
     */
    public boolean uploadFileToQiNiu(ArrayList<String> newPhotos, boolean isFinallyUploadResult) {
        // Set before replaceUpload runs because replaceUpload may call callBackFinished at once,
        // and that method reads this flag.
        this.isFinallyUploadResult = isFinallyUploadResult;

        // The newest list is replaced, not merged, so it mirrors the caller's latest selection.
        // For example, [a,b,c] with a and b already uploaded yields a batch of only c, and the
        // call returns false.
        mNewestNeedUploadAllList.clear();
        mNewestNeedUploadAllList.addAll(newPhotos);
        LogUtil.i("qiniu upload user upload size: " + newPhotos.size());
        // 判断是否有新增上传的图片
        return !replaceUpload(newPhotos);
    }


    /**
     * 替换系统上传队列
     * @param newPhotos 最新上传或删除的图片列表
     */
    private boolean replaceUpload(ArrayList<String> newPhotos) {
        // 获取最新需要上传的list
        ArrayList<QiNiuUploadFile> unUploadList = getUnUploadList(newPhotos);
        // 判断是否有新增的上传
        boolean isNewUpload = unUploadList.size() > 0 ? true : false;
        LogUtil.i("qiniu upload need upload size: " + newPhotos.size() + ";have new upload size:" + unUploadList.size() + ";finally:" + isFinallyUploadResult);
        // 1.替换队列
        if (isNewUpload) {
            // The new batch replaces any unfinished earlier batch, so results still arriving for
            // paths outside it are ignored by uploadFinished.
            replaceUploadingList(unUploadList);
            // 2.通知开始上传
            notifyNewUpload();
        } else {
            // 直接判断是否需要回调
            callBackFinished(true);
        }
        // True means a token request is in flight. With false, a final call has already notified
        // the listener within this same call.
        return isNewUpload;
    }

    /**
     * Builds mUploadFinallyMap by looking up each newest path in the result map, so its size never
     * exceeds the newest list. Paths without a result, such as failed uploads, are logged and
     * skipped. Returns whether every newest path had a result.
     */
    private boolean initFinallyNeedResultMap() {
        String path;
        mUploadFinallyMap.clear();
        for (String s : mNewestNeedUploadAllList) {
            path = s;
            QiNiuUploadFile qiNiuUploadFile = mUploadResultMap.get(path);
            if (qiNiuUploadFile != null) {
                mUploadFinallyMap.put(path, qiNiuUploadFile);
            } else {
                LogUtil.e("qiniu upload finally failure path : " + path);
            }
        }
        boolean isFinished = mNewestNeedUploadAllList.size() == mUploadFinallyMap.size() ? true : false;
        if (!isFinished) {
            LogUtil.e("qiniu upload finally Map : " + mUploadFinallyMap);
        }
        LogUtil.d("qiniu upload finished add Map size: " + mUploadFinallyMap.size() + " ;need upload size:" + mNewestNeedUploadAllList.size());
        return isFinished;
    }


    /**
     * Copies the result map, clears it, and puts back only entries whose path appears in the
     * newest list. Returns whether the kept count equals the newest list size.
     */
    private boolean updateFinallyNeedPathMap2() {
        Map<String, QiNiuUploadFile> temp = new HashMap<>(mUploadResultMap.size());
        temp.putAll(mUploadResultMap);
        mUploadResultMap.clear();

        Iterator<Map.Entry<String, QiNiuUploadFile>> entries = temp.entrySet().iterator();

        QiNiuUploadFile uploadFile;
        while (entries.hasNext()) {
            Map.Entry<String, QiNiuUploadFile> next = entries.next();
            String uploadFinishedPath = next.getKey();
            uploadFile = next.getValue();
            boolean isNeed = false;
            for (String s : mNewestNeedUploadAllList) {
                LogUtil.i("qiniu upload finished path: " + uploadFinishedPath + ";need path:" + s);
                if (uploadFinishedPath.equals(s)) {
                    isNeed = true;
                }
            }
            if (isNeed) {
                LogUtil.d("qiniu upload finished add path: " + uploadFinishedPath);
                synchronized (mUploadResultMap) {
                    mUploadResultMap.put(uploadFinishedPath, uploadFile);
                }
            }
        }
        boolean isFinished = mNewestNeedUploadAllList.size() == mUploadResultMap.size() ? true : false;
        if (!isFinished) {
            LogUtil.e("qiniu upload finally Map : " + mUploadResultMap);
        }
        LogUtil.d("qiniu upload finished add Map size: " + mUploadResultMap.size() + " ;need upload size:" + mNewestNeedUploadAllList.size());
        return isFinished;
    }


    private void replaceUploadingList(ArrayList<QiNiuUploadFile> unUploadList) {
        mUploadingList.clear();
        mUploadingList.addAll(unUploadList);
    }


    /**
     * 通知新增上传
     */
    private void notifyNewUpload() {
        // 重置上传完成的数量
        uploadFinishedNum = 0;
        // Failures are cleared together with the counter so the completion count in uploadFinished
        // reflects only the new batch.
        mUploadFailure.clear();
        // 获取token
        getQiNiuToken();
    }

    /**
     * 获取出此次新增需要上传的list
     * @param photos 本次上传图片路径list
     * @return 需要上传的list
     */
    private synchronized ArrayList<QiNiuUploadFile> getUnUploadList(ArrayList<String>
                                                                        photos) {
        LogUtil.i("qiniu upload newest need upload list: " + photos);
        ArrayList<QiNiuUploadFile> newPath = new ArrayList<>();
        int i = 0;
        boolean isUploadFilePath;
        // A path counts as new only if it has no successful result yet. Failed uploads are never
        // stored in the map, so those paths are sent again on the next call.
        for (String path : photos) {
            isUploadFilePath = !mUploadResultMap.containsKey(path);
            if (isUploadFilePath) {
                i++;
                LogUtil.i("qiniu upload need new upload photo :[" + i + "];;path:" + path);
                QiNiuUploadFile qiNiuUploadFile = new QiNiuUploadFile(path, null);
                newPath.add(qiNiuUploadFile);
            }
        }
        LogUtil.d("qiniu upload newest need upload size: " + photos.size() + ";un upload:" + newPath.size() + ";map:" + mUploadResultMap.size());
        return newPath;
    }

    /**
     * 判断此次队列是否上传完成
     * @return 是否完成
     */
    private boolean isUploadFinished() {
        int size = mNewestNeedUploadAllList.size();
        int result = uploadFinishedNum + mUploadFailure.size();
        return result == size;
    }

    /**
     * 单个文件上传完成
     * @param file 七牛上传文件对象
     */
    private void uploadFinished(QiNiuUploadFile file) {
        LogUtil.i("qiniu upload finished:[" + uploadFinishedNum + "];file:" + file.toString());
        // Results for paths outside the current batch, such as late results from a replaced batch,
        // are dropped without being counted.
        boolean isCurrentBatch = false;
        for (QiNiuUploadFile uploading : mUploadingList) {
            if (uploading.getPath().equals(file.getPath())) {
                isCurrentBatch = true;
            }
        }
        if (!isCurrentBatch) {
            return;
        }

        // 如有失败记录失败文件路径
        if (StringUtil.isNullOrEmpty(file.getKey())) {
            // A null or empty key marks a failure. The file still counts toward completion below,
            // so one failure does not block the final callback.
            mUploadFailure.add(file);
            LogUtil.e("qiniu upload failure file path:" + file.toString());
        } else { // 保存上传成功的七牛图片信息
            mUploadResultMap.put(file.getPath(), file);
        }
        uploadFinishedNum++;
        LogUtil.d("qiniu upload current need upload size:" + mUploadingList.size() + ";current already uploaded :" + uploadFinishedNum +
                ";current upload failure:" + mUploadFailure.size() + ";total upload map size：" + mUploadResultMap.size() + ";isFinallyUploadResult:" + isFinallyUploadResult);
        // The counter grows for success and failure alike. For example, in a batch of three with
        // one failure, the third result brings it to 3, callBackFinished receives true, and the
        // final map holds the two successful paths.
        callBackFinished(uploadFinishedNum == mUploadingList.size());

    }

    /**
     * 回调是否进行完成
     * @param isFinished 本次上传队列是否完成
     */
    private void callBackFinished(boolean isFinished) {
        // Only a final call reports. When the call is not final, or the batch is not yet complete,
        // results simply accumulate.
        if (isFinallyUploadResult) {
            if (isFinished) {
                initFinallyNeedResultMap();
                notifyFinished();
            }
        }
    }


    /**
     * 通知上传完成
     */
    private void notifyFinished() {
        // Keys come from the rebuilt final map, so the listener gets only successes for paths
        // still in the newest list. The listener is optional, and nothing is sent without it.
        String images = getMapImages(mUploadFinallyMap);
        LogUtil.i("qiNiu upload notifyFinished map:" + mUploadFinallyMap.size() + ";finally size:" + mNewestNeedUploadAllList.size() + ";images:" + images);
        if (uploadListener != null) {
            uploadListener.uploadQiNiuAllFinished(images);
        }

    }

    /**
     * 上传文件
     */
    private void uploadQiNiuing() {
        int i = 0;
        // Uses the token stored by httpResult just before this call. Iteration runs over a
        // snapshot of the copy-on-write list, so a batch replaced mid-loop does not change this
        // loop.
        for (QiNiuUploadFile file : mUploadingList) {
            String path = file.getPath();
            i++;
            LogUtil.i("qiniu upload ing photo :[" + i + "];;path:" + path);
            uploadImageToQiNiu(path);
        }
    }

    /**
     * Index-based variant that rechecks the size through getListUploading, so an index past a
     * shrunk list yields null and is skipped.
     */
    private void uploadQiNiuing1() {
        int size = mUploadingList.size();
        for (int i = 0; i < size; i++) {
            QiNiuUploadFile listUploading = getListUploading(i);
            if (listUploading != null) {
                String path = listUploading.getPath();
                uploadImageToQiNiu(path);
            }
        }
    }

    private QiNiuUploadFile getListUploading(int i) {
        return i < mUploadingList.size() ? mUploadingList.get(i) : null;
    }

    /**
     * Otto calls this for every HttpResultEvent. Types other than the two tags here pass through
     * without effect.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case AT_GET_QINIU_TOKEN:
                if (state) {
                    Chip chip = (Chip) object;
                    // The token is kept and used for every upload request that uploadQiNiuing
                    // sends for this batch.
                    mQiNiuToken = chip.getToken();
                    LogUtil.i("qiniu upload token:" + mQiNiuToken);
                    // token 获取成功,上传图片
                    uploadQiNiuing();
                } else {
                    // On failure nothing is uploaded, so no single-file results arrive and
                    // uploadFinished does not run for this batch.
                    LogUtil.e("qiniu upload  get qiNiu token failure!");
                }
                break;
            case AT_UPLOAD_IMAGE:
                // uploadFinished reads the local path and key from this object, treating a
                // non-empty key as success.
                QiNiuUploadFile file = (QiNiuUploadFile) object;
                uploadFinished(file);
                break;
        }

    }

    /**
     * Sends every path in the current batch with the given token while holding the list's monitor
     * for the loop.
     */
    private void uploadQiNiu(String s) {
        synchronized (mUploadingList) {
            for (QiNiuUploadFile path : mUploadingList) {
                LogUtil.i("qiniu upload start uploading path: " + path.getPath());
                uploadImageToQiNiu(s, path.getPath());
            }
        }
    }

    /**
     * 单个成功上传完成后的处理
     * 1.枚举上传队列,判断当前对象路径是否在本次上传任务中
     * 2.若在队列中且上传成功则记录到上传成功的map中
     *
     * @param file 当前上传的对象
     */
    private void setUploadKey(QiNiuUploadFile file) {
        LogUtil.i("qiniu upload isNeedUpload:" + (!StringUtil.isNullOrEmpty(file.getKey()) && mUploadResultMap.containsKey(file.getPath())));
        uploadFinishedNum = 1;
        for (QiNiuUploadFile fil : mUploadingList) {
            // 上传成功则记录
            if (fil.getPath().equals(file.getPath()) && !StringUtil.isNullOrEmpty(file.getKey())) {
                mUploadResultMap.put(file.getPath(), file);
            } else {
                LogUtil.d("qiniu upload don't upload path:" + file.toString());
            }
        }
        LogUtil.i("qiniu upload image to qiNiu count:" + mUploadingList.size() + ";already uploaded:" + uploadFinishedNum);
        if (uploadFinishedNum == mUploadingList.size()) {
            LogUtil.i("qiniu upload finally finished:" + mUploadResultMap.size() + ";map:" + mUploadResultMap);
            ArrayList<QiNiuUploadFile> temp = new ArrayList<>(mUploadResultMap.size());
            Iterator<QiNiuUploadFile> iterator = temp.iterator();
            while (iterator.hasNext()) {
                temp.add(iterator.next());
            }
        }
    }


    /**
     * 获取七牛上传token
     */
    protected void getQiNiuToken() {
        // The result comes back asynchronously as an AT_GET_QINIU_TOKEN event handled in
        // httpResult.
        mActionCreator.getQiNiuToken(AT_GET_QINIU_TOKEN);
    }

    /**
     * 上传七牛
     * @param token 七牛token
     * @param path  图片路径
     */
    private void uploadImageToQiNiu(String token, String path) {
        mActionCreator.uploadImageToQiNiu(AT_UPLOAD_IMAGE, token, path);
    }

    private void uploadImageToQiNiu(String path) {
        // Sends the path with the last stored token. The outcome arrives later as an
        // AT_UPLOAD_IMAGE event.
        mActionCreator.uploadImageToQiNiu(AT_UPLOAD_IMAGE, mQiNiuToken, path);
    }

    public void setUploadQiNiuListener(UploadQiNiu listener) {
        uploadListener = listener;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Runs after the base setup. Every token and upload request goes through this object.
        mActionCreator = new SystemFileActionCreator(mDispatcher);
    }

    public void dispatchRegisterHandler() {
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }


    /**
     * Joins each value's key with commas and drops the trailing comma, so keys k1 and k2 give
     * "k1,k2", and an empty map gives null. The order follows the map's iteration, which for these
     * hash maps is not the order in which paths were chosen.
     */
    public String getMapImages(Map<String, QiNiuUploadFile> map) {
        Iterator<Map.Entry<String, QiNiuUploadFile>> entries = map
                .entrySet().iterator();
        StringBuffer images = new StringBuffer();
        String result = null;
        while (entries.hasNext()) {
            Map.Entry<String, QiNiuUploadFile> next = entries.next();
            images.append(next.getValue().getKey()).append(",");
        }
        if (images.length() > 0) {
            result = images.substring(0,
                    images.length() - 1);
        }
        return result;
    }

    /**
     * Joins plain string values the same way; an empty map returns null.
     */
    public String getImages(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> entries = map
                .entrySet().iterator();
        StringBuffer images = new StringBuffer();
        String result = null;
        while (entries.hasNext()) {
            Map.Entry<String, String> next = entries.next();
            images.append(next.getValue()).append(",");
        }
        if (images.length() > 0) {
            result = images.substring(0,
                    images.length() - 1);
        }
        return result;
    }

    /**
     * Joins the keys of a list the same way but keeps list order. A null key is appended as the
     * text null.
     */
    public String getImages(List<QiNiuUploadFile> map) {
        StringBuffer images = new StringBuffer();
        String result = null;
        for (QiNiuUploadFile stringStringEntry : map) {
            images.append(stringStringEntry.getKey()).append(",");
        }
        if (images.length() > 0) {
            result = images.substring(0,
                    images.length() - 1);
        }
        return result;
    }


    /**
     * Pairs a local path with its remote key. A null key is the pending state set by
     * getUnUploadList, and a null or empty key in a result means failure.
     */
    public static class QiNiuUploadFile {
        /**
         * 手机端路径
         */
        String path;
        /**
         * 七牛返回key
         */
        String key;

        /**
         *
         * @param path 本地图片路径
         * @param key  七牛返回key
         */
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


    /**
     * Receives the comma-joined keys, or null when no path in the final list has a result.
     */
    public interface UploadQiNiu {
        /**
         * 上传图片,资源图片回调 (回调最后一次发送七牛上传的图片)
         * @param images 七牛远程访问图片地址,多张图片,号隔开
         */
        void uploadQiNiuAllFinished(String images);
    }
}
