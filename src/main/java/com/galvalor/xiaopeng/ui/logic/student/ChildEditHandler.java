/*
 * Holds the state and actions for adding, joining or editing a child on the parent side.
 * getIntentIds reads a mode tag and the child's details from the launching intent, and fills the
 * name, icon, student id, class prefix and a default relation role. Each action method takes the
 * id of the currently chosen relation as role_id and passes it to the action creator. With it go
 * the user id, the stored fields and a distinct action-type string. The action creator is only
 * built in initDependencies, so the action methods rely on that having run first.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;

/**
 * 说明：孩子操作处理
 */
public class ChildEditHandler extends BaseHandler {

    /**
     * Key of the int extra that picks the mode; when it is absent getIntExtra returns 0, which is
     * SELECT_CHILD.
     */
    public static final String TAG = "tag";
    /**
     * Mode read from the intent; the isJoinGroup-style predicates at the end compare against it.
     */
    public int tag;
    private ChildActionCreator mActionCreator;
    /**
     * Only these three modes are handled in getIntentIds; any other tag value fills child_id and
     * nothing else.
     */
    public static final int SELECT_CHILD = 0;
    public static final int JOIN_CHILD = 3;
    public static final int JOIN_CHILD_BY_PARENT_INPUT = 4;

    private static final String className = "ChildEditHandler";

    public String getName() {
        return name;
    }


    public String getIcon() {
        return icon;
    }

    private String name;
    public String getToolBarTitle(){
        return "添加孩子";
    }
    private String icon;

    private String code;
    private String child_id;
    private String student_id;
    /**
     * Filled only in modes JOIN_CHILD and JOIN_CHILD_BY_PARENT_INPUT, and sent by joinChildGroup
     * and childPrdfixByJoinGroup.
     */
    private String child_prdfix;
    /**
     * Relation the user picked; getIntentIds resets it to the default, setSelectRelative replaces
     * it, and every action sends its id as role_id.
     */
    private SelectObj mCurrentRelative;
    /**
     * Action-type strings, one per request, so results coming back through the dispatcher can be
     * told apart.
     */
    public static final String AT_UPDATE_CHILD = "ChildEditHandler_update_child";
    public static final String AT_BIND_CHILD_VIA_CODE = "ChildEditHandler_bind_child_via_code";
    public static final String AT_BIND_NO_MATE_CHILD_VIA_CODE = "ChildEditHandler_bind_no_mate_child_via_code";
    public static final String AT_CREATE_CHILD_VIA_CODE = "ChildEditHandler_create_child_via_code";
    public static final String AT_NEW_CREATE_CHILD = "ChildEditHandler_new_create_child";
    public static final String AT_JOIN_BY_TEACHER = "ChildEditHandler_join_by_teacher";
    public static final String AT_JOIN_BY_PARENT = "ChildEditHandler_join_by_parent";
    public static final String AT_DELETE_CHILD = "ChildEditHandler_delete_child";

    public static final String AT_JOIN_CREATE_CHILD = "ChildEditHandler_join_create_child";
    public static final String AT_GET_CHILD_LIST = "ChildEditHandler_get_child_list";
    public static final String AT_ICON_LIST = "ChildEditHandler_get_child_icon_list";


    public ChildEditHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        tag = intent.getIntExtra(TAG, 0);
        child_id = intent.getStringExtra("child_id");
        // Modes SELECT_CHILD and JOIN_CHILD read a Student parcelable under "children", while
        // JOIN_CHILD_BY_PARENT_INPUT reads a ChildBean serializable under the same key.
        switch (tag) {
            //代码添加孩子 ，两则都要 由班级关系码 加入
            case SELECT_CHILD:
                code = intent.getStringExtra("code");
                initStudentInfo((Student) intent.getParcelableExtra("children"));
                break;
            case JOIN_CHILD: //由第一次加入确认班级加入，这里还需要知道哪个type
                child_prdfix = intent.getStringExtra("child_prdfix");
                initStudentInfo((Student) intent.getParcelableExtra("children"));
                break;
            case JOIN_CHILD_BY_PARENT_INPUT://输入班级信息
                child_prdfix = intent.getStringExtra("child_prdfix");
                // Here the home-side name and icon are used, and the bean's child_id is stored as
                // student_id.
                ChildBean childBean = (ChildBean) intent.getSerializableExtra("children");
                name = childBean.name_home;
                icon = childBean.icon_home;
                student_id = childBean.child_id;
                mCurrentRelative = getDefaultObj();
                break;
        }

        return intent;
    }

    /**
     * Copies the class-side name, icon, student id and type, then resets the relation to the
     * default.
     */
    private void initStudentInfo(Student studentBean) {
        name = studentBean.getName_class();
        icon = studentBean.getIcon_class();
        student_id = studentBean.getStudent_id();
        type = studentBean.getType();
        mCurrentRelative = getDefaultObj();
    }

    private static ArrayList<SelectObj> mRelativeList = new ArrayList<>();

    //无论选中与否都要返回这个SelectObj
    private SelectObj getCurrentRelative(String role) {
        ArrayList<SelectObj> relativeList = getRelativeList();
        SelectObj selectObj = null;
        for (SelectObj so : relativeList) {
            if (so.getId().equals(role)) {
                so.setChecked(true);
                selectObj = so;
            } else {
                so.setChecked(false);
            }
        }
        if (selectObj == null) {
            LogUtil.e("error role id:" + role);
            selectObj = getDefaultObj();
        }
        return selectObj;
    }

    /**
     * A new object on each call with id "1", checked, equal in content to the first list entry.
     */
    private SelectObj getDefaultObj() {
        return new SelectObj(0, "1", "爸爸", true, null);
    }

    public SelectObj getRelative() {
        if (mCurrentRelative != null) {
            return mCurrentRelative;
        }
        return getDefaultObj();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Binds the action creator to the dispatcher the base class set up.
        mActionCreator = new ChildActionCreator(mDispatcher);

    }

    //获取图片列表
    public void getChildIconList() {
        mActionCreator.getChildIconList(AT_ICON_LIST);
    }

    public void setSelectRelative(SelectObj mFamilyObj) {
        this.mCurrentRelative = mFamilyObj;
    }

    //获取孩子班级列表
    public void getChildClassList() {
        mActionCreator.getChildClassList(AT_GET_CHILD_LIST, getUserId());
    }

    //新增
    public void joinChildGroup(String name) {//加入班级

        // The given name is sent, but the icon comes from the stored field, which setSelectIcon
        // may have changed.
        startProgressDialog();
        String role_id = mCurrentRelative.getId();
        mActionCreator.addChildForInviteCodeByJoinChildGroup(AT_JOIN_CREATE_CHILD, getUserId(), name, getIcon(), role_id, student_id, child_prdfix);
    }

    public void updateChild(String name) {
        String role_id = mCurrentRelative.getId();
        mActionCreator.updateChild(AT_UPDATE_CHILD, child_id, name, getIcon(), role_id);

    }

    public void createNewChild() {//自行创建
        String role_id = mCurrentRelative.getId();
        mActionCreator.createChildParentNexus(AT_NEW_CREATE_CHILD, getUserId(), student_id, role_id);
    }

    public void bindChild() {
        String role_id = mCurrentRelative.getId();

    }

    public void noMateChildBind(String childId) {  //绑定班级信息

        String role_id = mCurrentRelative.getId();
        mActionCreator.noMateChildBind(AT_BIND_NO_MATE_CHILD_VIA_CODE, getUserId(), student_id, childId, role_id);
    }

    //由老师创建信息
    public void joinParentGroup() {
        String role_id = mCurrentRelative.getId();
        mActionCreator.joinParentGroup(AT_JOIN_BY_TEACHER, getUserId(), student_id, role_id);
    }

    public void childPrdfixByJoinGroup() {//邀请码班级生成
        String role_id = mCurrentRelative.getId();
        mActionCreator.childPrdfixByJoinGroup(AT_JOIN_BY_PARENT, child_prdfix, getUserId(), role_id);
    }

    public void deleteChild() {
        // Deletes by the child_id read from the intent, not by student_id.
        startProgressDialog("删除中...");
        mActionCreator.deleteChild(AT_DELETE_CHILD, child_id, getUserId());
    }

    public void setSelectIcon(String url) {
        this.icon = url;
    }

    /**
     * Opens the photo editor with the current icon under request code 2; a chosen image is
     * expected back through setSelectIcon.
     */
    public void startPhotoEditActivity() {
        Intent intent = new Intent(mActivity, PhotoEditorActivity.class);
        intent.putExtra("icon", getIcon());
        intent.putExtra("tag", "child");
        startIdsActivityForResult(intent, 2);
    }

    /**
     * Copied from the Student only in modes SELECT_CHILD and JOIN_CHILD.
     */
    public int type;

    /**
     * The list is static, so all handler instances share it. Each call clears it and refills the
     * nine relations with id "1" checked, dropping any checked state set earlier.
     */
    public ArrayList<SelectObj> getRelativeList() {

        mRelativeList.clear();
        if (mRelativeList.size() == 0) {
            mRelativeList.add(new SelectObj(0, "1", "爸爸", true, null));
            mRelativeList.add(new SelectObj(0, "2", "妈妈", false, null));
            mRelativeList.add(new SelectObj(0, "3", "爷爷", false, null));
            mRelativeList.add(new SelectObj(0, "4", "奶奶", false, null));
            mRelativeList.add(new SelectObj(0, "5", "外公", false, null));
            mRelativeList.add(new SelectObj(0, "6", "外婆", false, null));
            mRelativeList.add(new SelectObj(0, "7", "叔叔", false, null));
            mRelativeList.add(new SelectObj(0, "8", "阿姨", false, null));
            mRelativeList.add(new SelectObj(0, "9", "其它", false, null));
        }
        return mRelativeList;
    }

    /**
     * Mode predicates over tag; each is true for exactly one of the handled modes.
     */
    public boolean isJoinGroup() {
        return tag == JOIN_CHILD;
    }

    public boolean isSelectedChild() {
        return tag == SELECT_CHILD;
    }

    public boolean isJoinGroupBychildPrdfix() {
        return tag == JOIN_CHILD_BY_PARENT_INPUT;
    }

}
