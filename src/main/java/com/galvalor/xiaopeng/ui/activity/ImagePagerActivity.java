/*
 * Full-screen image viewer. A ViewPager shows one ImageView per URL from the image_urls extra,
 * starting at image_index, and a page-change listener keeps a "current/total" indicator in step.
 * Pages are created and loaded with Glide on demand, and their loads are cleared when the pager
 * destroys them. Tapping any image finishes the activity.
 */
package com.galvalor.xiaopeng.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动浏览 image_urls 中的图片，从第 image_index 张开始，点击图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    private TextView mIndicatorTv;
    private ArrayList<String> mImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL list is read before initViews because the adapter's count and the indicator both
        // depend on it.
        mImageUrls = getIntent().getStringArrayListExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        initViews(index);
    }

    private void initViews(int index) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_pager_vp);
        mIndicatorTv = (TextView) findViewById(R.id.image_pager_indicator_tv);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // ViewPager clamps the index to the page range, so the indicator is set from
        // getCurrentItem rather than from index. It is set explicitly because the listener need
        // not fire for this first selection. Example: with 3 images and index 5, the current item
        // becomes 2 and the indicator shows "3/3".
        viewPager.setCurrentItem(index);
        setIndicator(viewPager.getCurrentItem());
    }

    private void setIndicator(int position) {
        // Positions are zero-based, so position 0 of 4 images shows "1/4".
        mIndicatorTv.setText((position + 1) + "/" + mImageUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImagePagerActivity.this)
                    .load(ImageUtil.getUrl(mImageUrls.get(position)))
                    .fitCenter()
                    .placeholder(R.drawable.default_background)
                    .error(R.drawable.photo_error_bg)
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Clearing the Glide request first stops a load still in flight from writing into a
            // view that has been removed.
            Glide.clear(view);
            container.removeView(view);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initDependencies() {
    }

    @Override
    protected void dispatchRegister() {
    }

    @Override
    protected void unDispatchRegister() {
    }
}
