// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by the registry: only what Xiaopeng calls.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Converts density-independent pixels to pixels. */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
