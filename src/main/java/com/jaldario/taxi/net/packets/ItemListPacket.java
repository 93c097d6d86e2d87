/*
 * Carries an array of Answer items under packet type 31. An int count comes first, then for each
 * item a value byte followed by a text string.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.Answer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListPacket extends Packet {
  private Answer[] items;

  @Override
  void readBody(DataReader dis) throws IOException {
    int count = dis.readInt();
    // A negative count is rejected before the loop, and a count of zero yields an empty array.
    if (count < 0) {
      throw new IOException("Invalid item count: " + count);
    }
    List<Answer> list = new ArrayList<Answer>();
    for (int i = 0; i < count; i++) {
      Answer item = new Answer();
      item.value = dis.readByte();
      item.text = dis.readString();
      list.add(item);
    }
    items = list.toArray(new Answer[list.size()]);
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    // items must be set first, either by the array constructor or by an earlier readBody, or this
    // call fails.
    dos.writeInt(items.length);
    for (int i = 0; i < items.length; i++) {
      Answer item = items[i];
      dos.writeByte(item.value);
      dos.writeString(item.text);
    }
  }

  public ItemListPacket() {
    super((byte) 31);
  }

  public ItemListPacket(Answer[] items) {
    super((byte) 31);
    this.items = items;
  }

  public Answer[] getItems() {
    return items;
  }
}
