/*
 * Keeps the running application in a static field and hands out one analytics Tracker per
 * TrackerName, created on first request and reused after that.
 */
package com.torvero.bookofnegroes;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application object. It hands out the analytics trackers that Utils.sendGATrackingEvent
 * sends every event through, one per tracker name.
 */
public class BONApplication extends Application {

    public enum TrackerName { APP_TRACKER }

    /**
     * Set in onCreate, so getInstance returns null until the platform has created the application.
     */
    private static BONApplication sInstance;

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BONApplication getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that two threads asking at once for a name not yet in the map both get the
     * same tracker.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!mTrackers.containsKey(trackerName)) {
            mTrackers.put(trackerName, new Tracker());
        }
        return mTrackers.get(trackerName);
    }
}
