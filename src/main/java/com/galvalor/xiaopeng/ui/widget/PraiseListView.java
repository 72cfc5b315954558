/*
 * Builds one spannable line: an icon followed by the names of the given likes, separated by
 * commas. Each name is clickable and reports its index. The icon depends on the affair type, so
 * setAffairType must be called before setDatas for the type to apply. LinkMovementMethod is set so
 * the clickable spans actually receive taps.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.CommentLike;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder.BaseAffairAdapter;

import java.util.List;

/**
 * 班级动态下点赞(作业为确认)的人：图标后面是以逗号分隔的名字，名字可点击
 */
public class PraiseListView extends TextView {

    /**
     * 名字的颜色
     */
    private static final int NAME_COLOR = Color.parseColor("#576B95");

    /**
     * Compared with the homework type constant when the icon is built.
     */
    private int mAffairType;
    private OnItemClickListener mOnItemClickListener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 动态类型，作业显示确认图标，其它显示点赞图标
     */
    public void setAffairType(int affairType) {
        mAffairType = affairType;
    }

    public void setDatas(List<CommentLike> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty data gives empty text, which clears any earlier list.
        if (datas != null && datas.size() > 0) {
            builder.append(iconSpan());
            for (int i = 0; i < datas.size(); i++) {
                // Three likes give "icon A, B, C"; no comma follows the last name.
                builder.append(nameSpan(UserModule.getInstance().getUserName(datas.get(i).getUser_name()), i));
                if (i != datas.size() - 1) {
                    builder.append(", ");
                }
            }
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString iconSpan() {
        // Homework shows the checked icon, and every other type the like icon.
        int icon = mAffairType == BaseAffairAdapter.AFFAIR_TYPE_HOMEWORK ? R.drawable.ic_checked_blue_700_18dp : R.drawable.icon_like;
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        // The icon is sized square to the text size in pixels so it lines up with the names.
        int size = (int) getTextSize();
        drawable.setBounds(0, 0, size, size);
        // The image replaces only the first of two spaces; the second separates the icon from the
        // first name.
        SpannableString span = new SpannableString("  ");
        span.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private SpannableString nameSpan(String name, final int position) {
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The index is the position in the list passed to setDatas.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look with the name color and no underline.
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 点击某个名字
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
