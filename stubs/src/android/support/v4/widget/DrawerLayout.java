// Stand-in for the support library's DrawerLayout: the first child is the content, a child with
// layout_gravity start (or end) is the drawer, shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    /** Told when the drawer opens or closes. */
    public interface Listener {
        void onDrawerToggled(boolean open);
    }

    private Listener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) {
            drawer.setVisibility(View.GONE);
        }
    }

    private View drawer() {
        // Only children after the first are searched, and only the first drawer found is used. The
        // support library instead takes one drawer per side.
        for (int index = 1; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int side = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (side == Gravity.LEFT || side == Gravity.RIGHT) {
                return child;
            }
        }
        return null;
    }

    public void setDrawerListener(Listener listener) {
        this.listener = listener;
    }

    /** Whether the drawer is open. */
    public boolean b() {
        View drawer = drawer();
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer() {
        show(true);
    }

    /** Closes the drawer. */
    public void a(boolean animate) {
        show(false);
    }

    private void show(boolean open) {
        View drawer = drawer();
        if (drawer == null || b() == open) {
            return;
        }
        drawer.setVisibility(open ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onDrawerToggled(open);
        }
    }
}
