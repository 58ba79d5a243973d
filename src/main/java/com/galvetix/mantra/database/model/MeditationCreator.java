/*
 * Recreates a Meditation from a Parcel using its protected constructor, which this package can
 * reach, and allocates Meditation arrays on request.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MeditationCreator implements Parcelable.Creator<Meditation> {
    @Override
    public Meditation createFromParcel(Parcel source) {
        return new Meditation(source);
    }

    @Override
    public Meditation[] newArray(int size) {
        return new Meditation[size];
    }
}
