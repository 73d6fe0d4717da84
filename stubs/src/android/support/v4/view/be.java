// Stand-in for the support library's PagerAdapter (shrunk names).
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class be {
    /** Number of pages. */
    public abstract int c();

    /** Title of a page. */
    public CharSequence b(int position) {
        return null;
    }

    /** Puts the page at the position into the container, in place of the page shown before. */
    public abstract void show(ViewGroup container, int position);
}
