/*
 * Single-method callback for reacting when a progress indicator is cancelled.
 */
package com.galvalor.xiaopeng.ui.httpRequestProgress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
