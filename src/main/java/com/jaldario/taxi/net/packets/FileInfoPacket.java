/*
 * Describes a file transfer by name, buffer size and offset under code 51, and writes the fields
 * in the same order that readBody reads them.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class FileInfoPacket extends Packet {
	public String fileName;
	public int bufferSize;
	public long offset;

	public FileInfoPacket() {
		super((byte) 51);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		// The name uses the readUTF/writeUTF pair rather than readString, so both sides must keep
		// this encoding.
		fileName = dis.readUTF();
		bufferSize = dis.readInt();
		offset = dis.readLong();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeUTF(fileName);
		dos.writeInt(bufferSize);
		dos.writeLong(offset);
	}

	public FileInfoPacket(String fn, int bufferSize, long offset) {
		this();
		this.fileName = fn;
		this.bufferSize = bufferSize;
		this.offset = offset;
	}
}
