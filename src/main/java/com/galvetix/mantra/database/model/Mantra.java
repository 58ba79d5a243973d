package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model; equals and hashCode use every field, including the favorite and played flags.
 */
public class Mantra implements Parcelable {
    private long id;
    private String name;
    private String text;
    private String transliteration;
    private String audio;
    private int position;
    private boolean favorite;
    private boolean played;

    public Mantra() {
    }


    public Mantra(long id, String name, String text, String transliteration, String audio, int position) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.transliteration = transliteration;
        this.audio = audio;
        this.position = position;
    }

    /**
     * Boxes the int, so the value is never null and the null checks in equals and hashCode always
     * take the non-null branch.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getAudio() {
        return audio;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getTransliteration() {
        return transliteration;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The read order must match writeToParcel: long, four strings, int, then two bytes.
     */
    protected Mantra(Parcel in) {
        id = in.readLong();
        name = in.readString();
        text = in.readString();
        transliteration = in.readString();
        audio = in.readString();
        position = in.readInt();
        // A boolean goes across as one byte; any nonzero byte reads as true.
        favorite = in.readByte() != 0;
        played = in.readByte() != 0;
    }

    public static final Creator<Mantra> CREATOR = new MantraCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(transliteration);
        dest.writeString(audio);
        dest.writeInt(position);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (played ? 1 : 0));
    }


    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Mantra)) return false;

        Mantra mantra = (Mantra) o;

        // Two rows with the same id but a different favorite or played flag are not equal.
        if (getId() != mantra.getId()) return false;
        if (isFavorite() != mantra.isFavorite()) return false;
        if (isPlayed() != mantra.isPlayed()) return false;
        if (getName() != null ? !getName().equals(mantra.getName()) : mantra.getName() != null)
            return false;
        if (getText() != null ? !getText().equals(mantra.getText()) : mantra.getText() != null)
            return false;
        if (getTransliteration() != null ? !getTransliteration().equals(mantra.getTransliteration()) : mantra.getTransliteration() != null)
            return false;
        if (getPosition() != null ? !getPosition().equals(mantra.getPosition()) : mantra.getPosition() != null)
            return false;
        return getAudio() != null ? getAudio().equals(mantra.getAudio()) : mantra.getAudio() == null;

    }

    public String getText() {
        return text;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isFavorite() {
        return favorite;
    }


    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int; for example, id 1 gives 1 because the high half is 0.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getTransliteration() != null ? getTransliteration().hashCode() : 0);
        result = 31 * result + (getAudio() != null ? getAudio().hashCode() : 0);
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (isPlayed() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
