/*
 * Wraps the Toolbar with id top_toolbar, found either in a fragment's view or in an activity's
 * layout. It offers setters for a centre title, a two-button segmented switcher, right-side menus,
 * the navigation icon and a circular left image. Both constructors resolve the toolbar and then
 * call init to look up the left image view, so every other method assumes the layout holds these
 * views. setCenterGroupBtnListener must run before setCenterGroupBtnName for the listener to reach
 * the buttons. setToolbarGroupChecked needs setCenterGroupBtnName to have run first, because btn1
 * and btn2 are assigned there.
 */
package com.galvalor.xiaopeng.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ToolBarView {
    private Activity mActivity;
    private Toolbar toolbar;
    private RadioButton btn1;
    private RadioButton btn2;
    /**
     * Held until setCenter is called with two names, which attaches it to both buttons. Setting it
     * afterwards does not reach buttons that are already configured.
     */
    private View.OnClickListener onGroupClickListener;
    private View mView;
    /**
     * Circular image shown on the left in place of the navigation icon; it is looked up once, in
     * init.
     */
    private CircleImageView mLeftIV;
    public ToolBarView(Fragment fragment, View view){
        // The fragment must already be attached here, because the activity it returns is later
        // used to finish the screen, to read resources and as a context.
        mActivity = fragment.getActivity();
        toolbar = (Toolbar) view.findViewById(R.id.top_toolbar);
        init();
    }

    public ToolBarView(Activity activity){
        mActivity = activity;
        toolbar = (Toolbar) activity.findViewById(R.id.top_toolbar);
        init();
    }

    private void init() {
        mLeftIV = (CircleImageView) toolbar.findViewById(R.id.top_left_toolbar_iv);
    }

    public void setLeftBackGone(){
        toolbar.setNavigationIcon(null);
    }
    public void setCenterTitle(String arg1){
        setCenter(arg1);
    }
    public void setCenterGroupBtnName(String arg1, String arg2){
        setCenter(arg1, arg2);
    }

    public void setCenterGroupBtnListener(View.OnClickListener onGroupClickListener){
        this.onGroupClickListener = onGroupClickListener;
    }

    /**
     * Picks the layout by argument count. One string shows the plain title view; two strings show
     * the switcher with one string on each button. Any other count shows nothing but still
     * installs the navigation handler below.
     */
    private void setCenter(String... args){
        int agrss = args.length;
        switch (agrss){
            case 1:
                TextView centerTextView = (TextView) toolbar.findViewById(R.id.top_center_toolbar_tv);
                centerTextView.setVisibility(View.VISIBLE);
                centerTextView.setText(args[0]);
                break;
            case 2:
                SegmentedGroup switcher = (SegmentedGroup) toolbar.findViewById(R.id.top_center_toolbar_switcher);
                switcher.setVisibility(View.VISIBLE);
                btn1 = (RadioButton) switcher.findViewById(R.id.toolbar_group_btn1);
                btn2 = (RadioButton) switcher.findViewById(R.id.toolbar_group_btn2);
                btn1.setText(args[0]);
                btn2.setText(args[1]);
                if(onGroupClickListener != null) {
                    btn1.setOnClickListener(onGroupClickListener);
                    btn2.setOnClickListener(onGroupClickListener);
                }
                break;
        }
        // Every setCenter call replaces the navigation click handler with one that finishes the
        // activity. This overrides a listener set earlier through setNavigationOnClickListener, so
        // custom handlers must be set after the title.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
    });

    // When the activity has no framework action bar, this is null and both flags are skipped.
    ActionBar actionBar = mActivity.getActionBar();
    if (actionBar != null)
    {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
    public void setRightInflateMenu(int menu){
        toolbar.inflateMenu(menu);
    }
    public Toolbar getToolbar(){
        return toolbar;
    }

    /**
     * The menu is inflated even when the title is empty. In that case the item is left as inflated
     * and gets no click listener.
     */
    public void setRightOnlyTextMenu(String title, View.OnClickListener listener){
        toolbar.inflateMenu(R.menu.toolbar_menu_text);
        if(!StringUtil.isNullOrEmpty(title)){
            ActionMenuItemView rightMenu = (ActionMenuItemView) toolbar.findViewById(R.id.toolbar_action_text);
            rightMenu.setText(title);
            // The one-argument setTextSize uses scaled pixels, so 16 means 16sp.
            rightMenu.setTextSize(16);
            rightMenu.setOnClickListener(listener);
        }
    }

    public void setNavigationOnClickListener(View.OnClickListener listener){
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener onMenuItemClickListener){
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    }
    /**
     * Sets only the accessibility description of the navigation button; no visible text appears.
     */
    public void setNavigationText(String input){
        toolbar.setNavigationContentDescription(input);
    }

    public void setNavigationIcon(Drawable drawable){
        toolbar.setNavigationIcon(drawable);
    }

    public void setToolbarBgColor(@ColorRes int color){
        // The colour resource id is resolved to the actual colour first, because
        // setBackgroundColor takes a colour value, not an id.
        toolbar.setBackgroundColor(mActivity.getResources().getColor(color));
    }

    /**
     * ImageUtil loads the image at uri into the circle view, which then replaces the navigation
     * icon.
     */
    public void loadLeftImageView(String uri, View.OnClickListener listener){
        ImageUtil.loadCirclePhotoIcon(mActivity.getBaseContext(), uri, mLeftIV);
        setLeftImageView(listener);
    }

    public void setLeftImageView (Drawable drawable, View.OnClickListener listener){
        mLeftIV.setImageDrawable(drawable);
        setLeftImageView(listener);
    }

    /**
     * Removes the navigation icon so the circle image takes its place. A null listener leaves any
     * earlier click listener on the image unchanged.
     */
    private void setLeftImageView(View.OnClickListener listener) {
        toolbar.setNavigationIcon(null);
        mLeftIV.setVisibility(View.VISIBLE);
        if(listener != null) {
            mLeftIV.setOnClickListener(listener);
        }
    }

    public void setNavigationIcon(int id){
        toolbar.setNavigationIcon(id);
    }

    public void setNavigationListener(View.OnClickListener listener){
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Page 0 checks the first button and page 1 the second; any other value changes nothing.
     */
    public void setToolbarGroupChecked(int currentPage){
        switch (currentPage) {
            case 0:
                btn1.setChecked(true);
                break;
            case 1:
                btn2.setChecked(true);
                break;
        }
    }
}
