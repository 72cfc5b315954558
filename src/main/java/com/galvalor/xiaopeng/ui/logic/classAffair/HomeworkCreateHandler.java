/*
 * Collects a new homework's title, content, score, deadline and recipients, then publishes it in
 * up to three chained steps: upload the images, upload the voice recording, then dispatch the
 * create action. creatorHomework stores every field on the handler so that the upload callbacks,
 * which run later, can build the same request. A successful image upload calls
 * uploadQiNiuAllFinished(String), which either starts the audio upload or sends the request. A
 * successful audio upload calls uploadAudioFinished, which always sends it. getIntentIds must run
 * before the selection methods, since it sets the class-or-student mode, and initDependencies must
 * run before registration, since it creates the upload helper.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the listener interfaces it implements, only the compress-upload helper's image and audio
 * callbacks are wired in initDependencies. The list-based uploadQiNiuAllFinished overload has an
 * empty body.
 */
public class HomeworkCreateHandler extends BaseHandler implements QiNiuImageHandler.UploadQiNiu, QiNiuUploadFileHandler.UploadQiNiu, QiNiuCompressUploadFileHandler.UploadQiNiu, QiNiuCompressUploadFileHandler.UploadAudio {

    private static final String CLASSNAME = "HomeworkCreateHandler";

    public static final String AT_CREATE_HOMEWORK = CLASSNAME + "_create_homework";

    protected ClassAffairActionCreator mActionCreator;

    public QiNiuCompressUploadFileHandler mQiNiuUploadHandler;

    private String class_subject_id;

    private String student_id;

    private String class_ids;

    /**
     * Set in getIntentIds to "1" in class mode and "2" in student mode, and sent unchanged with
     * every create request.
     */
    private String the_class;//是否是课堂1  班级2

    private String mTitle;
    private String mContent;
    /**
     * Reset to empty at the start of creatorHomework, so a request sent without images carries an
     * empty string. The image-upload callback replaces it with the uploaded path string.
     */
    private String mImages;
    private String mTaskScore;
    private String mEndtime;
    /**
     * Passed through as the status flag of the create request.
     */
    private boolean isUpload;
    private String mRecord;
    /**
     * Decides whether an audio upload follows the image step, or replaces it when there are no
     * images.
     */
    private boolean isHaveRecord;

    //选择班级
    private JsonArray mSelectedClass;//班级和科目的id
    //选择学生
    private String mSelectedStudent;//学生id，逗号分隔
    //班级和科目
    private JsonArray class_subjects;//班级和科目的id

    /**
     * true： 老师发布作业，需要加载班级 false：家长发布作业，需要加载学生
     */
    public boolean isLoadClass;
    /**
     * HomeworkListHandler.startHomeworkCreateActivity writes this key with its isClass argument.
     */
    public static final String KEY_LOAD_CLASS = "isClass";


    public HomeworkCreateHandler(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // A missing extra defaults to true, so the handler falls back to class mode.
        isLoadClass = intent.getBooleanExtra(KEY_LOAD_CLASS, true);
        the_class = isLoadClass ? "1" : "2";
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        // Both listeners must be set before any upload starts, because the chained steps continue
        // only through these callbacks.
        mQiNiuUploadHandler = new QiNiuCompressUploadFileHandler(mActivity);
        mQiNiuUploadHandler.setUploadQiNiuListener(this);
        mQiNiuUploadHandler.setUploadAudioListener(this);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        //上传图片
        mQiNiuUploadHandler.dispatchRegisterHandler();

    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        //上传图片
        mQiNiuUploadHandler.unDispatchRegisterHandler();

    }

    /**
     * 获取七牛token
     */
    public void getQiNiuToken() {
        // The token is checked in creatorHomework only when there are images, so it should be
        // fetched before publishing with photos.
        mQiNiuUploadHandler.getQiNiuToken();
    }

    /**
     * 设置选择的班级或者学生
     *
     * @param selectDatas
     */
    public void setSelectedClassList(List selectDatas) {
        // Only the field for the current mode is overwritten; the other keeps any earlier value,
        // and creatorHomework reads just the one that matches the mode.
        if (isLoadClass) {
            mSelectedClass = getClassIds(selectDatas);
        } else {
            mSelectedStudent = getStudentIds(selectDatas);
        }
    }

    /**
     * 获取可选择的班级或学生
     *
     * @return
     */
    public List getLocalClassOrStudentList() {
        // Student mode limits the query to the class returned by getClass_id().
        return isLoadClass ? ClassDaoHelper.queryAllClassSubject() : StudentDaoHelper.queryAllStudent(getClass_id());
    }

    /**
     * 是否是多选班级
     * 老师发布作业有两种，选班级和选择课堂
     * 只多选班级
     */
    public boolean isSelectClass() {
        return isLoadClass;
    }

    /**
     * 根据班级获取班级id列表和班级id对应的所属科目列表
     *
     * @param selectDatas
     * @return
     */
    private JsonArray getClassIds(List selectDatas) {
        // Null or empty selections give null, which creatorHomework later sends as class_subjects
        // in class mode.
        if (selectDatas == null || selectDatas.size() == 0) {
            return null;
        }
        JsonArray jsonArray = new JsonArray();
        for (Object obj : selectDatas) {
            if (obj != null) {
                // Each non-null entry is cast to ClassBean, so the list must come from the class
                // query in getLocalClassOrStudentList. Null entries are skipped.
                ClassBean bean = (ClassBean) obj;
                //班级 ID
                String class_id = bean.getClass_id();
                //班级所属科目
                String class_subject_id = bean.getClass_subject_id();
                JsonObject object = new JsonObject();
                object.addProperty("class_id", class_id);
                object.addProperty("class_subject_id", class_subject_id);
                jsonArray.add(object);
            }
        }
        return jsonArray;
    }

    /**
     * 获取选择学生的id
     *
     * @param selectDatas
     * @return
     */
    private String getStudentIds(List selectDatas) {
        // Joins the student ids with commas; for example, students with ids 12 and 34 produce
        // "12,", "12,34," and then "12,34" once the last comma is cut.
        if (selectDatas == null || selectDatas.isEmpty()) return null;
        StringBuilder s = new StringBuilder();
        for (Object obj : selectDatas) {
            if (obj != null) {
                Student bean = (Student) obj;
                String class_id = bean.getStudent_id();
                s.append(class_id).append(",");
            }
        }
        // Drops the trailing comma added after the last id.
        return s.substring(0, s.length() - 1);
    }

    /**
     * @param title          标题
     * @param content        内容
     * @param path           图片本地路径
     * @param taskscore      奖励学分
     * @param deadline       截至时间
     * @param status         是否需要上传
     * @param is_have_record 是否有语音
     * @param record         语音本地路径
     */
    public void creatorHomework(String title, String content, ArrayList<String> path,
                                String taskscore, String deadline, boolean status, boolean is_have_record, String record) {
        // These fields are kept on the handler because the upload callbacks send the request
        // later, after this method has returned.
        this.mTitle = title;
        this.mContent = content;
        this.mTaskScore = taskscore;
        this.mEndtime = deadline;
        this.isUpload = status;
        this.isHaveRecord = is_have_record;
        this.mRecord = record;
        mImages = "";
        //		the_class	int	是否是课堂1  班级2
        if (isLoadClass) {
            // Class mode sends only the class-subject array and clears the per-class fields.
            // Student mode sends the class id, subject id and student id string instead, and
            // clears the array.
            class_subjects = mSelectedClass;
            class_ids = null;
            student_id = null;
            class_subject_id = null;
        } else {
            class_subjects = null;
            class_subject_id = getClass_subject_id();
            class_ids = getClass_id();
            student_id = mSelectedStudent;
        }
        // path must be non-null. An empty list counts as no images.
        boolean isNullPhotos = path.size() <= 0;
        // With images, publishing needs a valid token; otherwise it only shows the failure toast
        // and no progress dialog opens. Without images, the token is not checked, even when a
        // recording will be uploaded.
        if (isNullPhotos || mQiNiuUploadHandler.isTokenOk()) {
            startProgressDialog("正在发布...");
            if (!isNullPhotos) {
                //上传图片
                mQiNiuUploadHandler.uploadFileToQiNiu(path);
            } else if (isHaveRecord) {
                mQiNiuUploadHandler.uploadAudioToQiNiu(mRecord);
            } else {
                // No images and no recording: the request is sent at once, with an empty images
                // string and an empty record path.
                mActionCreator.createNewHomeworkV5(AT_CREATE_HOMEWORK, getCreateBy(), class_ids, mTitle,
                        mContent, mImages, mTaskScore, mEndtime, isUpload, the_class, student_id, class_subject_id, class_subjects, "");
            }
        } else {
            toast("上传失败，稍后重试");
        }
    }

    /**
     * 图片全部上传成功之后回调
     *
     * @param path
     */
    @Override
    public void uploadQiNiuAllFinished(List<QiNiuImageHandler.QiNiuUploadFile> path) {

    }

    /**
     * 图片全部上传成功之后回调
     *
     * @param path 格式化后的String
     */
    @Override
    public void uploadQiNiuAllFinished(String path) {
        // Called once all images are uploaded. The path arrives as a single formatted string and
        // is stored for the final request.
        Log.i("lll", "上传后的图片路径" + path);
        mImages = path;
        // The audio upload runs only after the images, so mImages is already set when
        // uploadAudioFinished sends the request.
        if(isHaveRecord){
            mQiNiuUploadHandler.uploadAudioToQiNiu(mRecord);
        }else {
            mActionCreator.createNewHomeworkV5(AT_CREATE_HOMEWORK, getCreateBy(), class_ids, mTitle,
                    mContent, mImages, mTaskScore, mEndtime, isUpload, the_class, student_id, class_subject_id, class_subjects, "");

        }
    }

    @Override
    public void uploadAudioFinished(String path) {
        Log.i("lll", "上传后的语音路径" + path);
        // Final step of the chain: the uploaded audio path goes in the last argument, and mImages
        // holds either the image-upload result or the empty string set in creatorHomework.
        mActionCreator.createNewHomeworkV5(AT_CREATE_HOMEWORK, getCreateBy(), class_ids, mTitle,
                mContent, mImages, mTaskScore, mEndtime, isUpload, the_class, student_id, class_subject_id, class_subjects, path);

    }
}
