/*
 * Connects screens to sharing by forwarding titles, content and URLs to a UmengSharedAction, which
 * opens a share board or shares straight to QQ, QQ Zone, WeChat or WeChat Moments. When that
 * action reports success, shareSuccess turns the platform into a numeric code and sends it, with
 * the user id, through InviteActionCreator under the AT_SHARE_SUCCESS tag. The result returns as
 * an Otto event to httpResult, which only logs it, and only while the handler is registered.
 * mActionCreator and mSystemHandler exist only after initDependencies has run.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.InviteActionCreator;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

public class ShareHandler extends BaseHandler implements UmengSharedAction.ShareSuccessListener {

    private static final String CLASSNAME = "ShareHandler";

    private InviteActionCreator mActionCreator;

    private UmengSharedAction mShareAction;


    /**
     * Tag used both when sending the share-success action and when picking its result out in
     * httpResult, so the two uses must stay the same string.
     */
    public static final String AT_SHARE_SUCCESS = CLASSNAME + "_share_success";

    private SystemHandler mSystemHandler;

    public ShareHandler(Activity activity) {
        super(activity);
        init();
    }

    public ShareHandler(Fragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Registers this handler as the share action's success listener; without it shareSuccess is
     * never called and no share is reported.
     */
    private void init() {
        mShareAction = new UmengSharedAction(mActivity);
        mShareAction.setShareSuccessListener(this);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Returns the intent unchanged; this handler reads no ids from it.
        return intent;
    }

    public void openShareBoard(Share share) {
    }

    public void openInviteBoard(Share share) {
        mShareAction.openInviteShareBoard(share);
    }

    /**
     * 打开分享页
     *
     * @param title        标题
     * @param shareContent 内容
     * @param url          跳转的url
     */
    public void openShareBoard(String title, String shareContent, String url, String type, String id) {
        mShareAction.openShareBoard(title, shareContent, url, type, id);
    }

    /**
     * 分享给QQ好友
     */
    public void shareQQ(String title, String content, String url) {
        shareWeb(ShareType.QQ, title, content, url);
    }

    /**
     * 分享QQ空间
     */
    public void shareQQZone(String title, String content, String url) {
        shareWeb(ShareType.QQZone, title, content, url);

    }

    /**
     * 分享微信好友
     */
    public void shareWeChat(String title, String content, String url) {
        shareWeb(ShareType.WeChat, title, content, url);

    }

    /**
     * 分享微信朋友圈
     */
    public void shareWeChatCircle(String title, String content, String url) {
        shareWeb(ShareType.WeChatCircle, title, content, url);
    }

    private void shareWeb(ShareType shareType, String title, String shareContent, String inviteUrl) {
        mShareAction.shareWeb(shareType, title, shareContent, inviteUrl);
    }

    /**
     * mSystemHandler is assigned only in initDependencies, so that must have run before this is
     * called.
     */
    public void loadInviteSharedInfo(SystemHandler.LoadSystemInfoListener listener) {
        mSystemHandler.loadSystemInfo(listener);
    }

    /**
     * @see UmengSharedAction.ShareSuccessListener
     */
    @Override
    public void shareSuccess(ShareType shareType) {
        // Maps the platform to the code sent on: WeChatCircle 1, WeChat 2, QQ 3, QQZone 4, while
        // Sms and Email leave it at 0; for example, a WeChat share sends sType 2.
        int sType = 0;
        switch (shareType) {
            case WeChatCircle:
                sType = 1;
                break;
            case WeChat:
                sType = 2;
                break;
            case QQ:
                sType = 3;
                break;
            case QQZone:
                sType = 4;
                break;
        }
        mActionCreator.shareSuccess(AT_SHARE_SUCCESS, getUserId(), sType);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        event.getObject();
        boolean state = event.isState();
        // Only the share-success result is handled; any other event type on the bus is ignored
        // here.
        switch (type) {
            case AT_SHARE_SUCCESS:
                //分享成功回调
                LogUtil.e("share success!!! " + state);
                break;
        }
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new InviteActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        // Registers the UI object first and then this handler itself, so httpResult receives
        // results for as long as the screen stays registered.
        super.dispatchRegister(uiObj);
        dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        unDispatchRegisterHandler();
    }

    public void dispatchRegisterHandler() {
        super.dispatchRegister(this);
    }

    public void unDispatchRegisterHandler() {
        super.unDispatchRegister(this);
    }
}
