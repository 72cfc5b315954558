// Stand-in for the utils of FinestWebView (com.thefinestartist.utils), not served by the registry: only what Xiaopeng calls.
package com.thefinestartist.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.thefinestartist.Base;

/**
 * String preferences in the application's default SharedPreferences file.
 */
public final class PreferencesUtil {

    private PreferencesUtil() {
    }

    private static SharedPreferences getPreferences() {
        Context context = Base.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
