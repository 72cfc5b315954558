/*
 * Drives a parent's add-child flow: looking up students by class code, binding a child, and
 * opening the selector and edit screens. The selector screen receives the student list under the
 * "child" key, and getIntentIds reads it back only when the hosting activity is
 * ChildSelectorActivity. The edit screen is opened with a ChildEditHandler.TAG mode, which decides
 * how that handler parses the "children" extra. Requests go through the child action creator built
 * in initDependencies, and each is tagged with one of the AT_ constants.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.activity.parent.ChildEditActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildSelectorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;

public class ChildAddHandler extends BaseHandler {
    private ChildActionCreator mActionCreator;
    /**
     * These action types label each request so that result events can be matched to the call that
     * made them.
     */
    public static final String AT_CHECK_CHILD_BIND = "ChildAddHandler_check_child_bind";
    public static final String AT_BIND_THE_CHILD = "ChildAddHandler_bind_the_child";
    public static final String AT_CORR_BIND_CHILD = "ChildAddHandler_corr_bind_child";
    public static final String AT_ADD_CHILD_VIA_OLD_CODE = "ChildAddHandler_add_child_via_code_code";
    public static final String AT_ADD_CHILD_VIA_NEW_CODE = "ChildAddHandler_add_child_via_new_code";
    public static final String AT_ADD_CHILD_VIA_XP_CODE = "ChildAddHandler_add_child_via_xp_code";
    private ArrayList<Student> mStudentArrayList;

    private static final String className = "ChildAddHandler";

    public ChildAddHandler(Activity activity) {
        super(activity);

    }

    @Override
    public Intent getIntentIds(Intent intent) {

        // Outside ChildSelectorActivity the list is never read, so getStudentArrayList returns
        // null there.
        if (mActivity instanceof ChildSelectorActivity) {
            mStudentArrayList = intent.getParcelableArrayListExtra("child");
        }
        return intent;
    }


    public ArrayList<Student> getStudentArrayList() {
        return mStudentArrayList;
    }

    public void startSelectChildListActivity(ArrayList<Student> studentArrayList) {

        Intent intent = new Intent(mActivity, ChildSelectorActivity.class);
        // Written under "child", the same key getIntentIds reads when the selector screen starts.
        intent.putParcelableArrayListExtra("child", studentArrayList);
        startIdsActivity(intent);
    }


    public void startChildAddDetailActivity(Student studentInfo) {
        Intent intent = new Intent(mActivity, ChildEditActivity.class);
        intent.putExtra("children", studentInfo);
        // SELECT_CHILD makes ChildEditHandler.getIntentIds read "children" as a Parcelable
        // Student, which matches the extra put here.
        intent.putExtra(ChildEditHandler.TAG, ChildEditHandler.SELECT_CHILD);
        // Opened for a result with request code 101, which the caller's result handling has to
        // check.
        startIdsActivityForResult(intent, 101);
    }

    public void initParentConversation() {

    }


    //需要输入家长的相关信息
    public void startChildAddDetailActivity(String child_prdfix, ChildBean childInfo) {
        Intent intent = new Intent(mActivity, ChildEditActivity.class);
        // JOIN_CHILD_BY_PARENT_INPUT makes ChildEditHandler read "children" as a Serializable
        // ChildBean and take the prefix from "child_prdfix", so both extras must be set.
        intent.putExtra(ChildEditHandler.TAG, ChildEditHandler.JOIN_CHILD_BY_PARENT_INPUT);
        intent.putExtra("child_prdfix", child_prdfix);
        intent.putExtra("children", childInfo);
        startIdsActivity(intent);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ChildActionCreator(mDispatcher);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);


    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);

    }

    public void addChildViaNewCode(String code) {
        // A null or empty code shows a toast and sends nothing, so no progress dialog is opened.
        if (StringUtil.isNullOrEmpty(code)) {
            toast("请输入孩子代码");
            return;
        }
        startProgressDialog("查询中...");
        mActionCreator.studentListViaClassCode(AT_ADD_CHILD_VIA_NEW_CODE, code);

    }

    public void bindTheChild(String studentListId) {
        // Binds under the current user id; neither this request nor corrBindChild shows a progress
        // dialog.
        mActionCreator.bindTheChild(AT_BIND_THE_CHILD, getUserId(), studentListId);
    }

    public void corrBindChild(String studentId, String mType, String childId) {
        mActionCreator.corrBindChild(AT_CORR_BIND_CHILD, getUserId(), studentId, mType, childId);
    }
}
