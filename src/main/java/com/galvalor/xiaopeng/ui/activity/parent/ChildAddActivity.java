/*
 * Lets a parent bind a child by entering a class code. The trimmed code goes to the handler, and
 * the student list arrives as an HTTP result event on the Otto bus. A non-empty list opens the
 * select-child page through the handler. The page closes when the child-list listener reports that
 * a child was bound. Both registrations are made in dispatchRegister and undone in
 * unDispatchRegister.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityParentChildAddBinding;
import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.student.ChildAddHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长添加孩子: 输入班级码, 查询班级学生后进入选择孩子页面
 */
public class ChildAddActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        DataAsyncHelper.ChildListChangedListener {

    private ActivityParentChildAddBinding mBinding;
    private ChildAddHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityParentChildAddBinding) getDataBinding();
        mBinding.setClick(this);
        super.initToolBar(this, "添加孩子");
    }

    public void onClickAddChildViaCode(View view) {
        hideSoftKeyboard();
        // The code is trimmed but not validated here; an empty code is still sent to the handler.
        String code = mBinding.activityParentAddChildEdittext.getText().toString().trim();
        mHandler.addChildViaNewCode(code);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String msg = event.getMsg();
        switch (type) {
            case "ChildAddHandler_add_child_via_new_code":
                progressDialogEnd();
                // The result counts as usable only if the request succeeded and a list came back.
                // A null object takes the failure branch with msg.
                if (state && object != null) {
                    List<Student> list = (List<Student>) object;
                    if (list.size() > 0) {
                        // A new ArrayList copy of the result is passed on, not the event's own
                        // list.
                        mHandler.startSelectChildListActivity(new ArrayList<>(list));
                    } else {
                        toast("该班级下没有学生");
                    }
                } else {
                    // The server message takes priority, and the fixed hint appears only when msg
                    // is null.
                    toast(msg != null ? msg : "查询失败，请检查班级码");
                }
                break;
        }
    }

    /**
     * 孩子绑定完成 (选择孩子/创建孩子页面通知), 关闭本页面
     */
    @Override
    public void notifyChildListChanged(AddChildBean addChildBean) {
        // Any change to the child list closes this page. The AddChildBean argument is not used.
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_child_add;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ChildAddHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // The child-list listener is added together with the bus registration, so
        // notifyChildListChanged only arrives while this activity is registered.
        DataAsyncHelper.getInstance().addChildListChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeChildListChangedListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
