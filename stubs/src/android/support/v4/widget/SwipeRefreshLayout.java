// Stand-in for the support library's SwipeRefreshLayout: wraps one scrolling view, asks its bn
// listener for a refresh on a pull down from the top, and shows a small spinner while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private final int touchSlop;
    private final float pullDistance;
    private bn listener;
    private boolean refreshing;
    private float downX;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        // The spinner is added only on inflation, so a layout built in code never shows it; the
        // support library adds it in its constructor.
        super.onFinishInflate();
        // Added last, so it is drawn over the list.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(bn listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used, while the support library cycles through all of them.
        if (colors.length > 0) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public void setColorSchemeResources(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int index = 0; index < colorIds.length; index++) {
            colors[index] = getResources().getColor(colorIds[index], getContext().getTheme());
        }
        setColorSchemeColors(colors);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    /** Follows a downward pull while the list is at its top; a long enough one asks for a refresh. */
    private boolean pull(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View target = getChildAt(0);
                if (!pulling && !refreshing && dy > touchSlop && dy > Math.abs(event.getX() - downX)
                        && !target.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release past pullDistance starts the refresh: 64 × density, so 128 pixels at
                // density 2. The spinner stays hidden while pulling rather than following the
                // finger as in the support library.
                if (pulling && dy > pullDistance && !refreshing) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.c_();
                    }
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }
}
