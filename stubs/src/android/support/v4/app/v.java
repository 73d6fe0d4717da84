// Stand-in for the support library's FragmentPagerAdapter (shrunk names): pages are fragments of
// the activity's framework fragment manager, kept (detached) when another page is shown.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.be;
import android.view.ViewGroup;

public abstract class v extends be {
    private final FragmentManager manager;

    public v(p fragmentManager) {
        manager = fragmentManager.manager;
    }

    /** Fragment of a page. */
    public abstract Fragment a(int position);

    @Override
    public void show(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment page = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Unlike the support library, where neighbouring pages stay attached, this stub detaches
        // every other page in the container.
        for (android.app.Fragment shown : manager.getFragments()) {
            if (shown != page && shown.getId() == container.getId() && !shown.isDetached()) {
                transaction.detach(shown);
            }
        }
        if (page == null) {
            transaction.add(container.getId(), a(position), tag);
        } else {
            transaction.attach(page);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
