/*
 * Holds one taxi order as a mutable, serializable record: the client, the desired time, the from,
 * to and extra addresses, the state and child state, and the costs, distances and timing values.
 * The fields are package-private so that BridgeJsonCodec in the same package reads and writes them
 * directly, while other code goes through the getters and setters. Most accessors are plain. The
 * exceptions are setCurrentState, which resets differenceStateTime on a real state change, the two
 * cost getters, which scale stored hundredths, and getDispatcherComment, which never returns null.
 */
package com.jaldario.taxi.bridge.data;

import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.constants.BridgeOrderStateChild;

import java.io.Serializable;
import java.util.List;

public class BridgeOrderBase implements Serializable
{
	/**
	 * Fixed so that serialized orders stay readable after compatible field changes; changing the
	 * value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -3968734013678302986L;
	
	String clientPhone;
	String clientName;
	long   desiredTime;
	
	BridgeAddress addressFrom;
	BridgeAddress addressTo;
	
	BridgeOrderState currentState;
	
	long timeForArrival;
	long timeForArrivalDecrement;
	double cost;
	double totalDistance;
	String dispatcherComment;
	
	BridgeOrderStateChild currentStateChild;
	double totalDistanceForDriver;
	int orderId;
	/**
	 * The execution and reservation costs are stored as whole hundredths and returned as fractions
	 * by their getters.
	 */
	int costExecution;
	int costReservation;
	boolean isContract;
	boolean showFullAddress; 
	List<BridgeAddress> additionalAddresses;
	boolean thereAndBackAgain;
	/**
	 * setCurrentState resets this to 0 whenever the state actually changes.
	 */
	long    differenceStateTime;
	long timeForArrivalDecrementForDriver;
	long stateTime;

	public BridgeOrderBase()
	{
	}
	
	/**
	 * Fills only the six given fields. Everything else keeps the Java defaults of 0, false or
	 * null, so the state and additionalAddresses both start out null.
	 */
	public static BridgeOrderBase createOrder(String clientPhone, String clientName, long desiredTime, BridgeAddress addressFrom, BridgeAddress addressTo, String dispatcherComment) {
		BridgeOrderBase order = new BridgeOrderBase();
		order.clientPhone = clientPhone;
		order.clientName = clientName;
		order.desiredTime = desiredTime;
		order.addressFrom = addressFrom;
		order.addressTo = addressTo;
		order.dispatcherComment = dispatcherComment;
		return order;
	}

	/**
	 * Comparing by identity is the same as equality for enum constants. Setting the same state
	 * again keeps the current differenceStateTime, while any change, including to or from null,
	 * sets it to 0. A value set with setDifferenceStateTime before a state change is therefore
	 * lost.
	 */
	public void setCurrentState(BridgeOrderState currentState)
	{
		if (this.currentState != currentState) {
			differenceStateTime = 0;
		}
		this.currentState = currentState;
	}

	public List<BridgeAddress> getAdditionalAddresses()
	{
		return additionalAddresses;
	}

	public BridgeAddress getAddressFrom()
	{
		return addressFrom;
	}

	public BridgeAddress getAddressTo()
	{
		return addressTo;
	}

	public String getClientName()
	{
		return clientName;
	}

	public double getCost()
	{
		return cost;
	}

	/**
	 * Converts the stored hundredths to a fraction: for example, a costExecution of 15050 gives
	 * 150.5.
	 */
	double getCostExecution()
	{
		return costExecution / 100.0;
	}

	double getCostReservation()
	{
		return costReservation / 100.0;
	}

	public BridgeOrderState getCurrentState()
	{
		return currentState;
	}

	BridgeOrderStateChild getCurrentStateChild()
	{
		return currentStateChild;
	}

	/**
	 * Builds a multi-line summary with one field per line. The addresses appear through their
	 * toString, and null fields print as "null".
	 */
	public String getDebugString()
	{
		return "Информация о заказе\n--" + "Клиент: " + clientName + "\n--Состояние: " + currentState + "\n--orderId=" + orderId + "\n" + "От: " + addressFrom + "\n" + "До: " + addressTo + "\n" + "Стоимость: " + cost + "\n" + "Расстояние: " + totalDistance + "\n" + "Время: " + desiredTime + "\n" + "Комментарий: " + dispatcherComment + "\n";
	}

	long getDesiredTime()
	{
		return desiredTime;
	}

	long getDifferenceStateTime()
	{
		return differenceStateTime;
	}

	/**
	 * Unlike the raw field, this never returns null; a null comment reads as an empty string.
	 */
	public String getDispatcherComment()
	{
		return dispatcherComment == null ? "" : dispatcherComment;
	}

	public int getOrderId()
	{
		return orderId;
	}

	long getStateTime()
	{
		return stateTime;
	}

	long getTimeForArrival()
	{
		return timeForArrival;
	}

	long getTimeForArrivalDecrement()
	{
		return timeForArrivalDecrement;
	}

	long getTimeForArrivalDecrementForDriver()
	{
		return timeForArrivalDecrementForDriver;
	}

	public double getTotalDistance()
	{
		return totalDistance;
	}

	double getTotalDistanceForDriver()
	{
		return totalDistanceForDriver;
	}

	public boolean isContract()
	{
		return isContract;
	}

	public boolean isShowFullAddress()
	{
		return showFullAddress;
	}

	boolean isThereAndBackAgain()
	{
		return thereAndBackAgain;
	}

	public void setAdditionalAddresses(List<BridgeAddress> additionalAddresses)
	{
		this.additionalAddresses = additionalAddresses;
	}

	public void setAddressFrom(BridgeAddress addressFrom)
	{
		this.addressFrom = addressFrom;
	}

	public void setAddressTo(BridgeAddress addressTo)
	{
		this.addressTo = addressTo;
	}

	public void setClientName(String clientName)
	{
		this.clientName = clientName;
	}

	public void setClientPhone(String clientPhone)
	{
		this.clientPhone = clientPhone;
	}

	public void setContract(boolean isContract)
	{
		this.isContract = isContract;
	}

	public void setCost(double cost)
	{
		this.cost = cost;
	}

	public void setCostExecution(int costExecution)
	{
		this.costExecution = costExecution;
	}
	public void setCostReservation(int costReservation)
	{
		this.costReservation = costReservation;
	}
	public void setCurrentStateChild(BridgeOrderStateChild currentStateChild)
	{
		this.currentStateChild = currentStateChild;
	}
	public void setDesiredTime(long desiredTime)
	{
		this.desiredTime = desiredTime;
	}
	/**
	 * Sets the value directly, without the reset that setCurrentState performs.
	 */
	public void setDifferenceStateTime(long differenceStateTime)
	{
		this.differenceStateTime = differenceStateTime;
	}
	public void setDispatcherComment(String dispatcherComment)
	{
		this.dispatcherComment = dispatcherComment;
	}
	public void setOrderId(int orderId)
	{
		this.orderId = orderId;
	}
	public void setShowFullAddress(boolean showFullAddress)
	{
		this.showFullAddress = showFullAddress;
	}
	public void setStateTime(long stateTime)
	{
		this.stateTime = stateTime;
	}
	public void setThereAndBackAgain(boolean thereAndBackAgain)
	{
		this.thereAndBackAgain = thereAndBackAgain;
	}
	public void setTimeForArrival(long timeForArrival)
	{
		this.timeForArrival = timeForArrival;
	}
	public void setTimeForArrivalDecrement(long timeForArrivalDecrement)
	{
		this.timeForArrivalDecrement = timeForArrivalDecrement;
	}
	public void setTimeForArrivalDecrementForDriver(long timeForArrivalDecrementForDriver)
	{
		this.timeForArrivalDecrementForDriver = timeForArrivalDecrementForDriver;
	}
	public void setTotalDistance(double totalDistance)
	{
		this.totalDistance = totalDistance;
	}
	public void setTotalDistanceForDriver(double totalDistanceForDriver)
	{
		this.totalDistanceForDriver = totalDistanceForDriver;
	}
}
