/*
 * Callbacks for play with a path, pause, stop and seek position.
 */
package com.galvalor.xiaopeng.inter;

/**
 * record play listener
 */

public interface OnRecordPlayerListener {
    void onRecordPlay(String path);
    void onRecordPause();
    void onRecordStop();
    void onSeekBarChange(int pos);
}
