/*
 * Packet type 54 carrying an int count, that many int place values and a trailing paidOption flag.
 * newIntArray limits a count read from the wire to the range 0 through 1000.
 */
package com.jaldario.taxi.net.packets;

import app.format.ArrayStrings;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class PlacesPacket extends Packet {
	public int count;
	public int[] places;
	public boolean paidOption;

	public PlacesPacket() {
		super((byte) 54);
	}

	void readBody(DataReader in) throws IOException {
		count = in.readInt();
		places = newIntArray(count);
		for (int i = 0; i < count; i++) {
			places[i] = in.readInt();
		}
		paidOption = in.readBoolean();

	}

	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeInt(count);
		// The loop follows count rather than places.length; the public constructor sets both from
		// the same array.
		for (int i = 0; i < count; i++) {
			dos.writeInt(places[i]);
		}
		dos.writeBoolean(paidOption);
	}

	@Override
	public String toString() {
		return super.toString() + " count=" + count + " places="
				+ ArrayStrings.formatArray(places, true) + " paidOption="
				+ paidOption;
	}

	public PlacesPacket(int[] places, boolean paidOption) {
		this();
		// places must be non-null, because its length becomes count.
		this.count = places.length;
		this.places = places;
		this.paidOption = paidOption;
	}
}
