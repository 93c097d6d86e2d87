/*
 * An order that extends DetailedOrder and reads almost every value from a wrapped BridgeOrderBase,
 * which must be set through setBridgeOrderBase before any of those delegating methods is used. On
 * top of the plain delegates it works out display rules: whether the pickup or drop-off point
 * differs from its cost point, whether the order is new or taken with no child sub-state, and
 * whether the full address may be shown in the current state. setCurrentState ignores LOADING, so
 * in that case the stored state keeps its previous value.
 */
package com.jaldario.taxi.bridge.data;

import android.content.Context;

import com.jaldario.location.GeoPoint;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.constants.BridgeOrderStateChild;
import com.jaldario.taxi.data.DetailedOrder;

import java.io.Serializable;

import app.format.GeoPointUtils;

import com.google.gson.annotations.SerializedName;

public class BridgeOrder extends DetailedOrder implements Serializable{
    private static final long serialVersionUID = -3968734013654302986L;

    /**
     * Gson reads and writes the wrapped base under this key.
     */
    @SerializedName("bridgeOrderBase")
    private BridgeOrderBase bridgeOrderBase;

    /**
     * The point counts as explicit when the address's geo point and cost point are not the same
     * location according to GeoPointUtils; the from-address must be set.
     */
    public boolean isAddressFromGeoPointExplicit(){
        return !GeoPointUtils.isSameLocation(getBridgeAddressFrom().getGeoPoint(), getBridgeAddressFrom().getCostGeoPoint());
    }

    public boolean isAddressToGeoPointExplicit(){
        // Same test as the pickup check, applied to the drop-off address.
        return !GeoPointUtils.isSameLocation(getBridgeAddressTo().getGeoPoint(), getBridgeAddressTo().getCostGeoPoint());
    }

    /**
     * True only for NEW with no child state. Example: NEW with child NEW_URGENT gives false.
     */
    public boolean isNewNotUrgent(){
        BridgeOrderState currentState = getCurrentState();
        BridgeOrderStateChild stateChild = getStateChild();
        return currentState == BridgeOrderState.NEW && stateChild == null;
    }

    /**
     * The order type is not read; only the current state decides. States before the order is taken
     * give false, and taken, in-progress, cancelled and finished states give true. A null state
     * makes the switch throw NullPointerException.
     */
    public boolean isShowFullAddress(DetailedOrder.OrderType orderType){

        BridgeOrderState currentState = getCurrentState();

        switch (currentState){
            case LOADING:                                       // Начальное состояние
            case RESERVATION:                                   // Предварительный заказ
            case RESERVATION_ORDER_IS_TAKEN:                    // Предварительный заказ взят водителем
            case RESERVATION_ORDER_AWAITING_DRIVERS_APPROVAL:   // Ожидается подтверждение водителя
            case NEW_URGENT:                                    // Срочный заказ
            case NEW:                                           // Обычный заказ
            case DRIVER_CONFIRM:                                // Получатель заказа подтвердил его получение
                return false;
            case ORDER_IS_TAKEN:                                // Заказ взят
            case CLIENT_NOT_ANSWER:                             // Клиент не отвечает
            case DRIVER_GO_TO_CLIENT:                           // Водитель выехал на встречу клиенту
            case WAITING_THE_CLIENT:                            // Водитель указал, что ожидает клиента
            case CLIENT_IN_CAR:                                 // Водитель указал, что клиент уже в машине
            case ORDER_IS_CANCEL:                               // Отмена заказа
            case ORDER_IS_SUCCESSFUL:                           // Завершение заказа
                return true;

            default:
                return true;
        }
    }

    /**
     * True only for ORDER_IS_TAKEN with no child state. Example: child ORDER_IS_TAKEN_URGENT gives
     * false.
     */
    public boolean isTakenNotUrgent(){
        BridgeOrderState currentState = getCurrentState();
        BridgeOrderStateChild stateChild = getStateChild();
        return currentState == BridgeOrderState.ORDER_IS_TAKEN && stateChild == null;
    }

    public void setCurrentState(BridgeOrderState currentState){
        if (currentState == BridgeOrderState.LOADING){ return; } // LOADING is never stored
        // Any other state, including null, is written to the base, which must be set.
        bridgeOrderBase.setCurrentState(currentState);
    }

    private BridgeOrderStateChild getStateChild(){
        return bridgeOrderBase.getCurrentStateChild();
    }

    /**
     * Context and position are not read. Example: short cities "Alpha" and "Beta" give "Alpha -
     * Beta".
     */
    public String getAddressToShow(Context context, GeoPoint position){
        return getBridgeAddressFrom().getShortCity() + " - " + getBridgeAddressTo().getShortCity();
    }

    public BridgeAddress getBridgeAddressFrom(){
        return bridgeOrderBase.getAddressFrom();
    }

    public BridgeAddress getBridgeAddressTo(){
        return bridgeOrderBase.getAddressTo();
    }

    public BridgeOrderBase getBridgeOrderBase(){
        return bridgeOrderBase;
    }

    public double getCostExecution(){
        return bridgeOrderBase.getCostExecution();
    }

    public double getCostReservation(){
        return bridgeOrderBase.getCostReservation();
    }

    public BridgeOrderState getCurrentState(){
        return bridgeOrderBase.getCurrentState();
    }

    public long getDesiredTime(){
        return bridgeOrderBase.getDesiredTime();
    }

    public long getDifferenceStateTime(){
        return bridgeOrderBase.getDifferenceStateTime();
    }

    /**
     * The pre-amount is the base's cost value.
     */
    public double getPreAmount(){
        return bridgeOrderBase.getCost();
    }

    public long getStateTime(){
        return bridgeOrderBase.getStateTime();
    }

    public long getTimeForArrival(){
        return bridgeOrderBase.getTimeForArrival();
    }

    public long getTimeForArrivalDecrement(){
        return bridgeOrderBase.getTimeForArrivalDecrement();
    }

    public long getTimeForArrivalDecrementForDriver(){
        return bridgeOrderBase.getTimeForArrivalDecrementForDriver();
    }

    /**
     * Returns the base's driver distance, not any other distance it may hold.
     */
    public double getTotalDistance(){
        return bridgeOrderBase.getTotalDistanceForDriver();
    }

    public boolean isContract(){
        return bridgeOrderBase.isContract();
    }

    public boolean isThereAndBackAgain(){
        return bridgeOrderBase.isThereAndBackAgain();
    }

    /**
     * Always true, for every order and state.
     */
    public boolean onMap(){
        return true;
    }

    public void setBridgeOrderBase(BridgeOrderBase bridgeOrderBase){
        this.bridgeOrderBase = bridgeOrderBase;
    }

}
