/*
 * Wraps the Umeng share SDK and the WeChat open SDK for the app's share and invite flows. Each
 * open method first asks for storage permission. It then builds a fresh ShareAction with a
 * platform list, possibly a mini program button, a click callback bound to one Share and the
 * result listener, and only then opens the board. A tap on the board sends a WeChat mini program
 * card through wxapi, copies text, or web-shares to the tapped platform; shareWeb can also share
 * directly with no board. Successful Umeng shares are reported to the single ShareSuccessListener,
 * which must be set before any share finishes.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.FileUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * <p/>
 * 友盟分享
 * 分享内容
 * 邀请按钮
 */

public class UmengSharedAction {

    private Activity mActivity;

    /**
     * Replaced on every board open by setDisplayList, so buttons and callbacks from an earlier
     * board do not carry over; shareWeb uses whichever instance is current.
     */
    private ShareAction mShareAction;

    /**
     * Both lists show the same five platforms in the same order: WeChat, Moments, QQ, QQ Zone and
     * SMS.
     */
    private SHARE_MEDIA[] displayInviteList = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};

    private SHARE_MEDIA[] displayShareList = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};

    /**
     * Built from the WeChat key resource and used only to send mini program requests, which bypass
     * Umeng.
     */
    private IWXAPI wxapi;

    /**
     * Called only from umShareListener.onResult, with the platform mapped back to a ShareType.
     */
    public interface ShareSuccessListener {
        void shareSuccess(ShareType shareType);
    }

    private ShareSuccessListener mShareSuccessListener;

    public UmengSharedAction(Activity activity) {
        mActivity = activity;
        mShareAction = new ShareAction(activity);
        wxapi = WXAPIFactory.createWXAPI(mActivity, mActivity.getResources().getString(R.string.plugin_wechat_key));
    }

    /**
     * 打开分享界面
     *
     */
    @SuppressLint("WrongConstant")
    public void openInviteShareBoard(final Share share) {
        // The board is built only after WRITE_EXTERNAL_STORAGE is granted. setDisplayList must
        // come first because it replaces mShareAction, and a button added before it would be lost.
        // For non-teacher invites the mini program button is added and mType is set to "8", so
        // tapping it opens the select-child page with share.id as the code.
        MyPermissionUtils.requestPermissions("拒绝将无法分享", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                setDisplayList(displayInviteList);
                if (!share.isTeacher()) {
                    //邀请教师过程中不显示小程序
                    mShareAction.addButton("小程序", "小程序", "icon_mini_program", "icon_mini_program");
                    share.mType = "8";
                }
                setShareBoardClickCallback(share);
                setCallBack();
                open();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressLint("WrongConstant")
    public void openShareBoard(final String title, final String shareContent, final String url, final String type, final String id) {
        MyPermissionUtils.requestPermissions("拒绝将无法分享", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                setDisplayList(displayShareList);
                // Types "1" to "6" are the ones the click callback has a mini program page for, so
                // only they get the button; any other type shows just the five platforms.
                if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)
                        || "6".equals(type)) {
                    mShareAction.addButton("小程序", "小程序", "icon_mini_program", "icon_mini_program");
                }
                // The Share built here is captured by the click callback, which reads its type and
                // id when a button is tapped.
                Share share = new Share(title, shareContent, url);
                share.mType = type;
                share.id = id;
                setShareBoardClickCallback(share);
                setCallBack();
                open();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开分享界面，需先设置 setDisplayList 和 setShareBoardClickCallback
     */
    private void open() {
        mShareAction.open();
    }

    /**
     * Uses the type stored on the share, which the board callback sets from the tapped platform
     * just before calling this.
     */
    public void shareWeb(Share share) {
        shareWeb(toSHARE_MEDIA(share.getType()), share.getTitle(), share.getContent(), share.getUrl());
    }

    public void shareWeb(ShareType shareType, String title, String shareContent, String inviteUrl) {
        shareWeb(toSHARE_MEDIA(shareType), title, shareContent, inviteUrl);
    }

    private void shareWeb(SHARE_MEDIA platform, String title, String shareContent, String inviteUrl) {
        // Sends a web link card straight to one platform without a board, with the app logo as
        // thumbnail; results go to umShareListener.
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle(title);//标题
        web.setDescription(shareContent);//描述
        web.setThumb(new UMImage(mActivity, R.drawable.logo));
        mShareAction
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    private void setDisplayList(SHARE_MEDIA[] displayList) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(displayList);
    }

    /**
     * 设置分享按钮监听
     */
    private void setShareBoardClickCallback(final Share share) {
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Buttons are told apart by their show word: the two copy words copy the share's
                // content or URL, "小程序" sends a mini program card, and any other tap is a normal
                // platform share.
                if ("umeng_sharebutton_copy".equals(snsPlatform.mShowWord)) {
                    copy(share.getContent());
                    ToastUtils.showLong("复制成功");
                } else if ("umeng_sharebutton_copyurl".equals(snsPlatform.mShowWord)) {
                    copy(share.getUrl());
                    ToastUtils.showLong("复制成功");
                } else if ("小程序".equals(snsPlatform.mShowWord)) {
                    //自定义小程序为对象
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    miniProgramObject.webpageUrl = "https://www.share-host.example"; // 兼容低版本的网页链接
                    miniProgramObject.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                    miniProgramObject.userName = "MINI_PROGRAM_ID";     // 拉起对应小程序的appid
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                    msg.title = share.title;                    // 小程序消息title
                    msg.description = share.content;               // 小程序消息desc

                    Bitmap thumb = null;
                    // mType picks the page path and cover image; for example, type "2" with id
                    // "15" gives pages/xp-homework-detail/index?Id=15, while types "4" and "5"
                    // append the id with no Id= key.
                    switch (share.mType) {
                        case "1": // 班务
                            //根据传递来的代码跳转不同的分享
                            miniProgramObject.path = "pages/xp-affair-detail/index?Id=" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_class_affair);
                            break;
                        case "2": // 作业
                            miniProgramObject.path = "pages/xp-homework-detail/index?Id=" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_homework);
                            break;
                        case "3": // 通知
                            miniProgramObject.path = "pages/xp-notice-detail/index?Id=" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_notice);
                            break;
                        case "4": // 荣誉
                            miniProgramObject.path = "pages/xp-honor-detail/index?" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_honour);
                            break;
                        case "5": // 成绩
                            miniProgramObject.path = "pages/xp-resultscore-index/index?" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_student_results);
                            break;
                        case "6": // 作业排行榜
                            miniProgramObject.path = "pages/xp-homework-finishdetail/index?Id=" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_ranking);
                            break;
                        case "8": // 选择子女
                            miniProgramObject.path = "pages/xp-selectchild-index/index?code=" + share.id;
                            thumb = BitmapFactory.decodeResource(mActivity.getResources(),
                                    R.mipmap.icon_mini_program_invite_parent);
                            break;
                    }
                    msg.thumbData = FileUtil.bmpToByteArray(thumb, true); // 小程序消息封面图片，小于128k

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "miniProgram" + System.currentTimeMillis(); // transaction字段用于唯一标识一个请求(可自定义)
                    req.message = msg;
                    // WXSceneSession sends the card to a WeChat chat, not to Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxapi.sendReq(req);
                } else {
                    // Stores the tapped platform on the share so that shareWeb(share) can map it
                    // back to a SHARE_MEDIA.
                    ShareType shareType = toShareType(share_media);
                    share.setType(shareType);
                    shareWeb(share);
                }
            }
        });
    }

    private void setCallBack() {
        // Sets the same listener that shareWeb uses, so board shares and direct shares report
        // results the same way.
        mShareAction.setCallback(umShareListener);
    }

    /**
     * 添加复制按钮
     */
    private void addCopyBtn() {
        mShareAction.addButton("", "umeng_sharebutton_copy", "umeng_socialize_copy",
                "umeng_socialize_copy").
                addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl",
                        "umeng_socialize_copyurl");
    }

    /**
     * Maps each of the six ShareType values one-to-one onto an SDK platform.
     */
    private SHARE_MEDIA toSHARE_MEDIA(ShareType shareType) {
        SHARE_MEDIA share_media = null;
        switch (shareType) {
            case QQ:
                share_media = SHARE_MEDIA.QQ;
                break;
            case QQZone:
                share_media = SHARE_MEDIA.QZONE;
                break;
            case WeChat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case WeChatCircle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case Sms:
                share_media = SHARE_MEDIA.SMS;
                break;
            case Email:
                share_media = SHARE_MEDIA.EMAIL;
                break;
        }
        return share_media;
    }

    /**
     * Inverse of toSHARE_MEDIA; any platform outside those six yields null.
     */
    private ShareType toShareType(SHARE_MEDIA share_media) {
        ShareType shareType = null;
        switch (share_media) {
            case QQ:
                shareType = ShareType.QQ;
                break;
            case QZONE:
                shareType = ShareType.QQZone;
                break;
            case WEIXIN:
                shareType = ShareType.WeChat;
                break;
            case WEIXIN_CIRCLE:
                shareType = ShareType.WeChatCircle;
                break;
            case SMS:
                shareType = ShareType.Sms;
                break;
            case EMAIL:
                shareType = ShareType.Email;
                break;
        }
        return shareType;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // After the toast, the listener gets the mapped ShareType, so mShareSuccessListener
            // must already be set by then.
            ToastUtils.showShort(platform + " 分享成功");
            mShareSuccessListener.shareSuccess(toShareType(platform));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels only show a toast, and errors also log the message; neither
            // reaches the success listener.
            ToastUtils.showShort(platform + " 分享失败");
            if (t != null) {
                LogUtil.d("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消");
        }
    };

    public void setShareSuccessListener(ShareSuccessListener listener) {
        // Holds one listener; a later call replaces the earlier one.
        mShareSuccessListener = listener;
    }

    @SuppressWarnings("deprecation")
    private void copy(String content) {
        // Above Honeycomb the content clipboard is used with a labelled plain-text clip; older
        // versions fall back to the legacy text clipboard.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager c = (android.content.ClipboardManager) mActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            c.setPrimaryClip(ClipData.newPlainText("content_copy", content));
        } else {
            android.text.ClipboardManager c = (android.text.ClipboardManager) mActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(content);
        }
    }

}
