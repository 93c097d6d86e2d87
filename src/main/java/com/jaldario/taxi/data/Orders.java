/*
 * Wraps the orders and preOrders lists read from JSON. Its getters never return null: they
 * substitute a new empty list when a field is unset.
 */
package com.jaldario.taxi.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Orders implements Serializable {

	@SerializedName("orders")
	List<DetailedOrder> orders;

	@SerializedName("preOrders")
	List<DetailedOrder> preOrders;

	public List<DetailedOrder> getOrders() {
		// The substituted list is not stored, so items added to it are lost; use setOrders to
		// attach a list.
		return orders == null ? new ArrayList<DetailedOrder>() : orders; 
	}

	public List<DetailedOrder> getPreOrders() {
		return preOrders == null ? new ArrayList<DetailedOrder>() : preOrders; 
	}

	public void setOrders(List<DetailedOrder> orders) {
		this.orders = orders;
	}

	public void setPreOrders(List<DetailedOrder> preOrders) {
		this.preOrders = preOrders;
	}
}
