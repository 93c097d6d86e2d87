/*
 * Holds values read from JSON under their SerializedName keys: a cost, a list of end places, two
 * flags and two counters. It exposes them through plain getters and setters, and is also
 * Java-serializable.
 */
package com.jaldario.taxi.data;

import java.io.Serializable;
import java.util.List;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

/**
 * Информация о поездке до дома.
 */
public class WantHomeInfo implements Serializable {

	@SerializedName("cost")
	private double cost;

	/**
	 * Has no initializer, so it stays null when the key is absent; callers must check before
	 * iterating.
	 */
	@SerializedName("currentEndPlaces")
	private List<String> currentEndPlaces;

	@SerializedName("freeOptionActive")
	private boolean freeOptionActive;

	@SerializedName("maxRejections")
	private int maxRejections;

	@SerializedName("notEnoughMoney")
	private boolean notEnoughMoney;

	@SerializedName("remaining")
	private int remaining;

	public double getCost() {
		return cost;
	}

	public List<String> getCurrentEndPlaces() {
		return currentEndPlaces;
	}

	public int getMaxRejections() {
		return maxRejections;
	}

	public int getRemaining() {
		return remaining;
	}

	public boolean isFreeOptionActive() {
		return freeOptionActive;
	}

	public boolean isNotEnoughMoney() {
		return notEnoughMoney;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setCurrentEndPlaces(List<String> currentEndPlaces) {
		this.currentEndPlaces = currentEndPlaces;
	}

	public void setFreeOptionActive(boolean freeOptionActive) {
		this.freeOptionActive = freeOptionActive;
	}

	public void setMaxRejections(int maxRejections) {
		this.maxRejections = maxRejections;
	}

	/**
	 * The parameter is named isNotEnoughMoney, but it sets the notEnoughMoney field read by
	 * isNotEnoughMoney().
	 */
	public void setNotEnoughMoney(boolean isNotEnoughMoney) {
		this.notEnoughMoney = isNotEnoughMoney;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	@NonNull
	@Override
	public String toString() {
		// Reports only the cost: a cost of 150.0 prints "Cost: 150.0", and the other fields are
		// left out.
		return "Cost: " + cost;
	}
}
