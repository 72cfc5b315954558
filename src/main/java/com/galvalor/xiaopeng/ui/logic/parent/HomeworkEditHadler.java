/*
 * Drives posting a child's homework answer, either as a new submission or as an edit of an earlier
 * one, made of text, images and an optional voice recording. getIntentIds picks the mode from the
 * TAG extra and stores the ids. confirmHomework or editHomework then starts a chain: images are
 * uploaded first, uploadQiNiuAllFinished(String) continues with the audio upload,
 * uploadAudioFinished completes it, and the last step sends the record through
 * ClassAffairActionCreator. Any link may jump straight to the final send when there is nothing
 * left to upload. The steps share state across the asynchronous callbacks: content, image keys,
 * recording flags and kept URLs.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuCompressUploadFileHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuImageHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadFileHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the upload listener interfaces so that QiNiuCompressUploadFileHandler calls back into
 * this object when image or audio uploads end.
 */
public class HomeworkEditHadler extends BaseHandler implements QiNiuImageHandler.UploadQiNiu, QiNiuUploadFileHandler.UploadQiNiu,QiNiuCompressUploadFileHandler.UploadQiNiu
        ,QiNiuCompressUploadFileHandler.UploadAudio{

    private static final String CLASSNAME = "HomeworkEditHadler";

    public static final String AT_TASK_HOMEWORK_CONFIRM = "HomeworkEditHadler_task_homework_confirm";
    public static final String AT_TASK_HOMEWORK_EDIT = "HomeworkEditHadler_task_homework_edit";

    /**
     * Whether the current post has a recording. It is set on each confirm or edit call and read
     * again in the upload callbacks.
     */
    private boolean isHaveRecord;

    /**
     * Intent extra key whose value, TAG_CREATE or TAG_EDIT, selects the mode in getIntentIds.
     */
    public static final String TAG="tag";
    public static final String TAG_CREATE = "tag_create";
    public static final String TAG_EDIT = "tag_edit";


    //上传
    public String mContent;
    private String mChildId;
    private String mTaskId;
    public String mSounds;
    private String mRecordPath;


    //编辑
    public boolean isEdit;
    public String mImages;
    private String mClassId;
    private String mId;
    /**
     * In edit mode, images that are already remote URLs; they are kept as they are and merged with
     * the keys of newly uploaded images.
     */
    private List<String> moldImages = new ArrayList<>();

    /**
     * Comma-joined image keys sent to the server; reset to "" at the start of each post.
     */
    private String mUploadImage;  //images
    public int isSounds;

    public QiNiuCompressUploadFileHandler mQiNiuUploadHandler;
    protected ClassAffairActionCreator mActionCreator;
    /**
     * In edit mode, true when the recording must be uploaded again; false reuses the existing
     * mSounds value.
     */
    private boolean isReUploadRecord = false;

    public HomeworkEditHadler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        String tag = intent.getStringExtra(TAG);
        // A switch on a null String throws NullPointerException, so the intent must carry TAG. Any
        // other value leaves every field unchanged.
        switch (tag){
            case TAG_CREATE:
                isEdit = false;
                mChildId = intent.getStringExtra("child_id");
                mClassId = intent.getStringExtra("class_id");
                mTaskId = intent.getStringExtra("task_id");
                isSounds= intent.getIntExtra("isSounds",0);
                break;
            case TAG_EDIT:
                isEdit =true;
                mId = intent.getStringExtra("id");
                mChildId = intent.getStringExtra("child_id");
                mTaskId= intent.getStringExtra("task_id");
                mContent = intent.getStringExtra("content");
                mClassId = intent.getStringExtra("class_id");
                mImages = intent.getStringExtra("images");
                mSounds = intent.getStringExtra("sounds");
                // Defaults to 0 when the extra is missing.
                isSounds= intent.getIntExtra("isSounds",0);
                break;
        }
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        mQiNiuUploadHandler = new QiNiuCompressUploadFileHandler(mActivity);
        // Registered as both listeners, so image and audio completions arrive at this handler's
        // callbacks.
        mQiNiuUploadHandler.setUploadQiNiuListener(this);
        mQiNiuUploadHandler.setUploadAudioListener(this);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mQiNiuUploadHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mQiNiuUploadHandler.unDispatchRegisterHandler();
    }

    public void getQiNiuToken() {
        mQiNiuUploadHandler.getQiNiuToken();
    }

    public void confirmHomework(String content, ArrayList<String> images, boolean record, final String path){
        // True when the list is empty; images itself must not be null.
        final boolean isNullPhotos = images.size()>0?false:true;
        mContent = content;
        isHaveRecord = record;
        mRecordPath = path;
        mUploadImage ="";
        // Only when text, photos and recording are all absent is the post refused with a toast and
        // nothing sent.
        if (StringUtil.isNullOrEmpty(content) && isNullPhotos && !isHaveRecord){
            toast("没有内容可以发布");
        } else {
            // The upload token is checked only when there are photos; a text or recording-only
            // post proceeds without it.
            if (isNullPhotos || mQiNiuUploadHandler.isTokenOk()) {
                startProgressDialog("正在发布...");
                // Photos go first and the recording is handled later in the callback; with no
                // photos and a recording, the audio upload starts now. Otherwise text alone is
                // sent with empty image and sound strings.
                if(!isNullPhotos){
                    mQiNiuUploadHandler.uploadFileToQiNiu(images);
                }else if(isHaveRecord){
                    mQiNiuUploadHandler.uploadAudioToQiNiu(mRecordPath);
                }else{
                    mActionCreator.parentTaskAssignmentConfirm(AT_TASK_HOMEWORK_CONFIRM,mTaskId,mContent,mUploadImage,getUserId(),"");
                }
            } else {
                toast("上传失败，稍后重试");
            }
        }
    }

    public void editHomework(String content, ArrayList<String> images, boolean record,boolean is_upload,final String path){
        final boolean isNullPhotos = images.size()>0?false:true;
        mContent = content;
        isHaveRecord = record;
        isReUploadRecord = is_upload;
        mRecordPath = path;
        mUploadImage = "";
        if (StringUtil.isNullOrEmpty(content) && isNullPhotos && !isHaveRecord){
            toast("没有内容可以发布");
        } else {
            if (isNullPhotos || mQiNiuUploadHandler.isTokenOk()) {
                startProgressDialog("正在发布...");
                if(!isNullPhotos){
                    moldImages.clear();
                    List<String> UploadData = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++){
                        String s = images.get(i);
                        if(s.startsWith("http")){
                            moldImages.add(images.get(i));
                        }else{
                            UploadData.add(images.get(i));
                        }
                    }
                    if(UploadData.size()>0){
                        mQiNiuUploadHandler.uploadFileToQiNiu(UploadData);
                    }else{
                        // Reached when every image is already remote, so nothing needs uploading
                        // and the key string is built at once.
                        StringBuffer sb = new StringBuffer();
                        for(int i=0; i<moldImages.size(); i++){
                            String s = moldImages.get(i);
                            String temp = s.substring("http://qn.homework.example/".length(), s.length());
                            sb.append(temp+",");
                        }
                        mUploadImage = sb.toString();

                        if(isHaveRecord){
                            // With a recording, either upload it again or resend the existing
                            // mSounds value unchanged; without one, an empty sounds string is
                            // sent.
                            if(isReUploadRecord){
                                mQiNiuUploadHandler.uploadAudioToQiNiu(mRecordPath);
                            }else{
                                mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),mSounds);
                            }
                        }else{
                            mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),"");
                        }
                    }
                }else if(isHaveRecord){
                    // No images at all: mUploadImage stays "", so the edit clears the image list.
                    if(isReUploadRecord){
                        mQiNiuUploadHandler.uploadAudioToQiNiu(mRecordPath);
                    }else{
                        mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),mSounds);
                    }
                }else{
                    mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),"");
                }
            } else {
                toast("上传失败，稍后重试");
            }
        }
    }

    @Override
    public void uploadQiNiuAllFinished(List<QiNiuImageHandler.QiNiuUploadFile> files) {

    }

    @Override
    public void uploadQiNiuAllFinished(String infos) {
        LogUtil.i("upload qiniu finished:" + infos);
        if(isEdit){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < moldImages.size(); i++){
                String s = moldImages.get(i);
                String temp = s.substring("http://qn.homework.example/".length(), s.length());
                stringBuffer.append(temp + ",");
            }
            stringBuffer.append(infos);
            mUploadImage = stringBuffer.toString();
            if(isHaveRecord){
                if(isReUploadRecord){
                    mQiNiuUploadHandler.uploadAudioToQiNiu(mRecordPath);
                }else{
                    mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),mSounds);
                }
            }else{
                mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),"");
            }
        }else{
            mUploadImage = infos;
            // Create mode has no reuse option, so a recording is always uploaded here.
            if(isHaveRecord){
                mQiNiuUploadHandler.uploadAudioToQiNiu(mRecordPath);
            }else{
                mActionCreator.parentTaskAssignmentConfirm(AT_TASK_HOMEWORK_CONFIRM,mTaskId,mContent,mUploadImage,getUserId(),"");
            }
        }
    }

    @Override
    public void uploadAudioFinished(String sounds) {
        // Last step of the chain: sends the uploaded sound with the image string built earlier,
        // which is "" when there were no photos.
        if(isEdit){
            mActionCreator.editBillboardList(AT_TASK_HOMEWORK_EDIT,mId,mContent,mUploadImage,getUserId(),sounds);
        }else{
            mActionCreator.parentTaskAssignmentConfirm(AT_TASK_HOMEWORK_CONFIRM,mTaskId,mContent,mUploadImage,getUserId(),sounds);
        }
    }
}
