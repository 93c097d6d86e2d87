/*
 * A packet of type 11 with no body; it only passes its id to Packet.
 */
package com.jaldario.taxi.net.packets;

public class PingPacket extends Packet {
  public PingPacket() {
    super((byte) 11);
  }
}
