/*
 * Shows a full-screen, transparent-backed dialog whose only view is a ViewPager of drawable
 * images, one ImageView per page. Build it with getInstance(), which creates the arguments Bundle
 * that setImages and setCanceledOnTouchOutside write into, then call show(). onCreateDialog reads
 * the outside-touch flag, onCreateView reads the image array and builds the pager, and onStart
 * stretches the window once the dialog is up. Tapping a page moves to the next page, and tapping
 * the last page dismisses the dialog.
 */
package com.galvalor.xiaopeng.ui.widget.guide;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * 功能引导对话框：全屏左右滑动查看引导图片，点击图片翻到下一张，最后一张点击后关闭
 */
public class GuideDialog extends DialogFragment {

    /**
     * Keys into the fragment's arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    private static final String KEY_IMAGES = "images";
    private static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside";

    /**
     * Kept only in this field, not in the arguments Bundle like the images and the flag; null
     * leaves the pager's default page change.
     */
    private ViewPager.PageTransformer mPageTransformer;

    public static GuideDialog getInstance() {
        GuideDialog dialog = new GuideDialog();
        // setImages and setCanceledOnTouchOutside call getArguments() and write into it, so this
        // empty Bundle must exist before they run; a GuideDialog made with new would have none.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * 引导图片(drawable 资源)
     */
    public GuideDialog setImages(int[] images) {
        getArguments().putIntArray(KEY_IMAGES, images);
        return this;
    }

    public GuideDialog setCanceledOnTouchOutside(boolean cancel) {
        getArguments().putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, cancel);
        return this;
    }

    /**
     * 翻页动画
     */
    public GuideDialog setPageTransformer(ViewPager.PageTransformer transformer) {
        mPageTransformer = transformer;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "GuideDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Defaults to true when setCanceledOnTouchOutside was never called.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setImages must have been called before the dialog is shown, or images is null here and
        // getCount fails.
        final int[] images = getArguments().getIntArray(KEY_IMAGES);
        final ViewPager viewPager = new ViewPager(inflater.getContext());
        if (mPageTransformer != null) {
            // The first argument asks the pager to draw its pages from last to first.
            viewPager.setPageTransformer(true, mPageTransformer);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(images[position]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the page is created. With three images, a tap on
                        // page 0 goes to page 1, a tap on page 1 goes to page 2, and a tap on page
                        // 2 dismisses.
                        if (position == images.length - 1) {
                            dismiss();
                        } else {
                            viewPager.setCurrentItem(position + 1);
                        }
                    }
                });
                // The adapter must add the page to the container itself; destroyItem removes that
                // same view when the pager drops it.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return viewPager;
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, and the window changes below follow it.
        super.onStart();
        // 全屏、透明背景
        Window window = getDialog().getWindow();
        // The transparent drawable replaces the default dialog frame, and MATCH_PARENT on both
        // axes stretches the window to fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
