/*
 * Provides a compact audio player bar with a play/pause toggle, a stop button, a seek bar and
 * current and total time labels, inflated from view_record_player_view. The view tracks only
 * whether it shows the playing state. Actual playback sits behind OnRecordPlayerListener, which
 * receives play, pause, stop and seek requests. The host sets the seek bar's range with
 * setTotalTime, moves it with setCurrentTime as playback advances, and calls setRePlay to return
 * to the idle state.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.FormatHelper;

public class RecordPlayerEditView extends RelativeLayout {
    private ImageView mBtnPlay;
    private ImageView mBtnStop;
    private TextView mTvCurrentTime;
    private TextView mTvTotalTime;
    private SeekBar mSeekBar;
    /**
     * True while the play button shows the pause icon. The play button flips it, and a user seek
     * forces it to true.
     */
    private boolean isPlay = false;
    private OnRecordPlayerListener onRecordPlayerListener;

    public void setOnRecordPlayerListener(OnRecordPlayerListener Listener){
        this.onRecordPlayerListener = Listener;
    }

    public RecordPlayerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecordPlayerEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordPlayerEditView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化视图
     */
    public void initView(Context context){
        // Attaches the layout directly to this RelativeLayout, so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_record_player_view,this, true);
        mBtnPlay = (ImageView) findViewById(R.id.iv_record_play);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mBtnStop = (ImageView) findViewById(R.id.iv_record_stop);

        mBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch picks the action from the state before the tap. isPlay is flipped
                // only after the branch, so taps alternate between play and pause requests and the
                // icon always shows the other action.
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
                // Only drags by the user are forwarded. The setProgress call in setCurrentTime
                // reports fromUser as false, so progress updates do not come back as seek
                // requests. Each step of a drag sends its own onSeekBarChange and puts the view
                // into the playing state.
                if (fromUser){
                    if (onRecordPlayerListener != null){
                        onRecordPlayerListener.onSeekBarChange(progress);
                    }
                    mBtnPlay.setImageResource(R.mipmap.icon_record_pause);
                    isPlay = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBtnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop only notifies the listener. The icon and isPlay stay as they are, so
                // resetting them takes a separate setRePlay call.
                if (onRecordPlayerListener != null)
                    onRecordPlayerListener.onRecordStop();
            }
        });
    }

    /**
     * 把Stop按钮隐藏掉
     */
    public void setStopBtnHide() {
        mBtnStop.setVisibility(View.GONE);
    }

    /**
     * 设置总时长
     * @param alltime
     */
    public void setTotalTime(int alltime){
        mTvTotalTime.setText(FormatHelper.formatDuration(alltime));
        // The total also becomes the seek bar's maximum, so progress and duration share one unit.
        // For example, a total of 90 and a current time of 45 put the thumb at the midpoint.
        mSeekBar.setMax(alltime);
    }

    /**
     * 设置当前播放的时间
     * @param time
     */
    public void setCurrentTime(int time){
        mTvCurrentTime.setText(FormatHelper.formatDuration(time));
        // This progress change is not from the user, so it does not trigger onSeekBarChange.
        mSeekBar.setProgress(time);
    }

    /**
     * 重置为未播放状态
     */
    public void setRePlay(){
        // Leaves the total time label and the seek bar maximum untouched, so the same recording
        // can start again from zero.
        isPlay = false;
        mBtnPlay.setImageResource(R.mipmap.icon_record_play);
        mSeekBar.setProgress(0);
        mTvCurrentTime.setText(FormatHelper.formatDuration(0));
    }

    public interface OnRecordPlayerListener {
        //重新开始播放
        void onRecordPlay();
        //暂停播放
        void onRecordPause();
        //停止播放
        void onRecordStop();
        /**
         * Receives the seek bar position in the same unit that was passed to setTotalTime.
         */
        void onSeekBarChange(int progress);
    }

}
