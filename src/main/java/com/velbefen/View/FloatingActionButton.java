/*
 * Custom view that draws a shadowed filled circle with a bitmap icon centred on it, and dims
 * itself while pressed. Color changes rebuild both paints through initPaints. The icon must be set
 * through setFloatingActionButtonDrawable before the first draw, because onDraw dereferences it.
 */
package com.velbefen.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public final class FloatingActionButton extends View {
    public static final OvershootInterpolator overshoot = new OvershootInterpolator();
    public static final AccelerateInterpolator accelerate = new AccelerateInterpolator();

    Bitmap icon;
    Paint fillPaint;
    Paint iconPaint;
    Context context;
    public boolean selected = false;

    public FloatingActionButton(Context context) {
        super(context);
        this.context = context;
        initPaints(Color.WHITE);
    }

    private void initPaints(int color) {
        setWillNotDraw(false);
        // A software layer, which setShadowLayer needs on shapes other than text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Shadow has a 10 px blur, sits 3.5 px below the circle, and is black at alpha 100 of 255.
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(color);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setShadowLayer(10.0f, 0.0f, 3.5f, Color.argb(100, 0, 0, 0));
        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Clickable is set during drawing, so super.onTouchEvent treats the view as clickable from
        // its first draw on.
        setClickable(true);
        // Radius is width / 2.6: a 144 px view gets about 55.4 px, leaving about 17 px of view
        // outside the circle on each side.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 2.6d), this.fillPaint);
        // Integer division centres the icon, rounding down: a 144 px view with a 48 px icon draws
        // it at 48, 48.
        canvas.drawBitmap(this.icon, (getWidth() - this.icon.getWidth()) / 2, (getHeight() - this.icon.getHeight()) / 2, this.iconPaint);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Dims to 60% while pressed and restores on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setAlpha(1.0f);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN)
            setAlpha(0.6f);

        // Other actions leave alpha as it was; the superclass still handles every event, so clicks
        // still fire.
        return super.onTouchEvent(event);
    }

    public final void setFloatingActionButtonColor(int newColor) {
        initPaints(newColor);
    }

    public final void setFloatingActionButtonDrawable(Drawable newImage) {
        // Only a BitmapDrawable is accepted; any other Drawable type fails this cast.
        this.icon = ((BitmapDrawable) newImage).getBitmap();
        invalidate();
    }
}
