package com.velbefen.View;

import com.a.a.b.f.c;

/**
 * a() clears the fragment's image when a load starts; b() and c() leave the image untouched.
 */
final class CoverLoadListener extends c {
	final CoverFragment fragment;

	CoverLoadListener(CoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		this.fragment.imageView.setImageDrawable(null);
	}

	@Override
	public final void b() {}

	@Override
	public final void c() {}
}
