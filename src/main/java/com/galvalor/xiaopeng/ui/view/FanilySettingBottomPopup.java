/*
 * Shows a family's name and QR code bitmap in a slide-up bottom popup with invite, leave and
 * cancel actions. The constructor stores the name and bitmap, then initView fills the title and
 * image, and bindEvent wires the buttons. This order matters because initView reads the stored
 * fields. Invite and leave dismiss the popup and then call FamilySettingListener, which must be
 * set before either is tapped.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

import razerdp.basepopup.BasePopupWindow;

public class FanilySettingBottomPopup extends BasePopupWindow {
    private ImageView mFamilyCode;
    private TextView mFamilyName;
    private String mName;
    /**
     * The bitmap is shown as given; this popup neither creates nor recycles it.
     */
    private Bitmap mCodeBitmap;
    private FamilySettingListener mFamilySettingListener;

    public void setFamilySettingListener(FamilySettingListener familySettingListener) {
        mFamilySettingListener = familySettingListener;
    }

    public FanilySettingBottomPopup(Context context, String name, Bitmap codeBitmap) {
        super(context);
        mName = name;
        mCodeBitmap = codeBitmap;
        initView();
        bindEvent();
    }

    private void initView() {
        mFamilyName = (TextView) findViewById(R.id.tv_family_name);
        mFamilyCode = (ImageView) findViewById(R.id.iv_family_code);
        // The title is the name followed by a fixed suffix. A null name shows as "null" because of
        // string concatenation.
        mFamilyName.setText(mName + "二维码");
        mFamilyCode.setImageBitmap(mCodeBitmap);
    }

    /**
     * Cancel is the only button here that does not notify the listener.
     */
    private void bindEvent() {
        findViewById(R.id.tv_family_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mFamilySettingListener.inviteFamilyMember();
            }
        });
        findViewById(R.id.tv_family_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mFamilySettingListener.outFamily();
            }
        });
        findViewById(R.id.tv_family_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Mirrored slide: entry goes from 1 to 0 and exit from 0 to 1, 500 ms each.
     */
    @Override
    protected Animation initShowAnimation() {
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

    /**
     * The base class inflates this during super(context), before initView looks up its views.
     */
    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_family_setting);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Invite and leave callbacks. Both take no arguments, so the family in question must be known
     * to the implementer.
     */
    public interface FamilySettingListener {
        void inviteFamilyMember();
        void outFamily();
    }
}
