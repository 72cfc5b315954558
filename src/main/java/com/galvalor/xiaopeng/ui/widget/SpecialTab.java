/*
 * Inflates a tab layout holding an icon, a title and a message badge, and shows either a checked
 * or a default look. initialize loads both icons and sets the title, then reapplies the current
 * checked state. The color setters also reapply it, so these calls can come in any order. The
 * badge hides for zero or negative counts and caps its text at 99+.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航的一项：图标在上、文字在下，选中时换成选中图标和文字颜色，右上角显示未读消息数
 */
public class SpecialTab extends BaseTabItem {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mMessages;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both colors start equal, so selection changes only the icon until a color setter is called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.special_tab, this, true);
        mIcon = (ImageView) findViewById(R.id.special_tab_icon);
        mTitle = (TextView) findViewById(R.id.special_tab_title);
        mMessages = (TextView) findViewById(R.id.special_tab_messages);
    }

    /**
     * @param drawableRes        未选中时的图标
     * @param checkedDrawableRes 选中时的图标
     * @param title              文字
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mTitle.setText(title);
        // Reapplies the stored state, so a tab checked before initialize now shows the right icon.
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Before initialize both drawables are null, so the image is cleared.
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        if (number > 0) {
            // A count of 150 shows "99+", and 7 shows "7".
            mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
            mMessages.setVisibility(VISIBLE);
        } else {
            mMessages.setVisibility(GONE);
        }
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }
}
