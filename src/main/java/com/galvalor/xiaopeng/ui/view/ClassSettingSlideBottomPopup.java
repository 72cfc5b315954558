/*
 * Shows a slide-up bottom menu of class-setting actions and passes each tap to a single
 * ClassSettingListener. The constructor lets the base class build the popup from the layout
 * returned by onCreatePopupView, then bindEvent attaches a handler to every menu item. Each action
 * item first dismisses the popup and then calls its own listener method; cancel only dismisses.
 * setClassSettingListener must be called before any action item is tapped, because the handlers
 * call the listener without checking it.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.galvalor.xiaopeng.R;

import razerdp.basepopup.BasePopupWindow;

public class ClassSettingSlideBottomPopup extends BasePopupWindow {
    /**
     * Receives the menu actions; it stays null until setClassSettingListener is called.
     */
    private ClassSettingListener mClassSettingListener;

    public void setClassSettingListener(ClassSettingListener classSettingListener) {
        mClassSettingListener = classSettingListener;
    }

    public ClassSettingSlideBottomPopup(Context context) {
        super(context);
        // Runs after the base constructor, so the views of popup_menu_class_setting can already be
        // found by id.
        bindEvent();
    }

    /**
     * Ten items are wired, and nine of them map one-to-one to ClassSettingListener methods.
     * Dismissing before the callback means the popup is already closing when the listener reacts.
     */
    private void bindEvent() {
        findViewById(R.id.dialog_menu_classroom_invite_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.inviteParent();
            }
        });
        findViewById(R.id.dialog_menu_classroom_invite_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.inviteTeacher();
            }
        });

        findViewById(R.id.dialog_menu_classroom_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.resetScore();
            }
        });
        findViewById(R.id.dialog_menu_classroom_edit_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.editBehavior();
            }
        });
        findViewById(R.id.dialog_menu_classroom_edit_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.editClass();
            }
        });
        findViewById(R.id.dialog_menu_classroom_add_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.addStudent();
            }
        });
        // Cancel only closes the menu, and the listener is not told.
        findViewById(R.id.dialog_menu_classroom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_menu_classroom_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.orderBy();
            }
        });
        findViewById(R.id.dialog_menu_studenr_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.studentManage();
            }
        });
        findViewById(R.id.dialog_menu_student_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClassSettingListener.studentSubscribe();
            }
        });
    }

    /**
     * Show and exit use mirrored values, 1 to 0 for entry and 0 to 1 for exit, both over 500 ms,
     * so the menu leaves along the path it came in.
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    /**
     * Taps on the view with id click_to_dismiss close the popup.
     */
    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_menu_class_setting);
    }

    /**
     * Only the popup_anima view is animated, not the whole popup.
     */
    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Has one method per action item. The methods take no arguments, so any class context must
     * come from the implementer.
     */
    public interface ClassSettingListener {
        void inviteParent();
        void inviteTeacher();
        void resetScore();
        void editBehavior();
        void editClass();
        void addStudent();
        void orderBy();
        void studentManage();
        void studentSubscribe();
    }
}
