/*
 * Rebuilds an Arti from a Parcel through its package-visible protected constructor and allocates
 * Arti arrays.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ArtiCreator implements Parcelable.Creator<Arti> {
    @Override
    public Arti createFromParcel(Parcel source) {
        return new Arti(source);
    }

    @Override
    public Arti[] newArray(int size) {
        return new Arti[size];
    }
}
