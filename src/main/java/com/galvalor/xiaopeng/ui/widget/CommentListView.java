/*
 * Renders comments as one TextView per comment in a vertical layout, rebuilding every row on each
 * setDatas call. Each row reads "name 回复 target: content", with names resolved through UserModule
 * and colored. Taps and long presses report the row's index to the registered listeners.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.modules.UserModule;

import java.util.List;

/**
 * 班级动态下的评论列表：每条评论一行“名字 回复 名字: 内容”，可点击回复、长按
 */
public class CommentListView extends LinearLayout {

    /**
     * 评论人名字的颜色
     */
    private static final int NAME_COLOR = Color.parseColor("#576B95");

    /**
     * Both listeners are read at event time, so setting them after setDatas still affects rows
     * already built.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * 显示评论，每条一行
     */
    public void setDatas(List<CommentItem> datas) {
        // Old rows are removed first, so passing null or an empty list clears the view.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            addView(getView(i, datas.get(i)), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The final position is captured by both listeners and matches the index in the list given to
     * setDatas.
     */
    private View getView(final int position, CommentItem item) {
        TextView commentTv = new TextView(getContext());
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        commentTv.setPadding(0, padding, 0, padding);
        commentTv.setTextColor(Color.parseColor("#333333"));

        UserModule userModule = UserModule.getInstance();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // If user A replies to B with "ok", the row becomes "A 回复 B: ok" with A and B in the name
        // color. Without a target name it is "A: ok".
        builder.append(nameSpan(userModule.getUserName(item.getUser_name())));
        if (!TextUtils.isEmpty(item.getTo_user_name())) {
            builder.append(" 回复 ");
            builder.append(nameSpan(userModule.getUserName(item.getTo_user_name())));
        }
        builder.append(": ");
        // Null content leaves just the name and the colon.
        if (item.getContent() != null) {
            builder.append(item.getContent());
        }
        commentTv.setText(builder);

        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true only when a listener handled the press lets it fall through
                // otherwise.
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return commentTv;
    }

    private SpannableString nameSpan(String name) {
        SpannableString span = new SpannableString(name);
        // The color span covers the whole name and nothing appended after it.
        span.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 点击某条评论(回复该评论)
     */
    public interface OnItemClickListener {
        void onItemClick(int commentPosition);
    }

    /**
     * 长按某条评论
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int commentPosition);
    }
}
