package com.galvalor.xiaopeng;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The discover feed ("附近", J58) and the message centre ("消息", J59).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    private static boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    // J58: the 附近 tab shows the operators' notices; its shortcuts open their screens
    @Test
    public void discoverHeaderShowsTheNoticesAndOpensTheTaskCentre() {
        Assume.assumeTrue(isTeacher());
        Accounts.signIn("13900000001");
        Activity main = startMain();
        clickTab(main, 2);
        waitForText(main, "邀请老师注册，双方各得校币奖励");

        tap(main, "任务中心");
        AppDriver.followTo(TaskListActivity.class);
    }

    private static Activity startMain() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
    }

    /** Picks a tab of the main screen's bottom bar (0 课堂 … 2 附近, 3 消息). */
    private static void clickTab(Activity main, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        row.getChildAt(index).performClick();
        AppDriver.idle();
    }

    /** Taps the text as a finger would: the nearest clickable view holding it takes the click. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + ": " + AppDriver.screenText(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForText(Activity activity, String text) {
        for (int i = 0; i < 500 && !AppDriver.screenText(activity).contains(text); i++) {
            AppDriver.waitFor(20);
        }
        List<String> texts = AppDriver.screenText(activity);
        assertTrue(texts.toString(), texts.contains(text));
    }
}
