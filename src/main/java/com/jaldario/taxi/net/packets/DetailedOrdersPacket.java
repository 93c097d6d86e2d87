/*
 * Holds a list of detailed orders as a JSON string plus an optional link, sent under code 81 or
 * under the code given to the second constructor. setOrders serializes with Gson, and getOrders
 * parses the string again on each call, so toString parses it too.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.DetailedOrder;
import app.format.ArrayStrings;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Список заказов в json и, возможно, ссылка
 */
public class DetailedOrdersPacket extends Packet {
	private String json;
	private String link;

	public DetailedOrdersPacket() {
		super((byte) 81);
	}

	public DetailedOrder[] getOrders() {
		// The anonymous TypeToken keeps the List element type, which a plain class literal would
		// lose to erasure.
		Type type = new TypeToken<List<DetailedOrder>>() {
		}.getType();
		Gson gson = new Gson();
		List<DetailedOrder> lst = gson.fromJson(json, type);
		return lst.toArray(new DetailedOrder[lst.size()]);
	}

	public DetailedOrdersPacket(byte code) {
		super(code);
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
		// The link is written only when set, matching readBody, which reads it only while bytes
		// remain.
		if (link != null)
			dos.writeString(link);
	}

	public void setOrders(DetailedOrder[] orders) {
		Gson gson = new Gson();
		json = gson.toJson(orders);
	}

	public String getLink() {
		return link;
	}

	@Override
	public String toString() {
		return super.toString() + " list=" + ArrayStrings.arrayToString(getOrders(), true) + " link=" + link;
	}

}
