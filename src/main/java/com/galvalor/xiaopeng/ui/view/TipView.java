/*
 * Draws a colored badge with white, centered text, sized from that text: at least 18dp square, and
 * wider when the text needs it. setText can change the size, so it requests layout; setCircleColor
 * only repaints. The corner radius is half the shorter side, so a square badge becomes a circle
 * and a wider one a pill.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galvalor.xiaopeng.R;

/**
 * 圆形（数字较长时为圆角条形）的数字角标：彩色底，白色文字，用于评论数、礼物数和分数
 */
public class TipView extends View {
    private String mText = "";
    private int mCircleColor;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private RectF mRectF = new RectF();
    /**
     * Smallest width and fixed height, 18dp converted to pixels.
     */
    private int mMinSize;
    private int mTextPadding;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleColor = getResources().getColor(R.color.red_color);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mMinSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        // Null is stored as empty text, so measuring and drawing never see null.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * 设置底色
     */
    public void setCircleColor(int color) {
        // Size does not depend on color, so a redraw is enough.
        mCircleColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text width plus 5dp padding on each side, never below 18dp. A single digit
        // stays at 18dp and gives a circle, while longer text widens the badge. Height is always
        // 18dp, passed through resolveSize against the parent's spec.
        int width = Math.max(mMinSize, (int) Math.ceil(mTextPaint.measureText(mText)) + 2 * mTextPadding);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mMinSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRectF.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mCirclePaint.setColor(mCircleColor);
        canvas.drawRoundRect(mRectF, radius, radius, mCirclePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centers the glyphs vertically,
        // because ascent is negative and descent positive.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
