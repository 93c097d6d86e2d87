/*
 * Carries one string as its whole body, read and written with readString and writeString.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class TextPacket extends Packet
{
	public String text;

	public TextPacket()
	{
		super((byte) 39);
	}
	
	public TextPacket(String text)
	{
		super((byte) 39);
		this.text = text;
	}

	@Override
	void readBody(DataReader dis) throws IOException
	{
		text = dis.readString();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException
	{
		dos.writeString(text);
	}

	@Override
	public String toString()
	{
		// Returns only the text, without the super.toString() prefix that the other packets
		// include, and returns null when no text is set.
		return text;
	}

}
