/*
 * Shows a list of Ads titles as one-line TextViews in a ViewFlipper, each sliding up into place
 * while the previous one slides out upward. addNotice replaces all children and keeps the list.
 * Each child's tag holds its index, so a click can be mapped back to its Ads item and passed to
 * the listener.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Ads;

import java.util.List;

/**
 * 发现页顶部的公告栏：每条公告一行，自下而上轮播
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {
    // 每条公告停留时间
    private static final int FLIP_INTERVAL = 3000;
    /**
     * The 500 ms slide is shorter than the 3000 ms interval, so each notice rests fully in view
     * between transitions.
     */
    private static final int ANIM_DURATION = 500;

    private OnNoticeClickListener mOnNoticeClickListener;
    private List<Ads> mNotices;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Values are multiples of the view's own height: the incoming view rises from one height
        // below to its place, and the outgoing one rises from its place to one height above.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置公告列表（替换原有公告）
     */
    public void addNotice(List<Ads> notices) {
        // Old rows are removed first, and a null list leaves the view empty.
        removeAllViews();
        mNotices = notices;
        if (notices == null) {
            return;
        }
        // 8 dp of padding on every side of each row, in pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < notices.size(); i++) {
            Ads notice = notices.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(notice.getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(getResources().getColor(R.color.black_text_color));
            // The row index is stored as the tag, which onClick uses to look up the item.
            textView.setTag(i);
            textView.setOnClickListener(this);
            addView(textView);
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mOnNoticeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnNoticeClickListener != null) {
            // The tag is the index set in addNotice, so it points into the same mNotices list.
            int position = (Integer) v.getTag();
            mOnNoticeClickListener.onNoticeClick(position, mNotices.get(position));
        }
    }

    /**
     * 公告点击回调
     */
    public interface OnNoticeClickListener {
        /**
         * data is the clicked Ads item passed as Object.
         */
        void onNoticeClick(int position, Object data);
    }
}
