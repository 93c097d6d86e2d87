/*
 * Pairs a packet with the time it was added; the one-argument constructor stores 0.
 */
package com.jaldario.taxi.net;

import com.jaldario.taxi.net.packets.Packet;

class TimedPacket {
    public Packet packet;

    public long addedTime;

    public TimedPacket(Packet pac) {
        packet = pac;
        addedTime = 0;
    }

    public TimedPacket(Packet pac, long addedTime) {
        packet = pac;
        this.addedTime = addedTime;
    }
}
