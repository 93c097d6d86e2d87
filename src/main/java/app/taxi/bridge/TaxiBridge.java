package app.taxi.bridge;

import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.City;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;

/**
 * Every method is abstract with no defaults, so each implementation alone decides behaviour,
 * including getInfo results for any info type and locale.
 */
public interface TaxiBridge {

    void clearSession();

    void notifyReady();

    boolean isConnected();

    void disconnect();

    boolean isDriverActive();

    void sendMessage(BridgeMessage message);

    HomeCity getHomeCity();

    DesiredCity getDesiredCity();

    void setAuthToken(String authToken);

    String getInfo(BridgeInfoType info, String locale);

    City getCity();

    long getTimestamp();

    void setDesiredCity(DesiredCity desiredCity);

}
