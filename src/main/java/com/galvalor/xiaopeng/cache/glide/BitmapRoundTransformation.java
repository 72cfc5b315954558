/*
 * Glide transformation that redraws a bitmap with rounded corners. The radius is converted once
 * from dp to pixels in the constructor.
 */
package com.galvalor.xiaopeng.cache.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角图片
 */
public class BitmapRoundTransformation extends BitmapTransformation {

    private final float mRadius;

    /**
     * @param dp 圆角半径 (dp)
     */
    public BitmapRoundTransformation(Context context, int dp) {
        super(context);
        // Density times dp: 8 dp on a density-2.0 screen gives a 16 px radius.
        mRadius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Output keeps the source's own size rather than outWidth/outHeight; a pooled bitmap of
        // that size is reused when available, else a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader fills the rounded rectangle with the source pixels, and anti-aliasing
        // smooths the curved edges.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so images transformed with different radii are cached
        // separately.
        return getClass().getName() + mRadius;
    }
}
