/*
 * Loads the read and unread page-view lists for a class affair, a homework item or a notice, and
 * titles the screen to match. getIntentIds stores the kind tag, item id and class id from the
 * launching Intent. getReadPvList and getUnReadPvList then branch on that tag, each to one of
 * three creator calls with its own action type. initDependencies must run before the list calls,
 * since it builds mActionCreator.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.ui.activity.teacher.PvListActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class PvListHandler extends BaseHandler {
    private static final String CLASSNAME = "PvListHandler";

    /**
     * There are six read/unread types, one pair per kind, so a reply's type tells both the kind
     * and the list. AT_GET_NOTICE_CLASS_LIST is used by none of these methods.
     */
    public static final String AT_GET_CLASSAFFAIR_UN_READ_PV = CLASSNAME + "_get_classAffair_unRead_pv";
    public static final String AT_GET_CLASSAFFAIR_READ_PV = CLASSNAME + "_get_classAffair_read_pv";
    public static final String AT_GET_HOMEWORK_UN_READ_PV = CLASSNAME + "_get_homework_unRead_pv";
    public static final String AT_GET_HOMEWORK_READ_PV = CLASSNAME + "_get_homework_read_pv";
    public static final String AT_GET_NOTICE_UN_READ_PV = CLASSNAME + "_get_notice_unRead_pv";
    public static final String AT_GET_NOTICE_READ_PV = CLASSNAME + "_get_notice_read_pv";
    public static final String AT_GET_NOTICE_CLASS_LIST = CLASSNAME + "_get_notice_class_list";

    public static final String TAG = "tag";
    public static final int TAG_AFFAIR = 0;
    public static final int TAG_HOMEWORK = 1;
    public static final int TAG_NOTICE = 2;

    private ClassAffairActionCreator mActionCreator;
    private int mTag;
    private String mAffairId;
    private String mClassId;

    public PvListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent i) {
        // A missing "tag" means a class affair. Any value other than 0 or 1, e.g. 2 or 7, falls
        // through to the notice branch in getTitle and in both list methods.
        mTag = i.getIntExtra(TAG, TAG_AFFAIR);
        mAffairId = i.getStringExtra("id");
        mClassId = i.getStringExtra("class_id");
        return i;
    }

    private boolean isClassAffair() {
        return mTag == TAG_AFFAIR;
    }

    private boolean isHomework() {
        return mTag == TAG_HOMEWORK;
    }

    /*********************************
     * get
     ******************************************/
    public String getTitle() {
        // The checks run in order: tag 0 gives the class-affair title, tag 1 the homework title,
        // and any other tag the notice title.
        return isClassAffair() ? "班务浏览记录" : (isHomework() ? "作业浏览记录" : "公告浏览记录");
    }

    /*********************************
     * 动作
     ******************************************/
    public void getUnReadPvList() {
        // The item id and class id stored by getIntentIds are passed unchanged to whichever branch
        // runs. Either one is null if its extra was absent.
        if (isClassAffair()) {
            mActionCreator.getClassAffairUnReadPvList(AT_GET_CLASSAFFAIR_UN_READ_PV, mAffairId, mClassId);
        } else if (isHomework()) {
            mActionCreator.getHomeworkUnReadPvList(AT_GET_HOMEWORK_UN_READ_PV, mAffairId, mClassId);
        } else {
            mActionCreator.getNoticeUnReadPvList(AT_GET_NOTICE_UN_READ_PV, mAffairId, mClassId);
        }
    }

    public void getReadPvList() {
        // Branches exactly as getUnReadPvList does, so the read and unread lists always match in
        // kind.
        if (isClassAffair()) {
            mActionCreator.getClassAffairReadPvList(AT_GET_CLASSAFFAIR_READ_PV, mAffairId, mClassId);
        } else if (isHomework()) {
            mActionCreator.getHomeworkReadPvList(AT_GET_HOMEWORK_READ_PV, mAffairId, mClassId);
        } else {
            mActionCreator.getNoticeReadPvList(AT_GET_NOTICE_READ_PV, mAffairId, mClassId);
        }
    }

    public void getNoticeClassList() {
    }

    /*********************************
     * implement
     ******************************************/

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
    }
    public void startPvActivity(String classId) {
        // Reopens this same screen for a notice, always tagged TAG_NOTICE whatever this handler's
        // own tag is. It keeps the stored item id but uses the class id given by the caller. The
        // launch goes through startActivityCheckLogin with null as its second argument.
        Intent i = new Intent(mActivity, PvListActivity.class);
        i.putExtra(PvListHandler.TAG, PvListHandler.TAG_NOTICE);
        i.putExtra("id", mAffairId);
        i.putExtra("class_id", classId);
        startActivityCheckLogin(i, null);
    }

}
