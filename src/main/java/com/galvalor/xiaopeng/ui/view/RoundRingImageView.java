/*
 * Draws a two-coloured pie chart: one slice covers the percentage set by setBadProgress, and the
 * other slice fills the rest of the circle.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 *圆形图片
 */
public class RoundRingImageView extends View {
    private Bitmap mPhototBitmap;
    private int mBadProgress;
    private int mSreenWidth;

    public RoundRingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundRingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRingImageView(Context context) {
        super(context);
    }

    private void init(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSreenWidth = dm.widthPixels / 2;
    }

    public void setBadProgress(int badProgress){
        mBadProgress = badProgress;
    }

    public void setBitmap(Bitmap bitmap){
        mPhototBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setARGB(255,151,204,204);
        float x_start = 507;
        float y_start = 207;
        float x_end = 693;
        float y_end = 393;
        // The circle is drawn in a fixed 186-pixel square in view coordinates, whatever size the
        // view is measured to.
        RectF oval = new RectF(x_start, y_start, x_end, y_end);
        // Converts a percentage to degrees with integer math: 25 gives 90, and 33 gives 118 after
        // truncation. The second arc starts where the first ends, so together they cover 360
        // degrees.
        int bagAngle = mBadProgress * 360 / 100;
        canvas.drawArc(oval, 0, bagAngle, true, paint);
        paint.setARGB(255,151,204,102);
        canvas.drawArc(oval, bagAngle, 360 - bagAngle, true, paint);
    }
}
