/*
 * Stand-in for Google Analytics' Tracker, which no registry here serves. It has only what this app
 * calls: each hit is written to the log (tag "Tracker") and sent nowhere. There is no tracking id.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> params) {
        Log.i("Tracker", "hit " + params);
    }
}
