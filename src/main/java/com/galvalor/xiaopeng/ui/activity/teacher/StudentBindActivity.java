/*
 * Lists the students of a class with their parent bindings and lets a teacher remove a binding.
 * The list is requested when the page opens. A tap on an item's child view asks for confirmation
 * and then sends that student's id to the handler. Both results arrive as HTTP result events on
 * the Otto bus. After a successful removal the list is requested again, so the rows show the new
 * state.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentBindListBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentBindAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.student.StudentBindHandler;
import com.squareup.otto.Subscribe;

/**
 * 学生管理: 查看班级学生的家长绑定情况, 解除家长绑定
 */
public class StudentBindActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private StudentBindHandler mHandler;
    private StudentBindAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "学生管理");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_student_bind_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and rows appear only when the list result arrives.
        mAdapter = new StudentBindAdapter(R.layout.activity_student_bind_item, null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the dialog always acts on the
                // row that was tapped.
                showRemoveBindDialog(mAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The request needs mHandler, created in initDependencies, and its result comes back in
        // httpResult.
        mHandler.getStudentBindList();
    }

    private void showRemoveBindDialog(final StudentBindListBean.StudentBindBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确定要解除" + bean.student_name + "的家长绑定吗？")
                .setMessage("解除后，家长将不能看到孩子的报告数据")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only student_id is sent. The dialog closes right away, and the handler
                        // reports progress and the result.
                        mHandler.bundlingRelieve(bean.student_id);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // getButton returns the buttons only after show(), so the recolouring has to follow
        // dialog.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentBindHandler_get_student_bind_list":
                // A failed or empty response leaves the rows as they were instead of clearing
                // them.
                if (state && object != null) {
                    mAdapter.setNewData(((StudentBindListBean) object).student);
                }
                break;
            case "StudentBindHandler_remove_bind":
                // Only the removal result closes the progress dialog, because only that request
                // shows one here.
                progressDialogEnd();
                toast(state ? "解除绑定成功" : "解除绑定失败");
                if (state) {
                    // The list is reloaded after success, so the removed binding disappears
                    // without reopening the page.
                    mHandler.getStudentBindList();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_bind;
    }

    @Override
    protected void initDependencies() {
        mHandler = new StudentBindHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
