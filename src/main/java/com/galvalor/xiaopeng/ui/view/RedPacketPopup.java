/*
 * Shows a red packet popup with a title and an amount, built on BasePopupWindow from the razerdp
 * library. The confirm button dismisses the popup and then calls ConfirmListener, while the close
 * icon only dismisses it. Callers fill in the text through setTitle and setPrice once the popup is
 * constructed.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 红包弹层
 */
public class RedPacketPopup extends BasePopupWindow {

    private TextView mTvTitle;
    private String mTitle;
    private TextView mTvPrice;
    private String mPrice;
    private ConfirmListener mConfirmListener;

    public void setmConfirmListener(ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public RedPacketPopup(Context context) {
        super(context);
        initView();
        bindEvent();
    }

    /**
     * Keeps the value in mTitle as well as showing it. setPrice follows the same pattern.
     */
    public void setTitle(String title){
        mTitle = title;
        mTvTitle.setText(mTitle);
    }

    public void setPrice(String price){
        mPrice = price;
        mTvPrice.setText(mPrice);
    }

    private void initView(){
        mTvTitle = (TextView) findViewById(R.id.tv_red_packet_title_two);
        mTvPrice = (TextView) findViewById(R.id.tv_red_packet_price);
    }

    private void bindEvent(){
        findViewById(R.id.tv_red_packe_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while the popup is already
                // closing. Without a listener, the button just closes the popup.
                dismiss();
                if (mConfirmListener != null){
                    mConfirmListener.confirm();
                }
            }
        });
        findViewById(R.id.iv_red_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // The entry slides vertically over 500 ms, and the exit animation below reverses the same
        // movement.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Supplies the popup_red_packet layout that the findViewById calls in this class search.
        return createPopupById(R.layout.popup_red_packet);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface  ConfirmListener{
        void confirm();
    }
}
