package com.jaldario.taxi.data;

import java.io.Serializable;
import java.util.List;

import c2.ibzphkbtmt_2;
import x.khjnvckbwi_2;

/**
 * Информация о поездке до дома.
 */
public class WantHomeInfo implements Serializable {

	/**
	 * Fields with no default stay at 0, false or null until set.
	 */
	@khjnvckbwi_2("cost")
	private double cost;

	@khjnvckbwi_2("currentEndPlaces")
	private List<String> currentEndPlaces;

	@khjnvckbwi_2("freeOptionActive")
	private boolean freeOptionActive;

	@khjnvckbwi_2("maxRejections")
	private int maxRejections;

	@khjnvckbwi_2("notEnoughMoney")
	private boolean notEnoughMoney;

	@khjnvckbwi_2("remaining")
	private int remaining;

	public double getCost() {
		return cost;
	}

	/**
	 * May return null: unlike Fare.options, this list gets no empty default. The stored list is
	 * returned directly.
	 */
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

	public void setNotEnoughMoney(boolean isNotEnoughMoney) {
		this.notEnoughMoney = isNotEnoughMoney;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	@ibzphkbtmt_2
	@Override
	public String toString() {
		// Includes only the cost, not the other fields.
		return "Cost: " + cost;
	}
}
