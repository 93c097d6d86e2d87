/*
 * Carries one chunk of a file outbound: writeBody sends the offset, then the length, then the byte
 * data, in that order.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class FileChunkPacket extends Packet {
	private long offset, length;
	private byte[] bytes;

	@Override
	void readBody(DataReader dis) throws IOException {
		
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeLong(offset);
		dos.writeLong(length);
		dos.write(bytes);
	}

	public FileChunkPacket() {
		super((byte) 52);
	}

	/**
	 * length is stored exactly as passed and is not taken from bytes.length.
	 */
	public FileChunkPacket(long offset, long length, byte[] bytes) {
		super((byte) 52);
		
		this.offset = offset;
		this.length = length;
		
		this.bytes = bytes;
	}
}
