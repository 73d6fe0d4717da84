// Stand-in for the support library's FragmentTransaction (shrunk names), handing on to
// android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ad {
    final FragmentTransaction transaction;

    ad(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the container with the given id. */
    public ad b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
