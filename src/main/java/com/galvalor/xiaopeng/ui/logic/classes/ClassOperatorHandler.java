/*
 * Turns class create and edit screen input into requests on a class action creator, tagging each
 * request with one of the AT_ keys so its result can be told apart. It also keeps local copies of
 * the data in preferences and in the class and subject DAO helpers. State is shared across calls
 * through the icon, the grade id, the selected subject list and the cached class bean, and the
 * update methods depend on that bean having been loaded by getClassInfoFromDb. mActionCreator is
 * only created in initDependencies, so that must run before any request method. The create methods
 * check their fields in a fixed order and stop with a toast at the first empty one.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Classes;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.models.bean.ServerSubject;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectSelectorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassOperatorHandler extends BaseHandler {
    /**
     * Every action key below is this prefix plus a suffix, so changing it changes all six keys at
     * once.
     */
    private static final String className = "ClassCreateEditHandler";
    public static final String AT_GET_ICON_LIST = className + "_get_icon_list";
    public static final String AT_CREATE_CLASS = className + "_create_class";
    public static final String AT_UPDATE_CLASS = className + "_update_class";
    public static final String AT_GET_CLASS_SUBJECT_LIST = className + "_get_class_subject_list";
    public static final String AT_GET_TEACHER_LIST = className + "_get_teacher_list";
    public static final String AT_DELETE_SUBJECT_TEACHER = className + "_delete_subject_teacher";
    /**
     * Values for the tag passed to the constructors and kept in mTag.
     */
    public static final int TAG_CREATE = 0;
    public static final int TAG_EDIT = 1;

    /**
     * saveSchool writes under this key, while getSchoolName and getSchoolCode read the separate
     * keys my_school_name and my_school_id.
     */
    private final String PREFERS_SCHOOL_NAME = "school_name";

    private ClassActionCreator mActionCreator;
    private String mClassIcon;
    private int mTag;
    private ClassBean mClassBean;
    /**
     * Is initialized here, so it is non-null from the start, and it is the same instance that
     * setSubjectList refills. It is read by createNewClass, transferSubject, updateClassInfoToDb
     * and the fragment variant of the subject selector.
     */
    private ArrayList<SubjectOwn> selectedList = new ArrayList<>();
    private String mGradeId;


    public ClassOperatorHandler(Activity activity, int tag) {
        super(activity);
        this.mTag = tag;
    }

    public ClassOperatorHandler(Fragment fragment, int tag) {
        super(fragment);
        this.mTag = tag;
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    public String getSchoolName() {
        String name = PreferencesUtil.getString(mActivity, "my_school_name", "请选择您的学校");
        return name;
    }

    public String getSchoolCode() {
        String code = PreferencesUtil.getString(mActivity, "my_school_id");
        return code;
    }

    public void setIcon(String icon) {
        this.mClassIcon = icon;
    }

    public void setSubjectList(ArrayList<SubjectOwn> list) {
        // Null or empty input is ignored and the previous selection stays, so the selection cannot
        // be cleared through this method.
        if (list != null && list.size() > 0) {
            selectedList.clear();
            selectedList.addAll(list);
        }
    }

    public void getClassIconList() {
        // Needs initDependencies to have run first, otherwise mActionCreator is still null.
        mActionCreator.getClassIconList(AT_GET_ICON_LIST);
    }

    /**
     * 新建班级，填入一个科目
     */
    public void createClass(String classname, String school, String gradeId, String subject) {
        // Checks run in the order grade, name, school, subject. For example, if both the grade and
        // the name are empty, only the grade prompt is shown.
        if (StringUtil.isNullOrEmpty(gradeId)) {
            toast("请选择年级");
            return;
        }

        if (StringUtil.isNullOrEmpty(classname)) {
            toast("请填写班级名称");
            return;
        }

        if (StringUtil.isNullOrEmpty(school)) {
            toast("请填写学校");
            return;
        }

        if (StringUtil.isNullOrEmpty(subject)) {
            toast("请选择科目!");
            return;
        }

        // The school is stored only after every check passes. The single subject is then wrapped
        // as a one-element array of the form [{"name": subject}].
        saveSchool(school);
        JsonArray subjectList = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("name", subject);
        subjectList.add(object);
        mActionCreator.createNewClass(AT_CREATE_CLASS, classname, school, gradeId, getCreateBy(), subjectList);
    }


    /**
     * 新建班级，填入已选的科目
     */
    @Deprecated
    public void createNewClass(String classname, String school, String gradeId) {
        if (StringUtil.isNullOrEmpty(gradeId)) {
            toast("请选择年级");
            return;
        }

        if (StringUtil.isNullOrEmpty(classname)) {
            toast("请填写班级名称");
            return;
        }

        if (StringUtil.isNullOrEmpty(school)) {
            toast("请填写学校");
            return;
        }

        // Because only active entries are sent later, a non-empty list in which nothing has an
        // active flag of "1" still passes this check but produces an empty array.
        if (selectedList == null || selectedList.size() <= 0) {
            toast("请选择科目!");
            return;
        }

        saveSchool(school);
        JsonArray subjectList = getSubjectListNName(selectedList);
        mActionCreator.createNewClass(AT_CREATE_CLASS, classname, school, gradeId, getCreateBy(), subjectList);
    }

    public void createNewSubject(String grade, String name, String schoolCode, String subject) {
        // Checks a different order from the create methods (grade, subject, name, school code) and
        // does not store the school.
        if (StringUtil.isNullOrEmpty(grade)) {
            toast("请选择年级");
            return;
        }

        if (StringUtil.isNullOrEmpty(subject)) {
            toast("请选择科目!");
            return;
        }

        if (StringUtil.isNullOrEmpty(name)) {
            toast("请填写班级名称");
            return;
        }

        if (StringUtil.isNullOrEmpty(schoolCode)) {
            toast("请选择学校");
            return;
        }

        JsonArray subjectList = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("name", subject);
        subjectList.add(object);
        // The subject array is sent serialized as a JSON string, and the request uses the same
        // AT_CREATE_CLASS key as class creation.
        mActionCreator.createNewSubject(AT_CREATE_CLASS, getUserId(), grade, name, schoolCode, subjectList.toString());
    }


    /**
     * Builds [{"name": ...}] only from entries whose active flag equals "1". For example, entries
     * with flags "1", "0", "1" give two objects.
     */
    private JsonArray getSubjectListNName(ArrayList<SubjectOwn> selectedList) {
        JsonArray array = new JsonArray();
        for (SubjectOwn own : selectedList) {
            if ("1".equals(own.getActive_flag())) {
                JsonObject object = new JsonObject();
                object.addProperty("name", own.getName());
                array.add(object);
            }
        }
        return array;
    }

    private List<Subject> getList(ArrayList<SubjectOwn> selectedList) {
        // Applies the same active-flag filter but returns Subject objects; the capacity is sized
        // to the full list, not to the filtered count.
        List<Subject> list = new ArrayList<Subject>(selectedList.size());
        for (SubjectOwn own : selectedList) {
            if ("1".equals(own.getActive_flag())) {
                Subject sj = new Subject();
                sj.setName(own.getName());
                list.add(sj);
            }
        }
        return list;
    }

    private List<Subject> getList(String subjectName) {
        Subject sj = new Subject();
        sj.setName(subjectName);

        List<Subject> list = new ArrayList<>();
        list.add(sj);
        return list;
    }

    private void saveSchool(String school) {
        // Uses the application context, so the write does not keep a reference to the activity.
        PreferencesUtil.put(mActivity.getApplicationContext(), PREFERS_SCHOOL_NAME, school);
    }

    public void createClass(String classname, String school, String grade, List<Subject> subjectList) {
        // Does no field checks, and it silently sends nothing when no icon has been set through
        // setIcon or getClassIcon.
        if (!StringUtil.isNullOrEmpty(mClassIcon)) {
            mActionCreator.createNewClass(AT_CREATE_CLASS, classname, school, grade, mClassIcon, getCreateBy(), subjectList);
        }
    }


    public void startSelectSubjectActivity() {
        Intent intent = new Intent(mActivity, SubjectSelectorActivity.class);
        // Tag 0 with request code 1, so the result is delivered to the activity.
        intent.putExtra("tag", 0);
        intent.putExtra("user_id", getUserId());
        intent.putExtra("class_id", getClass_id());
        mActivity.startActivityForResult(intent, 1);
    }

    public void startSelectSubjectActivity(Fragment fragment) {
        Intent intent = new Intent(mActivity, SubjectSelectorActivity.class);
        // Tag 3 and the current selection are passed along. The selector is started from the
        // fragment, so the request code 1 result goes to that fragment.
        intent.putExtra("tag", 3);
        intent.putParcelableArrayListExtra("subjects", selectedList);
        intent.putExtra("user_id", getUserId());
        intent.putExtra("class_id", getClass_id());
        fragment.startActivityForResult(intent, 1);
    }

    public void startJoinClassViaIDActivity() {
        Intent intent = new Intent(mActivity, ClassJoinViaIDActivity.class);
        startIdsActivity(intent);
    }


    public void updateClass(String name) {
        // An empty name and a missing cached bean are rejected with separate toasts. A missing
        // bean means getClassInfoFromDb has not run or found no row.
        if (StringUtil.isNullOrEmpty(name)) {
            toast("班级名称不能为空!");
        } else {
            if (mClassBean == null) {
                toast("更新失败，请重新刷新!");
            } else {
                startProgressDialog("更新中...");
                // The cached bean is changed before the server replies; updateClassInfoToDb later
                // persists it as it stands.
                mClassBean.setName(name);
                mClassBean.setIcon_url(mClassIcon);
                mClassBean.setGrade(mGradeId);

                // transferSubject sends every selected entry, inactive ones included, unlike the
                // create paths.
                mActionCreator.updateClass(AT_UPDATE_CLASS, getClass_id(), name, mClassIcon ,mGradeId, transferSubject());
            }


        }
    }

    public void setGradeId(String id) {
        mGradeId = id;
    }

    private JsonArray transferSubject() {
        JsonArray array;
        if (selectedList == null) {
            array = null;
        } else {
            // Each object carries the class_subject_id, owner and active_flag of one entry, in
            // list order.
            array = new JsonArray();

            for (SubjectOwn sub : selectedList) {
                JsonObject object = new JsonObject();
                object.addProperty("class_subject_id", sub.getClass_subject_id());
                object.addProperty("owner", sub.getOwner());
                object.addProperty("active_flag", sub.getActive_flag());
                array.add(object);
            }

        }
        return array;
    }

    private List<ServerSubject> transferSubjectOwnToSubjectList(List<SubjectOwn> subjectList) {
        List<ServerSubject> list = new ArrayList<>(subjectList.size());

        for (SubjectOwn so : subjectList) {
            // Each entry is converted with copyToSubject, and the original order is kept.
            ServerSubject sj = so.copyToSubject();
            list.add(sj);
        }

        return list;
    }


    public void getClassSubjectList() {
        startProgressDialog("加载中...");
        mActionCreator.getClassSubjectList(AT_GET_CLASS_SUBJECT_LIST, getClass_id());
    }

    public ClassBean getClassInfoFromDb() {
        String class_id = getClass_id();
        LogUtil.i("getClassSubjectFromDb:" + class_id);
        // Caches the bean that updateClass, getClassName, getGradeId, getClassIcon and
        // updateClassInfoToDb all read.
        mClassBean = ClassDaoHelper.queryClass(class_id);
        return mClassBean;
    }


    public String getSubjectNames(List<SubjectOwn> subjects) {
        return getSubjectName(subjects, false);
    }


    public String getSelectedSubjectNames(List<SubjectOwn> subjects) {
        return getSubjectName(subjects, true);
    }


    /**
     * Joins names with commas and removes the trailing comma. When isFlag is true, only subjects
     * whose owner equals the current user id are kept. For example, Math and Art both owned by the
     * user give "Math,Art", and no matches give "". A null or empty list also gives "".
     */
    private String getSubjectName(List<SubjectOwn> subjects, boolean isFlag) {
        String s;
        if (subjects != null && subjects.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Subject sj : subjects) {

                if (isFlag) {
                    if (sj.getOwner().equals(getUserId())) {
                        sb.append(sj.getName()).append(",");
                    }
                } else {
                    sb.append(sj.getName()).append(",");
                }

            }

            if (sb.length() > 0) {
                s = sb.substring(0, sb.length() - 1);
            } else {
                s = "";
            }
        } else {
            s = "";
        }
        return s;
    }


    public void getTeacherList() {
        mActionCreator.getTeacherList(AT_GET_TEACHER_LIST, getClass_id());
    }


    public void deleteSubjectTeacher(String class_subject_id) {
        mActionCreator.deleteSubjectTeacher(AT_DELETE_SUBJECT_TEACHER, class_subject_id);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Builds the action creator on the dispatcher that super.initDependencies provides, so the
        // super call must come first.
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    public List<SelectObj> getGradeDialogDataList() {
        return getGradeDialogDataList(-1);
    }

    /**
     * Makes one entry per grade string, with the index as its id and type 0. An entry is marked
     * selected when its index equals selectedId, so -1 selects none.
     */
    public List<SelectObj> getGradeDialogDataList(int selectedId) {
        String[] arr = mActivity.getResources().getStringArray(R.array.grade);
        List<SelectObj> list = new ArrayList<SelectObj>();
        for (int i = 0; i < arr.length; i++) {
            list.add(new SelectObj(0, i + "", arr[i], selectedId == i, null));
        }
        return list;
    }

    public List<SelectObj> getSubjectDialogDataList() {
        String[] arr = mActivity.getResources().getStringArray(R.array.subject);
        List<SelectObj> list = new ArrayList<SelectObj>();
        for (int i = 0; i < arr.length; i++) {
            // Subject entries use type 1 and are never preselected.
            list.add(new SelectObj(1, i + "", arr[i], false, null));
        }
        return list;
    }

    public void storeClassToDb(ClassesDetail classes) {
        Classes classes1 = classes.getClasses();
        String class_id = classes.getClasses().getClass_id();
        // Nothing is stored when the class id is empty. Otherwise the class row is saved first,
        // then its subjects under that id.
        if (!StringUtil.isNullOrEmpty(class_id)) {
            List<Subject> subjects = classes.getSubjects();
            ClassDaoHelper.saveClass(packClass(classes1));
            SubjectDaoHelper.save(class_id, subjects);
        }
    }

    private ClassBean packClass(Classes classes) {
        ClassBean bean = new ClassBean();
        bean.setClass_id(classes.getClass_id());
        bean.setIcon_url(classes.getIcon());
        // create_by is set to the current user and stu_num is fixed at 0, rather than copied from
        // the server object.
        bean.setCreate_by(getUserId());
        bean.setName(classes.getName());
        bean.setParent_prefix(classes.getParent_prefix());
        bean.setStu_num(0);
        bean.setTeacher_prefix(classes.getTeacher_prefix());
        return bean;
    }

    public String getClassName() {
        return mClassBean != null ? mClassBean.getName() : "班级名称";
    }

    public int getGradeId() {
        String grade;
        if (mClassBean != null) {
            grade = mClassBean.getGrade();
        }else {
            grade = "1";
        }
        // Falls back to 1 when there is no bean or the grade is empty or non-numeric. For example,
        // "abc" gives 1 and "3" gives 3.
        return Integer.parseInt(StringUtil.isNullOrEmpty(grade) ? "1" : (StringUtil.isNumeric(grade) ? grade : "1"));
    }

    public String getGrade() {
        return getGrade(getGradeId() + "");
    }

    public String getGrade(String id) {
        String[] arr = mActivity.getResources().getStringArray(R.array.grade);
        // Integer.valueOf throws on a non-numeric id. Any index of 0 or below, or at least the
        // array length, maps to 0. For example, with five grades, "7" and "0" both return arr[0].
        int grade = Integer.valueOf(id);
        grade = grade >= arr.length || grade <= 0 ? 0 : grade;
        return arr[grade];
    }

    public String getClassIcon() {
        // Overwrites mClassIcon from the bean, or with "" when there is none, so an icon chosen
        // earlier through setIcon is discarded.
        mClassIcon = (mClassBean != null ? mClassBean.getIcon_url() : "");
        return mClassIcon;
    }

    public void updateClassInfoToDb() {
        if (selectedList != null) {
            // Saves the bean as changed by updateClass, then reconciles subject rows one by one.
            // An owner of "9" with an existing row deletes that row, and any other owner with no
            // row inserts one. Existing rows are never updated.
            ClassDaoHelper.updateClassBean(mClassBean);

            for (SubjectOwn own : selectedList) {
                String class_subject_id = own.getClass_subject_id();
                Subject subject = SubjectDaoHelper.query(class_subject_id);
                if (subject != null && own.getOwner().equals("9")) {
                    SubjectDaoHelper.delete(class_subject_id);
                }else if (subject == null && !own.getOwner().equals("9")) {
                    Subject sub = new Subject();
                    sub.setClass_id(own.getClass_id());
                    sub.setClass_subject_id(own.getClass_subject_id());
                    sub.setCreate_by(own.getCreate_by());
                    sub.setIcon(own.getIcon());
                    sub.setName(own.getName());
                    sub.setOwner(own.getOwner());
                    sub.setScore(own.getScore());
                    SubjectDaoHelper.insert(sub);
                }
            }
        }
    }

    public void startSelectSchoolActivity() {
        Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
        // Request code 101 identifies this result among the activity's results.
        startIdsActivityForResult(intent, 101);
    }
}
