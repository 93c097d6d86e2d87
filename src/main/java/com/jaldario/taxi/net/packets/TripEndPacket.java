/*
 * Packet type 20 reporting the end of a trip: time, amount, length, end status, order id, stop
 * position and an optional log file name. The stop point is saved and loaded through a
 * StreamArchive that wraps the same stream, and the log file name is a trailing field present only
 * when it is set.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.readwrite.StreamArchive;

import java.util.Date;

public class TripEndPacket extends Packet {
	public int time;
	public int amount;
	public int length;
	public byte endStatus = 1;
	public int orderId;
	public String logFile;
	/**
	 * Defaults to an empty GeoPoint, and the full constructor also replaces null with one, so
	 * writeBody can call save without a null check.
	 */
	public GeoPoint stopPoint = new GeoPoint();

	public TripEndPacket() {
		super((byte) 20);
	}

	public TripEndPacket(int time, int amount, int length, byte endStatus,
			int orderId, GeoPoint stopPoint, String logFile) {
		this();
		this.time = time;
		this.amount = amount;
		this.length = length;
		this.orderId = orderId;
		this.endStatus = endStatus;
		this.stopPoint = (stopPoint == null) ? new GeoPoint() : stopPoint;
		this.logFile = logFile;
	}

	@Override
	public void readBody(DataReader dis) throws Exception {
		time = dis.readInt();
		amount = dis.readInt();
		length = dis.readInt();
		endStatus = dis.readByte();
		orderId = dis.readInt();
		stopPoint = new GeoPoint(new StreamArchive(dis));
		// The log file name is optional at the end of the body: writeBody omits it when null, so
		// it is read only if bytes remain.
		if (dis.available() > 0) {
			logFile = dis.readUTF();
		}
	}

	@Override
	public void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeInt(time);
		dos.writeInt(amount);
		dos.writeInt(length);
		dos.writeByte(endStatus);
		dos.writeInt(orderId);
		stopPoint.save(new StreamArchive(dos));
		if (logFile != null) {
			dos.writeUTF(logFile);
		}
	}

	@Override
	public String toString() {
		// time is in seconds and is multiplied by 1000 to give milliseconds for Date.
		return super.toString() + " time = "
				+ (new Date(time * 1000L).toString()) + " amount = " + amount
				+ " length = " + length + " endstatus = " + endStatus
				+ " orderId = " + orderId + stopPoint;
	}
}
