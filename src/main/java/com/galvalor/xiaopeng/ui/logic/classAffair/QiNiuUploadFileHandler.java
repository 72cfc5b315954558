/*
 * Queues local image paths, compresses each one with Luban on a pool of worker threads and uploads
 * the result to QiNiu through SystemFileActionCreator, then reports the comma-joined upload keys
 * once every confirmed path is done. Work is driven by Otto events delivered to httpResult: a
 * token reply lets queued files start, and each upload reply is recorded in mUploadFinishedMap
 * under the file's original path. The call order matters: initDependencies creates the action
 * creator, dispatchRegisterHandler subscribes to results, getQiNiuToken requests the token, and
 * setUploadQiNiuListener must come before confirm or any upload can finish. confirm fixes the list
 * whose completion is awaited, and it may come before or after uploads complete.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QiNiuUploadFileHandler extends BaseHandler {

    /**
     * Receives the joined key string; it is called from confirm or uploadFinished once every path
     * in finallyUploadList has a non-empty key.
     */
    private  UploadQiNiu uploadListener;
    public interface UploadQiNiu{
        public void  uploadQiNiuAllFinished(String images);
    }
    private static final String CLASSNAME = "QiNiuUploadFileHandler";

    /**
     * Action type tags are passed to the action creator and matched in httpResult to route each
     * reply.
     */
    public final static String AT_GET_QINIU_TOKEN = CLASSNAME+"_"+"get_qiniu_token";
    public final static String AT_UPLOAD_IMAGE = CLASSNAME+"_"+"upload_image";

    private Context mContext;

    //需要上传的文件队列
    private volatile BlockingQueue<QiNiuUploadHandler.QiNiuUploadFile> queue = new ArrayBlockingQueue<>(18);
    //是否正在上传的标记
    private volatile boolean isUploading = false;
    //上传完成
    private ConcurrentHashMap<String,QiNiuUploadHandler.QiNiuUploadFile> mUploadFinishedMap = new ConcurrentHashMap<>();
    //压缩后路径对应的原始路径
    private ConcurrentHashMap<String,String> mCompressedPathMap = new ConcurrentHashMap<>();
    //标记获取token完成
    private volatile boolean isLoadQiNiuTokenFinished = false;
    /**
     * Token from the last successful AT_GET_QINIU_TOKEN reply; a failed reply leaves it unchanged,
     * so isTokenOk stays false until a request succeeds.
     */
    private String mQiNiuToken;

    /**
     * Runs ConsumerQueue tasks, so up to nine files can be taken, compressed and sent at once.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(9);

    private SystemFileActionCreator mActionCreator;
    private FileCompressHandler mCompressHandler;
    /**
     * Paths whose keys the listener waits for; it stays null until confirm is called, and
     * uploadFinished only checks completion once it is set.
     */
    private volatile List<String> finallyUploadList;
    /**
     * The compress handler gets the application context, while Luban below uses mContext directly.
     */
    public QiNiuUploadFileHandler(Context mContext) {
        this.mContext = mContext;
        mCompressHandler = new FileCompressHandler(mContext.getApplicationContext());
    }
    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    /**
     * With isConfirm true, the list becomes the awaited set before its files are queued, so their
     * later upload replies can complete it.
     */
    public boolean addUploadFileToQiNiu(List<String> photoPaths,boolean isConfirm){

        if(isConfirm){
            confirm(photoPaths);
        }
        return addUploadFileToQiNiu(photoPaths);
    }
    /**
     * Queueing does not start work until the token reply has arrived with a usable token; until
     * then files wait in the queue and httpResult starts them.
     */
    public boolean addUploadFileToQiNiu(List<String> photoPaths){
        LogUtil.i("qiniu upload  get qiNiu addUploadFileToQiNiu!"+photoPaths);
        for(String photoPath:photoPaths){
            QiNiuUploadHandler.QiNiuUploadFile file = new QiNiuUploadHandler.QiNiuUploadFile(photoPath,null);
            try {
                // put blocks the caller while the queue already holds its capacity of 18 files.
                queue.put(file);
                //token 请求完成，并且token获取成功
                if(isLoadQiNiuTokenFinished && isTokenOk()){
                    notifyExecutor();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Submits one consumer per file queued at this moment; each consumer blocks on take, so if the
     * queue is drained first, a consumer waits for the next file.
     */
    private void notifyExecutor(){
        int size = queue.size();
        LogUtil.i("upload file queue size:"+size);
        for(int i = 0;i<size;i++){
            executorService.execute(new ConsumerQueue());
        }
    }
    private void notifyUpload(){
        //没有开始上传
        if(!isUploading){
            startUpload();
        }
    }
    /**
     * Starts a thread that loops while isUploading, taking files and uploading their raw paths
     * without compression; nothing here clears the flag.
     */
    public void startUpload(){
        //开始上传
        isUploading = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while(isUploading){
                    try {
                        LogUtil.i("qiniu upload ing photo path queue take!");
                        QiNiuUploadHandler.QiNiuUploadFile uploadFile = queue.take();
                        String path = uploadFile.getPath();
                        LogUtil.i("qiniu upload ing photo path:"+path);
                        uploadImageToQiNiu(path);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

            }
            }
        }).start();
    }
    /**
     * Luban works asynchronously; its result arrives in onSuccess, and an error in onError is
     * dropped, so that file never reaches the finished map.
     */
    private void compressLuban(File file){

        final String originalPath = file.getPath();
        LogUtil.i("compress luban before size:"+file.length());
        // ignoreBy(100) sets Luban's size threshold below which it keeps the file as is instead of
        // compressing it.
        Luban.with(mContext)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        LogUtil.i("compress luban after size:"+file.length());
                        // Maps the compressed file back to its source so that uploadFinished can
                        // key the result by the path the caller queued.
                        mCompressedPathMap.put(path, originalPath);
                        uploadImageToQiNiu(path);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .launch();
    }

    /**
     * Handles replies from the dispatcher, which are received only after dispatchRegisterHandler
     * has registered this handler.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event){
        String type = event.getType();
        boolean isState = event.isState();
        Object obj = event.getObject();
        switch (type){
            // On success, the token is stored before notifyExecutor, so consumers upload with it;
            // on failure, the finished flag is still set, but isTokenOk blocks further starts.
            case AT_GET_QINIU_TOKEN:
                if(isState) {
                    Chip qiniuToken = (Chip) obj;
                    mQiNiuToken = qiniuToken.getToken();
                    //收到token
                    notifyExecutor();
                }else{
                    LogUtil.e("qiniu upload  get qiNiu token failure!");
                }
                isLoadQiNiuTokenFinished = true;
                LogUtil.d("qiniu upload  get qiNiu token !"+mQiNiuToken);
                break;
            // The reply object is the upload file with its path and the key returned by QiNiu.
            case AT_UPLOAD_IMAGE:
                QiNiuUploadHandler.QiNiuUploadFile file = (QiNiuUploadHandler.QiNiuUploadFile) obj;
                LogUtil.i("upload file finished: "+file.toString());
                uploadFinished((QiNiuUploadHandler.QiNiuUploadFile)obj);
            default:
                break;

        }
    }
    /**
     * Looks up the compressed path; if there is none, the upload path is used as is, for example
     * when Luban kept the original file.
     */
    private void uploadFinished(QiNiuUploadHandler.QiNiuUploadFile file){
        LogUtil.i("qiniu upload ing photo finished add map:"+file.toString()+";isConfirm:"+(finallyUploadList != null));
        String originalPath = mCompressedPathMap.get(file.getPath());
        mUploadFinishedMap.put(originalPath != null ? originalPath : file.getPath(),file);
        if(finallyUploadList != null ){
            String images = isUploadFinishedAll(finallyUploadList);
            if(images != null){
                uploadListener.uploadQiNiuAllFinished(images);
            }
        }
    }
    /**
     * Checks at once, because every listed file may already have finished before the list was
     * confirmed.
     */
    public void confirm(List<String> photoPaths){
        finallyUploadList = photoPaths;
        String images = isUploadFinishedAll(finallyUploadList);
        if(images != null){
            uploadListener.uploadQiNiuAllFinished(images);
        }
    }
    /**
     * Returns null unless every path has a finished entry with a non-empty key; for instance, a to
     * k1 and b to k2 gives "k1,k2", and an empty list also gives null.
     */
    private String isUploadFinishedAll(List<String> photoPath){
        StringBuilder stringBuilder = new StringBuilder();
        for(String path:photoPath){
            QiNiuUploadHandler.QiNiuUploadFile file  = mUploadFinishedMap.get(path);
            if(file != null){
                if(!StringUtil.isNullOrEmpty(file.getKey())) {
                    stringBuilder.append(file.getKey()).append(",");
                } else {
                    return null;
                }
            }else{
                return null;
            }
        }
        // Drops the trailing comma added after the last key.
        String images = null;
        if(stringBuilder.length()>0) {
            images = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return images;
    }

    /**
     * Uses StringUtil, so both null and an empty token count as not ready.
     */
    public boolean isTokenOk() {
        return !StringUtil.isNullOrEmpty(mQiNiuToken);
    }

    /**
     * Needs initDependencies to have run first, because that is where mActionCreator is created.
     */
    public void getQiNiuToken() {
        LogUtil.d("qiniu upload start getQiNiuToken!"+mQiNiuToken);
        mActionCreator.getQiNiuToken(AT_GET_QINIU_TOKEN);
    }

    private void uploadImageToQiNiu(String token,String path) {
        mActionCreator.uploadImageToQiNiu(AT_UPLOAD_IMAGE, token, path);
    }
    /**
     * Reads mQiNiuToken at call time, so the upload uses whatever token is current.
     */
    private void uploadImageToQiNiu(String path) {
        uploadImageToQiNiu(mQiNiuToken,path);
    }

    public void setUploadQiNiuListener(UploadQiNiu uploadListener){
        this.uploadListener = uploadListener;
    }

    //取出一个待上传文件，压缩后上传
    private class ConsumerQueue implements Runnable{
        /**
         * Takes exactly one file; notifyExecutor submits one task per queued file.
         */
        @Override
        public void run() {
            try {
                LogUtil.i("qiniu upload ing photo path queue take!");
                QiNiuUploadHandler.QiNiuUploadFile uploadFile = queue.take();
                String path = uploadFile.getPath();
                compressLuban(new File(path));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the action creator on mDispatcher, which is set up by the superclass call.
     */
    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new SystemFileActionCreator(mDispatcher);
    }

    public void dispatchRegisterHandler() {
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }

    /**
     * Joins each entry's key, in the map's iteration order, separated by commas; an empty map
     * gives null.
     */
    public String getMapImages(Map<String,QiNiuUploadFile> list){
        Iterator<Map.Entry<String,QiNiuUploadFile>> iterator = list.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while(iterator.hasNext()){
            Map.Entry<String,QiNiuUploadFile> entry = iterator.next();
            sb.append(entry.getValue().getKey()).append(",");
        }
        String images =null;
        if(sb.length()>0) {
            images = sb.substring(0, sb.length() - 1);
        }
        return images;
    }
    /**
     * Joins the map's values rather than its keys; an empty map gives null.
     */
    public String getImages(Map<String,String> list){
        Iterator<Map.Entry<String, String>> iterator = list.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getValue()).append(",");
        }
        String images = null;
        if(sb.length()>0) {
            images = sb.substring(0, sb.length() - 1);
        }
        return images;
    }
    /**
     * Joins the keys in list order; for example, keys x and y give "x,y".
     */
    public String  getImages(List<QiNiuUploadFile> list){
        StringBuffer sb = new StringBuffer();
        for (QiNiuUploadFile str : list) {
            sb.append(str.getKey()).append(",");
        }
        String images = null;
        if(sb.length()>0) {
            images = sb.substring(0, sb.length() - 1);
        }
        return images;
    }

    /**
     * A path paired with the key returned for it; the key is null until an upload result sets it.
     */
    public static class QiNiuUploadFile{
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
        String path;
        String key;
    }
}
