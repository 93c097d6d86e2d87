/*
 * Holds an id, name, password and card flag, and carries them between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialsRecord implements Parcelable {
    public int id;
    public String name;
    public String password;
    public boolean canAcceptCards;

    public CredentialsRecord(int id, String name, String password, boolean canAcceptCards) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.canAcceptCards = canAcceptCards;
    }

    public CredentialsRecord() {
    }

    @Override
    public String toString() {
        // Starts from Object.toString, so the text begins with the class name and hash code,
        // followed by the field list.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" ");
        sb.append("id = ").append(id).append("; ");
        sb.append("name = ").append(name).append("; ");
        sb.append("password = ").append(password).append("; ");
        sb.append("canAcceptCards = ").append(canAcceptCards);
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
        dest.writeString(password);
        // The boolean is written boxed through writeValue, which stores a type tag before the
        // value, so the reader must use readValue and cast back to Boolean.
        dest.writeValue(canAcceptCards);
    }

    public static final Creator<CredentialsRecord> CREATOR = new Creator<CredentialsRecord>() {
        @Override
        public CredentialsRecord createFromParcel(Parcel source) {
            return new CredentialsRecord(source);
        }

        @Override
        public CredentialsRecord[] newArray(int size) {
            return new CredentialsRecord[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: int id, two strings, then
     * the boxed flag.
     */
    public CredentialsRecord(Parcel in) {
        id = in.readInt();
        name = in.readString();
        password = in.readString();
        canAcceptCards = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
