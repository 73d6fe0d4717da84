// Stand-in for the analytics service's GoogleAnalytics (shrunk names): hands out trackers that
// keep their hits in memory and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class j {
    private static final j instance = new j();

    /** The analytics instance. */
    public static j a(Context context) {
        // The context is ignored, unlike the real getInstance, which uses it to set up the
        // service.
        return instance;
    }

    /** A new tracker for the tracking id. */
    public p a(String trackingId) {
        p tracker = new p();
        tracker.a("&tid", trackingId);
        return tracker;
    }
}
