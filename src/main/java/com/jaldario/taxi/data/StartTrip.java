/*
 * Records the start of a trip: start time, order and tariff ids, coordinates and a Cost snapshot,
 * for Gson and Java serialization. The full constructor copies the coordinates from a GeoPoint and
 * builds the Cost from four separate price arguments.
 */
package com.jaldario.taxi.data;

import com.jaldario.location.GeoPoint;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StartTrip implements Serializable {


	private static final long serialVersionUID = -3968734013654305986L;

	public static class Cost implements Serializable {

		@SerializedName("fixPrice")
		private int fixPrice;

		@SerializedName("km")
		private int km; 

		@SerializedName("start")
		private int start;

		@SerializedName("stay")
		private int stay;

		/**
		 * Zeroed Cost used by the no-argument StartTrip constructor.
		 */
		Cost() {}

		/**
		 * The argument order here is fixPrice, km, start, stay, which differs from the order of
		 * the StartTrip constructor's parameters.
		 */
		Cost(int fixPrice, int km, int start, int stay) {
			this.fixPrice = fixPrice;
			this.km = km;
			this.start = start;
			this.stay = stay;
		}

		public int getFixPrice() {
			return fixPrice;
		}

		public int getKm() {
			return km;
		}

		public int getStart() {
			return start;
		}

		public int getStay() {
			return stay;
		}

	}

	@SerializedName("cost")
	private Cost cost;

	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("orderId")
	private int orderId;

	@SerializedName("tariffId")
	private short tariffId;

	@SerializedName("timeStart")
	private int timeStart;


	public StartTrip() {
		// Makes getCost non-null for an object built this way, with all prices 0.
		this.cost = new Cost();
	}

	public StartTrip(int timeStart, int costFix, int costPosadka, int costStay, int costKmPrice,
			short tariffId, int orderId, GeoPoint point) {

		this.tariffId = tariffId;
		this.timeStart = timeStart;
		this.orderId = orderId;

		// With a null point, latitude and longitude stay at 0.0.
		if (point != null) {
			this.longitude = point.getLongitude();
			this.latitude = point.getLatitude();
		}
		// Reorders the arguments to match Cost: costKmPrice becomes km, costPosadka becomes start
		// and costStay becomes stay. For example, (fix 0, posadka 50, stay 5, km 20) gives Cost(0,
		// 20, 50, 5).
		this.cost = new Cost(costFix, costKmPrice, costPosadka, costStay);
	}

	public Cost getCost() {
		return cost;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getOrderId() {
		return orderId;
	}

	public short getTariffId() {
		return tariffId;
	}

	public int getTimeStart() {
		return timeStart;
	} 

}
