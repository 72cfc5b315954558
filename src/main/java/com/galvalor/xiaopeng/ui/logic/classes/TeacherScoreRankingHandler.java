/*
 * Fetches a school's ranking for a teacher. getIntentIds stores the school id and name from the
 * Intent extras "schoolId" and "schoolName", and initDependencies builds the ClassActionCreator.
 * schoolRanking sends the stored id under AT_GET_SCHOOL_RANKING, so both calls must run before it.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class TeacherScoreRankingHandler extends BaseHandler {

    private static final String CLASSNAME = TeacherScoreRankingHandler.class.getSimpleName();

    public static final String AT_GET_SCHOOL_RANKING = "TeacherScoreRankingHandler_get_school_ranking";
    private ClassActionCreator mActionCreator;

    public String mSchoolId;

    public String mSchoolName;

    /**
     * 功能：老师获取学校排名
     *
     * @param activity
     */
    public TeacherScoreRankingHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mSchoolId = intent.getStringExtra("schoolId");
        mSchoolName = intent.getStringExtra("schoolName");
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    public void schoolRanking() {
        // No progress dialog is shown here. A missing "schoolId" extra sends a null id.
        mActionCreator.schoolRanking(AT_GET_SCHOOL_RANKING, mSchoolId);
    }


}
