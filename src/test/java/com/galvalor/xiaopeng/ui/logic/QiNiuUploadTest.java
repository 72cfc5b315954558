package com.galvalor.xiaopeng.ui.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvalor.xiaopeng.AppDriver;
import com.galvalor.xiaopeng.TestBackend;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Photos of a post go to QiNiu: QiNiuUploadHandler gets an upload token from the server, uploads each file through
 * FileUploadBaseService and the QiNiu SDK, and hands the keys back; the files are then on the upload host.
 */
@RunWith(RobolectricTestRunner.class)
public class QiNiuUploadTest {

    private static File photo(String name, String content) throws Exception {
        // Each photo has its own text, so the downloads can be told apart.
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static byte[] download(String key) throws Exception {
        // TestBackend points the upload host at this server, so every key is served from its base
        // URL.
        try (InputStream in = new URL(TestBackend.server().getBaseUrl() + "/" + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end. It never returns 0 for a non-empty buffer, so > 0 ends
            // the loop only there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void photosAreUploadedWithTheServersTokenAndComeBackAsKeys() throws Exception {
        // Started before the handler is made, so the host properties are already set.
        TestBackend.server();
        File first = photo("first", "第一张照片");
        File second = photo("second", "第二张照片");
        final String[] images = new String[1];

        QiNiuUploadHandler handler = new QiNiuUploadHandler();
        handler.initDependencies();
        handler.dispatchRegisterHandler();
        // The listener gets all keys in one comma-joined string, split below.
        handler.setUploadQiNiuListener(keys -> images[0] = keys);
        handler.uploadFileToQiNiu(new ArrayList<>(Arrays.asList(first.getPath(), second.getPath())), true);
        // Polls for up to 500 × 20 ms, which is 10 seconds.
        for (int i = 0; i < 500 && images[0] == null; i++) {
            AppDriver.waitFor(20);
        }
        handler.unDispatchRegisterHandler();

        assertNotNull("upload not finished", images[0]);
        String[] keys = images[0].split(",");
        assertEquals(2, keys.length);
        ArrayList<String> contents = new ArrayList<>();
        for (String key : keys) {
            contents.add(new String(download(key), StandardCharsets.UTF_8));
        }
        // Key order is not fixed, so the contents are sorted before comparing.
        contents.sort(null);
        assertArrayEquals(new String[]{"第一张照片", "第二张照片"}, contents.toArray());
    }
}
