// Stand-in for the analytics service's event hit builder (shrunk names).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class m {
    private final Map<String, String> values = new HashMap<>();

    public m() {
        values.put("&t", "event");
    }

    /** Sets a value of the hit. */
    public m a(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The hit. */
    public Map<String, String> a() {
        return new HashMap<>(values);
    }
}
