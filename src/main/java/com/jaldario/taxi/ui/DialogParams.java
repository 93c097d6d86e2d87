/*
 * Holds the settings for one dialog and carries them through an Android Parcel. The settings are a
 * type byte, a title and message, three button labels with enable flags, checkbox text, a
 * password, list items, an icon, a tag and several display flags. Most setters return this so
 * calls can be chained, but setCancelable, setChecked, setPassword and setItems return void and
 * end a chain. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding or moving a field needs the same edit in both methods. Many getters are
 * package-private, so only code in this package can read those values.
 */
package com.jaldario.taxi.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DialogParams implements Parcelable {
    /**
     * Defaults to 0; setType accepts any byte value without checking it.
     */
    private byte type = 0;
    private String title;
    private String message;
    /**
     * Only the positive label has a default; the negative and neutral labels start as null.
     */
    private String positiveButton = "OK";
    private String negativeButton;
    private String neutralButton;
    /**
     * Caller-chosen int, 0 unless setTag is called; it survives the Parcel round trip and can be
     * read back publicly through getTag.
     */
    private int tag;
    private int icon = 0;
    private boolean checked = false;
    /**
     * All three button enable flags start true, so a button is disabled only by an explicit setter
     * call.
     */
    private boolean positiveEnabled = true;
    private boolean negativeEnabled = true;
    private boolean neutralEnabled = true;
    private boolean shiftOpen = false;
    private boolean preTimer = false;
    private boolean cancelable = false;
    private String checkbox;
    private String password;
    private boolean tall = false;
    /**
     * Holds the caller's list reference as passed to setItems; it stays null until setItems is
     * called.
     */
    private ArrayList<String> items;
    private boolean nightMode = false;

    public DialogParams() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: type, the six strings, icon,
     * the nine flag bytes, the items list and finally the tag.
     */
    public DialogParams(Parcel in) {
        type = in.readByte();
        title = in.readString();
        message = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        neutralButton = in.readString();
        checkbox = in.readString();
        password = in.readString();
        icon = in.readInt();
        // A flag is true only for a byte equal to 1, which is what writeToParcel writes for true;
        // it writes 0 for false.
        positiveEnabled = in.readByte() == 1;
        negativeEnabled = in.readByte() == 1;
        neutralEnabled = in.readByte() == 1;
        checked = in.readByte() == 1;
        shiftOpen = in.readByte() == 1;
        preTimer = in.readByte() == 1;
        cancelable = in.readByte() == 1;
        tall = in.readByte() == 1;
        nightMode = in.readByte() == 1;
        // Pairs with writeStringList in writeToParcel; a list written as null is read back as
        // null.
        items = in.createStringArrayList();
        // The tag is last in both methods, so a field added before it must be added at the same
        // position on the write side.
        tag = in.readInt();
    }

    /**
     * Android rebuilds instances through this public static CREATOR field; both of its methods
     * delegate to the Parcel constructor or a plain array.
     */
    public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
        @Override
        public DialogParams createFromParcel(Parcel in) {
            return new DialogParams(in);
        }

        @Override
        public DialogParams[] newArray(int size) {
            return new DialogParams[size];
        }
    };

    public DialogParams setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    boolean isNegativeEnabled() {
        return negativeEnabled;
    }

    public DialogParams setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    byte getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getTag() {
        return tag;
    }

    public DialogParams setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return this;
    }

    boolean isPositiveEnabled() {
        return positiveEnabled;
    }

    String getNeutralButton() {
        return neutralButton;
    }

    public DialogParams setShiftOpen(boolean shiftOpen) {
        this.shiftOpen = shiftOpen;
        return this;
    }

    public String getCheckbox() {
        return checkbox;
    }

    /**
     * Returns void, unlike most setters, so it cannot be chained.
     */
    public void setPassword(String newPassword) {
        this.password = newPassword;
    }

    String getMessage() {
        return message;
    }

    public DialogParams setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DialogParams setNeutralEnabled(boolean neutralEnabled) {
        this.neutralEnabled = neutralEnabled;
        return this;
    }

    public DialogParams setNeutralButton(String neutralButton) {
        this.neutralButton = neutralButton;
        return this;
    }

    public DialogParams setNegativeEnabled(boolean negativeEnabled) {
        this.negativeEnabled = negativeEnabled;
        return this;
    }

    String getPositiveButton() {
        return positiveButton;
    }

    int getIcon() {
        return icon;
    }

    public boolean isShiftOpen() {
        return shiftOpen;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public DialogParams setPositiveEnabled(boolean positiveEnabled) {
        this.positiveEnabled = positiveEnabled;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getPassword() {
        return password;
    }

    public DialogParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogParams setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public DialogParams setCheckbox(String text) {
        this.checkbox = text;
        return this;
    }

    boolean isPreTimer() {
        return preTimer;
    }

    public DialogParams setPreTimer(boolean preTimer) {
        this.preTimer = preTimer;
        return this;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to that list also show
     * through getItems.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    String getNegativeButton() {
        return negativeButton;
    }

    boolean isCancelable() {
        return cancelable;
    }

    public DialogParams setMessage(String message) {
        this.message = message;
        return this;
    }

    boolean isNeutralEnabled() {
        return neutralEnabled;
    }

    String getTitle() {
        return title;
    }

    public boolean isTall() {
        return tall;
    }

    public DialogParams setTall(boolean tall) {
        this.tall = tall;
        return this;
    }

    public DialogParams setType(byte type) {
        this.type = type;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the Parcel constructor field for field.
        dest.writeByte(type);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeString(neutralButton);
        dest.writeString(checkbox);
        dest.writeString(password);
        dest.writeInt(icon);
        // Each boolean takes one byte, 1 for true and 0 for false, matching the readByte() == 1
        // test on the read side.
        dest.writeByte((byte) (positiveEnabled ? 1 : 0));
        dest.writeByte((byte) (negativeEnabled ? 1 : 0));
        dest.writeByte((byte) (neutralEnabled ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (shiftOpen ? 1 : 0));
        dest.writeByte((byte) (preTimer ? 1 : 0));
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (tall ? 1 : 0));
        dest.writeByte((byte) (nightMode ? 1 : 0));
        dest.writeStringList(items);
        dest.writeInt(tag);
    }
}
