/*
 * Compresses a Bitmap to PNG bytes in memory and can recycle the bitmap afterwards.
 */
package com.galvalor.xiaopeng.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 文件、数据转换工具
 */
public class FileUtil {

    /**
     * Bitmap 转成 PNG 字节数组 (微信分享的缩略图)
     *
     * @param needRecycle 转换后是否回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. Compression writes every
        // byte into output before the recycle below, so recycling doesn't lose the result.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out
            // above.
            output.close();
        } catch (IOException e) {
            LogUtil.e("bmp to byte array close failure:" + e.getMessage());
        }
        return result;
    }
}
