/*
 * A Parcelable.Creator that rebuilds a Video through Video(Parcel) and makes typed Video arrays of
 * the requested size.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCreator implements Parcelable.Creator<Video>{

	@Override
	public Video createFromParcel(Parcel source) {
		return new Video(source);
	}

	@Override
	public Video[] newArray(int size) {
		return new Video[size];
	}

}
