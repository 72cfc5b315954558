// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail from a drawable resource. */
public class UMImage {
    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
