/*
 * Parcelable text item with a short id, its text and a visibility flag. Only the id and text cross
 * the parcel, written as an int and then a string and read back in that order.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TextEntry implements Parcelable {
    private short id;
    private String text;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Not parceled, so an entry rebuilt from a parcel is invisible until setVisible is called.
     */
    private boolean visible;

    public TextEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
    }

    public TextEntry(String text, int id) {
        this.text = text;
        // Ids outside the short range wrap: 40000 becomes -25536.
        this.id = (short) id;
    }

    public TextEntry(Parcel source) {
        // Reads must match the order in writeToParcel: the int id first, then the text.
        id = (short) source.readInt();
        text = source.readString();
    }

    public static final Creator<TextEntry> CREATOR = new Creator<TextEntry>() {
        @Override
        public TextEntry[] newArray(int size) {
            return new TextEntry[size];
        }

        @Override
        public TextEntry createFromParcel(Parcel source) {
            return new TextEntry(source);
        }
    };

    public String getText() {
        return text;
    }

    public void setId(short id) {
        this.id = id;
    }

    public boolean isVisible() {
        return visible;
    }

    public short getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
