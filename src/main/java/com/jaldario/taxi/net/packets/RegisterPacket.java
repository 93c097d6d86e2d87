/*
 * Sends a place id and a list of order ids under code 56, with the list length written as one byte
 * before the ids.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;
import java.util.Arrays;

public class RegisterPacket extends Packet {
	public byte placeId;
	/**
	 * Массив ID заказов
	 */
	public int[] orders;

	public RegisterPacket() {
		super((byte) 56);
	}

	@Override
	public void readBody(DataReader reader) throws IOException {
		placeId = reader.readByte();
		int len = reader.readByte();
		orders = newIntArray(len);
		for (int i = 0; i < len; i++) {
			orders[i] = reader.readInt();
		}

	}

	@Override
	public void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeByte(placeId);
		// A null list is written as a zero count, so the reader sees a count of 0 and reads no
		// ids.
		if (orders == null)
			dos.writeByte(0);
		else {
			dos.writeByte(orders.length);
			for (int i = 0; i < orders.length; i++)
				dos.writeInt(orders[i]);
		}
	}

	@Override
	public String toString() {
		return "RegisterPacket{" +
				"placeID=" + placeId +
				", orders=" + Arrays.toString(orders) +
				'}';
	}

	public RegisterPacket(int[] orders, int placeID) {
		this();
		this.orders = orders;
		// placeID is narrowed to one byte to match the wire field.
		this.placeId = (byte) placeID;
	}
}
