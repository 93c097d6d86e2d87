/*
 * A record of a code, four string values, a mode byte and a note, serialized in two ways: to a
 * DataReader/GzipDataWriter stream through readFields and writeFields, and to an Android Parcel.
 * Both paths use the same field order. Both turn a null note back into an empty string on read,
 * and the note starts as an empty string, so getNote never returns null.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class RecordParcel implements Parcelable {
    public static final byte FLAG_ZERO = 0;
    public static final byte FLAG_ONE = 1;
    public static final byte FLAG_TWO = 2;

    public int code;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public byte mode;
    public String fourthValue;
    private String note = "";

    /**
     * Reads the fields in the order writeFields writes them; the stream must be positioned at the
     * start of a record that writeFields wrote.
     */
    public void readFields(DataReader dis) throws IOException {
        code = dis.readInt();
        firstValue = dis.readString();
        secondValue = dis.readString();
        thirdValue = dis.readString();
        mode = dis.readByte();
        fourthValue = dis.readString();
        note = dis.readString();
        // DataReader.readString can yield null, because writeNullableString accepts null.
        if (note == null) {
            note = "";
        }
    }
    public void writeFields(GzipDataWriter dos) throws IOException {
        dos.writeInt(code);
        dos.writeNullableString(firstValue);
        dos.writeNullableString(secondValue);
        dos.writeNullableString(thirdValue);
        dos.writeByte(mode);
        dos.writeNullableString(fourthValue);
        dos.writeNullableString(note);
    }

    public RecordParcel() {
        // A new record starts with mode FLAG_ZERO and code 0; the string values stay null until
        // they are set or read.
        mode = FLAG_ZERO;
        code = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(firstValue);
        dest.writeString(secondValue);
        dest.writeString(thirdValue);
        dest.writeByte(mode);
        dest.writeString(fourthValue);
        dest.writeString(note);
    }

    public RecordParcel(Parcel in) {
        code = in.readInt();
        firstValue = in.readString();
        secondValue = in.readString();
        thirdValue = in.readString();
        mode = in.readByte();
        fourthValue = in.readString();
        note = in.readString();
        if (note == null) {
            note = "";
        }
    }

    public String getNote() {
        return note;
    }

    @Override
    public String toString() {
        // fourthValue comes before thirdValue, so values a, b, c, d print as "a,b,d,c"; null
        // fields print as null.
        return firstValue + "," + secondValue + "," + fourthValue + "," + thirdValue;
    }

    public static final Creator<RecordParcel> CREATOR = new Creator<RecordParcel>() {
        @Override
        public RecordParcel createFromParcel(Parcel source) {
            return new RecordParcel(source);
        }

        @Override
        public RecordParcel[] newArray(int size) {
            return new RecordParcel[size];
        }
    };
}
