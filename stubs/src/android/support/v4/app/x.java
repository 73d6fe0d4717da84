// Stand-in for the support library's FragmentStatePagerAdapter (shrunk names): the page shown is a
// new fragment of the activity's framework fragment manager, replacing the one before.
package android.support.v4.app;

import android.app.FragmentManager;
import android.support.v4.view.be;
import android.view.ViewGroup;

public abstract class x extends be {
    private final FragmentManager manager;

    public x(p fragmentManager) {
        manager = fragmentManager.manager;
    }

    /** Fragment of a page. */
    public abstract Fragment a(int position);

    @Override
    public void show(ViewGroup container, int position) {
        // A page shown again is a new fragment without its saved state, unlike the support
        // library.
        manager.beginTransaction().replace(container.getId(), a(position)).commitNowAllowingStateLoss();
    }
}
