package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric as Android would: the launcher activity of AndroidManifest.xml,
 * then each activity that the current one starts; clicks and typed text go through the app's own views.
 */
public final class AppDriver {

    /**
     * Every activity started through this class, oldest first, kept so that destroyAll can tear
     * them down.
     */
    private static final List<ActivityController<? extends Activity>> sStarted = new ArrayList<>();

    private AppDriver() {
    }

    /** Destroys the activities started so far, newest first, so that they stop hearing the app's events. */
    public static void destroyAll() {
        // Newest first, so each activity goes down before the one that started it.
        for (int i = sStarted.size() - 1; i >= 0; i--) {
            // A failing teardown is printed, not thrown, so the remaining activities are still
            // destroyed.
            try {
                sStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("destroy " + sStarted.get(i).get() + ": " + e);
            }
        }
        sStarted.clear();
        // Runs work that the destroyed activities posted, so it cannot spill into the next test.
        idle();
    }

    /** Starts the launcher activity that the manifest declares. */
    public static Activity launch() {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work: getComponent() is null for an implicit intent. A class
            // that cannot be loaded fails the test.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            sStarted.add(controller);
            // Runs what onCreate and onResume posted before returning the activity.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activities that were asked for since the last call, and returns the last one. */
    public static Activity followStarted() {
        // Stays null when nothing was started.
        Activity last = null;
        Intent next;
        // Each call takes the next queued intent off the queue. Activities that a started activity
        // starts are followed too, in order.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = start(next);
        }
        return last;
    }

    /** Follows started activities until one of this class is on screen, waiting for the backend's answers. */
    public static <T extends Activity> T followTo(Class<T> cls) {
        // Gives up after 15 s of real time. Activities of other classes met on the way are still
        // started.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                waitFor(20);
                continue;
            }
            Activity activity = start(next);
            if (cls.isInstance(activity)) {
                return cls.cast(activity);
            }
        }
        fail("no " + cls.getSimpleName() + " was started");
        // Never reached, because fail throws.
        return null;
    }

    public static void idle() {
        // Runs only tasks due by the looper's current clock; it never advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the backend's answer has reached the screen. */
    public static void waitFor(long millis) {
        // Always runs for the full time, even when the answer comes sooner. The looper is idled
        // about every 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The visible texts of the screen's views, in layout order. */
    public static List<String> screenText(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under root (a field's hint where it is empty), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            // Whitespace-only texts are dropped and others are trimmed, so callers must match
            // trimmed text.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Dismisses the pop-ups the main screen opened on launch (campaigns, red packets). */
    public static void closePopups() {
        // Gives the main screen time to show its pop-ups first.
        waitFor(800);
        PopupWindow popup;
        // Only the latest pop-up is checked. The loop stops as soon as that one is not showing.
        while ((popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup.isShowing()) {
            popup.dismiss();
            idle();
        }
    }

    /** Clicks the nearest clickable view around the (last) view showing this text. */
    public static void clickUp(Activity activity, String text) {
        clickUp(activity.getWindow().getDecorView(), text);
    }

    public static void clickUp(View root, String text) {
        View view = findLast(root, text);
        assertNotNull("no " + text, view);
        clickAround(view);
    }

    /** Clicks the nearest clickable view around the (first) visible view showing this text: a row, a card, a button. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        clickAround(view);
    }

    /** Clicks the view, or the nearest view around it that takes clicks. */
    public static void clickAround(View view) {
        // If no view up to the root takes clicks, the root itself gets the click.
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void clickId(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** The last view under root that shows this text, in a visible group. */
    public static View findLast(View view, String text) {
        // Later matches overwrite earlier ones, so the last match wins. A hidden TextView can
        // still match; only hidden groups are skipped.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = findLast(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** Waits until the screen shows this text; returns the screen's texts. */
    public static List<String> waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a visible view under root shows this text; returns the texts under root. */
    public static List<String> waitForText(View root, String text) {
        List<String> texts = texts(root);
        // At most 750 rounds of 20 ms, so at least about 15 s before giving up. The text must
        // match a whole entry exactly.
        for (int i = 0; i < 750 && !texts.contains(text); i++) {
            waitFor(20);
            texts = texts(root);
        }
        assertTrue("no \"" + text + "\" in " + texts, texts.contains(text));
        return texts;
    }

    /** Whether one of the screen's texts contains this text. */
    public static boolean shows(Activity activity, String text) {
        // Matches part of a text, unlike waitForText, which needs the whole text.
        for (String shown : screenText(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void waitUntilShown(Activity activity, String text) {
        for (int i = 0; i < 750 && !shows(activity, text); i++) {
            waitFor(20);
        }
        assertTrue(text + " not in " + screenText(activity), shows(activity, text));
    }

    /** Waits until the latest toast says this. */
    public static void waitForToast(String text) {
        for (int i = 0; i < 750 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            waitFor(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast; returns what it says (null if none came). */
    public static String waitForToast() {
        // About 6 s at most. A toast from earlier in the test also counts, so callers reset
        // ShadowToast first.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            waitFor(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the visible view that shows this text. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + screenText(activity), view);
        // Clicks the matching view itself, without climbing to a clickable parent as tap does.
        view.performClick();
        idle();
    }

    /** The root views of the windows on screen (the activities', dialogs' and pop-ups'), newest first. */
    private static List<View> windows() {
        // WindowManagerGlobal is hidden API, so it is reached through reflection.
        Object global = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(global, "getViewRootNames");
        List<View> roots = new ArrayList<>();
        // The names are walked backwards so that the newest window comes first.
        for (int i = names.length - 1; i >= 0; i--) {
            roots.add(ReflectionHelpers.callInstanceMethod(global, "getRootView",
                    ReflectionHelpers.ClassParameter.from(String.class, names[i])));
        }
        return roots;
    }

    /** Clicks the view showing this text in the newest window that has one (a popup or dialog over the activity). */
    public static void clickInWindows(String text) {
        for (View root : windows()) {
            View view = find(root, text);
            if (view != null) {
                clickAround(view);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in any window");
    }

    /** The view with this id in the newest window that has one. */
    public static View findInWindows(int id) {
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " in any window");
    }

    /** Clicks the item of the latest dialog that shows this text. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** The newest pop-up window that is showing and shows this text (the main screen may have shown its own before). */
    public static PopupWindow waitForPopup(String text) {
        // About 10 s at most. Only the latest pop-up is looked at, so an older one that shows the
        // text is not found.
        for (int i = 0; i < 500; i++) {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && find(popup.getContentView(), text) != null) {
                return popup;
            }
            waitFor(20);
        }
        throw new AssertionError("no popup with \"" + text + "\"");
    }

    /** The content of the newest pop-up window. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** Picks the item showing this text in a list or grid under root, as a tap on it would. */
    public static void pickItem(View root, String text) {
        AdapterView<?> list = findItem(root, text);
        assertNotNull("no item \"" + text + "\"", list);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view. The click gets that view, not
            // the one on screen.
            View item = adapter.getView(i, null, list);
            if (find(item, text) != null) {
                list.performItemClick(item, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
    }

    /** The list or grid under root that has an item showing this text, or null. */
    public static AdapterView<?> findItem(View view, String text) {
        // A list without an adapter is searched only as a plain group.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) != null) {
                    return list;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findItem(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first visible view under root that shows this text (or has it as its content description). */
    public static View find(View view, String text) {
        // A hidden view hides its whole subtree, as in collect.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A null content description is compared as "".
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
