/*
 * Holds one parking stand's data as read by Gson through the SerializedName keys, and is also
 * Java-serializable. The number key is exposed as getId, and every field except number, name and
 * channels can be overwritten through setters. Parkings.update copies packet values in this way
 * and then ORs flags into state.
 */
package com.jaldario.taxi.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DetailedParking implements Serializable {

	private static final long serialVersionUID = -3968234013654302986L;
	/**
	 * REGISTRED (2) and ASSIGNED (4) are separate bits of state, so both can be set at once: 2 | 4
	 * = 6.
	 */
	public static final byte REGISTRED = 2; // на нашей стоянке
	public static final byte ASSIGNED = 4; // авто назначено на заказ с нашей стоянки

	@SerializedName("number")
	private int number;

	@SerializedName("name")
	private String name;

	@SerializedName("channels")
	private int channels;

	@SerializedName("count")
	private int count;

	@SerializedName("freeOrders")
	private int freeOrders;

	@SerializedName("markup")
	private boolean markup; //наценка

	@SerializedName("state")
	private byte state;

	@SerializedName("ordType")
	private String ordType = "";

	@SerializedName("pos")
	private int pos = 0;


	public int getChannels() {
		return channels;
	}

	public int getCount() {
		return count;
	}

	public int getFreeOrders() {
		return freeOrders;
	}

	/**
	 * Returns the value of the number key, which Parkings.findById matches against.
	 */
	public int getId() {
		return number;
	}

	public boolean getMarkup() {
		return markup;
	}

	public String getName() {
		return name;
	}

	public String getOrdType() {
		return ordType;
	}

	public int getPos() {
		return pos;
	}

	public byte getState() {
		return state;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFreeOrders(int freeOrders) {
		this.freeOrders = freeOrders;
	}

	public void setMarkup(boolean markup) {
		this.markup = markup;
	}

	public void setOrdType(String ordType) {
		this.ordType = ordType;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setState(byte state) {
		this.state = state;
	}
}
