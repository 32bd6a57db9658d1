/*
 * Rebuilds Program objects from a Parcel through Program's Parcel constructor and allocates typed
 * arrays, as Parcelable.Creator requires.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramCreator implements Parcelable.Creator<Program>{

	@Override
	public Program createFromParcel(Parcel source) {
		return new Program(source);
	}

	@Override
	public Program[] newArray(int size) {
		return new Program[size];
	}

}
