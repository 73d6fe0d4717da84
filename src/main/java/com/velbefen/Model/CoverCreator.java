/*
 * Parcelable creator that rebuilds Cover objects from a Parcel and allocates empty Cover arrays of
 * the requested length.
 */
package com.velbefen.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CoverCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel p) {
		return new Cover(p);
	}

	@Override
	public final Object[] newArray(int n) {
		return new Cover[n];
	}
}
