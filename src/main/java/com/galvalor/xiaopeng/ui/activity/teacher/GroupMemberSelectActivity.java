/*
 * Lets a teacher pick the students of a class group, both when creating a group and when changing
 * an existing group's members, as decided by mHandler.isEdit. On open it asks
 * GroupMemberSelectHandler for the scheme's students grouped by group; httpResult turns the answer
 * into an expandable two-level list through formatData, which sets each student's enabled and
 * checked state for the mode. The "完成" action gathers the checked students into MemberBean ids
 * sent as JSON and into display beans, then calls createGroup or updateGroup. Their results set
 * result 202, or 201 with "SelectData", for GroupEditorActivity and finish.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.GroupMemberBean;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.GroupMemberInfoBean;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.GroupType;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.MemberBean;
import com.galvalor.xiaopeng.models.bean.SelectGroupMemberType.MemberType;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.GroupMemberSelectAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.GroupMemberSelectHandler;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建 编辑 分组
 */
public class GroupMemberSelectActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {
    private GroupMemberSelectHandler mHandler;

    private RecyclerView mRecyclerView;
    private GroupMemberSelectAdapter mAdapter;

    /**
     * Flat list for the adapter holding group headers and member entries, where item type 1 marks
     * a member; replaced whole on each fetch.
     */
    private ArrayList<MultiItemEntity> mData = new ArrayList<>();

    /**
     * Ids of the checked students, rebuilt on every tap of the done action.
     */
    private List<MemberBean> mMembers = new ArrayList<>();
    /**
     * Name and icon of the same checked students in the same order, returned to the editor as
     * "SelectData" after an update.
     */
    private List<GroupMemberInfoBean> mSelectMemberData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        super.initToolBar(this, "编辑小组");
        setToolBarRightTextMenu("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps a second tap from sending duplicate members.
                mMembers.clear();
                mSelectMemberData.clear();

                for (int i = 0; i < mData.size(); i++) {
                    // 类型 1 为成员条目
                    if (mData.get(i).getItemType() == 1) {
                        MemberType memberType = (MemberType) mData.get(i);
                        if (memberType.isChecked) {
                            mMembers.add(new MemberBean(memberType.id));
                            mSelectMemberData.add(new GroupMemberInfoBean(memberType.name, memberType.icon));
                        }
                    }
                }

                // A group needs at least one checked student; with none, nothing is sent.
                if (mMembers.size() <= 0) {
                    toast("小组成员不能为0，请先添加成员");
                } else {
                    // 转换成json字符串
                    String membersJson = new Gson().toJson(mMembers);
                    if (mHandler.isEdit) {
                        mHandler.updateGroup(membersJson);

                    } else {
                        mHandler.createGroup(membersJson, mHandler.mGroupSchemeId);
                    }
                }
            }
        });


        //设置Recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.member_RecyclerView);
        // The adapter starts on the empty list; setNewData later swaps in the formatted data.
        mAdapter = new GroupMemberSelectAdapter(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The fetch starts as soon as the views exist; its result arrives on httpResult.
        mHandler.getGroupStudentList(mHandler.mGroupSchemeId);

    }


    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent resultEvent) {
        String type = resultEvent.getType();
        boolean state = resultEvent.isState();
        Object obj = resultEvent.getObject();

        switch (type) {
            case "GroupMemberSelectHandler_get_group_member_list":

                progressDialogEnd();
                if (state) {
                    List<GroupMemberBean> list = (List<GroupMemberBean>) obj;
                    mData = formatData(list);
                    mAdapter.setNewData(mData);
                    // Expanding every group shows all students at once instead of collapsed
                    // headers.
                    mAdapter.expandAll();
                }

                break;
            case "GroupMemberSelectHandler_create_group":

                progressDialogEnd();
                if (state) {
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                    // 202 tells GroupEditorActivity that creation finished so it closes too.
                    setResult(202);
                    finish();
                } else {
                    toast("创建小组失败，请重试");
                }
                break;

            case "GroupMemberSelectHandler_update_group ":

                progressDialogEnd();
                if (state) {
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                    // The launching intent is reused to carry the selection back; ArrayList
                    // implements Serializable, which lets it go as an extra.
                    Intent intent = getIntent().putExtra("SelectData", (Serializable) mSelectMemberData);
                    setResult(201, intent);
                    finish();
                } else {
                    toast("编辑小组成员失败，请重试");
                }
                break;
        }

    }


    @Override
    public int getContentViewId() {

        return R.layout.activity_group_member_select;
    }

    @Override
    protected void initDependencies() {
        mHandler = new GroupMemberSelectHandler(this);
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


    /**
     * Builds one GroupType header per group with its students as MemberType sub-items. In edit
     * mode, students under the entry with is_this_group 1 can be toggled and start checked when
     * is_group is 1, while students under every other entry are shown disabled and unchecked. In
     * create mode every student starts unchecked, and one under an entry with is_group 1 is
     * disabled while one under is_group 0 can be picked.
     */
    private ArrayList<MultiItemEntity> formatData(List<GroupMemberBean> list) {
        GroupType groupType;
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (GroupMemberBean group : list) {
            if (mHandler.isEdit) {
                // Only the entry for the group being edited, with both flags 1, gets the "(本小组)"
                // suffix on its header.
                if (group.is_this_group == 1 && group.is_group == 1) {
                    groupType = new GroupType(group.class_group_id, group.class_group_name + "(本小组)");
                } else {
                    groupType = new GroupType(group.class_group_id, group.class_group_name);
                }
            } else {
                groupType = new GroupType(group.class_group_id, group.class_group_name);
            }

            List<GroupMemberBean.StudentInfo> MemberList = group.student_info;
            for (GroupMemberBean.StudentInfo member : MemberList) {
                // Each student keeps id, name and icon, which the done action later reads from
                // checked entries.
                MemberType memberType = new MemberType(member.student_id, member.student_name, member.icon_class);

                if (mHandler.isEdit) {
                    if (group.is_this_group == 1) {
                        memberType.isEnabled = true;
                        if (group.is_group == 1) {
                            memberType.isChecked = true;
                        } else {
                            memberType.isChecked = false;
                        }
                    } else {
                        memberType.isEnabled = false;
                        memberType.isChecked = false;
                    }
                } else {
                    memberType.isChecked = false;
                    if (group.is_group == 1) {
                        memberType.isEnabled = false;
                    } else {
                        memberType.isEnabled = true;
                    }
                }

                groupType.addSubItem(memberType);
            }

            // Headers are added in the order the server lists groups, each already holding its
            // students.
            res.add(groupType);
        }

        return res;
    }

}
