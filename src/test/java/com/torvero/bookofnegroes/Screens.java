/*
 * Static helpers shared by the Robolectric tests: launching ActivityMain, building the intents it
 * receives, sending transition requests, advancing the main looper, finding views in the fragment
 * held by R.id.container, sending swipes and collecting logged analytics lines. Launch and request
 * end by idling the looper for two seconds, so callers see a settled screen. find(activity, id)
 * goes through shown and getView, so it throws a NullPointerException if the container holds no
 * fragment or that fragment has no view.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: plays the device's part around the app (the launcher, time passing, fingers on
 * the screen) and reads what the app shows and logs.
 */
final class Screens {

    /**
     * Only static members; no instances.
     */
    private Screens() {
    }

    /** Starts the app as the launcher does. */
    static ActivityMain launch() {
        return launch(launcher());
    }

    /** The intent the launcher starts the app with. */
    static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity that the manifest declares for the app's own package.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static ActivityMain launch(Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible; the idle
        // then commits the fragment transactions those steps queued.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The app's return into ActivityMain from the web view, with its return code. */
    static Intent returning(int code) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("WEB_VIEW_TYPE", code);
    }

    /** A request as the app's own views send it, then the looper runs. */
    static void request(ActivityMain activity, Constants.TransitionRequestType type, int chapter, int page) {
        // Calls the activity's handler directly, with zero and nulls in the trailing arguments, so
        // no view or touch takes part.
        activity.onTransitionRequested(type, chapter, page, 0, null, null);
        idle();
    }

    /** Lets the main looper run two seconds: transactions commit, animations end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static Fragment shown(ActivityMain activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View find(ActivityMain activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    /** The first view of the given class in the tree under view, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // The starting view itself counts, so a matching root is returned before any child is
        // visited.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test inside the loop condition makes a leaf view skip the loop and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger pressed at (x0, y0), moved to (x1, y1) and lifted there, in view coordinates. */
    static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Fixed event times: down at t, midpoint move at t+50, end move and UP at t+100, so 400 px
        // covers 100 ms and reads as a fast swipe; no idle follows.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The analytics events sent so far, each as the stand-in tracker logs it. */
    static List<String> events() {
        List<String> events = new ArrayList<String>();
        // Lines come back in the order they were logged under the "Tracker" tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            events.add(item.msg);
        }
        return events;
    }
}
