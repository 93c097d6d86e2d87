/*
 * Sends and receives an array of ExtendedInfoParcel items as an int count followed by, for each
 * item, its id byte and its name string. readBody rebuilds the array in that order and writeBody
 * emits it the same way.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.ExtendedInfoParcel;

import java.io.IOException;

public class ExtendedInfoListPacket extends Packet
{
	private ExtendedInfoParcel[] items;

	@Override
	void readBody(DataReader dis) throws IOException
	{
		int count = dis.readInt();
		// Each item takes at least its id byte, so a count that is negative or larger than
		// dis.available() cannot be real; for example, a count of 5 with 3 bytes left is rejected.
		if (count < 0 || count > dis.available())
			throw new IOException("Invalid item count: " + count);
		items = newArray(ExtendedInfoParcel.class, count);
		for (int i = 0; i < count; i++)
		{
			ExtendedInfoParcel ei = new ExtendedInfoParcel();
			ei.id = dis.readByte();
			ei.name = dis.readString();
			items[i] = ei;
		}
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException
	{
		// Requires items to be set, either by the array constructor or by an earlier readBody.
		dos.writeInt(items.length);
		for (int i = 0; i < items.length; i++)
		{
			ExtendedInfoParcel i1 = items[i];
			dos.writeByte(i1.id);
			dos.writeString(i1.name);
		}
	}

	public ExtendedInfoListPacket()
	{
		super((byte) 3);
	}

	public ExtendedInfoListPacket(ExtendedInfoParcel[] list)
	{
		super((byte) 3);
		items = list;
	}

	/**
	 * Returns the stored array itself, so changes to it show in the next writeBody.
	 */
	public ExtendedInfoParcel[] getItems()
	{
		return items;
	}
}
