/*
 * Carries several ints, a name, a note, an active flag and a kind byte between Android components
 * as a Parcelable.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendedInfoParcel implements Parcelable {
    public static final byte FLAG_TWO = 2;
    public static final byte FLAG_FOUR = 4;

    public int id;
    public String name;
    public int level;
    public int priority;
    public boolean active;
    public int code;
    /**
     * Starts as an empty string rather than null, but a Parcel round trip brings back null if null
     * was written.
     */
    public String note = "";
    public byte kind;

    @Override
    public int describeContents() {
        return 0;
    }

    public ExtendedInfoParcel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(priority);
        // The note is written before active, which is not declaration order; the Parcel
        // constructor reads in this same order, so any change must be made in both places.
        dest.writeString(note);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(code);
        dest.writeByte(kind);
    }

    public ExtendedInfoParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        level = in.readInt();
        priority = in.readInt();
        note = in.readString();
        // active travels as an int: only 1 reads back as true, and any other value reads as false.
        active = 1 == in.readInt();
        code = in.readInt();
        kind = in.readByte();
    }

    public static final Creator<ExtendedInfoParcel> CREATOR = new Creator<ExtendedInfoParcel>() {
        @Override
        public ExtendedInfoParcel createFromParcel(Parcel source) {
            return new ExtendedInfoParcel(source);
        }

        @Override
        public ExtendedInfoParcel[] newArray(int size) {
            return new ExtendedInfoParcel[size];
        }
    };
}
