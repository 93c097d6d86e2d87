/*
 * Answers order state checks with booleans and receives location errors, timeouts, completions and
 * online changes.
 */
package app.taxi.bridge;

import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeErrorInfo;

public interface OrderEventHandler {

    boolean canTransition(BridgeOrderState state, BridgeOrder order);

    void onLocationError(GpsPosition gpsPosition, int type, Exception exception, BridgeErrorInfo errorInfo);

    /**
     * Checks a state against an integer code, whereas canTransition checks it against an order.
     */
    boolean isStateAllowed(BridgeOrderState state, int code);

    void onOrderTimeout(long l);

    void onOrderCompleted(long l);

    void setOnline(boolean online);

}
