/*
 * Implements a sliding audio player bar that uses the same layout and listener contract as the
 * edit variant, but keeps its controls off the left edge of the screen until opened. Construction
 * shifts interface_layout left by the display width. openPlayer slides it back in, and closePlayer
 * or setRePlay reset the controls and move it out again. Seek requests reach
 * OnRecordPlayerListener once per drag, when the user lifts the thumb, rather than on every
 * progress step. Hosts drive the bar by calling setTotalTime and setCurrentTime as playback
 * advances.
 */
package com.galvalor.xiaopeng.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.XiaopengApplication;
import com.galvalor.xiaopeng.utils.FormatHelper;

public class RecordPlayerView extends RelativeLayout {
    private ImageView mBtnPlay;
    private ImageView mBtnStop;
    private TextView mTvCurrentTime;
    private TextView mTvTotalTime;
    private SeekBar mSeekBar;
    /**
     * Public, so hosts can read or set whether the play button is in its playing state. The click
     * handler branches on this value.
     */
    public boolean isPlay = false;
    private OnRecordPlayerListener onRecordPlayerListener;
    private LinearLayout mInterfaceLayout;
    /**
     * Display width, captured once at construction and reused as the hidden offset for every
     * slide-out.
     */
    int Witdh;
    /**
     * Latest progress from a user drag, updated on each change while the thumb moves.
     */
    private int SeekBarProgress;


    public void setOnRecordPlayerListener(OnRecordPlayerListener Listener){
        this.onRecordPlayerListener = Listener;
    }

    public RecordPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecordPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordPlayerView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化视图
     */
    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_record_player_view,this, true);
        mBtnPlay = (ImageView) findViewById(R.id.iv_record_play);
        mInterfaceLayout = (LinearLayout) findViewById(R.id.interface_layout);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mBtnStop = (ImageView) findViewById(R.id.iv_record_stop);
        Witdh = XiaopengApplication.mDisplayWitdh;
        // A 1 ms animation moves the controls one screen width to the left, so the bar starts
        // hidden. With a width of 1080, the layout sits at translationX -1080.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mInterfaceLayout, "translationX",-Witdh);
        animator.setDuration(1);
        animator.start();

        mBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch uses the state before the tap, and isPlay is flipped afterwards, so
                // each tap alternates between play and pause requests.
                if (isPlay == false){
                    if (onRecordPlayerListener != null){
                        onRecordPlayerListener.onRecordPlay();
                    }
                    mBtnPlay.setImageResource(R.mipmap.icon_record_pause);
                }else {
                    if (onRecordPlayerListener != null){
                        onRecordPlayerListener.onRecordPause();
                    }

                    mBtnPlay.setImageResource(R.mipmap.icon_record_play);
                }
                isPlay = !isPlay;
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                 // During a drag the position is only recorded. The seek itself is sent from
                 // onStopTrackingTouch.
                 if (fromUser){
                     SeekBarProgress = progress;
                 }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the final thumb position once per drag. It then puts the view into the
                // playing state, whatever its state before the drag.
                if(onRecordPlayerListener != null){
                    onRecordPlayerListener.onSeekBarChange(seekBar.getProgress());
                }
                mBtnPlay.setImageResource(R.mipmap.icon_record_pause);
                isPlay = true;
            }
        });
        mBtnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener. The icon, seek bar and position stay as they are
                // until closePlayer or setRePlay resets them.
                if(onRecordPlayerListener != null)
                    onRecordPlayerListener.onRecordStop();
            }
        });
    }
    public void openPlayer(){
    	// Slides the controls from their hidden offset back to translationX 0 over 500 ms,
    	// accelerating toward the end.
    	ObjectAnimator animator = ObjectAnimator.ofFloat(mInterfaceLayout, "translationX",0);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }
    
    public void closePlayer(){
    	// Clears the state, max and progress, and zeroes both time labels, so the previous
    	// recording's length is not shown when the bar reopens. It then slides the bar out over
    	// 300 ms.
    	isPlay = false;
    	mBtnPlay.setImageResource(R.mipmap.icon_record_play);
    	mSeekBar.setMax(0);
        mSeekBar.setProgress(0);
    	mTvTotalTime.setText(FormatHelper.formatDuration(0));
        mTvCurrentTime.setText(FormatHelper.formatDuration(0));
    	ObjectAnimator animator = ObjectAnimator.ofFloat(mInterfaceLayout, "translationX",-Witdh);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * 设置总时长
     * @param alltime
     */
    public void setTotalTime(int alltime){
        mTvTotalTime.setText(FormatHelper.formatDuration(alltime));
        // Becomes the seek bar maximum, so values passed to setCurrentTime must use the same unit.
        mSeekBar.setMax(alltime);
    }

    /**
     * 设置当前播放的时间
     * @param time
     */
    public void setCurrentTime(int time){
        mTvCurrentTime.setText(FormatHelper.formatDuration(time));
        // This progress change is not from the user, so it is not forwarded as a seek.
        mSeekBar.setProgress(time);
    }

    /**
     * 重新播放
     */
    public void setRePlay(){
        // Unlike closePlayer, this keeps the total time and the seek bar maximum. It hides the
        // controls at once with a zero-duration animation.
        isPlay = false;
        mBtnPlay.setImageResource(R.mipmap.icon_record_play);
        mSeekBar.setProgress(0);
        mTvCurrentTime.setText(FormatHelper.formatDuration(0));
        ObjectAnimator animator = ObjectAnimator.ofFloat(mInterfaceLayout, "translationX",-Witdh);
        animator.setDuration(0);
        animator.start();
    }

    public interface OnRecordPlayerListener {
        //重新开始播放
        void onRecordPlay();
        //暂停播放
        void onRecordPause();
        //停止播放
        void onRecordStop();
        /**
         * Called with the seek bar position after a drag ends.
         */
        void onSeekBarChange(int progress);
    }

}
