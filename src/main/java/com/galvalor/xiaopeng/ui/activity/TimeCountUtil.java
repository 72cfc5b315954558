/*
 * Countdown for the verification-code button. Each tick disables the button and shows the whole
 * seconds left; when time runs out, the button is re-enabled with a retry label.
 */
package com.galvalor.xiaopeng.ui.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点击并显示剩余秒数，结束后恢复可点击
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private Button mButton;

    /**
     * @param activity          按钮所在的页面
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     * @param button            获取验证码按钮
     */
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If the page is closing, the timer cancels itself and returns. onFinish is then not
        // called, and the button is left as it was.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mButton.setEnabled(false);
        // Integer division truncates, so 4999 ms left shows 4.
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取验证码");
    }
}
