// Stand-in for the analytics service's Tracker (shrunk names): keeps each hit in memory, in
// p.hits, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class p {
    /** Every hit sent by any tracker, with the tracker's values. */
    public static final List<Map<String, String>> hits = new ArrayList<>();
    private final Map<String, String> values = new HashMap<>();

    /** Sets a value sent with every later hit. */
    public void a(String key, String value) {
        values.put(key, value);
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(values);
        kept.putAll(hit);
        synchronized (hits) {
            hits.add(kept);
        }
    }
}
