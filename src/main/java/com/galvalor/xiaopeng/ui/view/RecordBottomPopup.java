/*
 * A bottom popup that records one MP3 clip with a tap-to-start, tap-to-stop button and reports the
 * clip's length and file path to a listener. Taps drive the Mp3Recorder, whose callbacks update
 * the shared isRecord flag, the elapsed time mTime, the progress ring and the time label. When
 * recording stops, onStop passes mTime and the file path to OnRecordEndListener and closes the
 * popup. Reset restores the idle view before the popup is shown again.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.czt.mp3recorder.Mp3Recorder;
import com.galvalor.xiaopeng.R;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class RecordBottomPopup extends BasePopupWindow {
    private ImageView mRecord;
    private CircleProgress mProgressBar;
    private TextView mRecordTime;
    private TextView mRecordHint;
    private Context mContext;

    private Mp3Recorder mMp3Recorder;
    /**
     * Set only from recorder callbacks and Reset; it decides whether a tap starts or stops
     * recording, and it blocks closing the popup mid-recording.
     */
    public boolean isRecord = false;
    /**
     * Whole seconds recorded, updated in onRecording and passed to the listener on stop.
     */
    private int mTime = 0;
    private OnRecordEndListener mRecordEndListener;

    /**
     * Directory inside the app's external files folder; every recording goes to the same file name
     * in it, so a new clip overwrites the last.
     */
    private String path;

    public void setOnRecordEndListener(OnRecordEndListener listener) {
        mRecordEndListener = listener;
    }

    public RecordBottomPopup(Context context) {
        super(context);
        mContext = context;
        path = context.getExternalFilesDir("XiaoPeng").getPath();
        getPopupWindow().setFocusable(false);
        initView();
        bindEvent();
    }

    private void initView() {
        mMp3Recorder = new Mp3Recorder();
        // 180 is the same bound that onRecording applies to whole seconds.
        mMp3Recorder.setMaxDuration(180);
        mRecord = (ImageView) findViewById(R.id.iv_record);
        mRecordTime = (TextView) findViewById(R.id.tv_record_time);
        mRecordHint = (TextView) findViewById(R.id.tv_record_hint);
        mProgressBar = (CircleProgress) findViewById(R.id.my_circular_progressBar);
    }

    private void bindEvent() {
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the directory on first use, then points the recorder at the fixed file
                // name.
                if (!isRecord) {
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mMp3Recorder.setOutputFile(file.getPath() + "/LuYin.mp3");
                    mMp3Recorder.start();
                } else {
                    // 3: manual stop
                    mMp3Recorder.stop(3);
                }
            }
        });

        mMp3Recorder.setCallback(new Mp3Recorder.Callback() {
            @Override
            public void onStart() {
                // isRecord turns true only here, once the recorder reports that it has started,
                // not on the tap itself.
                mRecord.setImageResource(R.mipmap.icon_record_end);
                mProgressBar.setVisibility(View.VISIBLE);
                mRecordTime.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
                mRecordTime.setText("00:00");
                mRecordHint.setText("点击停止录音");
                isRecord = true;
            }

            @Override
            public void onStop(int stopWay) {
                // The reported time is the last whole second seen by onRecording; a clip stopped
                // under one second reports whatever mTime held before, which is 0 after Reset.
                isRecord = false;
                if (mRecordEndListener != null) {
                    mRecordEndListener.recordEnd(mTime, path + "/LuYin.mp3");
                }
                dismiss();
            }

            @Override
            public void onRecording(double mils, double dec) {
                Log.i("123", "===" + mils + "=====" + dec);
                // Example: 75400 ms gives mTime 75, minute 1, second 15, label 01:15; 5000 ms
                // gives 00:05. Since mTime stays under 180, minute is at most 2 and the leading 0
                // always yields two digits. The first second is skipped by mTime > 0, which leaves
                // the 00:00 set in onStart.
                mTime = (int) (mils / 1000);
                if (mTime > 0 && mTime < 180) {
                    mProgressBar.setProgress(mTime);
                    int minute = mTime / 60;
                    int second = mTime - minute * 60;
                    if (second > 9) {
                        mRecordTime.setText("0" + minute + ":" + second);
                    } else {
                        mRecordTime.setText("0" + minute + ":0" + second);
                    }
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onMaxDurationReached() {

            }
        });

        findViewById(R.id.click_to_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the dismiss area are ignored while recording, so the popup stays open
                // until the recording is stopped.
                if (!isRecord) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Restores the idle look. When isHaveRecord is true, the time label turns red to warn that a
     * new recording replaces the existing one; otherwise it shows the three-minute limit.
     */
    public void Reset(boolean isHaveRecord) {
        isRecord = false;
        mTime = 0;
        mRecord.setImageResource(R.mipmap.icon_record_start);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.INVISIBLE);
        mRecordHint.setText("点击开始录音");
        if (isHaveRecord) {
            mRecordTime.setTextColor(Color.RED);
            mRecordTime.setText("重新录音将替换已录制的音频");
        } else {
            mRecordTime.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
            mRecordTime.setText("时间不超过三分钟");
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_record);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnRecordEndListener {
        void recordEnd(int time, String path);
    }
}
