// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share SDK's entry point; no platform app is installed here, so none ever answers an activity result. */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
