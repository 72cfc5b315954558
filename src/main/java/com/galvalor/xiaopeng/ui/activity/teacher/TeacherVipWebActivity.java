/*
 * Shows a membership page in a WebView, loaded from the url and title in the Intent, and a buy
 * button that only teachers see. Pressing it asks TeacherVipHandler for the price list. When that
 * result arrives with at least three prices, TeacherVipBottomPopup shows them, and the chosen
 * price returns through GoPay, which starts the payment selection screen. When DataAsyncHelper
 * reports a finished membership payment, notifyVipPayComplete closes this page, which is why the
 * activity registers with DataAsyncHelper alongside the handler.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.TeacherVipPriceBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.parent.TeacherVipHandler;
import com.galvalor.xiaopeng.ui.view.TeacherVipBottomPopup;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 会员特权网页, 底部开通会员: 选择会员价格 -> 选择支付方式
 */
public class TeacherVipWebActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        TeacherVipBottomPopup.PayListener, DataAsyncHelper.VipPayCompleteListener {

    private TeacherVipHandler mHandler;
    private TeacherVipBottomPopup mVipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Falls back to a default title when the Intent carries none.
        super.initToolBar(this, title == null ? "会员特权" : title);

        WebView webView = (WebView) findViewById(R.id.activity_teacher_vip_web_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        LogUtil.i("vip web url:" + url);
        // With no url extra the page stays blank, but the buy button still works.
        if (url != null) {
            webView.loadUrl(url);
        }

        // The popup reports the chosen price back through GoPay.
        mVipPopup = new TeacherVipBottomPopup(this);
        mVipPopup.setPayListener(this);

        View buyBtn = findViewById(R.id.activity_teacher_vip_web_buy_btn);
        // 会员只对老师开放
        buyBtn.setVisibility(isTeacher() ? View.VISIBLE : View.GONE);
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the prices again rather than reusing the last list.
                mHandler.getTeacherVipPriceList();
            }
        });
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "TeacherVipHandler_get_member_ship_price":
                progressDialogEnd();
                // On a failed result the list is null and falls into the toast branch, so a
                // failure and a list shorter than three show the same message.
                List<TeacherVipPriceBean> list = state ? (List<TeacherVipPriceBean>) object : null;
                // 弹框展示三档会员价格
                if (list != null && list.size() >= 3) {
                    mVipPopup.setData(list);
                    mVipPopup.showPopupWindow();
                } else {
                    toast("获取会员价格失败");
                }
                break;
        }
    }

    @Override
    public void GoPay(TeacherVipPriceBean teacherVipPriceBean) {
        // Called by the popup with the price the user picked.
        mHandler.startPaySelectActivity(teacherVipPriceBean);
    }

    /**
     * 会员支付完成, 关闭本页面
     */
    @Override
    public void notifyVipPayComplete() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teacher_vip_web;
    }

    @Override
    protected void initDependencies() {
        mHandler = new TeacherVipHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Registered together with the handler so that a payment finished on another screen can
        // close this page; it is removed in unDispatchRegister so the helper stops holding this
        // activity.
        DataAsyncHelper.getInstance().addVipPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeVipPayCompleteListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
