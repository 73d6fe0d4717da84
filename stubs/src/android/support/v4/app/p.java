// Stand-in for the support library's FragmentManager (shrunk names), handing on to
// android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class p {
    final FragmentManager manager;

    p(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public ad a() {
        return new ad(manager.beginTransaction());
    }
}
