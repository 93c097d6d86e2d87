/*
 * Carries one WantHomeInfo object as a JSON string under packet type 89. setInfo serializes the
 * object with Gson before sending, and getInfo parses the stored string again on every call.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.WantHomeInfo;

import java.io.IOException;
import java.lang.reflect.Type;

import androidx.annotation.NonNull;

public class WantHomeInfoPacket extends Packet {
  private String json;

  public WantHomeInfo getInfo() {
    Type type = new TypeToken<WantHomeInfo>() { }.getType();
    return (WantHomeInfo) new Gson().fromJson(json, type);
  }

  @Override
  void readBody(DataReader dis) throws IOException {
    json = dis.readString();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws Exception {
    dos.writeString(json);
  }

  public WantHomeInfoPacket() {
    super((byte) 89);
  }

  public void setInfo(WantHomeInfo info) {
    json = new Gson().toJson(info);
  }

  @Override
  @NonNull
  public String toString() {
    // toString parses the JSON each time it runs, so json must already have been set by setInfo or
    // readBody.
    return super.toString() + " cost=" + getInfo().getCost();
  }
}
