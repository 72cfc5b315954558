// Stand-in for Luban (top.zibin.luban), not served by the registry: only what Xiaopeng calls.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread, for each image, when its compression starts, succeeds or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
