/*
 * Shows the page at the url extra in a WebView, with the title extra in the toolbar. JavaScript
 * and DOM storage are on, and links stay inside the view. A share menu is added unless isShare is
 * false. Sharing sends the page currently shown, along with the type and honorId extras, to the
 * share handler. Back steps through the web history before closing the page.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.invite.ShareHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

/**
 * 网页：显示 url 对应的页面，标题为 title；isShare 不为false时右上角可分享该页面
 * (type、honorId 为分享到小程序时的类型和参数)
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;
    private ShareHandler mShareHandler;

    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        // isShare defaults to true, so a caller must pass false to hide the share menu.
        initViews(intent.getBooleanExtra("isShare", true));
        LogUtil.i("web activity url:" + mUrl + ";title:" + mTitle);
        // Loading comes after initViews because mWebView is only looked up there.
        mWebView.loadUrl(mUrl);
    }

    private void initViews(boolean isShare) {
        // A missing or empty title gives a blank toolbar title rather than null.
        super.initToolBar(this, StringUtil.isNullOrEmpty(mTitle) ? "" : mTitle);
        if (isShare) {
            setToolBarRightTextMenu("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickShare();
                }
            });
        }

        mWebView = (WebView) findViewById(R.id.web_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本页面打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url in this view keeps navigation inside the
                // page instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 分享当前网页
     */
    private void onClickShare() {
        // Shares the page the user has navigated to. The starting url and title are used only when
        // the WebView reports none. The toolbar title always stays the original title extra.
        String url = mWebView.getUrl() != null ? mWebView.getUrl() : mUrl;
        String content = mWebView.getTitle() != null ? mWebView.getTitle() : mTitle;
        Intent intent = getIntent();
        mShareHandler.openShareBoard(mTitle, content, url, intent.getStringExtra("type"), intent.getStringExtra("honorId"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. Only on the first page does it close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initDependencies() {
        mShareHandler = new ShareHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mShareHandler.dispatchRegisterHandler();
    }

    @Override
    protected void unDispatchRegister() {
        mShareHandler.unDispatchRegisterHandler();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy releases the activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
