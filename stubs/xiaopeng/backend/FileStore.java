// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the QiNiu bucket, files in memory by key.
package xiaopeng.backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class FileStore {

    private static final int BLOCK = 4 * 1024 * 1024;

    private final Map<String, byte[]> mFiles = new HashMap<>();

    synchronized void put(String key, byte[] data) {
        mFiles.put(key, data);
    }

    synchronized byte[] get(String key) {
        return mFiles.get(key);
    }

    /** 七牛的 etag：4M 以内为 0x16 + sha1(内容)，否则 0x96 + sha1(各 4M 块 sha1 相连)，URL 安全的 base64 */
    static String etag(byte[] data) {
        byte[] digest;
        byte prefix;
        if (data.length <= BLOCK) {
            prefix = 0x16;
            digest = sha1(data);
        } else {
            prefix = (byte) 0x96;
            byte[] blocks = new byte[0];
            for (int from = 0; from < data.length; from += BLOCK) {
                byte[] one = sha1(Arrays.copyOfRange(data, from, Math.min(from + BLOCK, data.length)));
                blocks = Arrays.copyOf(blocks, blocks.length + one.length);
                System.arraycopy(one, 0, blocks, blocks.length - one.length, one.length);
            }
            digest = sha1(blocks);
        }
        byte[] tag = new byte[digest.length + 1];
        tag[0] = prefix;
        System.arraycopy(digest, 0, tag, 1, digest.length);
        return Base64.getUrlEncoder().encodeToString(tag);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
