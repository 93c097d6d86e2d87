/*
 * Carries one boolean flag, read and written as a single boolean body, and shown by toString after
 * the superclass text.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class BirthdayPacket extends Packet {
	public boolean isBirthday;
	@Override
	void readBody(DataReader dis) throws IOException
	{
		isBirthday = dis.readBoolean();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException
	{
		dos.writeBoolean(isBirthday);
	}

	public BirthdayPacket()
	{
		super((byte) 98);
	}

	
	@Override
	public String toString() 
	{
		return super.toString() + " isBirthday = " + isBirthday;
	}

}
