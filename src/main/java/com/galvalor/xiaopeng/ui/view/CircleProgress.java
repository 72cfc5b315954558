/*
 * Draws a ring-shaped progress indicator scaled to 180 seconds. setProgress clamps the value and
 * triggers a redraw. onDraw paints a full grey ring and then a coloured arc proportional to the
 * progress, both with the same stroke paint.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvalor.xiaopeng.R;

/**
 * 录音弹窗中的圆形进度条：灰色底圈上按已录秒数画一段主色圆弧
 */
public class CircleProgress extends View {
    // 录音最长三分钟
    private static final int MAX_PROGRESS = 180;

    private Paint mPaint;
    private RectF mRectF = new RectF();
    private float mStrokeWidth;
    private int mProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = getResources().getDimension(R.dimen.common_3dip);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 设置进度（秒）
     */
    public void setProgress(int progress) {
        // Clamps to 0..180, so 200 becomes 180 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, MAX_PROGRESS));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke width, because a stroke is centred on the path and would
        // otherwise be clipped at the view's edges and padding.
        float half = mStrokeWidth / 2;
        mRectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // 底圈
        mPaint.setColor(getResources().getColor(R.color.disable_color));
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        // 进度，从12点方向顺时针
        mPaint.setColor(getResources().getColor(R.color.primary));
        // Starts at -90 degrees, the top of the ring. 360f makes the product a float before the
        // division, so 45 s gives 360 * 45 / 180 = 90 degrees, a quarter ring.
        canvas.drawArc(mRectF, -90, 360f * mProgress / MAX_PROGRESS, false, mPaint);
    }
}
