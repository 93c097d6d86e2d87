/*
 * Listener interface that receives a batch of OrdersPacket values as a list.
 */
package app.callback;

import java.util.List;

import com.jaldario.taxi.net.packets.OrdersPacket;

public interface OrdersListener {
	void onOrdersReceived(List<OrdersPacket> orders);
}
