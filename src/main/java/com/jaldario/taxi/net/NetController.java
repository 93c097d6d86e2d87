/*
 * Contract for starting, stopping and reconnecting the server link, for sending packets, and for
 * receiving packets and state changes.
 */
package com.jaldario.taxi.net;

import com.jaldario.taxi.net.packets.Packet;

import app.callback.PacketListener;
import app.callback.StateListener;

public interface NetController {
    void reconnect(boolean sameUser);
    void setPacketListener(PacketListener packetListener);
    void sendPacket(Packet packet);
    void setStateListener(StateListener stateListener);
    void start();
    void stop();
}
