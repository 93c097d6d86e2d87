/*
 * Orders packets by ascending packetId. Equal ids compare as 0, so no tie-break separates them.
 */
package com.jaldario.taxi.net;

import com.jaldario.taxi.net.packets.Packet;

import java.util.Comparator;

class PacketOrderComparator implements Comparator<Packet> {

    @Override
    public int compare(Packet o1, Packet o2) {
        if (o1.packetId < o2.packetId)
            return -1;
        if (o1.packetId > o2.packetId)
            return 1;
        return 0;
    }
}
