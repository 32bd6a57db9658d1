/*
 * Parcelable creator for QualityTV: it rebuilds an instance through QualityTV's Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

final class QualityTVCreator implements Parcelable.Creator<QualityTV> {

    @Override
    public QualityTV createFromParcel(Parcel in) {
        return new QualityTV(in);
    }

    @Override
    public QualityTV[] newArray(int size) {
        return new QualityTV[size];
    }
}
