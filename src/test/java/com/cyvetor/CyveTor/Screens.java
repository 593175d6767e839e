package com.cyvetor.CyveTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetor.CyveTor.pages.MainActivity;
import com.cyvetor.CyveTor.views.widgets.CircleImageButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Goes through the app's screens as a user does: the main screen first, then each screen that a
 * tap starts.
 */
public final class Screens {

    private Screens() {
    }

    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Starts the activity that the last tap asked for, after checking that it is the expected one.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper, frames included, so that posted work, broadcasts and layout are done.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /**
     * Taps the round Home button with that label.
     */
    public static void tapHomeButton(FragmentActivity main, String label) {
        for (CircleImageButton button : homeButtons(main)) {
            View view = button.getView();
            if (label.equals(((TextView) view.findViewById(R.id.textView)).getText().toString())) {
                view.findViewById(R.id.imageButton).performClick();
                return;
            }
        }
        throw new AssertionError("no Home button " + label);
    }

    /**
     * The round buttons that the main screen's fragments, or their child fragments, hold.
     */
    public static List<CircleImageButton> homeButtons(FragmentActivity main) {
        List<CircleImageButton> buttons = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            List<Fragment> found = new ArrayList<>(fragment.getChildFragmentManager().getFragments());
            found.add(fragment);
            for (Fragment each : found) {
                if (each instanceof CircleImageButton) {
                    buttons.add((CircleImageButton) each);
                }
            }
        }
        return buttons;
    }

    /**
     * Presses a view with a touch, for the controls that act on touch down.
     */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * The view that a list shows at that position, or null when it is not laid out.
     */
    public static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }
}
