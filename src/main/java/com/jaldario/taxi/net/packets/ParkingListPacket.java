/*
 * Holds a list of detailed parkings as a JSON string, sent under code 88 or under the code passed
 * to the second constructor. setParkings serializes the array with Gson, and getParkings parses
 * the string into a new array on each call, including calls from toString.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.DetailedParking;
import app.format.ArrayStrings;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ParkingListPacket extends Packet {
	private String json;

	public ParkingListPacket() {
		super((byte) 88);
	}


	public DetailedParking[] getParkings() {
		Type type = new TypeToken<List<DetailedParking>>() {
		}.getType();
		Gson gson = new Gson();
		List<DetailedParking> lst = gson.fromJson(json, type);
		return lst.toArray(new DetailedParking[lst.size()]);
	}

	/**
	 * Lets the same JSON body travel under another packet code.
	 */
	public ParkingListPacket(byte type) {
		super(type);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		json = dis.readString();
	}


	@Override
	void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeString(json);
	}

	public void setParkings(DetailedParking[] parkings) {
		Gson gson = new Gson();
		json = gson.toJson(parkings);
	}


	@Override
	public String toString() {
		return super.toString() + " list=" + ArrayStrings.arrayToString(getParkings(), true);
	}

}
