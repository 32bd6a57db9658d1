/*
 * A Parcelable.Creator that rebuilds a Channel through Channel(Parcel) and makes typed Channel
 * arrays of the requested size.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel>{

	@Override
	public Channel createFromParcel(Parcel source) {
		return new Channel(source);
	}

	@Override
	public Channel[] newArray(int size) {
		return new Channel[size];
	}

}
