/*
 * Lists the students that the handler supplies and takes the parent through binding one of them.
 * Tapping a row records mSelectedStudent and opens a confirm dialog, which asks the handler to
 * bind that student. The handler's answers come back as HttpResultEvent objects to the Otto
 * subscriber httpResult, keyed by a type string. A bind answer can show who already holds the
 * student, fill and open a reusable dialog that offers the parent's existing children, or finish
 * at once. The two finishing paths pass an AddChildBean to DataAsyncHelper and then close the
 * activity.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityParentChildSelectorBinding;
import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.BindChildBean;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.ViewHolder;
import com.galvalor.xiaopeng.ui.adapter.CommonAdapter;
import com.galvalor.xiaopeng.ui.adapter.parent.ChildSelectListAdapter;
import com.galvalor.xiaopeng.ui.logic.student.ChildAddHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ChildSelectorActivity extends BaseActivity {

    /**
     * -1 means no row is picked in the child dialog. It is reset after OK, after cancel and each
     * time the dialog is refilled, so a stale index never carries over.
     */
    private int mSelectPosition = -1;
    private ActivityParentChildSelectorBinding mBinding;
    /**
     * The same list object is handed to mSelectChildAdapter, so httpResult refills it in place
     * instead of replacing it. After a refill, its last entry is always the synthetic "create a
     * new child" row.
     */
    private List<ChildBean> mSelectChildData;
    private AlertDialog mSelectChildDialog;
    private ChildSelectListAdapter mSelectChildAdapter;
    private ChildSelectAdapter mAdapter;
    private ChildAddHandler mHandler;
    /**
     * Set only by a row tap in ChildSelectAdapter. The confirm dialog, the child dialog's OK
     * button and the already-bound dialog all read it, so each of them relies on a row having been
     * tapped first.
     */
    private Student mSelectedStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityParentChildSelectorBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
        initSelectChildDialog();
        initSuperActivity(this);
    }

    private void initViews() {
        initToolBar(this, "选择您的孩子");
        mAdapter = new ChildSelectAdapter(this);
        // Rows come from the handler's student list, so mHandler must already be assigned when
        // this runs.
        mAdapter.setDatas(mHandler.getStudentArrayList());
        mBinding.activitySelectChildListview.setAdapter(mAdapter);
    }

    // 创建选择孩子的dialog
    private void initSelectChildDialog() {
        mSelectChildData = new ArrayList<>();
        mSelectChildAdapter = new ChildSelectListAdapter(this, mSelectChildData);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_select_child, null);
        builder.setView(view);

        ListView mChildListView = (ListView) view.findViewById(R.id.dialog_select_child_listview);
        mChildListView.setAdapter(mSelectChildAdapter);

        mChildListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectChildAdapter.setSelectIndex(position);
                // The index is kept here for the OK button; the adapter call only moves the
                // highlight.
                mSelectPosition = position;
            }
        });

        TextView mBtnOk = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView mBtnCancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);

        builder.setCancelable(true);
        // Built once and reused. It is shown only when a bind answer has type 2.
        mSelectChildDialog = builder.create();

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectPosition < 0) {
                    toast("请选着孩子");
                } else {
                    // The last index is the appended create row. With two children returned, the
                    // list holds 3 entries: position 2 equals size-1 and sends "2" with an empty
                    // child id, while position 0 or 1 sends "1" with that child's child_id.
                    if (mSelectPosition == mSelectChildData.size() - 1) {
                        // 创建一个新的孩子
                        mHandler.corrBindChild(mSelectedStudent.getStudent_id(), "2", "");
                    } else {
                        // 把选择的孩子和学生关联起来
                        mHandler.corrBindChild(mSelectedStudent.getStudent_id(), "1", mSelectChildData.get(mSelectPosition).child_id);
                    }
                    mSelectChildDialog.dismiss();
                    // Cleared so the next time the dialog opens it starts with no selection.
                    mSelectPosition = -1;
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectChildDialog.dismiss();
                mSelectPosition = -1;
            }
        });
    }

    // 选择孩子后确认dialog
    private void checkChild() {
        // The positive button calls bindTheChild. Its answer arrives later in httpResult as
        // "ChildAddHandler_bind_the_child", not as a return value.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确定要绑定" + mSelectedStudent.getName_class() + "吗？")
                .setMessage("绑定后，家长可以看到孩子的报告数据")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.bindTheChild(mSelectedStudent.getStudent_id());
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
        // getButton is used only after show(), once the dialog's buttons exist; both buttons are
        // then tinted blue.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * Receives events only while this activity is registered through dispatchRegister. Cases are
     * chosen by the event's type string.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String msg = event.getMsg();
        switch (type) {
            case "ChildAddHandler_bind_the_child":      // 绑定孩子
                // The bind case acts only on a successful answer; bean.type then picks the next
                // step.
                if (state) {
                    BindChildBean bean = (BindChildBean) object;
                    if (bean.type == 1) {   // 学生已被其他家长绑定
                        showTeacherDailog(mSelectedStudent.getName_class(),
                                bean.username, bean.telephone, bean.parent_username, bean.parent_telephone);
                    } else if (bean.type == 2) {
                        mSelectChildData.clear();
                        mSelectChildData.addAll(bean.data);
                        ChildBean temp = new ChildBean();
                        temp.name_home = "没有对应孩子，立即创建";
                        mSelectChildData.add(temp);
                        mSelectPosition = -1;
                        // Clears any highlight from an earlier opening before the dialog is shown.
                        mSelectChildAdapter.setSelectIndex(mSelectPosition);
                        mSelectChildDialog.show();
                    } else if (bean.type == 3){
                        // Type 3 finishes straight away. The fields are copied into an
                        // AddChildBean so listeners get the same shape as on the corr_bind path.
                        AddChildBean addChildBean = new AddChildBean();
                        addChildBean.class_id = bean.class_id;
                        addChildBean.class_name = bean.class_name;
                        addChildBean.name_home = bean.name_home;
                        addChildBean.class_icon = bean.class_icon;
                        addChildBean.parent_prdfix = bean.parent_prdfix;
                        addChildBean.teacher_prdfix = bean.teacher_prdfix;
                        addChildBean.child_id = bean.child_id;
                        DataAsyncHelper.getInstance().notifyChildListChanged(addChildBean);
                        finish();
                    } else {
                        // Any other type value only shows the server message.
                        toast(msg);
                    }
                }
                break;
            case "ChildAddHandler_corr_bind_child":
                if (state) {
                    // 孩子已和学生关联
                    AddChildBean addChildBean = (AddChildBean) object;
                    DataAsyncHelper.getInstance().notifyChildListChanged(addChildBean);
                    finish();
                } else {
                    toast(msg);
                }
                break;
        }
    }

    private void showTeacherDailog(String studentName, String teacherName, String teacherTelephone,
                                   String parentName, String parentTelephone) {
        // TextUtils.isEmpty is true for both null and "", so either one gets the placeholder text.
        if (TextUtils.isEmpty(parentTelephone)) {
            parentTelephone = "暂无手机号";
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(studentName + "已被绑定")
                .setMessage(studentName + "已被" + parentName + "家长（" + parentTelephone + ")绑定，无法再次绑定，" +
                        "如需解绑请联系" +  teacherName + "老师（" + teacherTelephone + "）解除绑定")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        // Tinted after show(), as in checkChild.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_child_selector;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ChildAddHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registering and unregistering through the handler is what lets httpResult receive
        // events; the two calls must stay paired.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page key is used in onResume and onPause so the analytics start and end of this
        // page match.
        UmengAnalyticsPluginUtil.onResumeActivity(this, "PA_CHILD_SELECT_LIST_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "PA_CHILD_SELECT_LIST_AC");
    }

    /**
     * Adapter for the main student list; each row shows the student's circular icon and name.
     */
    private class ChildSelectAdapter extends CommonAdapter<Student> {

        public ChildSelectAdapter(Context context) {
            super(context, R.layout.item_child_select);
        }

        @Override
        public void convert(ViewHolder holder, final Student studentInfo) {
            ImageView photoView = (ImageView) holder.getView(R.id.item_child_select_photo);
            ImageUtil.loadCirclePhotoIcon(mContext, studentInfo.getIcon_class(), photoView);
            holder.setText(R.id.item_child_select_name_text, studentInfo.getName_class());
            // The listener is set again on every bind. Row views are reused, so this keeps each
            // tap tied to the student now shown in that row.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedStudent = studentInfo;
                    checkChild();
                }
            });
        }
    }
}
