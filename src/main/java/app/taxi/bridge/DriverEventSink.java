/*
 * Receives driver-side events as callbacks, most tagged with an integer request id plus a token,
 * task id, result or position.
 */
package app.taxi.bridge;

import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.DesiredCity;

public interface DriverEventSink {

    void onCallResult(int reqId, String driverToken,String result);

    void onDesiredCityChanged(DesiredCity desiredCity);

    /**
     * Its parameter list matches reportLocationChange exactly, including the three trailing
     * boolean flags.
     */
    void reportLocation(int reqId, String driverToken, boolean reqStatus, GpsPosition gpsPosition, boolean isCorrect, boolean isFix, boolean isBackground);

    void onMessageReceived(int reqId, String reqToken, int taskId, String result);

    /**
     * The type argument is a boxed Short, so it may be null and must be checked before unboxing.
     */
    void reportDriverAction(int reqId, String reqToken, int taskId, BridgeDriverActionType driverAction, String result, Short type);

    void onNotification(int reqId, String title,String reqToken,String result);
    
    void reportStatus(int reqId, String reqToken, boolean reqStatus, GpsPosition gpsPosition);

    /**
     * Carries no request id or data, unlike most other callbacks here.
     */
    void onSessionClosed();

    void onDriverStatus(int reqId, String result);
    
    void onOrderUpdate(int reqId, String reqToken, int taskId);
    
    void reportLocationChange(int reqId, String driverToken, boolean reqStatus, GpsPosition gpsPosition, boolean isCorrect, boolean isFix, boolean isBackground);

}
