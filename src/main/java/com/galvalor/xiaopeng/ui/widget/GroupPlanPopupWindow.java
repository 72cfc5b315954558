/*
 * Shows a drop-down list of grouping schemes below an anchor view and reports the user's choice
 * through OnGroupPlanListener. getInstance lazily creates one shared instance together with one
 * static PopupWindow. Each showMenu call inflates a fresh content view, builds one row per scheme,
 * wires the edit and add rows, and shows the window. The host Activity passed to showMenu is kept
 * so setBackgroundAlpha can dim its window while the popup is open and restore it on dismiss.
 * Every click path dismisses the popup before calling the listener, and with no listener set a
 * click only closes the menu.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.GroupSchemeBean;

import java.util.List;

public class GroupPlanPopupWindow {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so another thread
     * never sees a partly constructed instance.
     */
    private static volatile GroupPlanPopupWindow groupPlanPopupWindow;
    private static PopupWindow popupWindow;
    private Activity mContext;
    private OnGroupPlanListener onGroupPlanListener;
    /**
     * Holds the scheme whose is_checked is 1, captured while rows are built, and passes it to
     * editPlan. If no row in a call is checked, it keeps the value from an earlier showMenu call,
     * or null if there was none.
     */
    private GroupSchemeBean.SchemeItem mSelectData;


    public void setOnGroupPlanListener(OnGroupPlanListener groupPlanListener) {
        this.onGroupPlanListener = groupPlanListener;
    }

    public static GroupPlanPopupWindow getInstance() {
        if (groupPlanPopupWindow == null) {
            synchronized (GroupPlanPopupWindow.class) {
                if (groupPlanPopupWindow == null) {
                    groupPlanPopupWindow = new GroupPlanPopupWindow();
                    // Created together with the instance and reused by every showMenu call, at
                    // full width with height sized to its content.
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        return groupPlanPopupWindow;
    }

    public void showMenu(Activity context, final View viewid, final GroupSchemeBean groupSchemeBean) {
        mContext = context;
        View popView = View.inflate(context, R.layout.pop_group_plan, null);
        LinearLayout groupPlanLayout = (LinearLayout) popView.findViewById(R.id.group_plan_layout);
        LinearLayout editPlanLayout = (LinearLayout) popView.findViewById(R.id.edit_plan_layout);
        LinearLayout addPlanLayout = (LinearLayout) popView.findViewById(R.id.add_plan_layout);

        groupPlanLayout.removeAllViews();
        List<GroupSchemeBean.SchemeItem> schemeList = groupSchemeBean.data;

        // A residue_number of zero or below hides the add row, so with 0 remaining slots addPlan
        // cannot be reached.
        if (groupSchemeBean.residue_number <= 0) {
            addPlanLayout.setVisibility(View.GONE);
        } else {
            addPlanLayout.setVisibility(View.VISIBLE);
        }

        for (final GroupSchemeBean.SchemeItem schemeBean : schemeList) {
            View groupItem = View.inflate(context, R.layout.pop_group_plan_item, null);
            TextView name = (TextView) groupItem.findViewById(R.id.tv_plan_name);
            TextView info = (TextView) groupItem.findViewById(R.id.tv_plan_info);
            ImageView select = (ImageView) groupItem.findViewById(R.id.iv_select);
            name.setText(schemeBean.scheme_name);
            // The info line is the username, a bar, then the group count with the 个小组 suffix; for
            // example, a count of 3 ends in "|3个小组".
            info.setText(schemeBean.username + "|" + schemeBean.group_num + "个小组");
            if (schemeBean.is_checked == 1) {
                select.setVisibility(View.VISIBLE);
                mSelectData = schemeBean;
            } else {
                select.setVisibility(View.INVISIBLE);
            }
            groupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (onGroupPlanListener != null) {
                        onGroupPlanListener.clickPlan(schemeBean);
                    }
                }
            });
            groupPlanLayout.addView(groupItem);
        }

        editPlanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onGroupPlanListener != null) {
                    onGroupPlanListener.editPlan(mSelectData);
                }
            }
        });

        addPlanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onGroupPlanListener != null) {
                    onGroupPlanListener.addPlan();
                }
            }
        });

        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable goes with setOutsideTouchable so that a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.TRM_ANIM_STYLE);
        popupWindow.showAsDropDown(viewid, 0, 0);
        // Dims the Activity window from full to 75% opacity over 240 ms; the dismiss listener
        // below animates it back over 300 ms.
        setBackgroundAlpha(1.0f, 0.75f, 240);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(0.75f, 1.0f, 300);
            }
        });
    }

    /**
     * Animates the window's alpha attribute between from and to, reapplying the same LayoutParams
     * object on each frame so every step takes effect. mContext must already be set, which
     * showMenu does first.
     */
    private void setBackgroundAlpha(float from, float to, int duration) {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (Float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    public interface OnGroupPlanListener {
        void clickPlan(GroupSchemeBean.SchemeItem schemeBean);

        void editPlan(GroupSchemeBean.SchemeItem schemeBean);

        void addPlan();
    }

}
