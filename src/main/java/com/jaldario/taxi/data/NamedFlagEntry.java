/*
 * A Parcelable record of an id, a name and a boolean flag, with a toString for logging.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Запись: код, название, флаг
 */
public class NamedFlagEntry implements Parcelable {
    public int id;
    public String name;
    public boolean flag;

    public NamedFlagEntry(int id, String name, boolean flag) {
        this.id = id;
        this.name = name;
        this.flag = flag;
    }

    public NamedFlagEntry() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" ");
        sb.append("id = ").append(id).append("; ");
        sb.append("name = ").append(name).append("; ");
        // The flag is printed under the label has, for example "id = 3; name = x; has = true".
        sb.append("has = ").append(flag);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // The flag is written boxed through writeValue, so the reader must use readValue and cast
        // the result to Boolean.
        dest.writeValue(flag);
    }

    public static final Creator<NamedFlagEntry> CREATOR = new Creator<NamedFlagEntry>() {
        @Override
        public NamedFlagEntry createFromParcel(Parcel source) {
            return new NamedFlagEntry(source);
        }

        @Override
        public NamedFlagEntry[] newArray(int size) {
            return new NamedFlagEntry[size];
        }
    };

    /**
     * Mirrors the writeToParcel order: int id, string name, then the boxed flag read back with the
     * Boolean class loader.
     */
    public NamedFlagEntry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        flag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

}
