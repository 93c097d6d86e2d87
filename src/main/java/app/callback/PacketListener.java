/*
 * Listener interface that is handed one Packet per call of onPacket.
 */
package app.callback;

import com.jaldario.taxi.net.packets.Packet;

public interface PacketListener {
	void onPacket(Packet packet);
}
