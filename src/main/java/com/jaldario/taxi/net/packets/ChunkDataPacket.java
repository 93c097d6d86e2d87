/*
 * Packet of type 53 that holds a byte block with its offset, its length and an int checksum, and
 * writes them in that order.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class ChunkDataPacket extends Packet {
  private long offset;
  private long length;
  private byte[] bytes;
  private int checkSum;

  @Override
  void readBody(DataReader dis) throws IOException {
    // Nothing is read for this packet.
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    dos.writeLong(offset);
    dos.writeLong(length);
    dos.write(bytes);
    dos.writeInt(checkSum);
  }

  /**
   * The no-arg form leaves every field at its default, including a null byte array.
   */
  public ChunkDataPacket() {
    super((byte) 53);
  }

  public ChunkDataPacket(long offset, int length, byte[] bytes, int checkSum) {
    super((byte) 53);
    this.offset = offset;
    // The int argument is widened into the long field, so the length always goes out as eight
    // bytes.
    this.length = length;
    this.bytes = bytes;
    this.checkSum = checkSum;
  }
}
