/*
 * Rebuilds a Mantra from a Parcel through its protected constructor and allocates Mantra arrays
 * for Android's Parcelable machinery.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MantraCreator implements Parcelable.Creator<Mantra> {
    @Override
    public Mantra createFromParcel(Parcel source) {
        return new Mantra(source);
    }

    @Override
    public Mantra[] newArray(int size) {
        return new Mantra[size];
    }
}
