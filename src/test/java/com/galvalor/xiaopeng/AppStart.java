package com.galvalor.xiaopeng;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from the launcher activity with the backend stand-in up,
 * as a guest, and prints what each screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = AppDriver.launch();
        System.out.println("backend: " + TestBackend.server().getBaseUrl());
        // Walks through finishing screens and the intro's pages, and stops at the first other
        // screen.
        while (activity != null) {
            System.out.println("== " + activity.getClass().getSimpleName() + " " + AppDriver.screenText(activity));
            // An activity that is finishing has started the next one.
            if (activity.isFinishing()) {
                activity = AppDriver.followStarted();
            } else if (activity.getClass().getSimpleName().equals("WelcomeActivity")) {
                AppDriver.click(activity, ">");
            } else {
                break;
            }
        }
    }
}
