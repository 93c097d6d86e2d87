/*
 * Sends or receives a single file name as packet type 50, using the UTF methods rather than the
 * readString and writeString calls the other packets here use.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class FileNamePacket extends Packet {
  private String fileName;

  @Override
  void readBody(DataReader dis) throws IOException {
    fileName = dis.readUTF();
  }

  @Override
  void writeBody(GzipDataWriter dos) throws IOException {
    dos.writeUTF(fileName);
  }

  public FileNamePacket() {
    super((byte) 50);
  }

  public FileNamePacket(String fileName) {
    super((byte) 50);
    this.fileName = fileName;
  }
}
