// Stand-in for NineGridImageView (com.jaeger.ninegridimageview), not served by the registry: only what Xiaopeng calls.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tells a {@link NineGridImageView} how to show one image and what a click on it does.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected abstract void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
