/*
 * Passes a parking id byte and name between Android components as a Parcelable. writeToParcel
 * writes parkingId and then name, and the Parcel constructor reads them back in that same order,
 * so the two must stay matched. toString returns only the name, which is null if unset.
 */
package com.jaldario.taxi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingInfo implements Parcelable {

	public byte parkingId;
	public String name;

	public static final Parcelable.Creator<ParkingInfo> CREATOR = new Parcelable.Creator<ParkingInfo>() {
		public ParkingInfo[] newArray(int size) {
			return new ParkingInfo[size];
		}

		public ParkingInfo createFromParcel(Parcel in) {
			return new ParkingInfo(in);
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(parkingId);
		dest.writeString(name);
	}

	public ParkingInfo(Parcel in) {
		parkingId = in.readByte();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public String toString() {
		return name;
	}

	public ParkingInfo() {
	}
}
