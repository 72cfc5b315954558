/*
 * Compound audio control inflated from a layout, with a play/pause toggle, a delete button and a
 * duration label. Each tap on the root layout flips isPlay, tells the play listener the new state,
 * and starts or stops the frame animation on the icon. The host calls stopAnim when playback ends,
 * so the next tap starts again. setTime formats a length in seconds, and isCanDelete shows or
 * hides the delete button.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

public class AudioPlayerView extends RelativeLayout{
    private AnimationDrawable anim;
    /**
     * Tracks whether the view is in the playing state; it starts false, so the first tap starts.
     */
    private boolean isPlay=false;
    private RelativeLayout mRootlayout;
    private ImageView mAudioImage;
    private ImageView mAudioDelete;
    private TextView mAudioTime;
    private OnAudioPlayListener mOnAudioPlayListener;
    private OnAudioDeleteListener mOnAudioDeleteListener;

    public AudioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnAudioPlayListener{
        void AudioPlay(boolean isPlay);
    }

    public void setOnAudioPlayListener(OnAudioPlayListener Listener){
        mOnAudioPlayListener=Listener;
    }

    public interface  OnAudioDeleteListener{
        void AudioDelete();
    }

    public void setOnAudioDeleteListener(OnAudioDeleteListener Listener){
        mOnAudioDeleteListener=Listener;
    }


    public void initView(Context context){
        // Inflates into this layout itself, so the found views are its children.
        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this, true);
        mRootlayout= (RelativeLayout) findViewById(R.id.audio_root_layout);
        mAudioImage= (ImageView) findViewById(R.id.iv_audio_image);
        mAudioDelete= (ImageView) findViewById(R.id.iv_audio_delete);
        mAudioTime= (TextView) findViewById(R.id.tv_audio_time);
        mRootlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("123", "lalala"+isPlay);
                // The stop branch is reached only after a start, so anim has already been set by
                // then.
                if(isPlay){
                    if(mOnAudioPlayListener!=null){
                        mOnAudioPlayListener.AudioPlay(false);
                    }
                    anim.stop();
                    mAudioImage.setImageResource(R.mipmap.audio_3);
                }else{
                    if(mOnAudioPlayListener!=null){
                        mOnAudioPlayListener.AudioPlay(true);
                    }
                    mAudioImage.setImageResource(R.drawable.audio_animation);
                    // anim is taken from the drawable just set; before the first start it is null.
                    anim= (AnimationDrawable)mAudioImage.getDrawable();
                    anim.start();
                }
                // The state flips after the listener has been told the new value.
                isPlay=!isPlay;
            }
        });
        mAudioDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnAudioDeleteListener!=null){
                    mOnAudioDeleteListener.AudioDelete();
                }
            }
        });
    }
    //如果播放完毕，请停止动画
    public void stopAnim(){
        // Acts only while the animation runs; it resets the icon and sets isPlay to false so the
        // next tap plays again.
        if(anim!=null && anim.isRunning()){
            anim.stop();
            mAudioImage.setImageResource(R.mipmap.audio_3);
            isPlay=false;
        }
    }
    //音频总时长 秒为单位
    public void setTime(int time){
        // Example: 125 gives min 2 and second 5, shown as 2′5″; seconds are not zero-padded.
        int min=time/60;
        int second=time-min*60;
        mAudioTime.setText(min+"′"+second+"″");
    }

    //传入条件，判断是否可以删除音频
    public void isCanDelete(boolean isDelete){
        if(isDelete){
            mAudioDelete.setVisibility(VISIBLE);
        }else{
            // GONE also removes the delete button from the layout space.
            mAudioDelete.setVisibility(GONE);
        }
    }


}
