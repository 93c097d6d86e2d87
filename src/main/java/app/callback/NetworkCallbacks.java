/*
 * Listener interface that receives a list of DetailedOrdersPacket values at once.
 */
package app.callback;

import java.util.List;

import com.jaldario.taxi.net.packets.DetailedOrdersPacket;

public interface NetworkCallbacks {
	 void onDetailedOrders(List<DetailedOrdersPacket> packet);
}
