/*
 * One screen either edits an existing class group or creates a new one, chosen by mHandler.isEdit.
 * In edit mode it shows the group name, the member count and a four-column member grid ending in a
 * delete footer; renaming and deleting go through GroupEditorHandler and their results come back
 * on httpResult. Member changes, and in create mode the whole creation after a name is typed, are
 * handed to GroupMemberSelectActivity under request code 101. That screen answers 201 with a new
 * member list, which refreshes the grid, or 202 after creating a group, which closes this screen.
 * Successful changes call DataAsyncHelper.notifyGroupChanged so other screens can reload groups.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.GroupMemberInfoBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.GroupRecyclerAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.GroupEditorHandler;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GroupEditorActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {
    /**
     * Holds the mode flag isEdit, the group being edited in mClassGroup and the scheme id
     * mGroupSchemeId, all read by initView and the click handlers.
     */
    private GroupEditorHandler mHandler;

    /**************编辑布局*****************/
    private LinearLayout mEditorLayout;
    private LineRelativeLayout mBtnGroupName;
    private LineRelativeLayout mBtnGroupmember;
    private RecyclerView mRecyclerView;
    private GroupRecyclerAdapter mAdapter;
    private TextView mBtnDelete;

    /**
     * Name and icon pairs shown in the grid; replaced by the list returned from member selection.
     */
    private List<GroupMemberInfoBean> mGroupData;
    /**
     * Last name sent by the rename dialog, kept so the success branch in httpResult can show it on
     * the name row.
     */
    private String mEditName;

    /***********创建布局********************/
    private LinearLayout mCreateLayout;
    /**
     * Assigned only in create mode, so it is null while editing.
     */
    private EditText mEditGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mHandler, which is only assigned in initDependencies, so that must have
        // run by the time super.onCreate returns.
        initView();
    }

    private void initView() {
        // Both layouts live in the same content view; only the one for the current mode is made
        // visible.
        if (mHandler.isEdit) {
            //一 编辑布局
            super.initToolBar(this, "小组编辑");

            mEditorLayout = (LinearLayout) findViewById(R.id.editor_layout);
            mEditorLayout.setVisibility(View.VISIBLE);
            mBtnGroupName = (LineRelativeLayout) findViewById(R.id.group_name);
            mBtnGroupmember = (LineRelativeLayout) findViewById(R.id.group_member);

            // 设置组名和人数
            mBtnGroupName.setDesc(mHandler.mClassGroup.getGroup_info().getClass_group_name());
            mBtnGroupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is limited to 2 to 10 characters, with the limit counter drawn in
                    // grey.
                    new MaterialDialog.Builder(GroupEditorActivity.this)
                            .title("修改小组名称")
                            .inputRangeRes(2, 10, R.color.grey)
                            .input("请输入新的小组名称", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Trimming means input made only of spaces is treated as empty
                                    // and never sent.
                                    mEditName = input.toString().trim();
                                    if (TextUtils.isEmpty(mEditName)) {
                                        toast("请输入小组名称");
                                    } else {
                                        mHandler.updateGroup(mEditName);
                                    }
                                }
                            })
                            .positiveColorRes(R.color.btn_pressed)
                            .show();
                }
            });

            // The count comes from the members loaded with the group, so five members show as "5人"
            // until selection returns a new list.
            mBtnGroupmember.setDesc(mHandler.mClassGroup.getGroup_members().size() + "人");
            mBtnGroupmember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupEditorActivity.this, GroupMemberSelectActivity.class);
                    // The edit tag plus group id, creator and scheme id tell the selection screen
                    // which existing group to change.
                    intent.putExtra("tag", "tag_edit");
                    intent.putExtra("GroupId", mHandler.mClassGroup.getGroup_info().getClass_group_id());
                    intent.putExtra("CreateBy", mHandler.mClassGroup.getGroup_info().getCreate_by());
                    intent.putExtra("GroupSchemeId", mHandler.mGroupSchemeId);
                    // Request code 101 is the one onActivityResult checks for both modes.
                    startActivityForResult(intent, 101);
                }
            });

            View footerView = View.inflate(this, R.layout.group_member_footer_view, null);
            mBtnDelete = (TextView) footerView.findViewById(R.id.tvBtn_group_delete);
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(GroupEditorActivity.this)
                            .setTitle("确定要删除该小组吗？")
                            .setMessage("删除后将无法恢复")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The deletion result comes back on httpResult, which closes
                                    // the screen on success.
                                    mHandler.deleteGroup();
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

                    // 下面这段代码必须在dialog.show()的后面
                    Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnPositive.setTextColor(Color.BLUE);
                    Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    btnNegative.setTextColor(Color.BLUE);

                }
            });

            // 设置小组成员
            mRecyclerView = (RecyclerView) findViewById(R.id.group_editor_RecyclerView);
            mGroupData = new ArrayList<>();

            // Each member is reduced to its name and icon, the only fields the grid adapter is
            // given.
            List<GroupMember> members = mHandler.mClassGroup.getGroup_members();
            for (GroupMember member : members) {
                GroupMemberInfoBean info = new GroupMemberInfoBean(member.getStudent_name(), member.getStudent_icon());
                mGroupData.add(info);
            }
            // Four columns per row; the delete footer is added after the member items.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mAdapter = new GroupRecyclerAdapter(R.layout.group_member_list_item, mGroupData);
            mAdapter.addFooterView(footerView);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            super.initToolBar(this, "小组创建");
            // The "next" action exists only in create mode and refuses an empty or blank name.
            setToolBarRightTextMenu("下一步", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = mEditGroupName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入小组名称");
                    } else {
                        Intent intent = new Intent(GroupEditorActivity.this, GroupMemberSelectActivity.class);
                        // No group id is sent because the group does not exist yet; the selection
                        // screen creates it with this name and the scheme id.
                        intent.putExtra("tag", "tag_create");
                        intent.putExtra("GroupName", name);
                        intent.putExtra("GroupSchemeId", mHandler.mGroupSchemeId);
                        startActivityForResult(intent, 101);
                    }
                }
            });

            //二 创建布局
            mEditGroupName = (EditText) findViewById(R.id.edit_group_name);
            mCreateLayout = (LinearLayout) findViewById(R.id.create_layout);
            mCreateLayout.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent resultEvent) {
        String type = resultEvent.getType();
        boolean state = resultEvent.isState();
        resultEvent.getObject();

        switch (type) {
            case "GroupEditorHandler_delete_group ":

                // Each case closes the progress dialog before acting on the outcome.
                progressDialogEnd();
                if (state) {
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                    finish();
                } else {
                    toast("删除小组失败，请重试");
                }
                break;

            case "GroupEditorHandler_update_group ":

                progressDialogEnd();
                if (state) {
                    // The name row is updated from mEditName only after the server confirms the
                    // rename.
                    mBtnGroupName.setDesc(mEditName);
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                } else {
                    toast("编辑小组名称失败，请重试");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Result 201 means members were edited; the new list arrives under "SelectData" and
            // updates both the count and the grid.
            if (resultCode == 201) {
                // 编辑完小组
                mGroupData = (List<GroupMemberInfoBean>) data.getSerializableExtra("SelectData");
                mBtnGroupmember.setDesc(mGroupData.size() + "人");
                mAdapter.setNewData(mGroupData);

            } else if (resultCode == 202) {
                // 创建完小组
                finish();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_editor;
    }

    @Override
    protected void initDependencies() {
        mHandler = new GroupEditorHandler(this);
        // Lets the handler's progress requests reach startProgressDialog on this activity.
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
    public void startProgressDialog(String text) {
        progressDialogStart(text);
    }
}
