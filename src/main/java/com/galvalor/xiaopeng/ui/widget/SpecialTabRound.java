/*
 * Behaves like the plain bottom tab, using its own layout, with the icon set on an oval background
 * filled with the primary color. initialize loads both icons and the title, then reapplies the
 * current checked state. The color setters also reapply it, so these calls can come in any order.
 * The message badge hides for counts of zero or less and shows "99+" above 99.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航中间突出的圆形一项：圆形图标在上、文字在下，选中时换成选中图标和文字颜色，右上角显示未读消息数
 */
public class SpecialTabRound extends BaseTabItem {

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

    public SpecialTabRound(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.special_tab_round, this, true);
        mIcon = (ImageView) findViewById(R.id.special_tab_round_icon);
        mTitle = (TextView) findViewById(R.id.special_tab_round_title);
        mMessages = (TextView) findViewById(R.id.special_tab_round_messages);
        // 图标放在主色的圆形背景上
        GradientDrawable circle = new GradientDrawable();
        // The oval is the view's background, so it stays in place while setChecked swaps the image
        // drawn over it.
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.primary));
        ViewCompat.setBackground(mIcon, circle);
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
        // Before initialize both drawables are null, so the image is cleared and only the oval
        // remains.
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
