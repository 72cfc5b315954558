/*
 * Backs the subject-selection screen, which is reached from four entry points named by the
 * intent's "tag" extra. getIntentIds must run first: it records the entry tag and, per entry,
 * builds or reads the SubjectOwn list, the class id and the join code that later calls rely on.
 * Requests go through a SubjectActionCreator built in initDependencies, each tagged with a
 * class-prefixed action type string. Helpers merge server subject lists with the user's own
 * selections, validate and submit new subjects, and navigate to the subject creator or the class
 * list.
 */
package com.galvalor.xiaopeng.ui.logic.subject;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.actions.actionCreator.SubjectActionCreator;
import com.galvalor.xiaopeng.models.bean.ServerSubject;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectSelectHandler extends BaseHandler {
    /**
     * Prefixes every action type string, so these request types differ from other handlers' types.
     */
    private static final String className = "SubjectSelectHandler";
    public SubjectSelectHandler(Activity activity) {
        super(activity);
    }

    /**
     * tag
     */
    public static final String TAG = "tag";
    /**
     * 班级创建
     */
    public static final int TAG_CLASS_CREATE = 0;
    /**
     * 班级添加 验证码
     */
    public static final int TAG_CLASS_ADD_VIAID = 1;
    /**
     * 班级添加 + 号 添加科目
     */
    public static final int TAG_CLASS_ADD_SUBLECT = 2;
    /**
     * 班级 编辑
     */
    public static final int TAG_CLASS_EDIT = 3;

    /**
     * SubjectActionCreator action type
     */
    public static final String AT_GET_SYSTEM_SUBJECT_LIST =  className + "_get_system_subject_list";
    public static final String AT_GET_CLASS_SUBJECT_LIST =  className + "_get_class_subject_list";
    public static final String AT_JOIN_CLASS_VIA_CODE =  className + "_join_class_via_code";
    public static final String AT_GET_SUBJECT_ICON_LIST =  className + "_get_subject_icon_list";
    public static final String AT_CREATE_SUBJECT =  className + "_create_subject";

    //get from previous activity or intent
    private ArrayList<SubjectOwn> mSubjectOwnList;
    /**
     * Join code, set only for the via-code entry; getSubjectListByClassId and
     * createAddClassViaCode send it as is.
     */
    private String code;
    /**
     * Set through setSelectedSubjectIcon; createSubject refuses to submit while it is null or
     * empty.
     */
    private String selectIcon;

    private int fromTAG;

    private SubjectActionCreator mActionCreator;

    /**
     * Filled by the via-code and add-subject entries and read by startAddSubjectActivity and
     * createSubject; the edit entry sets the base class id instead.
     */
    private String mClassId;
    @Override
    public Intent getIntentIds(Intent data) {
        // A missing extra reads as 0, which is TAG_CLASS_CREATE.
        fromTAG = data.getIntExtra(TAG, 0);
        switch (fromTAG){
            case TAG_CLASS_CREATE:
                // The create entry builds its list locally from resources instead of reading it
                // from the intent.
                mSubjectOwnList = getSystemSubjectList();
                break;
            case TAG_CLASS_ADD_VIAID:
                code = data.getStringExtra("code");
                mSubjectOwnList = data.getParcelableArrayListExtra("subjects");
                // The via-code entry needs at least one subject in the "subjects" extra; the class
                // id is taken from the first.
                mClassId = mSubjectOwnList.get(0).getClass_id();
                break;
            case TAG_CLASS_ADD_SUBLECT:
                mClassId = data.getStringExtra("class_id");
                break;
            case TAG_CLASS_EDIT:
                mSubjectOwnList = data.getParcelableArrayListExtra("subjects");
                // The base class id is filled from the subjects only when it is not already set.
                if (StringUtil.isNullOrEmpty(getClass_id())){
                    initClassId(mSubjectOwnList);
                }
                break;
        }

        return data;
    }

    private void initClassId(ArrayList<SubjectOwn> list){

        if (list != null && list.size() != 0){
            // Each subject overwrites the class id in turn, so the last subject's class id wins.
            for (SubjectOwn sbj : list){
                String class_id = sbj.getClass_id();
                super.setClassId(class_id);
            }
        }
    }

    public int getTag(){
        return fromTAG;
    }

    public ArrayList<SubjectOwn> getSubjectList(){
        return mSubjectOwnList;
    }

    private ArrayList<SubjectOwn> getSystemSubjectList(){
        // Makes one SubjectOwn per entry of R.array.subject, each with owner and active flag "9"
        // and no subject id.
        String[] arr = mActivity.getResources().getStringArray(R.array.subject);
        ArrayList<SubjectOwn> list = new ArrayList<SubjectOwn>(arr.length);
        for (String name : arr){
            SubjectOwn subjectOwn = new SubjectOwn();
            subjectOwn.setName(name);
            subjectOwn.setOwner("9");
            subjectOwn.setActive_flag("9");

            list.add(subjectOwn);
        }
        return list;
    }

    /**
     * 两个补集中有相同的（相同的subject_id） 用 mSubjectOwnList 中的替换 subjectList 中的
     */
    public List<Subject> getSelectedSubject1(List<Subject> subjectList){
        // The size is read once. Replacing an element by remove and then add at index i keeps the
        // size unchanged, so the loop bound stays valid.
        int srcInt = subjectList.size();
        for (int i = 0; i < srcInt; i++){
            Subject srcSubject = subjectList.get(i);
            int deInt = mSubjectOwnList.size();
            LogUtil.i("selected subject: src :"+srcSubject.toString());
            for (int m = 0; m < deInt; m ++){
                Subject deSubject = mSubjectOwnList.get(m);
                LogUtil.i("selected subject: de :"+deSubject.toString() + ";user_id:"+getUserId());
                // Ids are compared as parsed integers, so "07" matches "7"; a non-numeric id
                // throws NumberFormatException.
                if (Integer.valueOf(srcSubject.getSubject_id()).equals(Integer.valueOf(deSubject.getSubject_id()))){
                    // Only a matching subject owned by the current user replaces the server entry;
                    // other matches leave the list unchanged.
                    if (deSubject.getOwner().equals(getUserId())){
                        subjectList.remove(srcSubject);
                        subjectList.add(i, deSubject);
                    }
                    LogUtil.i("selected subject: result :"+srcSubject.toString());
                }
            }
        }

        return subjectList;
    }

    public void getSystemClassSubjectList(){
        startProgressDialog();
        // The action type string tags the request so its result can be told apart from the other
        // requests.
        mActionCreator.getSystemSubjectList(AT_GET_SYSTEM_SUBJECT_LIST);
    }

    public void getSubjectListByClassId(){
        // Uses the code from the via-code entry; for other entries it is still null.
        mActionCreator.getClassSubjectListViaCode(AT_GET_CLASS_SUBJECT_LIST, code);
    }

    public void createAddClassViaCode(SubjectOwn subject){
        startProgressDialog();
        // Joins the class named by the code, sending the current user and the chosen subject's
        // class_subject_id.
        mActionCreator.teacherForClassCodingJoinClass(AT_JOIN_CLASS_VIA_CODE, code, getUserId(), subject.getClass_subject_id());
    }

    /**
     * Emits the same seven fields per subject as a JSON object.
     */
    private JsonArray transferSubjectOwnToSubjectArray(List<SubjectOwn> subjectList){
        JsonArray array = new JsonArray();
        for (SubjectOwn so : subjectList){
            JsonObject object = new JsonObject();
            object.addProperty("status", so.getStatus());
            object.addProperty("owner", so.getOwner());
            object.addProperty("active_flag", so.getActive_flag());
            object.addProperty("class_subject_id", so.getClass_subject_id());
            object.addProperty("subject_id", so.getSubject_id());
            object.addProperty("name", so.getName());
            object.addProperty("icon", so.getIcon());
            array.add(object);
        }

        return array;
    }

    /**
     * Same seven fields as transferSubjectOwnToSubjectArray, as string maps.
     */
    private List<Map<String, String>> transferSubjectOwnToSubjectList(List<SubjectOwn> subjectList){
        List<Map<String, String>> list = new ArrayList<>(subjectList.size());
        for (SubjectOwn so : subjectList){
            Map<String, String> map = new HashMap<>();
            map.put("status", so.getStatus());
            map.put("owner", so.getOwner());
            map.put("active_flag", so.getActive_flag());
            map.put("class_subject_id", so.getClass_subject_id());
            map.put("subject_id", so.getSubject_id());
            map.put("name", so.getName());
            map.put("icon", so.getIcon());
            list.add(map);
        }

        return list;
    }

    private List<ServerSubject> transferSubjectOwnToSubjectList2(List<SubjectOwn> subjectList){
        List<ServerSubject> list = new ArrayList<>(subjectList.size());
        for (SubjectOwn so : subjectList){
            LogUtil.i("subject so own:"+so.toString());
            // The conversion itself is done by SubjectOwn.copyToSubject.
            ServerSubject sj = so.copyToSubject();
            LogUtil.i("subject sj:"+sj.toString());
            list.add(sj);
        }

        return list;
    }

    public List<SubjectOwn> transferSubjectToSubjectOwnList(List<Subject> subjects){
        // Copies eleven fields from each Subject into a new SubjectOwn, in the input order.
        List<SubjectOwn> list = new ArrayList<SubjectOwn>(subjects.size());
        for (Subject so : subjects){
            SubjectOwn sj = new SubjectOwn();
            sj.setActive_flag(so.getActive_flag());
            sj.setClass_id(so.getClass_id());
            sj.setClass_subject_id(so.getClass_subject_id());
            sj.setCreate_at(so.getCreate_at());
            sj.setCreate_by(so.getCreate_by());
            sj.setIcon(so.getIcon());
            sj.setName(so.getName());
            sj.setOwner(so.getOwner());
            sj.setScore(so.getScore());
            sj.setStatus(so.getStatus());
            sj.setSubject_id(so.getSubject_id());

            list.add(sj);
        }
        return list;
    }

    public void startAddSubjectActivity(){
        Intent intent = new Intent(mActivity, SubjectCreatorActivity.class);
        // The creator screen receives the add-subject tag and "class_id", which is what
        // getIntentIds reads for that entry.
        intent.putExtra(SubjectSelectHandler.TAG, TAG_CLASS_ADD_SUBLECT);
        intent.putExtra("class_id", mClassId);
        startIdsActivity(intent);
    }

    public void getSubjectIconList(){
        mActionCreator.getSubjectIconList(AT_GET_SUBJECT_ICON_LIST);
    }

    public void setSelectedSubjectIcon(String icon){
        selectIcon = icon;
    }

    public void createSubject(String name){
        // The name is checked before the icon; a failure shows a toast and sends no request.
        if (StringUtil.isNullOrEmpty(name)){
            toast("科目名称不能为空");
            return;
        }
        if (StringUtil.isNullOrEmpty(selectIcon)){
            toast("请选择科目图标");
            return;
        }

        mActionCreator.createSubject(AT_CREATE_SUBJECT, mClassId, name, selectIcon, getCreateBy());
    }

    /**
     * 是否有选择过的科目，有就返回true
     */
    public boolean hasSelectedSubject(ArrayList<SubjectOwn> allList){
        // Returns true on the first subject owned by the current user; an empty list gives false.
        for (Subject sj : allList){
            if (sj.getOwner().equals(getUserId())){
                return true;
            }
        }
        return false;
    }

    public void initConversation() {}

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Built after super.initDependencies so that mDispatcher is available; every request
        // method needs this creator.
        mActionCreator = new SubjectActionCreator(mDispatcher);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

    public String getUmengString() {
        String page = null;
        // TAG_CLASS_ADD_SUBLECT and unknown tags give null.
        switch (fromTAG){
            case TAG_CLASS_CREATE:
                page = "TE_SUBJECT_SELECT_FROM_CLASS_CREATE_AC";
                break;
            case TAG_CLASS_ADD_VIAID:
                page = "TE_SUBJECT_SELECT_FROM_CLASS_ADD_VIA_CODE_AC";
                break;
            case TAG_CLASS_EDIT:
                page = "TE_SUBJECT_SELECT_FROM_CLASS_EDIT_AC";
                break;
        }

        return page;
    }

    public void startClassListActivity(){
        Intent intent = new Intent(mActivity, ClassMainActivity.class);
        // CLEAR_TOP together with NEW_TASK returns to a ClassMainActivity already in the task and
        // clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
