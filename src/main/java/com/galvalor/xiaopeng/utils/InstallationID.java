/*
 * Returns a random UUID string for this installation. The first call in a process creates a file
 * in the app's files directory with a new UUID if the file is absent, then reads it. The result is
 * cached in a static field for later calls.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装 ID: 第一次使用时生成 UUID 并保存在应用文件里
 */
public class InstallationID {

    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Process-wide cache, null until the first id() call succeeds.
     */
    private static String sID = null;

    /**
     * synchronized so two threads can't both find the file missing and write different UUIDs.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // IO errors are rethrown unchecked, so callers never get a null id; sID stays null
                // and the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile file = new RandomAccessFile(installation, "r");
        try {
            // Reads the whole file, which holds only the UUID text written below.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return new String(bytes, "UTF-8");
        } finally {
            file.close();
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
