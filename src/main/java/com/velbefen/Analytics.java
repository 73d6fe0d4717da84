/*
 * Keeps one analytics-library object per TrackerType, built the first time that key is requested
 * and reused from the map after that.
 */
package com.velbefen;

import android.app.Application;

import java.util.HashMap;

public class Analytics extends Application {

    public static int trackerCounter = 0;
    HashMap trackers = new HashMap();

    /**
     * Synchronized so two threads asking for the same key cannot both miss the map and each build
     * their own object.
     */
    final synchronized com.google.android.gms.analytics.p getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            com.google.android.gms.analytics.p t = com.google.android.gms.analytics.j.a(this).a("UA-XXXXXXXX-X");

            trackers.put(trackerId, t);

        }
        return (com.google.android.gms.analytics.p) trackers.get(trackerId);
    }

}
