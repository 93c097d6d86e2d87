/*
 * Bundles several packets into one body: an int lastId, a count, then each nested packet in turn.
 * readBody reads each nested packet with Packet.read, and writeBody has each one write itself with
 * writeTo. toString reports only how many packets are held.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.log.LogWriter;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class MultiPacket extends Packet
{
	private Packet[] packets;
	/**
	 * Starts at 1 and is sent before the count on every write.
	 */
	private int lastId = 1;

	@Override
	public void readBody(DataReader dis) throws IOException
	{
		lastId = dis.readInt();
		int count = dis.readByte();
		// Rejects counts that are negative or larger than dis.available(), since each nested
		// packet takes at least one byte.
		if (count < 0 || count > dis.available())
			throw new IOException("Invalid packet count: " + count);
		if (count == 0)
		{
			packets = new Packet[0];
			return;
		}
		packets = newArray(Packet.class, count);
		for (int i = 0; i < count; i++)
		{
			try
			{
				Packet sp = Packet.read(dis);
				packets[i] = sp;
			}
			catch (Exception e)
			{
				// A nested packet that fails to read is logged and its slot is left null, and the
				// loop moves on to the next one.
				LogWriter.errorDefaultTagWithThrowable("Ошибка при чтении пакета из MultiPacket, невозможно!", e);
			}
		}

	}

	@Override
	public void writeBody(GzipDataWriter dos) throws Exception
	{
		dos.writeInt(lastId);
		// With no array set, the body is lastId plus a zero count, which readBody turns into an
		// empty array.
		if (packets == null)
		{
			dos.writeByte(0);
			return;
		}
		dos.writeByte(packets.length);
		if (packets.length > 0)
		{
			for (int i = 0; i < packets.length; i++)
			{
				packets[i].writeTo(dos);
			}
		}
	}

	public MultiPacket()
	{
		super((byte) 26);
	}

	@Override
	public String toString()
	{
		return super.toString() + " count = " + (packets != null ? packets.length : 0);
	}

	public void setPackets(Packet[] val)
	{
		packets = val;
	}

	public int getLastId()
	{
		return lastId;
	}

	public void setLastId(int lastid)
	{
		lastId = lastid;
	}

	public Packet[] getPackets()
	{
		return packets;
	}
}
