/*
 * Moves one GPS fix with a status byte. The body is status, longitude, latitude, speed, course and
 * time, then a flags byte and an amount int. readBody treats the last two as optional and leaves
 * their current values when no bytes remain. writeBody always sends all eight fields, taking the
 * coordinates, speed, course and time from position.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.location.GpsPosition;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class GpsPacket extends Packet
{
	public static final byte GPS_STATUS_0 = 0;
	public static final byte GPS_STATUS_1 = 1;
	public static final byte GPS_STATUS_2 = 2;
	public static final byte GPS_STATUS_3A = 3;
	public static final byte GPS_STATUS_3B = 3;
	public byte status;
	public GpsPosition position;
	public byte flags = 0;
	public int amount;

	@Override
	void readBody(DataReader dis) throws IOException
	{
		status  = dis.readByte();
		// Longitude comes before latitude, matching the order writeBody sends them in.
		double ln = dis.readDouble(), lt = dis.readDouble(), speed = dis.readShort();
		short crs = dis.readShort();
		int time = dis.readInt();
		// Older, shorter bodies end after time, so flags and amount keep their current values.
		if (dis.available() > 0)
			flags = dis.readByte();
		if (dis.available() > 0)
			amount = dis.readInt();
		position = new GpsPosition(crs, ln, lt, speed, time);
	}

	@Override
	public void writeBody(GzipDataWriter dos) throws IOException
	{
		dos.writeByte(status);
		dos.writeDouble(position.getGeoPoint().getLongitude());
		dos.writeDouble(position.getGeoPoint().getLatitude());
		// The short cast drops any fraction; a speed of 42.7 would be sent as 42.
		dos.writeShort((short) position.getSpeed());
		dos.writeShort(position.getCourse());
		dos.writeInt(position.time);
		dos.writeByte(flags);
		dos.writeInt(amount);
	}

	public GpsPacket()
	{
		super((byte) 17);
	}
	
	public GpsPacket(byte status)
	{
		super((byte) 17);
		this.status = status;
	}
	
	/**
	 * Sends an amount of 0 by delegating to the four-argument constructor.
	 */
	public GpsPacket(GpsPosition pos, byte status, int time)
	{
		this(pos, status, time, 0);
	}
	
	public GpsPacket(GpsPosition pos, byte status, int time, int amount)
	{
		super((byte) 17);
		this.position = pos;
		// Writes time into the passed GpsPosition itself, so the caller's object changes too.
		pos.time = time;
		this.status = status;
		this.amount = amount;
	}

	@Override
	public String toString()
	{
		return super.toString() + " status = " + status + "\n" + position;
	}

}
