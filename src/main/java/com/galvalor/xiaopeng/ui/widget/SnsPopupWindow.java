/*
 * Shows a popup with three actions (like or confirm, comment, share) beside the "more" button of a
 * feed item. The constructor inflates and measures the row and preloads three ActionItems: like,
 * comment and share, with ids 1 to 3. A click maps each button by list index 0 to 2 to the
 * matching item and passes it to OnItemClickListener. Before showPopupWindow, callers set the
 * like, check and affair-type state, which decides the first button's label. Tapping the same
 * position while the popup is showing closes it.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.XiaopengApplication;
import com.galvalor.xiaopeng.models.bean.ActionItem;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 针对朋友圈每一条状态,在更多按钮上的popwindow
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * 显示的宽
     */
    private int mShowMorePopupWindowWidth;

    /**
     * 显示的高
     */
    private int mShowMorePopupWindowHeight;
    /**
     * action item list
     */
    private ArrayList<ActionItem> mActionItems;

    private Context mContext;

    private Rect mRect = new Rect();

    private View view;

    private TextView digBtn;
    private TextView commentBtn;
    private TextView shareBtn;

    /**
     * Position of the item the popup was last opened for; it starts at 0.
     */
    private int lastPosition;

    private OnItemClickListener mItemClickListener;

    private boolean isLike;
    private boolean isCheck;
    private int mAffairType;

    private ClassAffair mClassAffair;

    public SnsPopupWindow(Context context) {
        mActionItems = new ArrayList<>();

        mContext = context;

        view = LayoutInflater.from(context).inflate(R.layout.item_class_moment_layout_more, null);
        digBtn = (TextView) view.findViewById(R.id.like);
        commentBtn = (TextView) view.findViewById(R.id.comment);
        shareBtn = (TextView) view.findViewById(R.id.share);

        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        measure();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // The popup is given a background drawable, here fully transparent, so that outside
        // touches can close it.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.social_pop_anim);

        initItemData();
    }

    /**
     * 设置item点击监听
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public ArrayList<ActionItem> getActionItems() {
        return mActionItems;
    }

    /**
     * onClick reads items 0 to 2 by index, so a replacement list needs at least three items in
     * like, comment, share order.
     */
    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    private void measure() {
        // UNSPECIFIED gives the row's natural size, which showPopupWindow uses to place the popup.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mShowMorePopupWindowWidth = view.getMeasuredWidth();
        mShowMorePopupWindowHeight = view.getMeasuredHeight();
    }

    private void initItemData() {
        Resources resources = XiaopengApplication.getInstance().getResources();
        addAction(new ActionItem(1, resources.getDrawable(R.drawable.icon_like), "赞"));
        addAction(new ActionItem(2, resources.getDrawable(R.drawable.icon_comment), "评论"));
        addAction(new ActionItem(3, resources.getDrawable(R.drawable.ic_share_white_24dp), "分享"));
    }

    /**
     * 设置是否赞赞状态
     */
    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * 设置状态的类型
     */
    public void setAffairType(int type) {
        this.mAffairType = type;
    }

    /**
     * Reads isCheck, so call it after setCheck; it sets the icon on the first button only.
     */
    public void setCheckIcon() {
        Resources resources = XiaopengApplication.getInstance().getResources();
        Drawable drawable = resources.getDrawable(isCheck ? R.drawable.ic_checked_blue_700_18dp :R
                .drawable.ic_check_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        digBtn.setCompoundDrawables(drawable, null, null, null);
    }

    public void showPopupWindow(View parent, int position) {
        // type 2 needs a confirmation instead of a like
        if (mAffairType == 2) {
            digBtn.setText(isCheck ? "已确认" :"确 认");
        } else {
            // Any other type shows "取消" when already liked, and an empty label otherwise.
            digBtn.setText(isLike ? "取消" : "");
            if (isLike) {
            }
        }
        if (lastPosition == position && isShowing()) {
            dismiss();
        } else {
            setFocusable(false);
            lastPosition = position;
            // Closes any popup still showing for another item before opening it at the new anchor.
            dismiss();
            int heightMoreBtnView = parent.getHeight();
            int withMoreBtnView = parent.getWidth();
            measure();

            toast("more btn width:" + mShowMorePopupWindowWidth);

            // An x offset of -width puts the popup just left of the anchor. The y offset centres
            // it vertically on the anchor: for a 40 px popup and a 60 px button, y = -50, so the
            // popup spans from 10 to 50 px below the anchor's top.
            showAsDropDown(parent, -mShowMorePopupWindowWidth,
                    -(mShowMorePopupWindowHeight + heightMoreBtnView) / 2);
        }
        LogUtil.i("popup window lastPosition:" + lastPosition + ";click position:" + position +
                "\n" +
                ";x:" + (-mShowMorePopupWindowWidth - 8) + ";y:" + -(mShowMorePopupWindowHeight +
                parent.getHeight()) / 2);

    }

    private void toast(String info) {
        ToastUtil.showDebug(mContext, info);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener runs, so the listener is free to reopen it.
        dismiss();

        switch (v.getId()) {
            case R.id.like:
                mItemClickListener.onItemClick(mActionItems.get(0));
                break;
            case R.id.comment:
                mItemClickListener.onItemClick(mActionItems.get(1));
                break;
            case R.id.share:
                mItemClickListener.onItemClick(mActionItems.get(2));
                break;
        }
    }

    /**
     * Add action item
     */
    public void addAction(ActionItem action) {
        // Null items are ignored, so the list keeps its like, comment, share order.
        if (action != null) {
            mActionItems.add(action);
        }
    }

    public interface OnItemClickListener {
        public abstract void onItemClick(ActionItem item);
    }
}
