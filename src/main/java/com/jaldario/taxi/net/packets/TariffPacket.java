/*
 * Carries an int value and a list of string pairs, as type 18 by default or under any type passed
 * to the second constructor. Each pair is sent second then first, after a one-byte count, and a
 * null list is written as count 0.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.StringPair;

import java.io.IOException;

public class TariffPacket extends Packet {

	protected int value;

	protected StringPair[] entries;

	public TariffPacket() {
		super((byte) 18);
	}

	public TariffPacket(byte type) {
		super(type);
	}

	void readBody(DataReader in) throws IOException {

		value = in.readInt();

		// Signed one-byte count; a negative value makes newArray throw.
		int count = in.readByte();
		entries = newArray(StringPair.class, count);

		for (int i = 0; i < count; i++) {

			StringPair sp = new StringPair();
			// second is read before first, matching the order writeBody writes them; changing only
			// one side would swap the two strings.
			sp.second = in.readValue();
			sp.first = in.readValue();

			entries[i] = sp;

		}

	}

	void writeBody(GzipDataWriter dos) throws IOException {

		dos.writeInt(value);

		if (entries == null) {
			dos.writeByte(0);
			return;
		}

		dos.writeByte(entries.length);

		for (int i = 0; i < entries.length; i++) {
			StringPair sp = entries[i];
			dos.writeValue(sp.second);
			dos.writeValue(sp.first);
		}

	}

	public String toString() {
		return super.toString() + " count = "
				+ (entries != null ? entries.length : 0);
	}

	public void setEntries(StringPair[] ss) {
		entries = ss;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public StringPair[] getEntries() {
		return entries;
	}
}
