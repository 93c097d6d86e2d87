/*
 * Callback interface that hands each received MessagePacket to onMessage.
 */
package app.callback;

import com.jaldario.taxi.net.packets.MessagePacket;

public interface MessageCallback {
	void onMessage(final MessagePacket msg);
}
