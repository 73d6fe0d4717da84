/*
 * Builds a FloatingActionButton whose color, icon, gravity and margins are set through public
 * fields and setMargins, defaulting to a white 72 dp button in the bottom-right corner. Every size
 * goes through dpToPx with the activity's screen density.
 */
package com.velbefen.View;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class FabBuilder {
	private final Activity activity;
	int size;
	float density;
	public int color;
	public Drawable icon;
	private FrameLayout.LayoutParams layoutParams;
	public int gravity;

	public FabBuilder(Activity activity) {
		gravity = Gravity.BOTTOM | Gravity.RIGHT;
		color = Color.WHITE;
		density = activity.getResources().getDisplayMetrics().density;
		size = dpToPx(72, density);
		this.layoutParams = new FrameLayout.LayoutParams(size, size);
		this.layoutParams.gravity = gravity;
		this.activity = activity;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 33 dp at density 1.5 is 49.5,
	 * giving 50.
	 */
	private static int dpToPx(int dp, float density) {
		return (int) (dp * density + 0.5f);
	}

	public final FloatingActionButton build() {
		FloatingActionButton fab = new FloatingActionButton(this.activity);
		fab.setFloatingActionButtonColor(color);
		fab.setFloatingActionButtonDrawable(icon);
		// Gravity is copied again so changes made to the public field after construction take
		// effect; the same params object goes to every button built.
		this.layoutParams.gravity = gravity;
		fab.setLayoutParams(this.layoutParams);
		activity.findViewById(android.R.id.content);
		return fab;
	}

	public final FabBuilder setMargins(int rightMarginDp, int bottomMarginDp) {
		// Left and top margins are always 0; only the right and bottom values are converted from
		// dp.
		this.layoutParams.setMargins(dpToPx(0, density), dpToPx(0, density), dpToPx(rightMarginDp, density), dpToPx(bottomMarginDp, density));
		return this;
	}
}
