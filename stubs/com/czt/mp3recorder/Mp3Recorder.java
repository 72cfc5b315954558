// Stand-in for Mp3Recorder (com.czt.mp3recorder), not served by the registry: only what Xiaopeng calls.
package com.czt.mp3recorder;

import android.util.Log;

/**
 * The MP3 encoder is a native library that can't be had here, so recording never starts:
 * start() logs why and the callback gets no onStart, so the screen stays in its idle state;
 * stop() finds nothing recording and reports nothing.
 */
public class Mp3Recorder {

    private static final String TAG = "Mp3Recorder";

    public interface Callback {
        void onStart();

        void onPause();

        void onResume();

        void onStop(int action);

        void onReset();

        void onRecording(double duration, double volume);

        void onMaxDurationReached();
    }

    private int mMaxDuration;
    private String mOutputFile;
    public void setMaxDuration(int seconds) {
        mMaxDuration = seconds;
    }

    public void setOutputFile(String path) {
        mOutputFile = path;
    }

    public void setCallback(Callback callback) {
        // recording never starts, so the callback never has anything to hear
    }

    public void start() {
        Log.w(TAG, "MP3 recording is not available on this device; not recording to " + mOutputFile
                + " (max " + mMaxDuration + "s)");
    }

    public void stop(int action) {
    }
}
