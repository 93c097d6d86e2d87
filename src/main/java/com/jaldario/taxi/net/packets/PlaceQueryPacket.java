/*
 * Sends a query code and a place id as two bytes under packet type 15. The QUERY_TYPE constants
 * are the codes callers pass in as query.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class PlaceQueryPacket extends Packet {
  public static final byte QUERY_TYPE_1 = 1;
  public static final byte QUERY_TYPE_10 = 10;
  public static final byte QUERY_TYPE_23 = 23;
  public static final byte QUERY_TYPE_19 = 19;
  public static final byte QUERY_TYPE_5 = 5;
  public static final byte QUERY_TYPE_2 = 2;
  public static final byte QUERY_TYPE_21 = 21;

  public byte placeId;

  public byte query;

  @Override
  void readBody(DataReader dis) throws IOException {
    // query is read before placeId, matching the write order, so changing the order on only one
    // side would swap the two values.
    query = dis.readByte();
    placeId = dis.readByte();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    dos.writeByte(query);
    dos.writeByte(placeId);
  }

  public PlaceQueryPacket() {
    super((byte) 15);
  }

  public PlaceQueryPacket(byte query) {
    super((byte) 15);
    this.query = query;
    // With the one-argument constructor, placeId is fixed at -1, which is written as the byte
    // 0xFF.
    this.placeId = -1;
  }

  public PlaceQueryPacket(byte query, int placeId) {
    super((byte) 15);
    this.query = query;
    // The cast keeps only the low eight bits of the int, so 200 becomes -56 and 300 becomes 44.
    this.placeId = (byte) placeId;
  }

  @Override
  public String toString() {
    return super.toString() + " query = " + query + " placeID = " + placeId;
  }
}
