/*
 * Carries a fare list as one JSON string under packet type 85. The string is read and written
 * unchanged, and it is parsed into a Fare array only when getFares is called.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.Fare;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class FareListPacket extends Packet {
  private String json;

  public Fare[] getFares() {
    // The anonymous TypeToken subclass keeps the generic List<Fare> type, so Gson builds Fare
    // elements rather than generic maps.
    Type type = new TypeToken<List<Fare>>() { }.getType();
    List<Fare> fares = new Gson().fromJson(json, type);
    return fares.toArray(new Fare[fares.size()]);
  }

  @Override
  void readBody(DataReader dis) throws IOException {
    json = dis.readString();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws Exception {
    dos.writeString(json);
  }

  public FareListPacket() {
    super((byte) 85);
  }
}
