/*
 * Wraps the Toolbar found under R.id.top_toolbar, in an Activity or in a Fragment's root view, and
 * exposes setters for its title area, navigation button, left image and text, right menu and
 * segment tabs. The title is shown either as a single TextView or as a SegmentTabLayout, depending
 * on how many titles setCenter receives. The tab methods work only after a title call with other
 * than one title has stored the SegmentTabLayout. setCenter also makes the navigation button
 * finish the Activity, so custom navigation listeners must be set after the title.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

public class NewToolBarView {

    private Toolbar toolbar;
    private View mView;
    private Activity mActivity;
    private SegmentTabLayout mSegmentTabLayout;
    private TextView mLeftTv;
    private ImageView mLeftIV;
    private ImmersionBar mImmersionBar;

    /**
     * The Activity is taken from the Fragment at construction, so the Fragment must already be
     * attached.
     */
    public NewToolBarView(Fragment fragment, View view) {
        mActivity = fragment.getActivity();
        toolbar = (Toolbar) view.findViewById(R.id.top_toolbar);
        init();
    }

    public NewToolBarView(Activity activity) {
        mActivity = activity;
        toolbar = (Toolbar) activity.findViewById(R.id.top_toolbar);
        init();
    }

    private void init() {
        mLeftIV = (ImageView) toolbar.findViewById(R.id.top_left_toolbar_iv);
        mLeftTv = (TextView) toolbar.findViewById(R.id.top_left_toolbar_tv);
    }

    public void setLeftBackGone() {
        // Only the icon is cleared; any navigation listener stays set.
        toolbar.setNavigationIcon(null);
    }

    /**
     * 长度为1时为单独标题模式,否则使用分段切换
     */
    public void setCenterTitle(String... centerTitle) {
        setCenter(centerTitle);
    }

    /**
     * 设置两个分段按钮名称及切换监听
     */
    public void setCenterGroupBtnName(String btnName1, String btnName2, OnTabSelectListener onTabSelectListener) {
        setCenter(new String[]{btnName1, btnName2});
        mSegmentTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * Exactly one title shows the centre TextView. Any other count, two or even zero, shows the
     * SegmentTabLayout with those titles; for example, {"A","B"} gives two tabs. Neither branch
     * hides the other view.
     */
    private void setCenter(String[] centerTitle) {
        switch (centerTitle.length) {
            default:
                mSegmentTabLayout = (SegmentTabLayout) toolbar.findViewById(R.id.top_center_toolbar_switcher);
                mSegmentTabLayout.setVisibility(View.VISIBLE);
                mSegmentTabLayout.setTabData(centerTitle);
                break;
            case 1: {
                TextView centerText = (TextView) toolbar.findViewById(R.id.top_center_toolbar_tv);
                centerText.setVisibility(View.VISIBLE);
                centerText.setText(centerTitle[0]);
                break;
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // Only the framework ActionBar is adjusted, and only when the Activity has one.
        ActionBar actionBar = mActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    public void setRightInflateMenu(int menuId) {
        toolbar.inflateMenu(menuId);
    }

    /**
     * 获取toolbar控件
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 设置toolbar的右上角的按钮
     */
    public void setRightOnlyTextMenu(String menuStr, View.OnClickListener onMenuClickListener) {
        // Each call inflates the menu into the toolbar again. With a null or empty menuStr, the
        // item is left as the menu resource defines it and gets no click listener.
        toolbar.inflateMenu(R.menu.toolbar_menu_text);
        if (!StringUtil.isNullOrEmpty(menuStr)) {
            ActionMenuItemView menuItemView =  (ActionMenuItemView) toolbar.findViewById(R.id.toolbar_action_text);
            menuItemView.setText(menuStr);
            // The text turns blue at size 16, in scaled pixels, which is the unit
            // TextView.setTextSize uses by default.
            menuItemView.setTextColor(toolbar.getResources().getColor(R.color.blue));
            menuItemView.setTextSize(16);
            menuItemView.setOnClickListener(onMenuClickListener);
        }

    }

    /**
     * 设置导航按钮的点击监听
     */
    public void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        // Replaces the finish-on-click listener that setCenter installs, so call this after any
        // title setter.
        toolbar.setNavigationOnClickListener(onClickListener);
    }



    /**
     * toolbar右侧的菜单项被点中的时候
     */
    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    public void setNavigationText(String navText) {
        toolbar.setNavigationContentDescription(navText);
    }

    /**
     * 导航的icon
     */
    public void setNavigationIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void setToolbarBgColor(@ColorRes int colorId) {
        toolbar.setBackgroundColor(mActivity.getResources().getColor(colorId));
    }

    public void setLeftTextVisible(boolean visibility) {
        mLeftTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setParentLeftText(String leftText) {
        mLeftTv.setText(leftText);
    }

    public void setParentLeftIcon(View.OnClickListener onClickListener) {
        toolbar.setNavigationIcon(null);
        mLeftIV.setVisibility(View.VISIBLE);
        mLeftIV.setOnClickListener(onClickListener);
    }

    /**
     * 设置左按钮动态图片icon
     */
    public void loadLeftImageView(String url, View.OnClickListener onClickListener) {
        // Loads url as a circular image into the left view using the Activity's base context, then
        // hides the navigation icon and shows the left view.
        ImageUtil.loadCirclePhotoIcon(mActivity.getBaseContext(), url, mLeftIV);
        setLeftImageView(onClickListener);
    }

    /**
     * 设置左按钮icon
     */
    public void setLeftImageView(int icon, View.OnClickListener onClickListener) {
        mLeftIV.setImageResource(icon);
        setLeftImageView(onClickListener);
    }

    public void setLeftImageView(Drawable icon, View.OnClickListener onClickListener) {
        mLeftIV.setImageDrawable(icon);
        setLeftImageView(onClickListener);
    }

    /**
     * Shared by the public left-image setters. The navigation icon is cleared so the left image
     * takes its place, and a null listener keeps whatever listener the view already had.
     */
    private void setLeftImageView(View.OnClickListener onClickListener) {
        toolbar.setNavigationIcon(null);
        mLeftIV.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            mLeftIV.setOnClickListener(onClickListener);
        }
    }


    public void setNavigationIcon(int res) {
        toolbar.setNavigationIcon(res);
    }

    public void setNavigationListener(View.OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * mSegmentTabLayout is assigned only in setCenter's multi-title branch, so this method and the
     * other tab methods need that call first.
     */
    public void setToolbarGroupChecked(int position) {
        mSegmentTabLayout.setCurrentTab(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        mSegmentTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * 在分段位置2上展示红点
     */
    public void showTwoSegmentTabDot() {
        // Both dot methods act on tab index 2.
        mSegmentTabLayout.showDot(2);
    }

    /**
     * 隐藏分段位置2上的红点
     */
    public void hideTwoSegmentTabDot() {
        mSegmentTabLayout.hideMsg(2);
    }

    /**
     * 设置 APP的ToolBar 显示隐藏
     * true 显示
     * false 隐藏
     */
    public void setVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
