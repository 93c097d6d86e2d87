/*
 * Holds the settings for one dialog: a type byte, title, button labels, a countdown, a cancelable
 * flag and an int tag. The public setters return the same object so calls can be chained. It is
 * Parcelable, so the settings can be written to a Parcel and rebuilt from one; writeToParcel and
 * the Parcel constructor must keep the same field order. tick lets a caller run a countdown that
 * makes the dialog cancelable once the count runs out.
 */
package com.jaldario.taxi.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogOptions implements Parcelable {
    private byte type = 0;
    private String title;
    private String positiveButton;
    private String negativeButton;
    private int timerDuration;
    private boolean cancelable;
    private int tag;

    public DialogOptions() {
    }

    /**
     * Each call takes one off the countdown; only a call made when it is already zero or below
     * sets cancelable. Example: duration 2 gives 1, then 0, and the third call makes it
     * cancelable. A duration of zero or less makes it cancelable on the first call.
     */
    void tick() {
        if (timerDuration > 0) timerDuration -= 1;
        else cancelable = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(type);
        dest.writeString(title);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeInt(timerDuration);
        // The flag travels as byte 1 or 0 and is read back by comparing it with 1.
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeInt(tag);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so any reordered or added
     * field must change both methods.
     */
    public DialogOptions(Parcel in) {
        type = in.readByte();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        timerDuration = in.readInt();
        cancelable = in.readByte() == 1;
        tag = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR so the framework can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<DialogOptions> CREATOR = new Parcelable.Creator<DialogOptions>() {
        public DialogOptions createFromParcel(Parcel in) {
            return new DialogOptions(in);
        }

        public DialogOptions[] newArray(int size) {
            return new DialogOptions[size];
        }
    };

    public DialogOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    String getTitle() {
        return title;
    }

    String getNegativeButton() {
        return negativeButton;
    }

    public int getTag() {
        return tag;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    String getPositiveButton() {
        return positiveButton;
    }

    public DialogOptions setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public DialogOptions setTag(int tag) {
        this.tag = tag;
        return this;
    }

    byte getType() {
        return type;
    }

    int getTimerDuration() {
        return timerDuration;
    }

    public DialogOptions setTimerDuration(int duration) {
        timerDuration = duration;
        return this;
    }

    public DialogOptions setType(byte type) {

        this.type = type;
        return this;
    }

    public DialogOptions setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }
}
