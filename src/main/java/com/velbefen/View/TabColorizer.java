/*
 * Supplies per-tab indicator and divider colors to TabStrip, indexed by tab position.
 */
package com.velbefen.View;

public interface TabColorizer {
	int getDividerColor(int position);

	int getIndicatorColor(int position);
}
