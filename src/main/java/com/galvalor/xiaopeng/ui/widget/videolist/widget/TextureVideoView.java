/*
 * A TextureView subclass with only the XML-inflation constructor, adding no behavior of its own.
 */
package com.galvalor.xiaopeng.ui.widget.videolist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 列表中播放视频的控件(基于 TextureView)，目前列表条目都不提供它(见 VideoLoadMvpView#getVideoView)
 */
public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
