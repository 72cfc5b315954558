/*
 * Loads remote images into ImageViews through Glide, first turning a stored icon path into a full
 * URL with getUrl. getUrl passes full URLs through, adds the app server prefix to paths containing
 * "/uploads/", and adds the image host prefix to anything else. Several loaders then append an
 * imageView2 query with crop mode, width, height and webp format, and pass the same size to
 * override so the served and decoded sizes agree. The private loadUrl overloads differ in caching:
 * the four-argument one decodes a bitmap with full disk caching and optional memory skipping, and
 * the three-argument one caches only the 160x160 result. syncLoadAvatar blocks for encoded bytes
 * instead of filling a view.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.XiaopengApplication;
import com.galvalor.xiaopeng.cache.glide.BitmapCircleTransformation;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import java.util.concurrent.ExecutionException;

public class ImageUtil{

    public static void loadImageIcon(Context context, String icon, ImageView imageView){
        // Passes false, so the memory cache stays in use, unlike loadQiNiuImageIcon.
        loadUrl(context, getUrl(icon),imageView,false);
    }

    public static void loadImageIcon(Context context, String icon, ImageView imageView, boolean skipMemory){
        loadUrl(context, getUrl(icon),imageView, skipMemory);
    }

    /**
     * 加载七牛的图片资源，不使用内存缓存
     * @param context .
     * @param icon .
     * @param imageView .
     */
    public static void loadQiNiuImageIcon(Context context,String icon, ImageView imageView){
        // Passing true makes Glide bypass its memory cache, so each call reads from the disk cache
        // or the network.
        loadUrl(context, getUrl(icon),imageView,true);
    }


    public static void loadImageUrl(Context context,String url, ImageView imageView){
        // Takes an already complete URL, because getUrl is not applied, and uses the 160x160
        // fitCenter loader.
        loadUrl(context, url,imageView);
    }

    public static void loadQiNiuThumbnailImageUrl(Context context,String url, ImageView imageView) {
        int width = 90;
        // The raw url gets a 90x90 crop query without going through getUrl, so it must already be
        // a full URL.
        String thumUrl = url + "?imageView2/1/w/" + width + "/h/" + width;
        loadUrl(context,thumUrl,imageView);
    }

    public static void loadNineImageThumbnailImageUrl(Context context,String url,int num,ImageView imageView){
        // Usable row width is the screen width minus 20dp; e.g. 1080px minus 60px (20dp at density
        // 3) gives 1020px.
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20.0f);
        int targetWidth = width/3;
        // One image spans the row, 2 or 4 images use halves, and 3 or 5 to 9 use thirds; with
        // 1020px that gives 1020, 510 or 340. Any other count keeps the default third.
        switch (num){
            case 1:
                targetWidth = width;break;
            case 2:
            case 4:
                targetWidth = width/2;break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                targetWidth = width/3;break;
        }
        // Height is three quarters of width, e.g. 340 wide gives 255 high, and the same pair goes
        // into both the URL query and override.
        int targetHeight = getHeight(targetWidth);
        String thumUrl = getQiNiuParams(url,targetWidth,targetHeight);
        // Caches source and result on disk, cross-fades over 300ms, center-crops, and shows a 10%
        // scale thumbnail of the same request first.
        Glide.with(context)
                .load(thumUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存到SD卡
                .crossFade(300)//淡入淡出的效果
                .override(targetWidth,targetHeight)//设置图片的大小
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .centerCrop()
                .thumbnail(0.1f)
                .into(imageView);
    }


    /**
     * Builds getUrl(url) plus the query, e.g. path a.jpg at 340x255 with mode 1 gives the host
     * prefix, then a.jpg?imageView2/1/w/340/h/255/format/webp. A null or empty url yields only the
     * query, since getUrl returns an empty string.
     */
    private static String getQiNiuParams(String url, int width, int height) {
        StringBuilder builder = new StringBuilder(getUrl(url));
        builder.append("?imageView2/");
        String model = "1";//裁剪模式
        // Only debug builds read the crop mode from the "mode" preference, defaulting to "1";
        // other builds always use 1.
        if (AppConfig.isDebug) {
            model = PreferencesUtil.get("mode", "1");//调试时才开启
        }
        builder.append(model);
        builder.append("/w/").append(width);
        builder.append("/h/").append(height);
        builder.append("/format/").append("webp");//图片格式

        String thumUrl = builder.toString();
        return thumUrl;
    }

    private static int getHeight(int width) {
        // Multiplies before dividing, so 341 gives 1023/4 = 255 with integer truncation.
        return width*3/4;
    }

    public static String getQiNiuUrl(String icon){
        return "http://images.cdn.example/" + icon;
    }

    public static String getMyServerUrl(String icon){
        // Adds no separator, so the icon supplies its own leading slash.
        return "http://api.server.example" + icon;
    }

    /**
     * Null or empty gives an empty string, and anything starting with "http" (so "https" too) is
     * returned unchanged. Of the rest, paths containing "/uploads/" get the server prefix and all
     * others get the image host prefix. The http check runs first, so a full URL containing
     * /uploads/ is kept as is.
     */
    public static String getUrl(String icon){
        String url = "";
        if (!StringUtil.isNullOrEmpty(icon)){
            if (icon.startsWith("http")){
                url = icon;
            }else if (isOurPhotoUrl(icon)){
                url = getMyServerUrl(icon);
            }else {
                url = getQiNiuUrl(icon);
            }
        }
        return url;
    }

    public static boolean isOurPhotoUrl(String icon) {
        return icon != null && icon.contains("/uploads/");
    }

    /**
     * Server photos are shown without the circle transform through loadImageIcon. There getUrl
     * runs a second time and returns the already resolved URL unchanged, because it starts with
     * http; an empty URL stays empty.
     */
    public static void loadCirclePhotoIcon(Context context, String icon, boolean isOurPhotoUrl, ImageView iconIV){
        if (isOurPhotoUrl) {
            loadImageIcon(context,getUrl(icon), iconIV);
        } else {
            loadCircleUrl(context, getUrl(icon), iconIV);
        }
    }

    /**
     * Derives the flag from the path itself with isOurPhotoUrl.
     */
    public static void loadCirclePhotoIcon(Context context, String icon, ImageView iconIV){
        boolean ourPhotoUrl = ImageUtil.isOurPhotoUrl(icon);
        loadCirclePhotoIcon(context, icon, ourPhotoUrl,iconIV);
    }

    /**
     * Decodes a static bitmap, caches source and result on disk, and can bypass the memory cache.
     * Without override, Glide sizes the image to the target view.
     */
    private static void loadUrl(Context context, String url, ImageView imageView, boolean skipMemoryCache) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存到SD卡
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .into(imageView);
    }

    /**
     * Caches only the 160x160 result on disk, so a request for the same URL at another size
     * fetches the source again. A half-size thumbnail loads alongside.
     */
    private static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只缓存转换后的图片到SD卡
                .override(160,160)//设置图片的大小
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .fitCenter()
                .thumbnail(0.5f)
                .into(imageView);
    }

    /**
     * Applies BitmapCircleTransformation to the result with IMMEDIATE priority, so it is taken
     * ahead of lower-priority queued loads.
     */
    public static void loadCircleUrl(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new BitmapCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.photo_error_bg)
                .error(R.drawable.photo_error_bg)
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    /**
     * Resolves the path with getUrl, then blocks on future.get until Glide returns a 50x50 bitmap
     * as encoded bytes, so it must be called off the main thread. Returns null for empty input,
     * interruption or a failed load. Uses the application instance, so the request is not bound to
     * an activity's lifecycle.
     */
    public static byte[] syncLoadAvatar(String avatar) {
        byte[] data = null;
        if (!StringUtil.isNullOrEmpty(avatar)) {
            avatar = getUrl(avatar);
            try {
                FutureTarget<byte[]> future =
                        Glide.with( XiaopengApplication.getInstance() )
                                .load(avatar)
                                .asBitmap()
                                .toBytes()
                                .into( 50, 50 );

                data = future.get();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        return data;
    }

    /**
     * Requests a square as wide as the screen, e.g. 1080x1080, in both the query and override.
     * Both listener callbacks return false, so Glide still handles errors and results by default
     * and shows photo_error_bg on failure.
     */
    public static  void loadQiNiuSrcImage(Context context,String icon, ImageView imageView){
        int screenWidth = ScreenUtils.getScreenWidth();
        String thumUrl = getQiNiuParams(icon,screenWidth,screenWidth);
        Glide.with(context)
                .load(thumUrl)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.photo_error_bg)
                .error(R.drawable.photo_error_bg)
                .override(screenWidth,screenWidth)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }
}
