/*
 * Wraps a token and version as an AuthToken, stores it as a JSON string, and sends that string as
 * the whole body. Both constructors build the JSON immediately, so writeBody only copies the
 * stored string out. readBody replaces the string with whatever JSON arrives. toString parses the
 * string again to show both values.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.jaldario.data.AuthToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class AuthTokenPacket extends Packet {
  /**
   * Holds the serialised AuthToken; it is the only state sent or received.
   */
  private String tokenJson;

  AuthTokenPacket() {
    super((byte) 101);
    tokenJson = new Gson().toJson(new AuthToken());
  }

  @Override
  public String toString() {
    // Parses the JSON on each call; if the chain below throws, the text appended before the
    // failure is still returned.
    AuthToken authToken = new Gson().fromJson(tokenJson, AuthToken.class);
    StringBuilder sb = new StringBuilder();
    try {
      sb.append(super.toString())
          .append(" token = ").append(authToken.getToken())
          .append(" version = ").append(authToken.getVersion());
    } catch (Exception ignored) {
    }
    return sb.toString();
  }

  public AuthTokenPacket(String token, String version) {
    super((byte) 101);
    tokenJson = new Gson().toJson(new AuthToken(token, version));
  }

  @Override
  void readBody(DataReader dis) throws IOException {
    tokenJson = dis.readString();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws Exception {
    dos.writeString(tokenJson);
  }
}
