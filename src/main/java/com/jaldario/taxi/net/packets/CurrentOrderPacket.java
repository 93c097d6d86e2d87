/*
 * Keeps an incoming order as the raw JSON string from readBody and converts it to a
 * CurrentOrderModel only when getOrderModel is called. writeBody sends the same string back
 * unchanged. toString builds a summary from the parsed model.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.CurrentOrderModel;

import java.io.IOException;
import java.lang.reflect.Type;

public class CurrentOrderPacket extends Packet
{
	private String orderJson;

	public CurrentOrderModel getOrderModel() {
		// The TypeToken gives Gson the target type to build.
		Type functionsType = new TypeToken<CurrentOrderModel>() {}.getType();
		return new Gson().fromJson(orderJson, functionsType);
	}

	@Override
	public String toString() {
		String result;
		try {
			// Parses the JSON three times here; a missing or unparsable order makes any of the
			// getters throw, and the catch falls back to the superclass text alone.
			result = super.toString() + " order = " + getOrderModel().getOrder() +
					" timeToOrder = " + getOrderModel().getTimeToOrder() +
					" clientLike = " + getOrderModel().getOrder().getBonusBalls();
		} catch (Exception e) {
			result = super.toString();
		}
		return result;
	}

	public CurrentOrderPacket() {
		super((byte) 84);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		orderJson = dis.readString();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeString(orderJson);
	}
}
