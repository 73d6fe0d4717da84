/*
 * Keeps a SlidingTabLayout's indicator and scroll position in step with its ViewPager's page
 * events, and forwards each event to the layout's pageListener when one is set.
 */
package com.velbefen.View;

import android.support.v4.view.ct;
import android.view.View;

final class PageChangeListener implements ct {
	final SlidingTabLayout tabs;
	private int scrollState;

	PageChangeListener(SlidingTabLayout tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void a(int position) {
		// Snaps to the page only when the last state recorded by b is 0.
		if (scrollState == 0) {
			tabs.tabStrip.setScrollPosition(position, 0.0f);
			tabs.scrollToTab(position, 0);
		}
		if (tabs.pageListener != null) {
			tabs.pageListener.a(position);
		}
	}

	@Override
	public final void a(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = tabs.tabStrip.getChildCount();
		// Positions outside the strip's children do nothing and are not forwarded.
		if (tabStripChildCount != 0 && position >= 0 && position < tabStripChildCount) {
			tabs.tabStrip.setScrollPosition(position, positionOffset);
			View selectedTitle = tabs.tabStrip.getChildAt(position);

			// Scroll follows the fraction of the current tab's width: offset 0.25 on a 200 px tab
			// scrolls 50 px further.
			tabs.scrollToTab(position, selectedTitle != null ? (int) (selectedTitle.getWidth() * positionOffset) : 0);

			if (tabs.pageListener != null) {
				tabs.pageListener.a(position, positionOffset, positionOffsetPixels);
			}
		}
	}

	@Override
	public final void b(int state) {
		scrollState = state;
		if (tabs.pageListener != null) {
			tabs.pageListener.b(state);
		}
	}
}
