/*
 * Shows a bottom popup for choosing a report subscription: three paid plans filled from entries
 * 0–2 of the data list, plus an optional trial option. setData must run first, with at least three
 * entries, because it fills the price texts and resets the selection to the second plan. Tapping a
 * plan calls priceSwitch, which records the index in mSelected, recolors the four backgrounds and
 * texts, and updates the description. The pay button closes the popup and then hands either the
 * chosen plan or a trial request to the SubscribeListener, so that listener must be set before pay
 * is tapped.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;

import java.text.DecimalFormat;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SubscribeBottomPopup extends BasePopupWindow{

    private Context mContext;
    private LinearLayout mPriceLayoutTiyan,mPriceLayoutOne,mPriceLayoutTwo,mPriceLayoutThree;
    private GradientDrawable mGroupDrawableTiyan,mGroupDrawableOne,mGroupDrawableTwo,mGroupDrawableThree;
    private TextView mTvPriceTiyan,mTvPriceOne,mTvPriceTwo,mTvPriceThree;
    private TextView mTvMonthTiyan,mTvMonthOne,mTvMonthTwo,mTvMonthThree;
    private TextView mTvChildName,mTvClassName,mTvDescribe,mBtnGoPay;
    private SubscribeListener mSubscribeListener;
    /**
     * Values 0–2 index into mData for the paid plans and 3 means the trial; it starts at 1, and
     * setData resets it to 1.
     */
    private int mSelected = 1;
    private String mChildName,mClassName;

    private List<ReportSubscribeBean> mData;
    /**
     * When false, the trial layout is hidden and its click handler ignores taps.
     */
    private boolean isCanExperience=true;

    public SubscribeBottomPopup(Context context) {
        super(context);
        this.mContext=context;
        initView();
        bindEvent();
    }

    /**
     * The list needs at least three entries because indexes 0, 1 and 2 are read directly. The view
     * state matches priceSwitch(1): plan two is blue with white text, and everything else is white
     * with dark text.
     */
    public void setData(List<ReportSubscribeBean> list,boolean canExperience){
        mData=list;
        isCanExperience=canExperience;
        if(canExperience){
            mPriceLayoutTiyan.setVisibility(View.VISIBLE);
        }else{
            mPriceLayoutTiyan.setVisibility(View.GONE);
        }
        // For example, an avg_price of 12.5 is shown as "¥ 12.50/月".
        DecimalFormat    df   = new DecimalFormat("0.00");
        mSelected=1;
        mBtnGoPay.setText("去支付");
        mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
        mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.blue));
        mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
        mGroupDrawableTiyan.setColor(mContext.getResources().getColor(R.color.white));
        // The description starts with the name of the second plan, which is the default selection.
        mTvDescribe.setText(mData.get(1).name);

        mTvPriceOne.setText("¥ "+df.format(mData.get(0).avg_price)+"/月");
        mTvMonthOne.setText(mData.get(0).actualMonthNum+"个月");
        mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));

        mTvPriceTwo.setText("¥ "+df.format(mData.get(1).avg_price)+"/月");
        mTvMonthTwo.setText(mData.get(1).actualMonthNum+"个月");
        mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.white));
        mTvMonthTwo.setTextColor(mContext.getResources().getColor(R.color.white));

        mTvPriceThree.setText("¥ "+df.format(mData.get(2).avg_price)+"/月");
        mTvMonthThree.setText(mData.get(2).actualMonthNum+"个月");
        mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));

        mTvPriceTiyan.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthTiyan.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
    }

    public void setSubscribeListener(SubscribeListener mSubscribeListener){
        this.mSubscribeListener=mSubscribeListener;
    }

    /**
     * The name is stored and shown in the header text.
     */
    public void setmChildName(String childName){
        mChildName=childName;
        mTvChildName.setText(childName);
    }
    public void setmClassName(String className){
        mClassName=className;
        mTvClassName.setText(className);
    }
    /**
     * findViewById searches the popup's own view, which is why this runs only after
     * super(context). Each price layout background must be a GradientDrawable for the casts and
     * the later setColor calls to work.
     */
    private void initView() {
        mTvChildName=(TextView) findViewById(R.id.tv_subscribe_child_name);
        mTvClassName=(TextView) findViewById(R.id.tv_subscribe_class_name);
        mPriceLayoutTiyan=(LinearLayout) findViewById(R.id.subscribe_price_layout_tiyan);
        mTvPriceTiyan=(TextView) findViewById(R.id.tv_price_tiyan);
        mTvMonthTiyan=(TextView) findViewById(R.id.tv_month_tiyan);

        mPriceLayoutOne=(LinearLayout) findViewById(R.id.subscribe_price_layout_one);
        mTvPriceOne=(TextView) findViewById(R.id.tv_price_1);
        mTvMonthOne=(TextView) findViewById(R.id.tv_month_1);

        mPriceLayoutTwo=(LinearLayout) findViewById(R.id.subscribe_price_layout_two);
        mTvPriceTwo=(TextView) findViewById(R.id.tv_price_2);
        mTvMonthTwo=(TextView) findViewById(R.id.tv_month_2);

        mPriceLayoutThree=(LinearLayout) findViewById(R.id.subscribe_price_layout_three);
        mTvPriceThree=(TextView) findViewById(R.id.tv_price_3);
        mTvMonthThree=(TextView) findViewById(R.id.tv_month_3);

        mTvDescribe=(TextView) findViewById(R.id.tv_subscribe_describe);
        mBtnGoPay=(TextView) findViewById(R.id.tvBtn_go_pay);

        mGroupDrawableTiyan=(GradientDrawable) mPriceLayoutTiyan.getBackground();
        mGroupDrawableOne=(GradientDrawable) mPriceLayoutOne.getBackground();
        mGroupDrawableTwo=(GradientDrawable) mPriceLayoutTwo.getBackground();
        mGroupDrawableThree=(GradientDrawable) mPriceLayoutThree.getBackground();
    }

    /**
     * Plan layouts pass indexes 0, 1 and 2, which match mData positions; the trial layout passes
     * 3.
     */
    private void bindEvent() {
        mPriceLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceSwitch(0);
            }
        });
        mPriceLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceSwitch(1);
            }
        });
        mPriceLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceSwitch(2);
            }
        });
        mPriceLayoutTiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trial option is kept visually hidden by setData and is also guarded here, so
                // a click cannot select it when trial is disabled.
                if(isCanExperience) {
                    priceSwitch(3);
                }
            }
        });

        findViewById(R.id.tvBtn_go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first, and then the listener is called. If mSelected is 3
                // the trial path runs; otherwise mData.get(mSelected) is passed, so mSelected must
                // be a valid plan index.
                dismiss();
                if(mSelected==3){
                    mSubscribeListener.GoExperience();
                }else{
                    mSubscribeListener.GoPay(mData.get(mSelected));
                }
            }
        });
        findViewById(R.id.iv_subscribe_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * All eight texts are reset to dark first, and then only the chosen option is recolored. For
     * example, priceSwitch(2) turns plan three blue with white text, whitens the other three
     * backgrounds, and shows mData.get(2).name.
     */
    private void priceSwitch(int position){
        mSelected=position;
        mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthOne.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthTwo.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthThree.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvPriceTiyan.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        mTvMonthTiyan.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        switch(position){
            case 0:
                mBtnGoPay.setText("去支付");
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceOne.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvMonthOne.setTextColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTiyan.setColor(mContext.getResources().getColor(R.color.white));
                mTvDescribe.setText(mData.get(position).name);
                break;
            case 1:
                mBtnGoPay.setText("去支付");
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvMonthTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTiyan.setColor(mContext.getResources().getColor(R.color.white));
                mTvDescribe.setText(mData.get(position).name);
                break;
            case 2:
                mBtnGoPay.setText("去支付");
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTiyan.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceThree.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvMonthThree.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvDescribe.setText(mData.get(position).name);
                break;
            // The trial case changes the button label and uses a fixed description, so it reads
            // nothing from mData.
            case 3:
                mBtnGoPay.setText("去体验");
                mGroupDrawableOne.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTwo.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableThree.setColor(mContext.getResources().getColor(R.color.white));
                mGroupDrawableTiyan.setColor(mContext.getResources().getColor(R.color.blue));
                mTvPriceTiyan.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvMonthTiyan.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvDescribe.setText("体验一下");
                break;

        }
    }

    /**
     * GoPay receives the chosen plan entry; GoExperience takes no data.
     */
    public interface SubscribeListener {
        void GoExperience();
        void GoPay(ReportSubscribeBean data);
    }

    @Override
    protected Animation initShowAnimation() {
        // The panel moves from offset 1 to 0 over 500 to enter; the exit animation reverses this.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        // The base popup uses this view as the area whose tap dismisses the popup.
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The popup content comes from this layout, and every findViewById in this class resolves
        // against it.
        return createPopupById(R.layout.popup_report_subscribe);
    }

    @Override
    public View initAnimaView() {
        // The animations above are applied to this inner view rather than the whole popup.
        return findViewById(R.id.popup_anima);
    }
}
