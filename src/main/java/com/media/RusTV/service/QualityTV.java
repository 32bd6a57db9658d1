/*
 * Pairs a quality label with its stream URL, as Channel builds from a JSON array, using the array
 * position as the label. It travels inside Channel parcels as an index string followed by a url
 * string.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

public class QualityTV implements Parcelable {
	private String index;
	private String url;
	@KeepMember
	public static final Parcelable.Creator<QualityTV> CREATOR = new QualityTVCreator();

	public QualityTV()
	{
		this.reset();
	}
	@KeepMember
	public QualityTV(Parcel in) {
		this.index = in.readString();
		this.url = in.readString();
	}
	/**
	 * Copies both strings from another quality; the reset call is overwritten right away.
	 */
	public QualityTV(QualityTV quality) {
		this.reset();
		this.index = quality.index;
		this.url = quality.url;
	}
	public QualityTV(String index, String url) {
		this.index = index;
		this.url = url;
	}

	public void reset() {
		this.index = "";
		this.url = "";
	}
	public String getIndex() {
		return this.index;
	}
	public String getUrl() {
		return this.url;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.index);
		dest.writeString(this.url);
	}


}
