/*
 * Bottom popup that offers three VIP price options, highlights one, and hands the chosen entry to
 * a listener when the pay button is tapped. setData fills the three option labels from the first
 * three list entries and marks the middle one. A tap on an option calls priceSwitch, which moves
 * the highlight and rewrites the amount and term labels. mSelected is the index these steps share
 * with the pay handler, and setData must run before any option or pay tap because all of them read
 * mData.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.TeacherVipPriceBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TeacherVipBottomPopup extends BasePopupWindow {

    //view
    private LinearLayout mPriceLayoutOne;
    private TextView mTvPriceOne;
    private LinearLayout mPriceLayoutTwo;
    private TextView mTvPriceTwo;
    private LinearLayout mPriceLayoutThree;
    private TextView mTvPriceThree;
    private TextView mTvPrice;
    private TextView mTvMonth;
    private TextView mBtnGoPay;
    /**
     * Backgrounds of the three option layouts, recoloured in place to show the selection; the
     * layouts need shape backgrounds or the casts in initView fail.
     */
    private GradientDrawable mGroupDrawableOne;
    private GradientDrawable mGroupDrawableTwo;
    private GradientDrawable mGroupDrawableThree;
    /**
     * Index into mData of the chosen option, from 0 to 2; it starts at 1, the middle option.
     */
    private int mSelected = 1;
    private Context mContext;
    private PayListener mPayListener;
    private List<TeacherVipPriceBean> mData;

    public TeacherVipBottomPopup(Context context) {
        super(context);
        mContext = context;
        // Views are looked up once here, and bindEvent then attaches the option and pay handlers
        // to them.
        initView();
        bindEvent();
    }

    public void setPayListener(PayListener payListener){
        mPayListener = payListener;
    }

    /**
     * Needs at least three entries, with index 0, 1 and 2 mapping to the left, middle and right
     * options; a shorter list throws IndexOutOfBoundsException.
     */
    public void setData(List<TeacherVipPriceBean> data){
        mData = data;
        mSelected = 1; //默认
        // Resets the look to match mSelected = 1: middle background blue with white text, the
        // other two white with dark text, so a reused popup drops any earlier choice.
        mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
        mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.blue));
        mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
        mTvPriceOne.setText(mData.get(0).name);
        mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceTwo.setText(mData.get(1).name);
        mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.white));
        mTvPriceThree.setText(mData.get(2).name);
        mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        // Example: if entry 1 has price 30 and term 3, the labels read 支付金额：30元 and 有效期限：3月.
        mTvPrice.setText("支付金额："+mData.get(mSelected).price+"元");
        mTvMonth.setText("有效期限："+mData.get(mSelected).term+"月");
    }

    private void initView() {
        mPriceLayoutOne = (LinearLayout) findViewById(R.id.price_layout_one);
        mTvPriceOne = (TextView)findViewById(R.id.tv_price_1);
        mPriceLayoutTwo = (LinearLayout) findViewById(R.id.price_layout_two);
        mTvPriceTwo = (TextView)findViewById(R.id.tv_price_2);
        mPriceLayoutThree = (LinearLayout) findViewById(R.id.price_layout_three);
        mTvPriceThree = (TextView)findViewById(R.id.tv_price_3);
        mTvPrice = (TextView)findViewById(R.id.tv_price);
        mTvMonth = (TextView)findViewById(R.id.tv_month);
        mBtnGoPay = (TextView)findViewById(R.id.tvBtn_go_pay);
        mGroupDrawableOne = (GradientDrawable) mPriceLayoutOne.getBackground();
        mGroupDrawableTwo = (GradientDrawable) mPriceLayoutTwo.getBackground();
        mGroupDrawableThree = (GradientDrawable) mPriceLayoutThree.getBackground();
    }

    private void bindEvent() {
        mPriceLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSwitch(0);
            }
        });
        mPriceLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSwitch(1);
            }
        });
        mPriceLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSwitch(2);
            }
        });

        mBtnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs, and the entry passed is the one at
                // mSelected, so it matches the option that was last highlighted.
                dismiss();
                if (mPayListener != null){
                    mPayListener.GoPay(mData.get(mSelected));
                }
            }
        });

    }

    /**
     * Moves the highlight to index. First all three labels go back to dark text, then the chosen
     * option gets a blue background and white text while the other two backgrounds turn white. The
     * amount and term labels are rewritten from mData.get(index), so index must be 0, 1 or 2 and
     * setData must already have run.
     */
    private void priceSwitch(int index) {
        mSelected = index;
        mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPrice.setText("支付金额："+mData.get(index).price+"元");
        mTvMonth.setText("有效期限："+mData.get(index).term+"月");
        switch (index) {
            case 0:
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }
    }

    public interface PayListener{
        /**
         * Receives the selected price entry after the pay button is tapped; nothing is called when
         * no listener is set.
         */
        void GoPay(TeacherVipPriceBean teacherVipPriceBean);
    }

    @Override
    protected Animation initShowAnimation() {
        // Moves the panel from vertical offset 1 to 0 over 500 ms; the exit animation below runs
        // the reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        // Taps on this view close the popup.
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_teacher_vip);
    }

    @Override
    public View initAnimaView() {
        // The show and exit animations are applied to this view.
        return findViewById(R.id.popup_anima);
    }

}
