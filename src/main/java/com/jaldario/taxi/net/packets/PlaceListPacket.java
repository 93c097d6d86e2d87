/*
 * Carries an array of TextEntry records under packet type 4. An int count comes first, then for
 * each entry a short id, a text string and a visibility flag. readBody and writeBody use this same
 * order.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.TextEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaceListPacket extends Packet {
  private TextEntry[] entries;

  @Override
  void readBody(DataReader dis) throws IOException {
    int count = dis.readInt();
    // A negative count aborts with an IOException, and a count of zero gives an empty array rather
    // than null.
    if (count < 0) {
      throw new IOException("Invalid entry count: " + count);
    }
    List<TextEntry> list = new ArrayList<TextEntry>();
    for (int i = 0; i < count; i++) {
      TextEntry entry = new TextEntry();
      entry.setId(dis.readShort());
      entry.setText(dis.readString());
      entry.setVisible(dis.readBoolean());
      list.add(entry);
    }
    entries = list.toArray(new TextEntry[list.size()]);
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    // entries must not be null here. An instance from the no-arg constructor has none until
    // readBody runs.
    dos.writeInt(entries.length);
    for (int i = 0; i < entries.length; i++) {
      TextEntry entry = entries[i];
      dos.writeShort(entry.getId());
      dos.writeString(entry.getText());
      dos.writeBoolean(entry.isVisible());
    }
  }

  public PlaceListPacket() {
    super((byte) 4);
  }

  public PlaceListPacket(TextEntry[] entries) {
    super((byte) 4);
    this.entries = entries;
  }

  public TextEntry[] getEntries() {
    return entries;
  }
}
