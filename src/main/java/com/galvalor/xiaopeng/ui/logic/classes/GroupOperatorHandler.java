/*
 * Drives a screen that creates a new class group of students or edits an existing one.
 * getIntentIds reads the mode from the intent and, in edit mode, loads the existing group and its
 * members. setAllStudentList then marks each student as a member ("1") or not ("9"). operateGroup
 * checks the input, builds mClassGroup and sends a create or update request through
 * GroupActionCreator, which initDependencies must build first. The store, update and delete-to-db
 * methods then copy mClassGroup, or the edited group's id, into the local database through
 * GroupDaoHelper.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.GroupActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.GroupDaoHelper;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassGroupWrap;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.RandomUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：小组创建
 */
public class GroupOperatorHandler extends BaseHandler {

    private static final String className = "GroupCreateEditHandler";

    /**
     * 获取所有学生列表
     */
    public static final String AT_GET_STUDENT_LIST = "GroupCreateEditHandler_get_student_list";
    /**
     * Action type keys handed to GroupActionCreator with each request.
     */
    public static final String AT_DELETE_GROUP = "GroupCreateEditHandler_delete_group ";
    /**
     * 创建小组
     */
    public static final String AT_CREATE_GROUP = "GroupCreateEditHandler_create_group ";

    /**
     * 修改小组
     */
    public static final String AT_UPDATE_GROUP = "GroupCreateEditHandler_update_group ";

    /**
     * 获取小组图标列表
     */
    public static final String AT_GET_GROUP_ICON_LIST = "GroupCreateEditHandler_get_group_icon_list ";

    /**
     * tag
     */
    public static final String TAG = "tag";
    /**
     * Values for the TAG extra; any other value makes isEditGroup false and getUmengString return
     * null.
     */
    public static final int TAG_CREATE = 0;
    public static final int TAG_EDIT = 1;

    /**
     * 根据传递过来的{@link #TAG} 判断 编辑小组(Edit) || 创建小组(Create)
     */
    private int mTag;
    /**
     * Filled only in edit mode, so in create mode mGroup_info, group_members, createBy and
     * mClass_group_id stay null.
     */
    private Group mGroup_info;
    private List<GroupMember> group_members;
    private String createBy;
    private GroupActionCreator mActionCreator;
    private List<Icon> mIconList;
    private String mClass_group_name;
    private String mClass_group_id;
    private int mStudentNum;
    /**
     * Holds every listed student, not only chosen ones; a student is chosen when its status is "1"
     * and unchosen when it is "9".
     */
    private ArrayList<Student> mSelectedList = new ArrayList<>();
    private ClassGroup mClassGroup;
    /**
     * Gate checked by operateGroup; set by setAllStudentList when an existing member is found and
     * recomputed by getSelectedStudentCount.
     */
    private boolean hasSelected = false;

    /**
     * 创建小组
     *
     * @param activity
     */
    public GroupOperatorHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // A missing extra falls back to create mode.
        mTag = intent.getIntExtra(TAG, TAG_CREATE);
        if (mTag == TAG_EDIT) {
            // In edit mode the "group" extra must be present, since its group info and member list
            // are read at once.
            ClassGroup bean = intent.getParcelableExtra("group");
            mGroup_info = bean.getGroup_info();
            mClass_group_id = mGroup_info.getClass_group_id();
            mClass_group_name = mGroup_info.getClass_group_name();
            group_members = bean.getGroup_members();
            // Number of existing members; stays 0 in create mode.
            mStudentNum = group_members.size();
            createBy = bean.getGroup_info().getCreate_by();
        }

        return intent;
    }

    public int getStudentNum() {
        return mStudentNum;
    }

    public String getGroupName() {
        return mClass_group_name;
    }

    public boolean isEditGroup() {
        return mTag == TAG_EDIT;
    }

    public void operateGroup(String name) {
        // The name is checked before the selection, and the progress dialog starts only once both
        // checks pass.
        if (StringUtil.isNullOrEmpty(name)) {
            toast("小组名不能为空!");
            return;
        }

        if (!hasSelected) {
            toast("请选择小组成员!");
            return;
        }


        startProgressDialog("请稍后...");
        if (isEditGroup()) {
            updateGroup(name);
        } else {
            createGroup(name);
        }
    }

    /**
     * 创建班级分组实体类mClassGroup
     */
    private ClassGroup createClassGroup(String groupName, String groupIcon) {
        // Starts the score at 0 and keeps only students with status "1"; an id that is not a
        // number makes Long.valueOf throw NumberFormatException.
        ClassGroup classGroup = new ClassGroup();

        Group group = new Group();
        group.setScore(0);
        group.setClass_subject_id(getClass_subject_id());
        group.setCreate_by(getCreateBy());
        group.setClass_group_name(groupName);
        group.setClass_group_icon(groupIcon);

        classGroup.setGroup_info(group);
        List<GroupMember> list = new ArrayList<>();
        for (Student s : mSelectedList) {
            if ("1".equals(s.getStatus())) {
                GroupMember member = new GroupMember();
                // The round trip through Long normalises the id, e.g. "0012" becomes "12".
                member.setStudent_id(String.valueOf(Long.valueOf(s.getStudent_id())));
                list.add(member);
            }
        }
        classGroup.setGroup_members(list);
        return classGroup;
    }

    /**
     * 更新 ClassGroup
     */
    private ClassGroup getUpdateClassGroup(String groupName) {
        // Sets only the id and name on the group info, plus the group id on each chosen member;
        // this is all that updateClassGroupToDb reads.
        ClassGroup classGroup = new ClassGroup();
        Group group = new Group();
        String class_group_id = mGroup_info.getClass_group_id();
        group.setClass_group_id(class_group_id);
        group.setClass_group_name(groupName);

        classGroup.setGroup_info(group);
        List<GroupMember> list = new ArrayList<>(mSelectedList.size());
        for (Student s : mSelectedList) {
            if ("1".equals(s.getStatus())) {
                GroupMember member = new GroupMember();
                member.setStudent_id(String.valueOf(Long.valueOf(s.getStudent_id())));
                member.setClass_group_id(class_group_id);

                list.add(member);
            }
        }
        classGroup.setGroup_members(list);
        return classGroup;
    }

    public void createGroup(String groupName) {
        getGroupMembers(mSelectedList);
        String groupIcon = getRandomIcon();
        mClassGroup = createClassGroup(groupName, groupIcon);
        ClassGroupWrap wrap = getNewClassGroupWrap(groupName, mSelectedList);
        wrap.setClass_group_icon(groupIcon);
        mActionCreator.create(AT_CREATE_GROUP, wrap);
    }

    public void updateGroup(String groupName) {
        // mClassGroup is stored before the request so that updateClassGroupToDb can read it
        // afterwards.
        mClassGroup = getUpdateClassGroup(groupName);
        mActionCreator.update(AT_UPDATE_GROUP, getUpdateClassGroupWrap(groupName, mSelectedList));
    }

    public void deleteGroup() {
        // Uses the group id and creator read from the intent, so it needs edit mode.
        mActionCreator.deleteGroup(AT_DELETE_GROUP, mClass_group_id, createBy);
    }

    public void getGroupIconList() {
        mActionCreator.getGroupIconList(AT_GET_GROUP_ICON_LIST);
    }

    public void setGroupIconList(List<Icon> icons) {
        mIconList = icons;
    }

    public void getStudentManagerList() {
        startProgressDialog();
        mActionCreator.getStudentManagerList(AT_GET_STUDENT_LIST, getClass_id(), getClass_subject_id());
    }

    public void setAllStudentList(List<Student> studentInfos) {
        // Every student is appended with status "9", or "1" when its id matches an existing
        // member; the list is not cleared first, so each call appends again.
        for (Student sd : studentInfos) {
            sd.setStatus("9");
            String sid = sd.getStudent_id();
            if (group_members != null && group_members.size() > 0) {
                for (GroupMember gm : group_members) {
                    // Ids are compared as integers, so "05" matches "5"; text that is not a number
                    // throws NumberFormatException.
                    if (Integer.valueOf(sid).equals(Integer.valueOf(gm.getStudent_id()))) {
                        sd.setStatus("1");
                        hasSelected = true;
                    }
                }
            }
            mSelectedList.add(sd);
        }

    }

    public void startSelectStudentActivity() {

    }

    /**
     * 获取学生及其选中状态
     *
     * @param list 学生列表
     * @return 学生id、状态和小组id的 JSON 串
     */
    private String getGroupMembers(ArrayList<Student> list) {
        // Returns null for a null list; otherwise a Gson JSON array with one object per student,
        // holding student_id, status and class_group_id. Unchosen students are sent too, with
        // status "9".
        String ids = null;
        if (list != null) {
            List<Map<String, String>> ms = new ArrayList<>(list.size());
            for (Student s : list) {
                HashMap<String, String> map = new HashMap<>();
                map.put("student_id", s.getStudent_id());
                map.put("status", s.getStatus());
                map.put("class_group_id", mClass_group_id);
                ms.add(map);
            }
            ids = new Gson().toJson(ms);
        }
        return ids;
    }

    /**
     * Builds the same entries as getGroupMembers, but as a Gson JsonArray tree rather than a
     * string.
     */
    private JsonArray getGroupMember(ArrayList<Student> list) {
        JsonArray array = new JsonArray();
        if (list != null) {
            for (Student s : list) {
                JsonObject object = new JsonObject();
                object.addProperty("student_id", s.getStudent_id());
                object.addProperty("status", s.getStatus());
                object.addProperty("class_group_id", mClass_group_id);
                array.add(object);
            }
        }


        return array;
    }

    public ClassGroupWrap getUpdateClassGroupWrap(String groupName, ArrayList<Student> list) {
        ClassGroupWrap wrap = new ClassGroupWrap();

        // Each stored field that is null or empty falls back: the subject id and creator come from
        // the handler, create_at from the current time, and status becomes "1".
        String class_subject_id = mGroup_info.getClass_subject_id();
        if (StringUtil.isNullOrEmpty(class_subject_id)) {
            class_subject_id = getClass_subject_id();
        }


        String create_at = mGroup_info.getCreate_at();
        if (StringUtil.isNullOrEmpty(create_at)) {
            create_at = DateUtil.getCurrentCreateAt();
        }


        String create_by = mGroup_info.getCreate_by();
        if (StringUtil.isNullOrEmpty(create_by)) {
            create_by = getCreateBy();
        }

        String status = mGroup_info.getStatus();
        if (StringUtil.isNullOrEmpty(status)) {
            status = "1";
        }

        // The id, icon and score are copied unchanged from the loaded group; only the name and
        // members come from this screen.
        wrap.setClass_group_id(mGroup_info.getClass_group_id());
        wrap.setClass_group_icon(mGroup_info.getClass_group_icon());
        wrap.setClass_subject_id(class_subject_id);
        wrap.setClass_group_name(groupName);
        wrap.setCreate_at(create_at);
        wrap.setCreate_by(create_by);
        wrap.setScore(mGroup_info.getScore());
        wrap.setStatus(status);
        wrap.setMembers(getGroupMembers(list));

        return wrap;
    }

    public ClassGroupWrap getNewClassGroupWrap(String name, ArrayList<Student> list) {

        ClassGroupWrap infoBean = new ClassGroupWrap();
        infoBean.setClass_group_name(name);
        // Replaced by createGroup with the icon it used for mClassGroup.
        infoBean.setClass_group_icon(getRandomIcon());
        infoBean.setClass_subject_id(getClass_subject_id());
        infoBean.setCreate_by(getCreateBy());

        infoBean.setMembers(getGroupMembers(list));

        return infoBean;
    }

    /**
     * Counts students with status "1" and updates hasSelected to match, e.g. statuses "1","9","1"
     * give 2 and true, and an empty list gives 0 and false. A null status throws
     * NullPointerException.
     */
    public int getSelectedStudentCount(ArrayList<Student> students) {

        int i = 0;
        for (Student sf : students) {
            if (sf.getStatus().equals("1")) {
                i++;
            }
        }
        hasSelected = i > 0;
        return i;
    }

    public void setSelectedStudentList(ArrayList<Student> students) {
        // Replaces the list by reference; hasSelected is not recomputed here, which
        // getSelectedStudentCount does.
        mSelectedList = students;
    }

    private String getRandomIcon() {
        String group_icon = null;
        if (mIconList != null) {
            int size = mIconList.size();
            if (size > 0) {
                // Picks a random index from 0 to size - 1; the method returns null until
                // setGroupIconList has supplied a non-empty list.
                Icon icon = mIconList.get(RandomUtil.getRandom(0, size - 1));
                group_icon = icon.getIcon();
            }
        }
        return group_icon;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Every request method uses mActionCreator, so this must run before any of them.
        mActionCreator = new GroupActionCreator(mDispatcher);
    }

    public String getUmengString() {
        String umengString = null;
        // A tag that matches neither case returns null.
        switch (mTag) {
            case TAG_CREATE:
                umengString = "TE_GROUP_CREATE_AC";
                break;

            case TAG_EDIT:
                umengString = "TE_GROUP_EDIT_AC";
                break;
        }
        return umengString;
    }

    public void storeClassGroupToDb(String class_group_id) {
        // Reads the mClassGroup built by createGroup and stamps the given id, and the class id
        // from the handler, on the group and on each member before saving.
        ClassGroup g = mClassGroup;
        Group group_info = g.getGroup_info();
        group_info.setClass_group_id(class_group_id);
        group_info.setClass_id(getClass_id());
        GroupDaoHelper.saveGroup(group_info);

        List<GroupMember> group_members = g.getGroup_members();
        for (GroupMember groupMember : group_members) {
            groupMember.setClass_group_id(class_group_id);
        }
        GroupDaoHelper.saveGroupMember(group_info.getClass_group_id(), group_members);
    }

    public void deleteClassGroupToDb() {
        // Removes the group and its members using the id read from the intent.
        GroupDaoHelper.deleteGroupAndMember(mClass_group_id);
    }

    public void updateClassGroupToDb() {
        // The group must already be stored locally; only its name is changed from mClassGroup, and
        // then its member list is replaced.
        ClassGroup g = mClassGroup;
        Group group_info = g.getGroup_info();
        String class_group_id = group_info.getClass_group_id();
        Group group = GroupDaoHelper.queryGroup(class_group_id);
        group.setClass_group_name(group_info.getClass_group_name());

        GroupDaoHelper.updateGroup(group);
        GroupDaoHelper.updateGroupMember(class_group_id, g.getGroup_members());
    }


}
