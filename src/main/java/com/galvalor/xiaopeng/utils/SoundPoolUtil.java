/*
 * Plays one of two short sounds, positive or negative, in several ways. These are a Ringtone built
 * from an android.resource URI, a fresh SoundPool that plays once loading finishes, a MediaPlayer
 * reading from assets, and MediaPlayer.create. getInstance lazily makes one shared object that
 * keeps the first Context passed in. playRing2 caches its two Ringtone objects on first use.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;

import com.galvalor.xiaopeng.R;

import java.io.IOException;

/**
 * 播放声音的功能。
 * SoundPool 适合播放短资源，比如点击事件和游戏音效。
 * 保存在res/raw/ 里
 */
public class SoundPoolUtil {
    /**
     * Set once by getInstance, so contexts passed on later calls are ignored.
     */
    private static SoundPoolUtil instance;

    private Context mContext;
    private Uri positionNoti,ngativeNoti;
    private Ringtone pR,nR;

    public SoundPoolUtil(Context context) {
        mContext = context;
    }

    /**
     * Builds android.resource URIs from the package name and a numeric id, and caches a Ringtone
     * for each in pR and nR for playRing2.
     */
    private void loadRingtone(Context context) {
        // 路径末尾是res/raw目录下音频资源的id
        positionNoti = Uri.parse("android.resource://" + context.getPackageName() + "/2131230723");
        ngativeNoti = Uri.parse("android.resource://" + context.getPackageName() + "/2131230722");
        pR = RingtoneManager.getRingtone(mContext, positionNoti);
        nR = RingtoneManager.getRingtone(mContext, ngativeNoti);
    }

    public static SoundPoolUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolUtil(context);
        }
        return instance;
    }

    public void play(boolean isPositive) {
        playRing(isPositive);
    }

    private void playRing(boolean isPositive) {
        // Takes the resource id from R.raw for the chosen sound and creates a new Ringtone on
        // every call, using the application context.
        Uri positionNoti = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + (isPositive?R.raw.positive_audio : R.raw.negative_audio));
        Ringtone r = RingtoneManager.getRingtone(mContext.getApplicationContext(), positionNoti);
        r.play();
    }

    public synchronized void playRing2(boolean isPositive) {
        // Loads both ringtones on first use, or again if either is still null; the method is
        // synchronized, so concurrent callers do not load twice.
        if (pR == null || nR == null) {
            loadRingtone(mContext);
        }
        Ringtone r = isPositive?pR : nR;
        try {
            if(!r.isPlaying()){
                r.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            r.stop();
        }
    }

    public void play2(boolean isPositive) {
        // Every call makes its own SoundPool with at most 2 streams on the system stream. Loading
        // is asynchronous, so playback starts from the listener only when status is 0, meaning
        // success.
        SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);// 初始化声音  
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status == 0) {
                    // Arguments mean full volume on left and right, priority 0, no loop, and
                    // normal rate 1.
                    pool.play(sampleId, 1, 1, 0, 0, 1);// 播放音频
                }
            }
        });
        if (isPositive) {
            soundPool.load(mContext, R.raw.positive_audio, 1);
        } else {
            soundPool.load(mContext, R.raw.negative_audio, 1);
        }
    }

    /**
     * Reads the wav by file name from assets instead of res/raw and prepares synchronously, so
     * prepare blocks until the data is ready.
     */
    private void play3(boolean isPositive) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) mediaPlayer.reset();
        try {
            AssetManager assetManager = mContext.getAssets();
            AssetFileDescriptor afd;
            if (isPositive) {
                afd = assetManager.openFd("positive_audio.wav");
            } else {
                afd = assetManager.openFd("negative_audio.wav");
            }
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
    }

    public void playMP(boolean isPositive) {
        // MediaPlayer.create returns a prepared player, so start can follow directly; it returns
        // null if the resource cannot be loaded, and each call makes a new player.
        MediaPlayer mp = MediaPlayer.create(mContext, isPositive ? R.raw.positive_audio : R.raw.negative_audio);
        mp.start();
    }
}
