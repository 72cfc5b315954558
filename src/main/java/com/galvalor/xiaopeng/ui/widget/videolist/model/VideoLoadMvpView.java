/*
 * Callbacks a video list item implements to hear loading and playback events and to hand over the
 * TextureVideoView that plays it.
 */
package com.galvalor.xiaopeng.ui.widget.videolist.model;

import android.media.MediaPlayer;

import com.galvalor.xiaopeng.ui.widget.videolist.widget.TextureVideoView;

/**
 * 列表中视频条目的加载和播放回调
 */
public interface VideoLoadMvpView {

    /**
     * 视频文件已就绪
     */
    void videoResourceReady(String resourcePath);

    void videoPrepared(MediaPlayer mediaPlayer);

    void videoStopped();

    void videoBeginning();

    /**
     * 播放视频的控件
     */
    TextureVideoView getVideoView();
}
