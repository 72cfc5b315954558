/*
 * Fetches either the like list or the check list of one class affair, depending on the Intent that
 * opened the screen. getIntentIds stores the list choice and the affair id. getList then shows a
 * progress dialog and asks the action creator, which initDependencies builds, for the matching
 * list. Both of those setup calls must run before getList.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class LikeAndCheckListHandler extends BaseHandler {
    private static final String className = "LikeAndCheckListHandler";
    private ClassAffairActionCreator mActionCreator;
    public static final String AT_GET_CLASSAFFAIR_CHECK_LIST = className + "_get_classAffair_check_list";
    public static final String AT_GET_CLASSAFFAIR_LIKE_LIST = className + "_get_classAffair_like_list";

    public static final int TAG_LIKE = 0;
    public static final int TAG_CHECK = 1;
    public static final String TAG = "tag";
    private String class_affair_id;
    private boolean isLike;

    public LikeAndCheckListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent i) {
        // A missing "tag" extra counts as like. Any value other than TAG_LIKE selects the check
        // list, so 1 and, say, 5 both load checks.
        isLike = i.getIntExtra(TAG, TAG_LIKE) == TAG_LIKE;
        class_affair_id = i.getStringExtra("class_affair_id");
        return i;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Each list has its own action type, so listeners can tell which list a reply belongs to.
     */
    public void getList() {
        startProgressDialog();
        if (isLike()) {
            mActionCreator.getLikeList(AT_GET_CLASSAFFAIR_LIKE_LIST, class_affair_id, getClass_id());
        } else {
            mActionCreator.getCheckList(AT_GET_CLASSAFFAIR_CHECK_LIST, class_affair_id, getClass_id());
        }
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
    }

    public String getUmengString() {
        // The key follows the same flag as getList, so it always matches the list being shown.
        return isLike() ? "TE_LIKE_LIST_AC" : "TE_CHECK_LIST_AC";
    }
}
