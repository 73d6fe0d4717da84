/*
 * Moves a cover's three fields through a Parcel: writeToParcel writes them, the package-private
 * Parcel constructor reads them back, and CREATOR is the CoverCreator the platform uses to rebuild
 * covers.
 */
package com.velbefen.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wall cover the server offers; parcelled so a CoverFragment can keep it in its arguments.
 */
public final class Cover implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CoverCreator();

	public long coverId;
	public String name;
	public String imageUrl;

	public Cover() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes, a long and then two strings; reordering
	 * either side mixes up the fields.
	 */
	Cover(Parcel in) {
		this.coverId = in.readLong();
		this.name = in.readString();
		this.imageUrl = in.readString();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeLong(this.coverId);
		out.writeString(this.name);
		out.writeString(this.imageUrl);
	}
}
