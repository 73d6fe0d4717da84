// Stand-in for the support library's AppCompatActivity (shrunk names): a toolbar becomes the
// framework action bar.
package android.support.v7.app;

import android.support.v4.app.k;
import android.support.v7.widget.Toolbar;

public class d extends k {
    /** Uses the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The delegate that gives the action bar. */
    public f d() {
        return new f(this);
    }
}
