// Stand-in for the support library's FragmentActivity (shrunk names), built on android.app.Activity
// and its framework fragment manager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class k extends Activity {
    /** The fragment manager. */
    public final p b = new p(getFragmentManager());

    /** Starts an activity for a result that comes back to the fragment's a(int, int, Intent). */
    public void a(Fragment fragment, Intent intent, int requestCode) {
        // Unlike the support library, which throws when a request code uses more than the lower 16
        // bits, this stub passes any request code on.
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Rebuilds the options menu. */
    public void b_() {
        invalidateOptionsMenu();
    }
}
