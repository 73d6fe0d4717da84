// Stand-in for the support library's ViewPager.OnPageChangeListener (shrunk names).
package android.support.v4.view;

public interface ct {
    /** Page selected. */
    void a(int position);

    /** Page scrolled. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** Scroll state changed: 0 idle, 1 dragging. */
    void b(int state);
}
