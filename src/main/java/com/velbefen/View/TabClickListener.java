/*
 * Switches the ViewPager to the clicked tab's page, found by identity among the strip's children;
 * a view not found does nothing.
 */
package com.velbefen.View;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final SlidingTabLayout tabs;

	TabClickListener(SlidingTabLayout tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void onClick(View v) {
		int i = 0;
		while (i < tabs.tabStrip.getChildCount()) {
			if (v == tabs.tabStrip.getChildAt(i)) {
				tabs.viewPager.setCurrentItem(i);
				return;
			} else {
				i++;
			}
		}
	}
}
