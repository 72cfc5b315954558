// Stand-in for AndroidUtilCode (com.blankj.utilcode 1.x), not served by the registry: only what Xiaopeng calls.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of strings and Parcelables in files under the app cache dir ("cacheUtils"), one file a key;
 * drawables are kept in memory only.
 */
public final class CacheUtils {

    private static CacheUtils sInstance;

    private final File mCacheDir;
    private final Map<String, Drawable> mDrawables = new HashMap<>();

    private CacheUtils(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized CacheUtils getInstance() {
        if (sInstance == null) {
            File dir = new File(Utils.getContext().getCacheDir(), "cacheUtils");
            dir.mkdirs();
            sInstance = new CacheUtils(dir);
        }
        return sInstance;
    }

    public void put(String key, String value) {
        try {
            writeBytes(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getString(String key, String defaultValue) {
        byte[] bytes = readBytes(key);
        if (bytes == null) {
            return defaultValue;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return defaultValue;
        }
    }

    public void put(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            writeBytes(key, parcel.marshall());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        byte[] bytes = readBytes(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Drawables stay in this in-memory map and are lost when the process ends, unlike the library,
     * which writes them to a cache file as it does strings and Parcelables.
     */
    public synchronized void put(String key, Drawable value) {
        mDrawables.put(key, value);
    }

    public synchronized Drawable getDrawable(String key) {
        return mDrawables.get(key);
    }

    /**
     * Removes every cached entry.
     *
     * @return whether every cache file was deleted
     */
    public synchronized boolean clear() {
        mDrawables.clear();
        boolean ok = true;
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                ok &= file.delete();
            }
        }
        return ok;
    }

    private File getFile(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void writeBytes(String key, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(getFile(key));
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private synchronized byte[] readBytes(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                return bytes;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
