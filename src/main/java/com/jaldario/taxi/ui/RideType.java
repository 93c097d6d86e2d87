/*
 * A Parcelable holder of one ride type string, "GPS" unless set. The parcel constructor reads back
 * the single string that writeToParcel writes, so both must change together. setType returns this
 * for chaining.
 */
package com.jaldario.taxi.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class RideType implements Parcelable {

  private String  type  = "GPS";

  public RideType() {

  }

  public RideType(Parcel in) {
    type = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getType() {
    return type;
  }

  public RideType setType(String type) {
    this.type = type;
    return this;
  }

  public static final Creator<RideType> CREATOR = new Creator<RideType>() {
    @Override
    public RideType createFromParcel(Parcel in) {
      return new RideType(in);
    }

    @Override
    public RideType[] newArray(int size) {
      return new RideType[size];
    }
  };
}
