/*
 * Custom row with a name, a description with a trailing arrow, optional top and bottom divider
 * lines, and an optional circular photo, all configured from XML attributes. The constructors
 * chain to the three-argument one, which reads the attributes before inflating so initView can
 * apply them. After construction, the setters change only the description text and the photo.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.ImageUtil;

/**
 * 带有箭头和线的布局
 */

public class LineRelativeLayout extends LinearLayout {
    private String name, desc;
    private boolean showArrow, showTopLine, showBottomLine, showImagePhoto;
    private TextView descTv;
    private ImageView photoIv;

    public LineRelativeLayout(Context context) {
        this(context, null);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView(context);
    }

    /**
     * Attributes are read by position 0 to 5 in the LineViewRelativeLayout styleable, so
     * reordering that styleable changes which value lands in which field. The arrow and both lines
     * default to shown, and the photo defaults to hidden. The TypedArray is recycled in finally
     * even if a read throws.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.LineViewRelativeLayout);
        try {
            name = typedArray.getString(0);
            desc = typedArray.getString(1);
            showArrow = typedArray.getBoolean(2, true);
            showTopLine = typedArray.getBoolean(3, true);
            showBottomLine = typedArray.getBoolean(4, true);
            showImagePhoto = typedArray.getBoolean(5, false);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_line_rl, this);
        TextView nameTv = (TextView) findViewById(R.id.view_line_name);
        View topLineView = findViewById(R.id.view_line_top_line_v);
        View bottomLineView = findViewById(R.id.view_line_bottom_line_v);
        descTv = (TextView) findViewById(R.id.view_line_desc);
        photoIv = (ImageView) findViewById(R.id.view_line_photo);

        nameTv.setText(name);
        descTv.setText(desc);
        // Clearing all compound drawables on the description is what removes its arrow.
        if (!showArrow) {
            descTv.setCompoundDrawables(null, null, null, null);
        }
        topLineView.setVisibility(showTopLine ? VISIBLE : GONE);
        bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);
        // Photo mode fixes the row height at 70 dp, blanks any description set from XML and shows
        // the photo view.
        if (showImagePhoto) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(70));
            findViewById(R.id.view_line_rl).setLayoutParams(params);
            descTv.setText("");
            photoIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the displayed text, so in photo mode it is empty until setDesc is called.
     */
    public String getDesc() {
        return descTv.getText().toString();
    }

    public void setDesc(String desc) {
        descTv.setText(desc);
    }

    /**
     * Loads url into the photo view as a circular image through ImageUtil.
     */
    public void setPhoto(String url) {
        ImageUtil.loadCirclePhotoIcon(this.getContext(), url, photoIv);
    }

    public void setImageURI(@Nullable Uri uri) {
        photoIv.setImageURI(uri);
    }

    public void setImageBitmap(Bitmap bm) {
        photoIv.setImageBitmap(bm);
    }

    public void setImageDrawable(Drawable drawable) {
        photoIv.setImageDrawable(drawable);
    }
}
