/*
 * Holds an Orders object, which has an orders list and a pre-orders list, as a JSON string plus an
 * optional link under code 80. setOrders serializes with Gson and getOrders parses a new Orders on
 * each call. The link is written only when set and read only while bytes remain.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.Orders;
import app.format.ArrayStrings;

import java.io.IOException;

public class OrdersPacket extends Packet {
	private String json;
	private String link;

	public OrdersPacket() {
		super((byte) 80);
	}

	public void setOrders(Orders lists) {
		Gson gson = new Gson();
		json = gson.toJson(lists);
	}

	public String getLink() {
		return link;
	}

	public Orders getOrders() {
		Gson gson = new Gson();
		return gson.fromJson(json, Orders.class);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		json = dis.readString();
		if (dis.available() > 0)
			link = dis.readString();
	}


	@Override
	void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeString(json);
		if (link != null)
			dos.writeString(link);
	}

	@Override
	public String toString() {
		// Parses once and reuses the result for both lists.
		Orders lists = getOrders();
		return super.toString() + " list=" + ArrayStrings.listToString(lists.getOrders(), true) + " pre=" + ArrayStrings.listToString(lists.getPreOrders(), true) + " link=" + link;
	}

}
