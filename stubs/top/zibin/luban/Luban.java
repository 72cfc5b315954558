// Stand-in for Luban (top.zibin.luban), not served by the registry: only what Xiaopeng calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: each image larger than the ignoreBy size is scaled down so that its long
 * side is at most 1280 px, turned upright from its EXIF orientation and written as JPEG into the
 * app's cache dir ("luban"); smaller images are handed back as they are. Work runs on a
 * background thread, the listener hears on the main thread.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private static final int MAX_SIDE = 1280;

        private final Context mContext;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final List<File> mFiles = new ArrayList<>();
        private int mGear = 3;
        private int mIgnoreKb = 100;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        /** Gear 1 compresses harder (JPEG quality 60) than the default gear 3 (quality 80). */
        public Builder putGear(int gear) {
            mGear = gear;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder load(File file) {
            mFiles.clear();
            mFiles.add(file);
            return this;
        }

        public Builder load(List<String> paths) {
            mFiles.clear();
            for (String path : paths) {
                mFiles.add(new File(path));
            }
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final List<File> files = new ArrayList<>(mFiles);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (File file : files) {
                        post(null, null, true);
                        try {
                            post(compress(file), null, false);
                        } catch (IOException | RuntimeException e) {
                            post(null, e, false);
                        }
                    }
                }
            }).start();
        }

        private void post(final File result, final Throwable error, final boolean start) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener == null) {
                        return;
                    }
                    if (start) {
                        mListener.onStart();
                    } else if (error != null) {
                        mListener.onError(error);
                    } else {
                        mListener.onSuccess(result);
                    }
                }
            });
        }

        private File compress(File source) throws IOException {
            if (source.length() <= mIgnoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("can't decode " + source);
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
            matrix.postRotate(rotation(source));
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            File dir = new File(mContext.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(source.getAbsolutePath().hashCode()) + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                upright.compress(Bitmap.CompressFormat.JPEG, mGear == 1 ? 60 : 80, out);
            } finally {
                out.close();
            }
            return target;
        }

        private static int rotation(File source) throws IOException {
            int orientation = new ExifInterface(source.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }
}
