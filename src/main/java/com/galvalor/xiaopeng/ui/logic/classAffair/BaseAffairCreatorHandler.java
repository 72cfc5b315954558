/*
 * Base handler for the screens that publish class affairs, homework and notices. The launching
 * intent decides whether the post targets whole classes or single students. The user's selection
 * is turned into request fields, and commitAffairContent checks the input and saves those fields.
 * If there are photos it uploads them first and continues from the upload callback; otherwise it
 * calls the subclass's doCreateAffairRequest at once. initDependencies must run before any token,
 * upload or commit call, because it creates the upload handler.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 发布作业，通知，班务的基类
 */
public abstract class BaseAffairCreatorHandler extends BaseHandler
        implements QiNiuImageHandler.UploadQiNiu,
        QiNiuUploadFileHandler.UploadQiNiu,
        QiNiuCompressUploadFileHandler.UploadQiNiu {

    /**
     * Intent extra read by getIntentIds. When it is true, or missing, the screen targets classes;
     * when it is false, it targets students.
     */
    public static final String KEY_LOAD_CLASS = "isClass";
    protected ClassAffairActionCreator mActionCreator;
    public QiNiuCompressUploadFileHandler mQiNiuUploadHandler;
    /**
     * Chooses between the class and student branches in setSelectedClassList, commitAffairContent
     * and getLocalClassOrStudentList, and picks the "1"/"2" value sent as the_class.
     */
    public boolean isLoadClass;
    /**
     * The fields from here down hold the request parameters between commitAffairContent and the
     * asynchronous upload callback, which reads them back.
     */
    private boolean isUploadQiNiuFinished = false;
    private String class_subject_id;
    /**
     * In class mode this is a JSON array of {class_id, class_subject_id} objects; it is null when
     * nothing is selected.
     */
    private JsonArray mSelectedClass;
    /**
     * Comma-joined student ids used in student mode.
     */
    private String mSelectedStudent;
    private String mContent;
    private String mClass_ids;
    private String the_class;
    private String title;

    public BaseAffairCreatorHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        LogUtil.i("getIntentIds:" + intent);
        // Defaults to class mode when the extra is absent.
        isLoadClass = intent.getBooleanExtra(KEY_LOAD_CLASS, true);
        return intent;
    }

    public void getQiNiuToken(){
        mQiNiuUploadHandler.getQiNiuToken();
    }

    /**
     * Returns whether the upload handler currently holds a usable token.
     */
    public boolean addUploadFileToQiNiu(List<String> photos){
        return mQiNiuUploadHandler.isTokenOk();
    }

    /**
     * Takes a raw List because its element type depends on the mode: ClassBean in class mode and
     * Student otherwise. A null or empty list stores null for that mode.
     */
    public void setSelectedClassList(List list) {
        if (isLoadClass) {
            mSelectedClass = getClassIds(list);
        }else {
            mSelectedStudent = getStudentIds(list);
        }
    }

    /**
     * Null entries are skipped. For example, a class with id "3" and subject id "9" becomes
     * [{"class_id":"3","class_subject_id":"9"}].
     */
    private JsonArray getClassIds(List list){
        List<ClassBean> selectedDatas = list;
        if (selectedDatas== null || selectedDatas.size() == 0) {
            return null;
        }

        JsonArray jsonArray = new JsonArray();
        for (ClassBean bean : selectedDatas) {
            if (bean == null) {
                continue;
            }

            String class_id = bean.getClass_id();
            String class_subject_id = bean.getClass_subject_id();

            JsonObject object = new JsonObject();
            object.addProperty("class_id", class_id);
            object.addProperty("class_subject_id", class_subject_id);
            jsonArray.add(object);
        }
        return jsonArray;
    }

    private String getStudentIds(List list){
        List<Student> selectedDatas = list;
        if (selectedDatas== null || selectedDatas.isEmpty()) {
            return null;
        }

        // Each id is followed by a comma, and the last comma is cut off on return, so students "5"
        // and "7" give "5,7".
        StringBuilder str = new StringBuilder();

        for (Student bean : selectedDatas) {
            if (bean == null) {
                continue;
            }

            String class_id = bean.getStudent_id();
            str.append(class_id).append(",");
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * Class mode sends the stored class array and leaves the single-class fields null. Student
     * mode sends the current class and subject from the base handler together with the stored
     * student ids.
     */
    public void commitAffairContent(String title, String content, ArrayList<String> photos) {
        String class_id = null;
        JsonArray class_subjects = null;
        String student_id = null;
        String class_subject_id = null;
        if (isLoadClass) {
            class_subjects = mSelectedClass;
        }else {
            class_subject_id = getClass_subject_id();
            class_id = getClass_id();
            student_id = mSelectedStudent;
        }

        commitAffairContent(title,content,photos,class_id, class_subject_id, class_subjects, student_id);
    }

    /**
     * photos must not be null, since its size is read. The method stops with a toast when there is
     * neither content nor photos, or when there are photos but no upload token. Otherwise it saves
     * every parameter into fields so the upload callback can rebuild the request.
     */
    public void commitAffairContent(String title,String content,ArrayList<String> photos,String class_id, String class_subject_id, JsonArray class_subjects, String student_id) {
        boolean isNullPhotos = photos.size() <= 0;

        if (StringUtil.isNullOrEmpty(content) && isNullPhotos) {
            toast("内容不能为空!");
            return;
        }

        if (!isNullPhotos && !mQiNiuUploadHandler.isTokenOk()) {
            toast("上传失败，稍后重试");
            return;
        }

        mContent = content;
        this.title = title;
        mClass_ids = class_id;
        // "1" marks a post to classes, "2" a post to students.
        the_class = isLoadClass?"1":"2";
        mSelectedClass = class_subjects;
        mSelectedStudent = student_id;
        this.class_subject_id = class_subject_id;



        startProgressDialog("正在发布...");
        if (!isNullPhotos) {
            // The request is sent later, from uploadQiNiuAllFinished(String), once every photo is
            // uploaded.
            mQiNiuUploadHandler.uploadFileToQiNiu(photos);
        }else {
            doCreateAffairRequest(title, mContent, null, the_class, mClass_ids, class_subject_id, class_subjects, student_id);
        }
    }

    @Override
    public void uploadQiNiuAllFinished(String images) {
        doCreateAffairRequest(title, mContent, images, the_class, mClass_ids, class_subject_id, mSelectedClass, mSelectedStudent);
    }

    @Override
    public void uploadQiNiuAllFinished(List<QiNiuImageHandler.QiNiuUploadFile> images) {
        StringBuffer sb = new StringBuffer();
        images.size();
        for(QiNiuImageHandler.QiNiuUploadFile file:images){
            String key = file.getKey();
            sb.append(key).append(",");
        }
    }

    /**
     * Implemented by each concrete creator to send its own request. images is null when no photos
     * were attached.
     */
    public abstract void doCreateAffairRequest(String title, String mContent, String images, String the_class, String class_id, String class_subject_id, JsonArray class_subjects, String student_id);


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        // The upload handler reports back to this object through the UploadQiNiu callbacks.
        mQiNiuUploadHandler = new QiNiuCompressUploadFileHandler(mActivity);
        mQiNiuUploadHandler.setUploadQiNiuListener(this);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The upload handler is registered and unregistered together with this handler, so its
        // results keep reaching it.
        mQiNiuUploadHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mQiNiuUploadHandler.unDispatchRegisterHandler();
    }

    /**
     * Class mode returns every stored class-subject record. Student mode returns the students of
     * the current class.
     */
    public List getLocalClassOrStudentList(){
        if (isLoadClass) {
            return ClassDaoHelper.queryAllClassSubject();
        }else {
            return StudentDaoHelper.queryAllStudent(getClass_id());
        }
    }

    public boolean isSelectClass(){
        return isLoadClass;
    }
}
