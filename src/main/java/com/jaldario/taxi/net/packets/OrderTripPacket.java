/*
 * Carries trip figures (time, boarding, parkingTime, km), a tariff id, an order id and a start
 * point under code 19. The start point is written and read through a StreamArchive wrapped around
 * the same stream, after the plain fields. The constructor replaces a null point with a new
 * GeoPoint, so writeBody always has one to save.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.readwrite.StreamArchive;

import java.util.Date;

public class OrderTripPacket extends Packet {
	/**
	 * Время, в секундах
	 */
	public int time;
	public int boarding;
	public int parkingTime;
	public int km;

	public short tariffId;
	public int orderId;
	public GeoPoint startPoint = new GeoPoint();

	public OrderTripPacket() {
		super((byte) 19);
	}

	@Override
	public void readBody(DataReader dis) throws Exception {
		time = dis.readInt();
		boarding = dis.readInt();
		parkingTime = dis.readInt();
		km = dis.readInt();
		tariffId = dis.readShort();
		orderId = dis.readInt();
		startPoint = new GeoPoint(new StreamArchive(dis));
	}

	@Override
	public void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeInt(time);
		dos.writeInt(boarding);
		dos.writeInt(parkingTime);
		dos.writeInt(km);
		dos.writeShort(tariffId);
		dos.writeInt(orderId);

		startPoint.save(new StreamArchive(dos));
	}

	@Override
	public String toString() {
		// time is widened to long before it is multiplied by 1000 into milliseconds; in int
		// arithmetic, 3,000,000 seconds would give 3,000,000,000 and overflow.
		return super.toString() + " time = " + new Date((long) time * 1000).toString() + " posadka = " + boarding + " stoyanka ="
				+ parkingTime + " km = " + km + " id = " + tariffId + " orderId = " + orderId + " " + startPoint;
	}


	public OrderTripPacket(int time, int posadka, int stoyanka, int km, short tariffId, GeoPoint startPoint, int orderId) {
		this();
		this.time = time;
		this.boarding = posadka;
		this.parkingTime = stoyanka;
		this.km = km;
		this.tariffId = tariffId;
		this.orderId = orderId;
		if (startPoint == null)
			this.startPoint = new GeoPoint();
		else
			this.startPoint = startPoint;
	}

}
