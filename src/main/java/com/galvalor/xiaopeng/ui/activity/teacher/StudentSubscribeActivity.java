/*
 * Lists the students of a class with their parent binding and report subscription state. initViews
 * sets up a vertical RecyclerView with an empty StudentSubscribeAdapter and asks
 * StudentSubscribeHandler for the list. The answer arrives as a BaseStore.HttpResultEvent on the
 * Otto bus and replaces the adapter's data.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentSubscribeBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentSubscribeAdapter;
import com.galvalor.xiaopeng.ui.logic.student.StudentSubscribeHandler;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 订阅情况: 班级学生的家长绑定和报告订阅状态
 */
public class StudentSubscribeActivity extends BaseActivity {

    /**
     * Created in initDependencies; initViews calls it, so it relies on that having run first.
     */
    private StudentSubscribeHandler mHandler;
    private StudentSubscribeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "订阅情况");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_student_subscribe_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows appear only when the result event arrives.
        mAdapter = new StudentSubscribeAdapter(R.layout.activity_student_subscribe_item, null);
        recyclerView.setAdapter(mAdapter);
        mHandler.getSubscribeList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentSubscribeHandler_get_student_subscribe_list":
                if (state && object != null) {
                    // Unchecked cast: the event object for this type is taken to be a list of
                    // StudentSubscribeBean.
                    mAdapter.setNewData((List<StudentSubscribeBean>) object);
                } else if (!state) {
                    toast("获取订阅列表失败");
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_subscribe;
    }

    @Override
    protected void initDependencies() {
        mHandler = new StudentSubscribeHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
