/*
 * Unpacks one exam record from an incoming intent into string fields and hands them to the screen
 * through getters, then lets the user share the exam through a ShareHandler. getIntentIds must run
 * before the getters, or they return null. Missing scores are replaced with fixed defaults, so the
 * score getters never return null once a record has been read. initDependencies creates the share
 * helper, so it must run before shareExam.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.models.bean.ParentExamBean;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.ShareHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

public class ChildExamHandler extends BaseHandler{
    private ShareHandler mShareHandler;

    private static final String CLASSNAME = "ChildExamHandler";
    private String mChildName;
    private String mTeacherName;
    private String mTitle;
    private String mTime;
    private String mExamNum;
    private String mTotalScore;
    private String mScore;
    private String mAveScore;
    private String mPassScore;
    private String examId;
    private String dexamId;

    public ChildExamHandler(Activity activity) {
        super(activity);
    }

    /**
     * Reads the serialized "exam" extra and returns the same intent unchanged. If the extra is
     * absent, no field is touched and earlier values, null at first, stay in place. Null or empty
     * scores fall back to defaults: total "100", average "50", child score "50", pass mark "60".
     * For example, a record with total_score "" and score "87" yields getTotalScore() "100" and
     * getChildScore() "87".
     */
    public Intent getIntentIds(Intent intent) {
        ParentExamBean exams = (ParentExamBean) intent.getSerializableExtra("exam");
        LogUtil.i("child exam :" + (exams != null ? exams.toString() : null));
        if (exams != null) {
            examId = exams.exam_id;
            dexamId = exams.dexam_id;
            mTitle = exams.title;
            mTotalScore = exams.total_score;
            if (StringUtil.isNullOrEmpty(mTotalScore)) {
                mTotalScore = "100";
            }
            mTime = exams.create_at;
            mAveScore = exams.ave_score;
            if (StringUtil.isNullOrEmpty(mAveScore)) {
                mAveScore = "50";
            }
            mScore = exams.score;
            if (StringUtil.isNullOrEmpty(mScore)) {
                mScore = "50";
            }
            mPassScore = exams.pass_score;
            if (StringUtil.isNullOrEmpty(mPassScore)) {
                mPassScore = "60";
            }
            mExamNum = exams.num;
            mChildName = exams.stu_name;
            mTeacherName = exams.teacher_name;
            // Unlike the scores, the teacher name is defaulted only when null, so an empty name
            // stays empty.
            if(mTeacherName==null){
                mTeacherName = "老师";
            }
        }
        return intent;
    }

    public String getExamId() {
        return examId;
    }

    public String getDexamId() {
        return dexamId;
    }

    public String getChildName(){
        return mChildName;
    }

    public String getTitle(){
        return mTitle;
    }

    public String getTeacherName(){
        return mTeacherName;
    }

    public String getTime(){
        return mTime;
    }

    public String getTotalScore(){
        return mTotalScore;
    }

    public String getChildScore(){
        return mScore;
    }

    public String getExamNum(){
        return mExamNum;
    }

    public String getAveScore(){ return  mAveScore;};

    public String getmPassScore() {
        return mPassScore;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mShareHandler = new ShareHandler(mActivity);
    }

    /**
     * Always passes the fixed type argument "5" to the share board. It needs mShareHandler from
     * initDependencies.
     */
    public void shareExam(String title, String content, String path, String id){
        mShareHandler.openShareBoard(title,content,path,"5",id);
    }

    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }
}
