/*
 * Reports a change to an order: change time, current time and order id are always present,
 * followed by a driver id and an office phone. readBody reads the last two only while bytes
 * remain, so shorter bodies still parse. writeBody always sends all five fields.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class OrderChangePacket extends Packet
{
	public int orderId;
	public long currentTime;
	public int changeTime;
	public String officePhone;
	public int driverId;
	
	@Override
	void readBody(DataReader dis) throws IOException
	{
		// The wire order differs from the field declarations: changeTime, currentTime, orderId,
		// driverId, then officePhone.
		changeTime = dis.readInt();
		currentTime = dis.readLong();
		orderId = dis.readInt();
		// When the body stops early, driverId stays 0 and officePhone stays null.
		if(dis.available() > 0)
			driverId = dis.readInt();
		if(dis.available() > 0)
			officePhone = dis.readString();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException
	{
		dos.writeInt(changeTime);
		dos.writeLong(currentTime);
		dos.writeInt(orderId);
		dos.writeInt(driverId);
		dos.writeString(officePhone);
	}

	public OrderChangePacket()
	{
		super((byte) 2);
	}

	@Override
	public String toString() 
	{
		return super.toString() + " changeTime = " + changeTime + " currentTime = " + currentTime + " orderId = " + orderId + " driverId = " + driverId + " officePhone = " + officePhone;
	}

}
