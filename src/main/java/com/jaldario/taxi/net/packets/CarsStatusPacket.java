/*
 * Carries a status byte, park numbers, a position, a minimum cost and a list of car records under
 * packet code 7, and converts them to and from the stream body. readBody and writeBody must keep
 * the same field order: the header fields, then one id/level/priority/note record per car, then
 * one id/active pair per car, then the hideCarCount flag. readBody reads the last two sections
 * only while bytes remain, so a shorter body still parses, with the active flags unset and
 * hideCarCount left true.
 */
package com.jaldario.taxi.net.packets;

import androidx.annotation.NonNull;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.ExtendedInfoParcel;
import app.format.ArrayStrings;

import java.io.IOException;

public class CarsStatusPacket extends Packet {
	public byte status = 0;
	public int parkNo = -1;
	public int pos = 0;

	public static final byte STATUS_10 = 10;
	public static final byte STATUS_11 = 11;
	public static final byte STATUS_7 = 7;
	public static final byte STATUS_4 = 4;
	public static final byte STATUS_3 = 3;
	public static final byte STATUS_2 = 2;
	public static final byte STATUS_1 = 1;

	public static final byte STATUS_8 = 8;
	public static final byte STATUS_6 = 6;
	public static final byte STATUS_5 = 5;
	public static final byte STATUS_9 = 9;
	public static final byte STATUS_0 = 0;

	public int assignedParkNo = -1;
	public double minCost = 0;

	public boolean hideCarCount = true;

	private ExtendedInfoParcel[] cars;


	public CarsStatusPacket() {
		super((byte) 7);
	}

	public ExtendedInfoParcel[] getCars() {
		return cars;
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		status = dis.readByte();
		parkNo = dis.readInt();
		pos = dis.readInt();
		assignedParkNo = dis.readInt();
		minCost = dis.readDouble();
        // The bound below rejects counts that the remaining bytes could not hold: with 100 bytes
        // left, 100 / 12 = 8, so a count of 9 throws before any array is allocated.
        int count = dis.readInt();
		// каждая запись занимает как минимум три int (id, level, priority)
		if (count < 0 || count > dis.available() / 12)
			throw new IOException("Invalid cars count: " + count);
		cars = newArray(ExtendedInfoParcel.class, count);

		for (int i = 0; i < count; i++) {
			ExtendedInfoParcel car = new ExtendedInfoParcel();
			car.id = dis.readInt();
			car.level = dis.readInt();
			car.priority = dis.readInt();
			car.note = dis.readString();
			cars[i] = car;
		}

		if (dis.available() > 0)
			for (int i = 0; i < count; i++) {
				ExtendedInfoParcel car = cars[i];
				int carId = dis.readInt();
				boolean isActive = dis.readBoolean();
				// The flag is applied only when the id matches the car at the same index; a
				// mismatched pair is still read, so the stream stays aligned.
				if (carId == car.id)
					car.active = isActive;
			}

		if (dis.available() > 0)
			hideCarCount = dis.readBoolean();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeByte(status);
		dos.writeInt(parkNo);
		dos.writeInt(pos);
		dos.writeInt(assignedParkNo);
		dos.writeDouble(minCost);
		dos.writeInt(cars.length);
		for (ExtendedInfoParcel car : cars) {
			dos.writeInt(car.id);
			dos.writeInt(car.level);
			dos.writeInt(car.priority);
			dos.writeString(car.note);
		}

		for (ExtendedInfoParcel car : cars) {
			dos.writeInt(car.id);
			dos.writeBoolean(car.active);
		}

		dos.writeBoolean(hideCarCount);
	}

	@NonNull
	@Override
	public String toString() {
		return super.toString() + " status=" + status + " parkNo=" + parkNo + " pos=" + pos + " assignedParkNo=" + assignedParkNo
				+ " minCost=" + minCost + " list=" + ArrayStrings.arrayToString(cars, true) + " hideCarCount=" + hideCarCount;
	}

	/**
	 * The new packet shares the same cars array as the source, and its header fields keep their
	 * defaults.
	 */
	public CarsStatusPacket(CarsStatusPacket packet) {
		this();
		this.cars = packet.cars;
	}

	public CarsStatusPacket(ExtendedInfoParcel[] list) {
		this();
		this.cars = list;
	}

	public CarsStatusPacket(byte status, ExtendedInfoParcel[] list) {
		this();
		cars = list;
		this.status = status;
	}
}
