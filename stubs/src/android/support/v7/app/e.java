// Stand-in for the support library's ActionBarDrawerToggle (shrunk names): the action bar's home
// button shows the drawer indicator while the drawer is closed and toggles the drawer.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.widget.Toolbar;

public class e implements DrawerLayout.Listener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    /** Home-as-up indicator, shown while the drawer is open or the drawer indicator is off. */
    public Drawable a;
    /** Drawer indicator enabled. */
    public boolean b = true;
    /** Home-as-up indicator set by the app. */
    public boolean c;

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        a = e();
    }

    /** Shows the indicator for the drawer's state. */
    public void c() {
        // The indicator shown here is a framework menu icon, unlike the support library's toggle,
        // which draws its own arrow drawable that animates as the drawer slides.
        Drawable indicator = b && !drawerLayout.b()
                ? activity.getDrawable(android.R.drawable.ic_menu_sort_by_size) : a;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(indicator);
        } else {
            toolbar.setNavigationIcon(indicator);
        }
    }

    /** Opens the drawer if closed, closes it if open. */
    public void d() {
        // The toggle ignores the drawer's lock mode, unlike the support library's toggle, which
        // won't open or close a drawer that is locked.
        if (drawerLayout.b()) {
            drawerLayout.a(true);
        } else {
            drawerLayout.openDrawer();
        }
    }

    /** The theme's home-as-up indicator. */
    public Drawable e() {
        TypedArray attributes = activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable indicator = attributes.getDrawable(0);
        attributes.recycle();
        return indicator;
    }

    @Override
    public void onDrawerToggled(boolean open) {
        c();
    }
}
