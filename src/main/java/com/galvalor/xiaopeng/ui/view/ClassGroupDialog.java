/*
 * Shows one class group as a full-screen dimmed popup with the group's name and a grid of members,
 * each with photo, name and score. The constructor inflates a data-bound layout, sets this object
 * as the binding's click target, attaches ClassGroupAdapter to the grid and sizes the PopupWindow
 * to the display. setData fills the name and adapter from a ClassGroup and keeps the group's id
 * and creator for deletion. The click methods open the editor, forward a reward click, open a
 * bottom menu leading to edit or a delete confirmation, or pass a tapped member to the registered
 * listener. setHandler and setRewardOneGroup must be called before the actions that use them.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.DialogClassgroupBinding;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.ui.activity.teacher.GroupEditorActivity;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.ui.logic.classes.ClassroomGroupListHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;

/**
 * Description:点击小组的弹窗
 */
public class ClassGroupDialog implements AdapterView.OnItemClickListener {

    private Context mContext;
    private DialogClassgroupBinding mBinding;
    private PopupWindow mPopupWindow;
    private ClassGroupAdapter mClassGroupAdapter;
    private ClassGroupClickItemListener mClickItemListener;
    private ClassroomGroupListHandler mHandler;
    private Drawable drawable;
    private ClassGroup mClassGroup;
    private String createBy;
    private String class_group_id;
    private View.OnClickListener rewardOneGroupListener;
    /**
     * Passed on to the editor activity; null unless setGroupSchemeId was called.
     */
    public String mGroupSchemeId;

    public void setGroupSchemeId(String groupSchemeId){
        mGroupSchemeId = groupSchemeId;
    }

    public ClassGroupDialog(Context context) {
        this.mContext = context;
        //加载布局
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_classgroup, null, false);
        // Sets this instance as the binding's click variable, so layout expressions can call its
        // public View-taking methods.
        mBinding.setClick(this);

        mClassGroupAdapter = new ClassGroupAdapter(context);
        // Grid items go to onItemClick on this class.
        mBinding.dialogClassgroupGridView.setAdapter(mClassGroupAdapter);
        mBinding.dialogClassgroupGridView.setOnItemClickListener(this);//item点击事件

        // 设置PopWindow属性
        mPopupWindow = new PopupWindow(mBinding.getRoot());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //获取屏幕的宽度
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        //设置popupwindow的宽度
        mPopupWindow.setWidth(outMetrics.widthPixels);
        // The context is cast to Activity to reach its window manager, so this dialog needs an
        // Activity context; the popup then spans the full display width and height.
        mPopupWindow.setHeight(outMetrics.heightPixels);

        //让popupwindow的背景变灰
        drawable = context.getResources().getDrawable(android.R.color.black);
        // Alpha 140 of 255 makes the black background about 55 percent opaque, dimming what lies
        // behind.
        drawable.setAlpha(140);
        mPopupWindow.setBackgroundDrawable(drawable);

        //设置外部可以触摸
        mPopupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        mPopupWindow.setFocusable(true);

        mBinding.dialogClassgroupCloseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置背景透明度
     */
    public void setBackgroupAlpha(int alpha){
        // Alpha runs from 0, fully clear, to 255, opaque; the drawable is set again so the popup
        // picks up the change.
        drawable.setAlpha(alpha);
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * 为删除加一个handler
     *
     * @param h 回调
     */
    public void setHandler(ClassroomGroupListHandler h) {
        mHandler = h;
    }

    /**
     * 显示窗口
     *
     * @param parent
     */
    public void show(View parent) {

        //位置
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * 加载数据
     *
     * @param group
     */
    public void setData(ClassGroup group) {
        mClassGroup = group;
        // Expects non-null group info and member list, as both are used unchecked. The id and
        // creator are kept for deleteGroupDialog, and the whole group for the editor and edit
        // actions.
        Group group_info = group.getGroup_info();
        //获得小组名字
        String name = group_info.getClass_group_name();

        class_group_id = group_info.getClass_group_id();

        createBy = group_info.getCreate_by();
        //成员集合
        List<GroupMember> membersBeanList = group.getGroup_members();
        for (GroupMember bean : membersBeanList) {
            LogUtil.i("group:" + bean.toString());
        }

        //设置小组名字
        mBinding.dialogClassgroupName.setText(name);

        //适配器加载数据源
        mClassGroupAdapter.setDatas(membersBeanList);

    }

    /**
     * 小组编辑的点击事件
     *
     * @param view
     */
    public void onClickSetting(View view) {
        // Opens the editor in edit mode with the current group and scheme id, then closes the
        // popup.
        Intent intent = new Intent(mContext, GroupEditorActivity.class);
        intent.putExtra("tag", "tag_edit");
        intent.putExtra("group", mClassGroup);
        intent.putExtra("GroupSchemeId",mGroupSchemeId);
        mContext.startActivity(intent);
        mPopupWindow.dismiss();
    }

    /**
     * 颁发荣誉一组
     *
     * @param view
     */
    public void onClickRewardGroup(View view) {
        // Requires a listener from setRewardOneGroup, which is called unchecked with the clicked
        // view.
        rewardOneGroupListener.onClick(view);
    }

    public void setRewardOneGroup(View.OnClickListener rewardOneGroupListener){
        this.rewardOneGroupListener = rewardOneGroupListener;
    }
    /**
     * 关闭界面
     *
     * @param view
     */
    public void onClickClose(View view) {
        dismiss();
    }

    /**
     * 显示底部的设置弹窗
     *
     * @param view
     */
    public void showSettingDialog(View view) {

        // Both menu choices close the bottom menu and this popup. Delete first opens a
        // confirmation alert, a separate dialog that stays up after the popup closes. Edit hands
        // the group to the handler.
        final SimpleBottomDialog simpleBottomDialog = new SimpleBottomDialog(mContext);
        simpleBottomDialog.show();
        simpleBottomDialog.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGroupDialog();//显示是否删除的警告框
                simpleBottomDialog.dismiss();//关闭底部显示的popupwindow
                dismiss();//关闭当前的弹窗
            }
        });
        simpleBottomDialog.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑界面
                mHandler.startGroupCreateEditActivity(mClassGroup);
                simpleBottomDialog.dismiss();
                dismiss();//关闭当前的弹窗
            }
        });
    }

    /**
     * 删除提示框
     */
    private void deleteGroupDialog() {
        // Only the positive button deletes, passing the id and creator saved by setData to the
        // handler; the negative button just closes the alert.
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("删除小组")
                .setMessage("确定删除小组")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除小组
                        mHandler.deleteClassGroup(class_group_id, createBy);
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
        // Buttons are recoloured after show because AlertDialog creates them only then; getButton
        // would return null before.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.btn_pressed));//确定按钮
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.btn_pressed));//取消按钮
    }

    public void setGroupClickItemListener(ClassGroupClickItemListener listener) {
        mClickItemListener = listener;
    }

    /**
     * 小组成员的item点击的事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //关闭弹框
        dismiss();
        //获取item的数据源
        GroupMember bean = (GroupMember) parent.getAdapter().getItem(position);
        // The member is read from the grid's adapter after the popup is dismissed. The listener is
        // optional, so a tap with none registered just closes the popup.
        if (mClickItemListener != null) {

            mClickItemListener.clickGroupMember(bean, view);
        }
    }

    /**
     * 小组成员item点击事件的回调
     */
    public interface ClassGroupClickItemListener {
        void clickGroupMember(GroupMember bean, View view);//点击班级成员
    }

    public class ClassGroupAdapter extends XiaopengBaseAdapter<GroupMember> {

        public ClassGroupAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Rows are reused through a ViewHolder kept in the tag, and a recycled view without
            // one is inflated fresh. Inflating with a null parent drops the item root's own layout
            // parameters, so the grid supplies defaults.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_student_group, null);

                viewHolder.imageview = (ImageView) convertView.findViewById(R.id.item_student_action_image);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_student_action_name);
                viewHolder.scoreText = (TextView) convertView.findViewById(R.id.item_student_action_score);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //设置默认可见--初始化
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.black_text_color));

            // mData is the base adapter's list, filled by setData through setDatas.
            GroupMember bean = mData.get(position);

            //名字，分数
            viewHolder.nameText.setText(bean.getStudent_name() );
            viewHolder.scoreText.setText(String.valueOf(bean.getScore()));

            String icon = bean.getStudent_icon();

            StudentPhotoWidgetUtils.setStudentPhotoWidth(icon, viewHolder.imageview);

            //将头像设置到ImageView
            ImageUtil.loadCirclePhotoIcon(mContext.getApplicationContext(), icon, viewHolder.imageview);

            return convertView;
        }


        /**
         * 判断头像是否显示为圆形
         *
         * @param imageUrl
         * @return
         */
        private boolean isCircleImageView(String imageUrl) {

            return !ImageUtil.isOurPhotoUrl(imageUrl);
        }


        public class ViewHolder {
            ImageView imageview;
            TextView nameText;
            TextView scoreText;
        }
    }
}
