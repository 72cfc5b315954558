/*
 * Lets a teacher pick one subject and join a class with it by code. The list starts with the
 * subjects the handler already holds. It is refilled from class or system subject lists that
 * arrive as Otto HttpResultEvents, and reloaded when DataAsyncHelper reports a subject change.
 * SelectSubjectAdapter keeps the single chosen row in mSubject. Rows owned by another teacher show
 * as checked, disabled and named, while rows owned by "9" or by the current user can be picked.
 * Confirming sends the chosen subject through createAddClassViaCode. A successful join is
 * broadcast through DataAsyncHelper, and the screen then closes.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivitySubjectSelectorBinding;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.subject.SubjectSelectHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科目
 */

public class SubjectSelectorActivity extends BaseActivity implements
        DataAsyncHelper.SubjectDataChangedListener, BaseHandler.ProgressDialogListener,
        Toolbar.OnMenuItemClickListener{

    public static final String RESULT_ALL_LIST = "all";
    private ActivitySubjectSelectorBinding mBinding;
    private SubjectSelectHandler mHandler;
    /**
     * Holds both the rows and the current choice; onClickConfirm reads the choice from here.
     */
    private SelectSubjectAdapter mAdapter;
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivitySubjectSelectorBinding) getDataBinding();
        mBinding.setClick(this);

        initViews();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "SubjectSelectHandler_get_class_subject_list":
                // A class list replaces every row and clears the choice, so the user has to tap
                // again before confirming.
                if (state && object != null) {
                    List<SubjectOwn> subjectList = (List<SubjectOwn>) object;
                    mAdapter.setDatas(subjectList);
                    mAdapter.setmSubject(null);
                }
                break;
            case "SubjectSelectHandler_get_system_subject_list": {
                if (state && object != null) {
                    List<Subject> subjectList = (List<Subject>) object;
                    // System subjects are converted to SubjectOwn rows for the shared adapter, and
                    // the current choice is kept.
                    List<SubjectOwn> list = mHandler.transferSubjectToSubjectOwnList(subjectList);
                    mAdapter.setDatas(list);
                }
                // The progress dialog ends whether this request succeeded or failed; the
                // class-list case never touches it.
                progressDialogEnd();
            }
            break;

            case "SubjectSelectHandler_join_class_via_code":
                // The dialog is closed before the toast, on failure as well as on success.
                progressDialogEnd();
                toast(state ? "成功加入" : "加入失败");
                if (state) {
                    AddClassBean addClassBean = (AddClassBean)object;
                    //通知班级加入
                    DataAsyncHelper.getInstance().notifyAddClass(addClassBean);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_subject_selector;
    }

    protected void initViews() {
        super.initToolBar(this, "选择科目");
        setToolBarRightTextMenu("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm();
            }
        });

        //添加小尾巴
        footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_add_subject, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSubject();
            }
        });
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        mBinding.activitySelectSubjectLv.addFooterView(footerView);
        //初始化适配器
        mAdapter = new SelectSubjectAdapter(this);
        mBinding.activitySelectSubjectLv.setAdapter(mAdapter);
        // isOtherOwner compares against this id, so it has to be set before the first getView.
        // mHandler must already exist here, so initDependencies has to have run before initViews.
        mAdapter.setUserId(mHandler.getUserId());
        // 设置初始值
        List<SubjectOwn> hasSubjectList = mHandler.getSubjectList();
        if (hasSubjectList != null) {
            mAdapter.setDatas(hasSubjectList);
        }
    }

    private void addSubject() {

        // Tag 0 adds a subject locally through a dialog; any other tag opens the handler's
        // add-subject screen.
        switch (mHandler.getTag()) {
            case 0:
                showEdit();
                break;
            default:
                //向后台添加科目
                mHandler.startAddSubjectActivity();
                break;
        }
    }

    private void showEdit() {
        new MaterialDialog.Builder(this)
                .title("自定义科目")
                .inputRangeRes(2, 10, R.color.grey)
                .input("请输入科目名称", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String subject = input.toString();
                        // The new row is owned by the current user with active flag "1", so
                        // isOtherOwner is false and it can be picked. It has no class_subject_id,
                        // so getView matches it to mSubject only by reference. It is only added to
                        // the adapter's list.
                        SubjectOwn subjectOwn = new SubjectOwn();
                        subjectOwn.setName(subject);
                        subjectOwn.setActive_flag("1");
                        subjectOwn.setOwner(mHandler.getUserId());
                        mAdapter.addData(subjectOwn);
                    }
                }).show();
    }

    public void onClickConfirm() {
        //1. 首先获取所选择的科目
        SubjectOwn subject = mAdapter.getmSubject();
        //2. 判断是否选择了科目
        if (subject != null) {
            //3. 提交选择的科目
            mHandler.createAddClassViaCode(subject);
        } else {
            toast("请选择一个科目");
        }
    }

    /**
     * 将选择的科目返回给上一页面
     *
     * @param allList
     */
    private void confirmSelected(ArrayList<SubjectOwn> allList) {
        int i = 0;
        for (Subject sj : allList) {
            i++;
            LogUtil.i("selected subject: desc[" + i + "]:" + sj.toString());
        }
        boolean has = mHandler.hasSelectedSubject(allList);
        if (!has) {
            toast("请选择科目");
        } else {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(RESULT_ALL_LIST, allList);
            intent.putExtras(bundle);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * 监听科目数据更新回调
     */
    @Override
    public void notifySubjectChanged() {
        // Fired after DataAsyncHelper.notifySubjectChanged, for example once the subject creator
        // succeeds, while this activity is registered in dispatchRegister.
        mHandler.getSubjectListByClassId();
    }


    /**
     * 科目选择适配器
     */
    private class SelectSubjectAdapter extends XiaopengBaseAdapter {

        private String user_id ;// 用户ID

        public SubjectOwn getmSubject() {
            return mSubject;
        }

        public void setmSubject(SubjectOwn mSubject) {
            this.mSubject = mSubject;
        }

        /**
         * The single chosen row, or null. It is set by both click listeners in getView and
         * compared against on every bind.
         */
        private SubjectOwn mSubject;

        public SelectSubjectAdapter(Context context) {
            super(context);
        }

        public void setUserId(String UserId) {
            this.user_id = UserId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled view without a ViewHolder tag is inflated again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_subject, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_select_subject_checkbox);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_select_subject_name_text);
                viewHolder.teacherText = (TextView) convertView.findViewById(R.id.item_select_subject_teacher_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final SubjectOwn subject = (SubjectOwn) mData.get(position);
            final String subjectName = subject.getName();
            // The round trip through Integer normalises the owner, so "09" becomes "9" and "015"
            // becomes "15". The owner must therefore be a decimal integer string, or valueOf
            // throws NumberFormatException.
            final String owner = String.valueOf(Integer.valueOf(subject.getOwner()));
            if(!isOtherOwner(owner)){
                viewHolder.checkBox.setEnabled(true);
                if(mSubject != null){
                    // A row counts as chosen if it is the same object as mSubject or shares a
                    // non-null class_subject_id with it. Rows with a null id, such as those from
                    // showEdit, match only by reference.
                    if(subject == mSubject || (subject.getClass_subject_id() != null
                            && subject.getClass_subject_id().equals(mSubject.getClass_subject_id()))){
                        viewHolder.checkBox.setChecked(true);
                        viewHolder.teacherText.setText("");
                    }else{
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.teacherText.setText("");
                    }
                }else{
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.teacherText.setText("");
                }
            }else{
                // Another teacher's row is shown checked and disabled, with that teacher's
                // username; a null user leaves the name blank.
                User user = subject.getUser();
                String userName = null ;
                if(user != null){
                    userName = user.getUsername();
                }
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setEnabled(false);
                viewHolder.teacherText.setText(userName);
            }


            viewHolder.nameText.setText(subjectName);
            // The listeners are attached again on each bind because the view may be recycled for
            // another row. The checkbox and the whole row do the same thing.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOtherOwner(owner)){
                        toast("当前科目已被其它老师选择！");
                    }else{
                        mSubject = subject;
                        // A tap toggles the checkbox before this runs, and the redraw lets getView
                        // set it back from mSubject. Tapping the chosen row again therefore leaves
                        // it checked instead of clearing it.
                        notifyDataSetChanged();
                    }
                }
            });
           convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOtherOwner(owner)){
                        toast("当前科目已被其它老师选择！");
                    }else{
                        mSubject = subject;
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
        //是否为其它老师拥有的科目，即为9和当前老师可以选择
        private boolean isOtherOwner(String owner){
            // With user_id "15": owner "9" or "15" gives false and the row can be picked, while
            // owner "22" gives true.
            return !owner.equals("9") && !owner.equals(user_id);
        }

        /**
         * 点击
         *
         * @param b
         * @param subject
         */
        private synchronized void isChecked(boolean b, Subject subject) {

            if (b) {
                //选择 设置状态为1
                subject.setActive_flag("1");
                subject.setOwner(user_id);
            } else {
                //取消 设置状态为9
                subject.setActive_flag("9");
                subject.setOwner("9");
            }
        }

        private class ViewHolder {
            CheckBox checkBox;
            TextView nameText;
            TextView teacherText;
        }
    }

    /**
     * Called through the ProgressDialogListener set in initDependencies, so the handler can open
     * this screen's progress dialog.
     */
    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The toolbar text item also confirms. Returning false leaves the click unconsumed.
        switch (item.getItemId()) {
            case R.id.toolbar_action_text:
                onClickConfirm();
                break;
        }
        return false;
    }

    @Override
    protected void initDependencies() {
        mHandler = new SubjectSelectHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Registered together with the event bus, so subject-change reloads only reach this screen
        // between dispatchRegister and unDispatchRegister.
        DataAsyncHelper.getInstance().addSubjectChangedListener(this);

    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSubjectChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name comes from the handler, so resume and pause are recorded under
        // the same name.
        UmengAnalyticsPluginUtil.onResumeActivity(this, mHandler.getUmengString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, mHandler.getUmengString());
    }
}
