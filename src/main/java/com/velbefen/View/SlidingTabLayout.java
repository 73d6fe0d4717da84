/*
 * Horizontally scrolling row of tab titles bound to a ViewPager. setViewPager builds one tab per
 * page in the TabStrip child and installs a PageChangeListener on the pager, which moves the
 * strip's indicator and calls scrollToTab; tab clicks go through one shared TabClickListener back
 * to the pager. Indicator and divider colors come from either a TabColorizer or the strip's own
 * color table, whichever the last setter chose.
 */
package com.velbefen.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.be;
import android.support.v4.view.ct;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
	/**
	 * When tabViewLayout is 0 every tab comes from createTabView; otherwise tabTitleId names the
	 * title view inside the inflated layout.
	 */
	private int tabViewLayout;
	private int tabTitleId;
	private int tabPadding;
	private Context context;
	final TabStrip tabStrip;
	ct pageListener;
	ViewPager viewPager;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);

		// 24 dp in pixels, for example 48 at density 2; scrollToTab subtracts it from the target.
		this.tabPadding = (int) (24.0f * getResources().getDisplayMetrics().density);

		this.tabStrip = new TabStrip(context);
		addView(this.tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView createTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// In sp, so the text follows the user's font size setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			textView.setBackgroundResource(outValue.resourceId);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			textView.setAllCaps(true);
		}
		// 16 dp of padding on all four sides.
		int padding = (int) (16.0f * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		textView.setTextColor(Color.WHITE);

		// set custom typeface
		try {
			// If the font asset cannot be loaded, the exception is swallowed and the default
			// typeface stays.
			Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Medium.ttf");
			textView.setTypeface(typeface);
		} catch (Exception e) {}

		return textView;
	}

	/**
	 * Scrolls so tab tabIndex sits at the left edge plus offsetPixels pixels; an empty strip or an
	 * out-of-range index does nothing.
	 */
	final void scrollToTab(int tabIndex, int offsetPixels) {
		int tabCount = this.tabStrip.getChildCount();
		if (tabCount != 0 && tabIndex >= 0 && tabIndex < tabCount) {
			View selectedChild = this.tabStrip.getChildAt(tabIndex);
			if (selectedChild != null) {
				int targetScrollX = selectedChild.getLeft() + offsetPixels;
				// Example: tab left 300 and padding 48 give scrollTo(252); the first tab with no
				// offset scrolls to 0, flush with the start.
				if (tabIndex > 0 || offsetPixels > 0) {
					targetScrollX -= this.tabPadding;
				}
				scrollTo(targetScrollX, 0);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.viewPager != null) {
			// Restores the scroll to the pager's current page once the view is attached.
			scrollToTab(this.viewPager.getCurrentItem(), 0);
		}
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		// A custom colorizer takes precedence over the color table until setDividerColors or
		// setSelectedIndicatorColors clears it.
		this.tabStrip.colorizer = tabColorizer;
		this.tabStrip.invalidate();
	}

	public void setDividerColors(int... colors) {
		// Clearing the colorizer makes TabStrip fall back to its color table.
		this.tabStrip.colorizer = null;
		this.tabStrip.colors.secondary = colors;
		this.tabStrip.invalidate();
	}

	public void setOnPageChangeListener(ct listener) {
		this.pageListener = listener;
	}

	public void setSelectedIndicatorColors(int... colors) {
		this.tabStrip.colorizer = null;
		this.tabStrip.colors.primary = colors;
		this.tabStrip.invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		// Old tabs are removed first, so calling again, or with null, leaves no stale tabs behind.
		this.tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			// This replaces any listener on the pager; other listeners must be given through
			// setOnPageChangeListener to still get events.
			viewPager.setOnPageChangeListener(new PageChangeListener(this));
			be adapter = this.viewPager.getAdapter();
			TabClickListener tabClickListener = new TabClickListener(this);
			int i = 0;
			// One tab per iteration while i is below adapter.c(); each title comes from
			// adapter.b(i).
			while (i < adapter.c()) {
				TextView textView;
				View tabView;
				if (this.tabViewLayout != 0) {
					tabView = LayoutInflater.from(getContext()).inflate(this.tabViewLayout, this.tabStrip, false);
					textView = (TextView) tabView.findViewById(this.tabTitleId);
				} else {
					tabView = null;
					textView = null;
				}
				if (tabView == null) {
					tabView = createTabView(getContext());
					// Generated tabs get MATCH_PARENT width with weight 1, replacing the
					// WRAP_CONTENT params set in createTabView.
					tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
				}
				// A custom layout whose root is a TextView serves as its own title.
				if (textView == null && TextView.class.isInstance(tabView)) {
					textView = (TextView) tabView;
				}
				textView.setText(adapter.b(i));
				tabView.setOnClickListener(tabClickListener);
				this.tabStrip.addView(tabView);
				i++;
			}
		}
	}
}
