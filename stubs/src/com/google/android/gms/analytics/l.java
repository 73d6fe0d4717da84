// Stand-in for the analytics service's screen view hit builder (shrunk names).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {
    /** The hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
