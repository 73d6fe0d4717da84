// Stand-in for the support library's AppCompatDelegate (shrunk names): gives the action bar.
package android.support.v7.app;

import android.app.Activity;

public class f {
    private final Activity activity;

    f(Activity activity) {
        this.activity = activity;
    }

    /** The action bar. */
    public a a() {
        return new a(activity.getActionBar());
    }
}
