package app.taxi.bridge;

import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.data.DetailedOrder;

import java.util.Map;

public interface BridgeCallbacks {

   void onConnected();

   void onStringsLoaded(String locale, Map<String, String> strings, boolean isSuccess);

   void onDisconnected();

   /**
    * Takes the same city pair as onRoutePlanned; success tells whether the bridge took the desired
    * city.
    */
   void onRouteUpdated(DesiredCity desiredCity, HomeCity homeCity, boolean success);

   void onRefresh();

   void onOrdersLoaded(BridgeOrder[] orders, DetailedOrder.OrderType orderType);

   void onRoutePlanned(DesiredCity desiredCity, HomeCity homeCity, boolean success);

   void onMessagesReceived(BridgeMessage[] messages);
   /** The bridge took (true) or refused (false) a message the driver sent. */
   default void onMessageSent(boolean success) {
   }

   void onOnlineChanged(boolean online);

   void onDriverActionFailed(BridgeDriverActionType driverAction, String errorCode);

}
