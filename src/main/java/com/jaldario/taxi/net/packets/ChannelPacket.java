/*
 * Carries a one-byte channel id and a home-only flag as packet type 41, writing and reading them
 * in the same order: the byte first, then the boolean.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class ChannelPacket extends Packet {
  public byte chanId;
  public boolean homeOnly;

  @Override
  void readBody(DataReader dis) throws IOException {
    this.chanId = dis.readByte();
    this.homeOnly = dis.readBoolean();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    dos.writeByte(chanId);
    dos.writeBoolean(homeOnly);
  }

  /**
   * The no-arg form leaves chanId at 0 and homeOnly false until readBody fills them.
   */
  public ChannelPacket() {
    super((byte) 41);
  }

  public ChannelPacket(byte chanId, boolean homeOnly) {
    super((byte) 41);
    this.chanId = chanId;
    this.homeOnly = homeOnly;
  }

  @Override
  public String toString() {
    return super.toString() + " chan=" + chanId + " homeOnly=" + homeOnly;
  }
}
