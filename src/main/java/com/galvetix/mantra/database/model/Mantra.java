/*
 * Holds one mantra with its id, name, image and audio paths, description, count, and favorite and
 * played flags, and carries it between Android components as a Parcelable through MantraCreator.
 * equals and hashCode cover all eight fields, so two instances with the same id but a different
 * count or flag are unequal and hash apart. toString yields just the name.
 */
package com.galvetix.mantra.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Mantra implements Parcelable {
    private long id;
    private String name;
    private String imagePath;
    private String audioPath;
    private String description;
    private int count;
    private boolean favorite;
    private boolean played;

    public Mantra() {
    }


    /**
     * Leaves favorite and played at false; set them afterwards if needed.
     */
    public Mantra(long id, String name, String imagePath, String audioPath, String description, int count) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.description = description;
        this.count = count;
    }

    /**
     * Boxes the int field, so the result is never null and the null branches in equals and
     * hashCode always take the non-null path.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getDescription() {
        return description;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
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


    public String getAudioPath() {
        return audioPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Reads in the exact order writeToParcel writes: the long id, four strings, the int count,
     * then the two flags. Each flag is a byte where any non-zero value means true.
     */
    protected Mantra(Parcel in) {
        id = in.readLong();
        name = in.readString();
        imagePath = in.readString();
        audioPath = in.readString();
        description = in.readString();
        count = in.readInt();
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
        dest.writeString(imagePath);
        dest.writeString(audioPath);
        dest.writeString(description);
        dest.writeInt(count);
        // Booleans are stored as one byte, 1 for true and 0 for false, matching the readByte
        // checks in the Parcel constructor.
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

        // The cheap primitive fields are compared first. The string fields follow with null-safe
        // checks in which two nulls count as equal.
        if (getId() != mantra.getId()) return false;
        if (isFavorite() != mantra.isFavorite()) return false;
        if (isPlayed() != mantra.isPlayed()) return false;
        if (getName() != null ? !getName().equals(mantra.getName()) : mantra.getName() != null)
            return false;
        if (getImagePath() != null ? !getImagePath().equals(mantra.getImagePath()) : mantra.getImagePath() != null)
            return false;
        if (getAudioPath() != null ? !getAudioPath().equals(mantra.getAudioPath()) : mantra.getAudioPath() != null)
            return false;
        if (getCount() != null ? !getCount().equals(mantra.getCount()) : mantra.getCount() != null)
            return false;
        return getDescription() != null ? getDescription().equals(mantra.getDescription()) : mantra.getDescription() == null;

    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isFavorite() {
        return favorite;
    }


    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves: id 4294967298 (2^32
        // + 2) gives 1 XOR 2 = 3. Each later field is mixed in with the multiply-by-31 step; null
        // and false add 0, and true adds 1.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
        result = 31 * result + (getAudioPath() != null ? getAudioPath().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getCount() != null ? getCount().hashCode() : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (isPlayed() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
