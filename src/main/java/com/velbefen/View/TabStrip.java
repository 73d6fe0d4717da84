/*
 * Horizontal row of tab views that draws, along its bottom, a sliding selection indicator and a
 * full-width underline, plus vertical dividers between tabs. setScrollPosition stores the selected
 * index and the fraction moved toward the next tab, and onDraw interpolates the indicator's edges
 * and color between those two tabs. Colors come from colorizer when it is set, otherwise from the
 * colors table.
 */
package com.velbefen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class TabStrip extends LinearLayout {
	private final int indicatorHeight;
	private final int underlineHeight;
	private final int underlineColor;
	private final Paint indicatorPaint;
	private final Paint underlinePaint;
	private final Paint dividerPaint;
	private final float dividerHeightRatio;
	private float positionOffset;
	private int selectedPosition;
	TabColorizer colorizer;
	final CyclicIntTable colors;

	TabStrip(Context context) {
		super(context, null);
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		int themeForegroundColor = outValue.data;
		// 8 dp indicator and 2 dp underline, both drawn flush with the bottom edge.
		this.indicatorHeight = (int) (8.0f * density);
		this.underlineHeight = (int) (2.0f * density);
		this.dividerHeightRatio = 0.5f;
		// Alpha 38 of 255 over the theme's foreground color.
		this.underlineColor = withAlpha(themeForegroundColor, (byte) 38);
		// Fallback color table used by onDraw while colorizer is null.
		this.colors = new CyclicIntTable();
		this.colors.primary = new int[]{-13388315};
		this.colors.secondary = new int[]{withAlpha(themeForegroundColor, (byte) 32)};
		this.indicatorPaint = new Paint();
		this.underlinePaint = new Paint();
		this.underlinePaint.setColor(this.underlineColor);
		this.dividerPaint = new Paint();
		this.dividerPaint.setStrokeWidth((int) (1.0f * density));
	}

	/**
	 * Keeps the color's red, green and blue and replaces only its alpha.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	final void setScrollPosition(int position, float offset) {
		this.selectedPosition = position;
		this.positionOffset = offset;
		invalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		TabColorizer tabColorizer;
		int height = getHeight();
		int childCount = getChildCount();
		// Ratio is clamped to [0, 1]: at 0.5 on a 96 px strip, dividers are 48 px tall and start
		// at 24.
		int dividerHeight = (int) (Math.min(Math.max(0.0f, this.dividerHeightRatio), 1.0f) * height);
		if (this.colorizer != null) {
			tabColorizer = this.colorizer;
		} else {
			tabColorizer = this.colors;
		}
		if (childCount > 0) {
			// selectedPosition must name an existing child whenever the strip has children.
			View selectedTitle = getChildAt(this.selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int primaryTabColor = tabColorizer.getIndicatorColor(this.selectedPosition);
			// Interpolation only happens with a positive offset and a next tab to move toward.
			if (this.positionOffset > 0.0f && this.selectedPosition < getChildCount() - 1) {
				int nextTabColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
				if (primaryTabColor != nextTabColor) {
					// blend the indicator color towards the next tab's color
					float inverse = 1.0f - this.positionOffset;
					// Example: offset 0.25, current red 200 and next red 0 give 0 * 0.25 + 200 *
					// 0.75 = 150.
					primaryTabColor = Color.rgb((int) (Color.red(nextTabColor) * this.positionOffset + Color.red(primaryTabColor) * inverse),
							(int) (Color.green(nextTabColor) * this.positionOffset + Color.green(primaryTabColor) * inverse),
							(int) (Color.blue(primaryTabColor) * inverse + Color.blue(nextTabColor) * this.positionOffset));
				}
				View nextTitle = getChildAt(this.selectedPosition + 1);
				// Edges slide linearly: left 0, next left 200 and offset 0.25 give 50.
				left = (int) (left * (1.0f - this.positionOffset) + this.positionOffset * nextTitle.getLeft());
				right = (int) (right * (1.0f - this.positionOffset) + nextTitle.getRight() * this.positionOffset);
			}
			this.indicatorPaint.setColor(primaryTabColor);
			canvas.drawRect(left, height - this.indicatorHeight, right, height, this.indicatorPaint);
		}
		canvas.drawRect(0.0f, height - this.underlineHeight, getWidth(), height, this.underlinePaint);
		int dividerTop = (height - dividerHeight) / 2;
		// childCount - 1 dividers, one at each tab's right edge except the last tab's.
		for (int index = 0; index < childCount - 1; index++) {
			View tab = getChildAt(index);
			this.dividerPaint.setColor(tabColorizer.getDividerColor(index));
			canvas.drawLine(tab.getRight(), dividerTop, tab.getRight(), dividerTop + dividerHeight, this.dividerPaint);
		}
	}
}
