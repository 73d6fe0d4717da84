// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (shrunk names).
package android.support.v4.widget;

public interface bn {
    /** The user asked for a refresh. */
    void c_();
}
