/*
 * Holds one meditation track (id, name and audio string), filled either by Gson from the annotated
 * JSON keys or by the constructor. It travels between Android components as a Parcelable built by
 * MeditationCreator.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meditation implements Parcelable {

    public static final Parcelable.Creator<Meditation> CREATOR = new MeditationCreator();
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("audio")
    private String audio;

    public Meditation(String id, String name, String audio) {
        this.id = id;
        this.name = name;
        this.audio = audio;
    }

    /**
     * Reads id, name and audio in the same order that writeToParcel writes them. Changing one
     * order without the other shifts values between fields.
     */
    protected Meditation(Parcel in) {
        id = in.readString();
        name = in.readString();
        audio = in.readString();
    }

    public String getAudio() {
        return audio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(audio);
    }
}
