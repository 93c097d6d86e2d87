/*
 * Packet type 86 whose body is a single string: a StartTrip object serialized to JSON with Gson.
 * The constructors build that JSON from the start time, costs, tariff, order id and position.
 * readBody replaces it with the received string, and toString parses it back for logging.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.StartTrip;

import java.io.IOException;
import java.util.Date;

public class StartTripPacket extends Packet {

	private String json;

	StartTripPacket() {
		super((byte) 86);
		Gson gson = new Gson();
		// Serializing a default StartTrip keeps json non-null for an instance created before
		// readBody runs.
		json = gson.toJson(new StartTrip());
	}

	public StartTripPacket(int time, int cost_fix, int cost_start,
			int cost_stay, int cost_km, short car_tariff, GeoPoint pos,
			int orderId) {
		super((byte) 86);
		Gson gson = new Gson();
		json = gson.toJson(new StartTrip(time, cost_fix, cost_start, cost_stay,
				cost_km, car_tariff, orderId, pos));
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		json = dis.readValue();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws Exception {
		dos.writeValue(json);
	}

	public String toString() {
		StartTrip startTrip = new Gson().fromJson(json, StartTrip.class);
		StringBuilder sb = new StringBuilder();
		// Any exception while appending, such as one caused by a null from getCost(), is swallowed
		// and the text built so far is returned; a failure in fromJson above is not caught.
		try {
			sb.append(super.toString());
			sb.append(" time = ");
			// The start time is in seconds, so it is scaled to milliseconds for Date; for example,
			// 60 becomes 60000.
			sb.append(new Date(startTrip.getTimeStart() * 1000L).toString());
			sb.append(" posadka = ");
			sb.append(startTrip.getCost().getStart());
			sb.append(" stoyanka =");
			sb.append(startTrip.getCost().getStay());
			sb.append(" fix =");
			sb.append(startTrip.getCost().getFixPrice());
			sb.append(" km = ");
			sb.append(startTrip.getCost().getKm());
			sb.append(" id = ");
			sb.append(startTrip.getTariffId());
			sb.append(" orderId = ");
			sb.append(startTrip.getOrderId());
			sb.append(" ");
			sb.append(startTrip.getLatitude());
			sb.append(" ");
			sb.append(startTrip.getLongitude());
		} catch (Exception e) {
		}
		return sb.toString();
	}

}
