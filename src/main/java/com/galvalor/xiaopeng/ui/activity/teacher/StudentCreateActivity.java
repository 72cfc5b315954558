/*
 * Adds students one name at a time and shows the class list, where tapping a row opens the edit
 * page. Cached students from the handler are shown first, then the icon list and the server list
 * are requested. Results come back as HTTP result events on the Otto bus. After a student is
 * created, its id is stored and a student-changed notice goes out, and this activity is also a
 * listener for that notice, so the list reloads from the server.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityStudentCreatorBinding;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.student.StudentAddHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加学生: 输入姓名逐个添加 (随机默认头像), 或电脑端批量添加; 列表点击进入编辑学生
 */
public class StudentCreateActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        DataAsyncHelper.StudentDataChangedListener {

    private ActivityStudentCreatorBinding mBinding;
    private StudentAddHandler mHandler;
    /**
     * Kept in the same order as the adapter rows, so a row's position is also its index here.
     * setStudents rebuilds both together.
     */
    private List<Student> mStudents = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityStudentCreatorBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "添加学生");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mBinding.activityCreateStudentListview.setAdapter(mAdapter);
        mBinding.activityCreateStudentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click reads from mStudents rather than the adapter, whose rows hold only
                // display names.
                mHandler.startEditStudentActivity(mStudents.get(position));
            }
        });
        // 先显示本地缓存的学生
        setStudents(mHandler.queryStudentList());
        // The icons are handed to the handler when the result arrives (setIconList). The handler
        // uses them for the default avatar of a new student.
        mHandler.getStudentListIcon();
        mHandler.getStudentManagerList();
    }

    private void setStudents(List<Student> list) {
        mStudents.clear();
        // A null list counts as empty, so a failed cache read clears the rows instead of failing.
        if (list != null) {
            mStudents.addAll(list);
        }
        mAdapter.clear();
        for (Student student : mStudents) {
            mAdapter.add(student.getName_class());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onClickAddStudent(View view) {
        String name = mBinding.activityCreateStudentNameEdit.getText().toString().trim();
        // The trimmed name goes to the handler unchecked, and the handler keeps the student it
        // builds for getCurrentAddStudent.
        mHandler.addStudent(name);
    }

    public void onClickBatchAdd(View view) {
        mHandler.startGuideBatchAddStudentActivity();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentAddHandler_get_student_icon_list":
                if (state && object != null) {
                    mHandler.setIconList((List<Icon>) object);
                }
                break;
            case "StudentAddHandler_get_student_list":
                if (state && object != null) {
                    setStudents((List<Student>) object);
                }
                break;
            case "StudentAddHandler_create_student":
                progressDialogEnd();
                // The toast shows for every create result, but the follow-up steps below need both
                // success and a returned Chip.
                toast(state ? "添加成功" : "添加失败");
                if (state && object != null) {
                    Student student = mHandler.getCurrentAddStudent();
                    // The server returns the new id in a Chip, and it is copied onto the student
                    // the handler built before that student is stored locally.
                    student.setStudent_id(((Chip) object).getId());
                    mHandler.storeStudentToDb(student);
                    mBinding.activityCreateStudentNameEdit.setText("");
                    // This activity is registered as a student listener, so the notice also
                    // reaches notifyStudentChanged here and reloads the list.
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                break;
        }
    }

    /**
     * 学生添加/编辑/删除后刷新列表
     */
    @Override
    public void notifyStudentChanged() {
        // The list is always reloaded from the server rather than patched locally, so edits made
        // elsewhere show here too.
        mHandler.getStudentManagerList();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_creator;
    }

    @Override
    protected void initDependencies() {
        mHandler = new StudentAddHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Registering here and removing in unDispatchRegister pairs the listener with the bus
        // registration, so reloads only happen while this activity is registered.
        DataAsyncHelper.getInstance().addStudentChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeStudentChangedListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
