/*
 * Holds one arti item (id, name, image and audio strings) as read by Gson from the annotated JSON
 * keys, and carries it between Android components as a Parcelable. The write order in
 * writeToParcel and the read order in the Parcel constructor must match field for field.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Arti implements Parcelable {

    /**
     * Rebuilds items from a Parcel. Android looks up this public static CREATOR field by name.
     */
    public static final Parcelable.Creator<Arti> CREATOR = new ArtiCreator();
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("audio")
    private String audio;

    public String getAudio() {
        return audio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }


    protected Arti(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        audio= in.readString();
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(audio);

    }
}
