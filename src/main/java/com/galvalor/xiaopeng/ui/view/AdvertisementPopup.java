/*
 * Popup that shows an advertisement image from an ActivityBean. Tapping the ad opens WebActivity
 * with the bean's url and title, reports confirm(1) and dismisses the popup. The close button
 * reports confirm(2) and dismisses it. setmConfirmListener must be called before either is tapped,
 * as both handlers call the listener without a null check. The popup slides in and out vertically
 * over 500 ms.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ActivityBean;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.utils.ImageUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 广告弹出框
 */
public class AdvertisementPopup extends BasePopupWindow{

    private ImageView mIvAd;
    private Context mContext;
    private ConfirmListener mConfirmListener;
    private ActivityBean mData;

    public AdvertisementPopup(Context context,ActivityBean data) {
        super(context);
        this.mContext = context;
        this.mData = data;
        // Views are looked up only after the superclass constructor returns; the image load and
        // click wiring depend on them.
        initView();
        bindEvent();
    }
    public void setmConfirmListener(ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    private void initView() {
        mIvAd = (ImageView) findViewById(R.id.iv_ad_image);
        ImageUtil.loadImageIcon(mContext, mData.image, mIvAd);
    }

    private void bindEvent(){
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(mData.url, mData.title);
                // The web screen is started before the listener is told and the popup closes.
                mConfirmListener.confirm(1);
                dismiss();
            }
        });
        findViewById(R.id.iv_red_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmListener.confirm(2);
                dismiss();
            }
        });
    }

    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Lets the start succeed when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected Animation initShowAnimation() {
        // Translates from offset 1 to 0 over 500 ms; the exit animation runs the same path in
        // reverse.
        return getTranslateVerticalAnimation(1f,0f,500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f,1f,500);
    }

    @Override
    public View getClickToDismissView() {
        // Tapping this view closes the popup without calling the listener.
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_advertisment);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface ConfirmListener{
        /**
         * type is 1 when the ad was tapped and 2 when the close button was pressed.
         */
        void confirm(int type);
    }
}
