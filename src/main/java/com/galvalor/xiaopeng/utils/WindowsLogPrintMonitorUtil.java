/*
 * Logs a request URL with its execution time and posts the same text to a main-looper Handler,
 * which writes it into a TextView made in the constructor. getInstance lazily creates one shared
 * object holding that view.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class WindowsLogPrintMonitorUtil {
    private static WindowsLogPrintMonitorUtil instance;
    private TextView mTextView;

    /**
     * The field is null in any new object, so a TextView is always created from the first Context
     * given to getInstance.
     */
    public WindowsLogPrintMonitorUtil(Context context) {
        if(mTextView == null)
            mTextView = new TextView(context);
    }

    public static WindowsLogPrintMonitorUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WindowsLogPrintMonitorUtil(context);
        }
        return instance;
    }

    /**
     * Formats the line, e.g. url /a and time 120 give http:[/a];exeTime:[120];. It then sends the
     * line through UI_HANDLER, so callers on any thread can update the view.
     */
    public void printExeTime(String url, long time) {
        StringBuilder builder = new StringBuilder();
        builder.append("http:[").append(url).append("];");
        builder.append("exeTime:[").append(time).append("];");
        String pre = builder.toString();
        LogUtil.i(pre);

        Message message = UI_HANDLER.obtainMessage(0, pre);
        message.sendToTarget();
    }

    private final Handler UI_HANDLER = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            // Runs on the main thread, and each message replaces the whole text instead of
            // appending to it.
            mTextView.setText((String) msg.obj + "\n");
        }
    };

}
