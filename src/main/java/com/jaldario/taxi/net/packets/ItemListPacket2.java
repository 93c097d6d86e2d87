/*
 * Carries a list of ParkingInfo entries, each a one-byte parkingId followed by a name written with
 * writeValue, behind a one-byte count. readBody and writeBody use the same field order, and a null
 * list is sent as count 0, which reads back as an empty array.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.ParkingInfo;

import java.io.IOException;

public class ItemListPacket2 extends Packet {
	protected ParkingInfo[] items;

	public ItemListPacket2() {
		super((byte) 40);
	}

	@Override
	void readBody(DataReader in) throws IOException {

		// The count comes from a single signed byte, so newArray rejects a negative value with an
		// IOException.
		int count = in.readByte();
		items = newArray(ParkingInfo.class, count);

		for (int i = 0; i < count; i++) {

			ParkingInfo item = new ParkingInfo();
			item.parkingId = in.readByte();
			item.name = in.readValue();
			items[i] = item;

		}

	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {

		if (items == null) {
			dos.writeByte(0);
			return;
		}

		dos.writeByte(items.length);

		for (int i = 0; i < items.length; i++) {

			ParkingInfo item = items[i];
			dos.writeByte(item.parkingId);
			dos.writeValue(item.name);

		}

	}

	@Override
	public String toString() {
		return super.toString() + " count = "
				+ (items != null ? items.length : 0);
	}

	public void setItems(ParkingInfo[] items2) {
		items = items2;
	}

	public ParkingInfo[] getItems() {
		return items;
	}
}
