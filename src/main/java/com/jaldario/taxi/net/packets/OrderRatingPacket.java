/*
 * Carries an order rating as a packet body: the driver phone string, then order id and rating as
 * ints, read and written in that same order.
 */
package com.jaldario.taxi.net.packets;

import androidx.annotation.NonNull;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class OrderRatingPacket extends Packet {
	public int orderId;
	public int rating;
	public String driverPhone;

	public OrderRatingPacket() {
		super((byte) 97);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		// The field order here must match writeBody: phone first, then orderId, then rating.
		driverPhone = dis.readString();
		orderId = dis.readInt();
		rating = dis.readInt();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeString(driverPhone);
		dos.writeInt(orderId);
		dos.writeInt(rating);
	}

	public OrderRatingPacket(int orderid, int ratingValue, String driver) {
		// Uses the same type code 97 as the no-argument constructor.
		super((byte) 97);
		orderId = orderid;
		rating = ratingValue;
		driverPhone = driver;
	}

	@NonNull
	@Override
	public String toString() {
		return super.toString() + " orderId = " + orderId + ", rating = " + rating + ", driver phone = " + driverPhone;
	}
}
