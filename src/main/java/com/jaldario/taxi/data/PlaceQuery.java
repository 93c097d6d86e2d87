/*
 * Holds a query byte and an optional place id, both stored as strings under their JSON keys and
 * parsed back into numbers by the getters.
 */
package com.jaldario.taxi.data;

import com.google.gson.annotations.SerializedName;

/**
 * Запрос места с необязательным ID места.
 */
public class PlaceQuery {

	@SerializedName("query")
	private final String query;

	@SerializedName("placeID")
	private final String placeId;

	public Integer getPlaceId() {
		// A null id stays null. Otherwise the text must be a decimal int, which holds for values
		// stored by the constructor.
		return placeId == null ? null : Integer.parseInt(placeId);
	}

	public PlaceQuery(byte query, Integer placeID) {
		this.query = String.valueOf(query);
		this.placeId = placeID == null ? null : String.valueOf(placeID);
	}

	public byte getQuery() {
		return Byte.parseByte(this.query);
	}
}
