/*
 * Sends a place query as a JSON-encoded PlaceQuery built from a query byte and a place id.
 * writeBody builds the JSON from the current fields on each call. readBody parses incoming JSON
 * and copies both values back into the fields. The QUERY_TYPE constants are byte values meant for
 * the query field.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.PlaceQuery;

import java.io.IOException;

public class PlaceQueryPacket2 extends Packet {
  public static final byte QUERY_TYPE_31 = 31;
  public static final byte QUERY_TYPE_30 = 30;
  public static final byte QUERY_TYPE_1 = 1;
  public static final byte QUERY_TYPE_6 = 6;
  public static final byte QUERY_TYPE_8 = 8;
  public static final byte QUERY_TYPE_10 = 10;
  public static final byte QUERY_TYPE_11 = 11;
  public static final byte QUERY_TYPE_9 = 9;
  public static final byte QUERY_TYPE_7 = 7;
  private byte query;
  /**
   * Boxed, so it stays null until a constructor or readBody sets it.
   */
  private Integer placeID;

  @Override
  void readBody(DataReader dis) throws IOException {
    String json = dis.readString();
    PlaceQuery placeQuery = new Gson().fromJson(json, PlaceQuery.class);
    this.query = placeQuery.getQuery();
    // Copies the id as parsed; it is null if the JSON has no place id.
    this.placeID = placeQuery.getPlaceId();
  }

  PlaceQueryPacket2() {
    super((byte) 61);
  }

  public PlaceQueryPacket2(byte type) {
    super((byte) 61);
    this.query = type;
    // The type-only constructor sends -1 as the place id.
    this.placeID = -1;
  }

  public PlaceQueryPacket2(byte query, Integer placeID) {
    super((byte) 61);
    this.query = query;
    this.placeID = placeID;
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    String json = new Gson().toJson(new PlaceQuery(query, placeID));
    dos.writeString(json);
  }

  @Override
  public String toString() {
    return super.toString() + " query = " + query +
        " placeID = " + placeID;
  }
}
