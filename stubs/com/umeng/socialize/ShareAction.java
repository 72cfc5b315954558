// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the share board (a dialog of the display platforms and added buttons) and shares to a
 * platform: the platform takes the page and the share is reported done (onStart, then onResult),
 * as the SDK reports it once the user has sent it in the platform's app.
 */
public class ShareAction {
    private final Activity mActivity;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<String> mButtonWords = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private UMShareListener mListener;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    /** The page the last share sent, as the platform took it. */
    private static UMWeb sLastSent;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList.clear();
        mDisplayList.addAll(Arrays.asList(list));
        return this;
    }

    /** Adds a custom button to the board, after the platforms; the board shows showWord. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtonWords.add(showWord);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    /** Shows the board; a click tells the board listener which button it was. */
    public void open() {
        final int platformCount = mDisplayList.size();
        String[] words = new String[platformCount + mButtonWords.size()];
        for (int i = 0; i < platformCount; i++) {
            words[i] = showWord(mDisplayList.get(i));
        }
        for (int i = 0; i < mButtonWords.size(); i++) {
            words[platformCount + i] = mButtonWords.get(i);
        }
        final String[] items = words;
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform platform = new SnsPlatform();
                        platform.mShowWord = items[which];
                        mBoardListener.onclick(platform, which < platformCount ? mDisplayList.get(which) : null);
                    }
                })
                .show();
    }

    /** Shares to the set platform: the callback hears onStart, then onResult once the page is sent. */
    public void share() {
        sLastSent = mWeb;
        mListener.onStart(mPlatform);
        mListener.onResult(mPlatform);
    }

    public static UMWeb lastSent() {
        return sLastSent;
    }

    private static String showWord(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SMS:
                return "短信";
            default:
                return "邮件";
        }
    }
}
