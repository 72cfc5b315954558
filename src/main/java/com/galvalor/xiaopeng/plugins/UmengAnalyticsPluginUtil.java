/*
 * Static wrappers over MobclickAgent. An activity that is itself a page calls onResumeActivity and
 * onPauseActivity, which pair page start and end with session resume and pause. An activity whose
 * pages are fragments calls only onResume and onPause for session time, and its fragments report
 * their own pages through onPageStart and onPageEnd.
 */
package com.galvalor.xiaopeng.plugins;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计: 页面的开始/结束和自定义事件
 */
public class UmengAnalyticsPluginUtil {

    /**
     * 统计 Activity 页面 (页面由 pageName 命名)，在 onResume 中调用
     */
    public static void onResumeActivity(Context context, String pageName) {
        // The page starts before the session resumes here, and onPauseActivity ends the page
        // before pausing, so each page sits inside the resume and pause calls.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    /**
     * 在 onPause 中调用，与 {@link #onResumeActivity} 配对
     */
    public static void onPauseActivity(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    /**
     * 统计应用时长 (页面由其中的 Fragment 统计)
     */
    public static void onResume(Context context) {
        // Session timing only; no page is recorded, so the fragments must call onPageStart and
        // onPageEnd themselves.
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Fragment 页面的开始
     */
    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 自定义事件
     */
    public static void onEvent(Context context, String eventId) {
        // eventId is passed through unchanged, with no check for null or empty values.
        MobclickAgent.onEvent(context, eventId);
    }
}
