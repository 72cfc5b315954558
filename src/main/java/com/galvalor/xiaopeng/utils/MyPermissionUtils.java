/*
 * Requests runtime permissions from code that has no Activity at hand. If every permission is
 * already granted, the callback runs at once on the caller's thread. Otherwise the callback and
 * the denial message are parked in static fields and a PermissionActivity is started from the
 * application context. That activity asks the system, then takes and clears those fields and
 * either runs the callback or shows the message. The static fields hold one pending request, so a
 * second call before the result arrives replaces the first one's callback.
 */
package com.galvalor.xiaopeng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galvalor.xiaopeng.XiaopengApplication;

import java.util.Arrays;

/**
 * 运行时权限申请: 权限都已授予时直接回调；否则由一个透明的 {@link PermissionActivity} 向用户申请，
 * 全部同意后回调 {@link PermissionGranted#onGranted()}，有拒绝时提示 deniedMessage。
 */
public class MyPermissionUtils {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    /**
     * Shared between requestPermissions and PermissionActivity; set just before the activity
     * starts and cleared when the result arrives.
     */
    private static PermissionGranted sPermissionGranted;
    private static String sDeniedMessage;

    /**
     * 权限都已授予时的回调
     */
    public interface PermissionGranted {
        void onGranted();
    }

    public static void requestPermissions(String deniedMessage, PermissionGranted permissionGranted,
                                          String... permissions) {
        // Uses the application instance rather than an Activity, so any caller can use this
        // method.
        Context context = XiaopengApplication.getInstance();
        if (isGranted(context, permissions)) {
            permissionGranted.onGranted();
            return;
        }
        sPermissionGranted = permissionGranted;
        sDeniedMessage = deniedMessage;
        Intent intent = new Intent(context, PermissionActivity.class);
        // Starting an activity from a non-Activity context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that isn't granted; an empty list counts as granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 透明的权限申请界面 (在 AndroidManifest.xml 中声明，使用透明主题)
     */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            // The answer comes back in onRequestPermissionsResult below, tagged with REQUEST_CODE.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Copies and then clears the statics before anything else, so the callback can't run
            // twice and a new request made from inside it isn't wiped.
            PermissionGranted permissionGranted = sPermissionGranted;
            String deniedMessage = sDeniedMessage;
            sPermissionGranted = null;
            sDeniedMessage = null;
            finish();
            // An empty result array, which the system gives when the request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                if (permissionGranted != null) {
                    permissionGranted.onGranted();
                }
            } else {
                LogUtil.w("permissions denied:" + Arrays.toString(permissions));
                ToastUtil.show(getApplicationContext(), deniedMessage);
            }
        }
    }
}
