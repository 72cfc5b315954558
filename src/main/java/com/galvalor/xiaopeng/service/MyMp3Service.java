/*
 * Plays one recording at a time through a single MediaPlayer, driven by commands sent with
 * startService, and reports state through broadcasts. Loading is asynchronous: load resets the
 * player, sets the source and calls prepareAsync. onPrepared then broadcasts the duration and
 * starts playback if mPlayWhenPrepared is set. mPath, mPrepared and mPlayWhenPrepared describe the
 * loaded recording and are cleared together by stop and notFound. While playing, a self-reposting
 * runnable broadcasts the position every 200 ms.
 */
package com.galvalor.xiaopeng.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.galvalor.xiaopeng.utils.LogUtil;

import java.io.IOException;

/**
 * 录音播放服务 (作业的语音)。由 startService 发送指令，用广播回报播放状态。
 * <p>
 * 指令 (extra "ORDER")：0 播放 "myRecordPath" 的录音 (已加载的同一录音则继续播放)，1 暂停，2 停止，
 * 4 跳到 "progress" 毫秒处播放，85 只加载 "myRecordPath" 的录音以取得总时长。
 * <p>
 * 广播 (action {@link #getBroadcastAction()}，extra "ORDER")：0x66 已加载，"ATIME" 为总时长 (毫秒)；
 * 0x77 播放中，"TIME" 为当前位置 (毫秒)；0x03 播放完了；0x88 没有找到录音文件。
 */
public class MyMp3Service extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final int ORDER_PLAY = 0;
    private static final int ORDER_PAUSE = 1;
    private static final int ORDER_STOP = 2;
    private static final int ORDER_SEEK = 4;
    private static final int ORDER_LOAD = 85;

    private static final int STATE_COMPLETE = 0x03;
    private static final int STATE_DURATION = 0x66;
    private static final int STATE_PLAYING = 0x77;
    private static final int STATE_NOT_FOUND = 0x88;

    /** 播放进度的回报间隔 (毫秒) */
    private static final int PROGRESS_INTERVAL = 200;

    private MediaPlayer mPlayer;
    private String mPath;            // 当前加载的录音
    private boolean mPrepared;       // 当前录音是否已加载好
    private boolean mPlayWhenPrepared; // 加载好后是否播放

    private final Handler mHandler = new Handler();
    /**
     * Reposts itself only while the player is playing, so the loop ends on its own after a pause
     * or completion. start() removes any pending copy before posting, so two loops are not
     * stacked.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer.isPlaying()) {
                Intent intent = new Intent(getBroadcastAction());
                intent.putExtra("ORDER", STATE_PLAYING);
                intent.putExtra("TIME", mPlayer.getCurrentPosition());
                sendBroadcast(intent);
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * 回报播放状态的广播 action
     */
    protected String getBroadcastAction() {
        // Subclasses override this so that players on different screens report on separate
        // actions.
        return ".MyMp3";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. START_NOT_STICKY means the system does not recreate the
        // service with a null intent after killing it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A missing ORDER reads as -1, which matches no case and does nothing.
        int order = intent.getIntExtra("ORDER", -1);
        LogUtil.i(getClass().getSimpleName() + " order:" + order);
        switch (order) {
            case ORDER_PLAY:
                play(intent.getStringExtra("myRecordPath"));
                break;
            case ORDER_PAUSE:
                pause();
                break;
            case ORDER_STOP:
                stop();
                break;
            case ORDER_SEEK:
                seekTo(intent.getIntExtra("progress", 0));
                break;
            case ORDER_LOAD:
                load(intent.getStringExtra("myRecordPath"), false);
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * 播放；是已加载的同一录音时从当前位置继续
     */
    private void play(String path) {
        // A null path or the same path reuses the loaded recording. If it is prepared, playback
        // resumes from the current position; otherwise the flag makes onPrepared start it when the
        // pending load finishes. Example: play("a") while "a" is still preparing only sets the
        // flag.
        if (path == null || path.equals(mPath)) {
            if (mPrepared) {
                start();
            } else {
                mPlayWhenPrepared = true;
            }
        } else {
            load(path, true);
        }
    }

    private void load(String path, boolean playWhenPrepared) {
        mHandler.removeCallbacks(mProgressRunnable);
        // reset returns the player to its idle state, which setDataSource requires, and drops the
        // previous recording.
        mPlayer.reset();
        mPath = path;
        mPrepared = false;
        mPlayWhenPrepared = playWhenPrepared;
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e("load record " + path + " failure:" + e.getMessage());
            notFound();
        }
    }

    private void start() {
        mPlayer.start();
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    private void pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Clearing the flag keeps a load that is still preparing from starting playback after a
        // pause.
        mPlayWhenPrepared = false;
        mHandler.removeCallbacks(mProgressRunnable);
    }

    private void stop() {
        mHandler.removeCallbacks(mProgressRunnable);
        mPlayer.reset();
        // Clearing mPath makes the next play with the same path load the file again.
        mPath = null;
        mPrepared = false;
        mPlayWhenPrepared = false;
    }

    /**
     * 跳到 progress 毫秒处并播放
     */
    private void seekTo(int progress) {
        // This does nothing until the recording is prepared. When it is prepared it also starts
        // playback, so seeking from a paused state resumes playing.
        if (mPrepared) {
            mPlayer.seekTo(progress);
            start();
        }
    }

    private void notFound() {
        mPath = null;
        mPrepared = false;
        mPlayWhenPrepared = false;
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("ORDER", STATE_NOT_FOUND);
        sendBroadcast(intent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // The duration is broadcast on every prepare, including load-only requests (order 85).
        // This is how callers learn the length without playing.
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("ORDER", STATE_DURATION);
        intent.putExtra("ATIME", mp.getDuration());
        sendBroadcast(intent);
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mProgressRunnable);
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("ORDER", STATE_COMPLETE);
        sendBroadcast(intent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("play record " + mPath + " error what:" + what + ";extra:" + extra);
        mHandler.removeCallbacks(mProgressRunnable);
        mp.reset();
        notFound();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion. The caller instead receives 0x88, the same as for a missing file.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mProgressRunnable);
        // The runnable is removed before release, so no pending progress callback touches a
        // released player.
        mPlayer.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
