// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by the registry: only what Xiaopeng calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs, each with a title and a selected/unselected icon; one selected.
 */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        removeAllViews();
        // An empty list gives no tabs and no error here, whereas the library throws
        // IllegalStateException for a null or empty tab list.
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = Tabs.newTab(getContext(), tabEntities.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab);
        }
        select(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        mCurrentTab = position;
        Tabs.select(this, position);
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        select(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }
}
