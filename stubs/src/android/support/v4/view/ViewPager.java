// Stand-in for the support library's ViewPager: shows the adapter's current page alone and moves
// one page on setCurrentItem or on a horizontal drag.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private be adapter;
    private ct listener;
    private int current;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(be adapter) {
        this.adapter = adapter;
        current = 0;
        // Unlike the support library, where a pager with no id makes its fragment adapters throw
        // an IllegalStateException, this stub gives itself a generated id, so pages can always be
        // placed by container id.
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        if (adapter != null && adapter.c() > 0) {
            adapter.show(this, 0);
        }
    }

    public be getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(ct listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (item == current) {
            return;
        }
        current = item;
        adapter.show(this, item);
        if (listener != null) {
            listener.a(item);
            // Scroll progress is reported only once, with a zero offset, after the jump; the
            // support library reports offsets while a page slides.
            listener.a(item, 0f, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /** Follows a horizontal drag; a release far enough from the start moves one page. */
    private boolean drag(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (listener != null) {
                        listener.b(1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.b(0);
                    }
                    // A page turns only on a release past a quarter of the width, and never less
                    // than the touch slop: on a 1080-pixel pager that is 270 pixels. Fling speed
                    // is ignored and the page does not follow the finger, unlike the support
                    // library.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > Math.max(touchSlop, getWidth() / 4)) {
                        setCurrentItem(dx < 0 ? current + 1 : current - 1);
                    }
                }
                break;
        }
        return dragging;
    }
}
