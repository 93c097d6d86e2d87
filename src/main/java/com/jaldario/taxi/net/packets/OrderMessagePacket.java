/*
 * Carries an order id and a chat text as packet type 95. Only those two fields go over the wire,
 * and timestamp stays local. getOrderInfo wraps the text in a new ChatMessage.
 */
package com.jaldario.taxi.net.packets;

import android.os.SystemClock;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.ChatMessage;

import java.io.IOException;

public class OrderMessagePacket extends Packet {
  private boolean active = true;
  public int orderId;
  public String message;
  public long timestamp;

  @Override
  void readBody(DataReader dis) throws IOException {
    orderId = dis.readInt();
    message = dis.readString();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    dos.writeInt(orderId);
    dos.writeString(message);
  }

  public ChatMessage getOrderInfo() {
    ChatMessage orderInfo = new ChatMessage();
    orderInfo.text = message;
    return orderInfo;
  }

  public OrderMessagePacket() {
    super((byte) 95);
  }

  public OrderMessagePacket(int orderId, String message) {
    super((byte) 95);
    this.orderId = orderId;
    this.message = message;
    // timestamp is set only here, from the clock counting since boot, so a packet filled by
    // readBody keeps a timestamp of 0.
    this.timestamp = SystemClock.elapsedRealtime();
  }

  @Override
  public String toString() {
    return super.toString() + " orderId = " + orderId + ", message = " + message;
  }
}
