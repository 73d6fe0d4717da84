// Stand-in for the support library's ActionBar (shrunk names), handing on to android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows home as up. */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
