/*
 * Draws a circular ring chart of two percentages, with an optional round avatar in the middle.
 * init sets up the paints and stroke sizes from dimension resources, and onMeasure fits the ring's
 * bounding square to the measured width. onDraw paints a grey full ring, then a red arc for the
 * bad share and a green arc that follows it for the good share. setBitmap turns a Drawable or
 * Bitmap into a shader-backed paint, which onDraw scales so its circle fills the space inside the
 * ring. setProcessValue and both setBitmap overloads invalidate, so the next draw uses the new
 * state.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.LogUtil;

public class CircleProgressImageView extends View {
    /**
     * Ring stroke width in pixels; init replaces this default with a dimension resource, and
     * onMeasure insets the ring rectangle by half of it because a stroke is centred on its path.
     */
    private int mCircleStoreWidth = 10;
    private int mMaxProcessValue = 100;
    private int width, height;
    private Context context;
    private RectF mRectF;
    private  Paint mPaint;
    private  float mGoodValue;
    private  float mBadValue;
    private Paint mBorderPaint;
    /**
     * Width of the white avatar border, applied after the canvas is scaled, so it is measured in
     * bitmap units.
     */
    private  float mEdgeSize;
    private BitmapShader mBitmapShader;
    private Paint mEdgePaint;
    private Paint mBitmapPaint;
    private Bitmap drawBitmap;
    private String TAG = "com.sample.circleimagerprocessdemo";
    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mCircleStoreWidth = getResources().getDimensionPixelOffset(R.dimen.common_30dip);
        mEdgeSize = getResources().getDimensionPixelSize(R.dimen.common_3dip);

        mEdgePaint = new Paint();
        mEdgePaint.setAntiAlias(true);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setStrokeWidth(mEdgeSize);
        mEdgePaint.setColor(Color.WHITE);
    }

    public void setBitmap(android.graphics.drawable.Drawable drawable){
        updateImage(drawable);
        invalidate();
    }

    public void setBitmap(android.graphics.Bitmap bitmap){
        updateImage(bitmap);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Half-stroke insets keep the whole stroke inside the view: with width 400 and stroke 60
        // the rectangle runs from 30 to 370, so the ring covers 0 to 60 at each edge. The bottom
        // also comes from the width, so the square is set by the width alone.
        mRectF.left = mCircleStoreWidth / 2;
        mRectF.top = mCircleStoreWidth / 2;
        mRectF.right = width - mCircleStoreWidth / 2;
        mRectF.bottom = width - mCircleStoreWidth / 2;

    }

    /**
     * Returns the drawable's bitmap, or null for a null drawable or one that yields none; the
     * do-while(false) only gives the early exits one return point.
     */
    private  Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        do {
            if (drawable == null) {
                bitmap = null;
                break;
            }
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                // For a transition the last layer is used, and index 0 when there is only one.
                int num = 0;
                if (transitionDrawable.getNumberOfLayers() > 1)
                    num = transitionDrawable.getNumberOfLayers() - 1;
                Drawable childDrawable = transitionDrawable.getDrawable(num);
                drawable = childDrawable;
            }
            if (drawable instanceof BitmapDrawable || drawable.getClass().getSimpleName().equalsIgnoreCase("AsyncDrawable")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    break;
                }
            }
            bitmap = null;
        } while (false);
        return bitmap;
    }

    private  void updateImage(Drawable drawable) {
        Bitmap bitmap = getBitmap(drawable);
        updateImage(bitmap);
    }

    /**
     * A null bitmap clears drawBitmap so onDraw skips the avatar; otherwise the shader is rebuilt
     * with CLAMP, so areas beyond the bitmap repeat its edge pixels rather than tiling it.
     */
    private  void updateImage(Bitmap bitmap) {
        this.drawBitmap = bitmap;
        if (drawBitmap != null) {
            BitmapShader shader = new BitmapShader(drawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (mBitmapPaint == null) {
                mBitmapPaint = new Paint();
                mBitmapPaint.setAntiAlias(true);
            }
            mBitmapPaint.setShader(shader);

            if (mEdgePaint == null) {
                mEdgePaint = new Paint();
                mEdgePaint.setAntiAlias(true);
                mEdgePaint.setStyle(Paint.Style.STROKE);
                mEdgePaint.setStrokeWidth(mEdgeSize);
                mEdgePaint.setColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleStoreWidth);
        mPaint.setColor(getResources().getColor(R.color.disable_color));
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        // Angles are truncated to whole degrees: good 70 and bad 20 give a red arc from 0 to 72
        // degrees (three o'clock, clockwise), a green arc sweeping 252 more to 324, and 36 grey
        // degrees left.
        int goodAngle = (int) (mGoodValue / 100 * 360);
        int bagAngle = (int) (mBadValue / 100 * 360);
        if(mBadValue>0){
            mPaint.setColor(getResources().getColor(R.color.red_color));
            canvas.drawArc(mRectF, 0,bagAngle, false, mPaint);
        }

        if(mGoodValue>0){
            mPaint.setColor(getResources().getColor(R.color.green_color));
            canvas.drawArc(mRectF, bagAngle,goodAngle, false, mPaint);
        }

        if(drawBitmap!=null)
        {
            int viewW = getWidth()/2;
            int viewH = getHeight()/2;

            int halfW = drawBitmap.getWidth()/2;
            int halfH = drawBitmap.getHeight()/2;
            float viewRadius = Math.max(viewW, viewH);
            float radius = Math.max(halfW, halfH);
            if(radius > 0) {
                // Maps the bitmap's larger half-side onto the radius inside the ring, with integer
                // halving. With width 400, stroke 60 and a 200 by 100 bitmap: 140 / 100 gives
                // scale 1.4. The translate moves the bitmap centre (100, 50) to the view centre,
                // and radius 100 becomes 140 pixels, meeting the ring's inner edge.
                float scale =  ((width-mCircleStoreWidth*2)/2)/radius;
                canvas.scale(scale, scale);
                canvas.translate(viewW/scale - halfW, viewH/scale - halfH);
                // 白色圈
                if(mEdgeSize>0) {
                    mEdgePaint.setColor(Color.WHITE);
                    // The border is drawn half its stroke inside radius so its outer edge lies on
                    // radius, and the bitmap circle stops at radius minus the border, so the two
                    // meet without overlap.
                    canvas.drawCircle(halfW, halfH, radius - mEdgeSize/2, mEdgePaint);
                }

                // 显示头像
                LogUtil.d("circle progress "+halfW+";"+halfH+";"+(radius-mEdgeSize)+";"+mBitmapPaint);
                canvas.drawCircle(halfW, halfH, radius - mEdgeSize, mBitmapPaint);
            }
        }
    }


    /**
     * 设置好评和差评百分比
     * @param goodPercent
     * @param badPercent
     */
    public void setProcessValue(int goodPercent, int badPercent) {
        this.mGoodValue = goodPercent;
        this.mBadValue = badPercent;
        invalidate();
    }
}
