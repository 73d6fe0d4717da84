package com.velbefen.View;

/**
 * Progress callbacks are ignored.
 */
final class ProgressListener implements com.a.a.b.f.b {
	final CoverFragment fragment;

	ProgressListener(CoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(int current, int total) {}
}
