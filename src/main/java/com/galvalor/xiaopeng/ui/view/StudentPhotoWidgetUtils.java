package com.galvalor.xiaopeng.ui.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galvalor.xiaopeng.utils.ImageUtil;

/**
 * 学生的正方形头像的宽高设置工具类
 */
public class StudentPhotoWidgetUtils {

    /**
     * 默认头像宽高正方形（参见 ImageUtil.getDefaultPhotoDrawable()）<br>
     * 
     * @param photo
     *            头像 url
     * @param dp
     *            MaxWidth = dp x [ isAvatar ? 1 : 0.618]<br>
     *            MaxHeight = dp
     */
    public static void setStudentPhotoWidth(int dp, String photo, ImageView imageView) {
        // A photo that ImageUtil.isOurPhotoUrl rejects is passed on as an avatar, so it gets the
        // full square width.
        setStudentPhotoWidth(!ImageUtil.isOurPhotoUrl(photo), dp, imageView);
    }

    /**
     * 默认头像宽高正方形（参见 ImageUtil.getDefaultPhotoDrawable()）<br>
     * MaxWidth = 45 x [ isAvatar ? 1 : 0.618]<br>
     * MaxHeight = 45
     * 
     * @param photo
     *            头像 url
     */
    public static void setStudentPhotoWidth(String photo, ImageView imageView) {
        setStudentPhotoWidth(!ImageUtil.isOurPhotoUrl(photo), 45, imageView);
    }

    /**
     * <br>
     * 默认头像宽高正方形（参见 ImageUtil.getDefaultPhotoDrawable()）<br>
     * 
     * @param isAvatar
     *            是否为圆角头像（默认头像为 false）<br>
     *            MaxWidth = 45 x [ isAvatar ? 1 : 0.618]<br>
     *            MaxHeight = 45
     */
    public static void setStudentPhotoWidth(boolean isAvatar, ImageView imageView) {
        setStudentPhotoWidth(isAvatar, 45, imageView);
    }

    /**
     * <br>
     * 默认头像宽高正方形（参见 ImageUtil.getDefaultPhotoDrawable()）<br>
     * 
     * @param isAvatar
     *            是否为圆角头像（默认头像为 false）<br>
     * @param dp
     *            MaxWidth = dp x [ isAvatar ? 1 : 0.618]<br>
     *            MaxHeight = dp
     */
    public static void setStudentPhotoWidth(boolean isAvatar, int dp, ImageView imageView) {
        // Example: 45 dp on a density-2 screen gives height 90 px; a non-avatar gets max width
        // (int)(90 × 0.618) = 55 px, an avatar 90 px.
        int height = ConvertUtils.dp2px(dp);
        // The view must already have layout params, e.g. from being inflated in a parent, or this
        // dereference fails.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = height;
        // Width is left to wrap the image; the max width below caps it, and ImageView applies max
        // sizes only when adjustViewBounds is on.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(lp);

        int width = isAvatar ? height : (int)(height * 0.618);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(height);
    }
}
