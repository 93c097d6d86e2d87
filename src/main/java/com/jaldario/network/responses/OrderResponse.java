/*
 * Reply to a driver action, carrying the resulting order state by name.
 */
package com.jaldario.network.responses;

import com.jaldario.taxi.bridge.constants.BridgeOrderState;

public class OrderResponse extends BaseResponse {

    /* Поля */
    private String orderState;

    /* Геттеры */
    public String getOrderState() {
        return orderState;
    }
    public BridgeOrderState getState() {
        // Maps the state name through BridgeOrderState.getByName.
        return BridgeOrderState.getByName(orderState);
    }
}
