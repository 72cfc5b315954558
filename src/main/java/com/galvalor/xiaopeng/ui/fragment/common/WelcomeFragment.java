/*
 * Gives one slide of a material intro screen. It shows a single image, whose resource id comes
 * from the fragment arguments, loaded with Glide into the slide layout. The slide sets its
 * background and button colors and always lets the user move on. It also has helpers that swap the
 * image later, choosing the themed drawable lookup when the platform supports it.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import agency.tango.materialintroscreen.SlideFragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;

public class WelcomeFragment extends SlideFragment {
    private static final String ARG_PARAM1 = "img";

    ImageView imageView;

    private int imgId;


    public WelcomeFragment() {
    }

    public static WelcomeFragment newInstance(int imgId) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, imgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 when the key is absent, so the fragment still works without an image
            // argument.
            imgId = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);

        imageView = (ImageView) view.findViewById(R.id.image_slide);

        // Glide takes the drawable resource id straight from imgId and loads it into the slide's
        // ImageView.
        Glide.with(this).load(imgId).into(imageView);

        return view;
    }


    @Override
    public int backgroundColor() {
        // Both color methods return color resource ids, not resolved color values.
        return R.color.default_bg;

    }

    @Override
    public int buttonsColor() {
        return R.color.primary_dark;
    }

    /**
     * imageView is set only in onCreateView, so this works only after the view has been created.
     */
    public void setImageDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the theme-aware getDrawable overload is used; older versions use
            // the overload without a theme.
            imageView.setImageDrawable(getResources().getDrawable(drawable,
                    getActivity().getApplicationContext().getTheme()));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(drawable));
        }
    }

    /**
     * Same choice of overload, but for any ImageView the caller passes in.
     */
    public void setImageDrawable(ImageView view, int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setImageDrawable(getResources().getDrawable(drawable,
                    getActivity().getApplicationContext().getTheme()));
        } else {
            view.setImageDrawable(getResources().getDrawable(drawable));
        }
    }


    @Override
    public boolean canMoveFurther() {
        // Returning true means the slide never blocks moving forward, so the error message is not
        // reached through this check.
        return true;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "cantMoveFurtherErrorMessage ";
    }
}
