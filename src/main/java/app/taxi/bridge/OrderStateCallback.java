/*
 * Single-method callback giving a listener an order's new state together with the order.
 */
package app.taxi.bridge;

import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;

public interface OrderStateCallback {

    void onOrderStateChanged(BridgeOrderState orderState, BridgeOrder order);

}
