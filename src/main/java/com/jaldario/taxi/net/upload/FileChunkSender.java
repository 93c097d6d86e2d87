/*
 * Streams one file to the connection in fixed-size chunks, one chunk per call. open seeks to a
 * start offset and sends the first chunk, and each later sendChunk sends one more, numbering it
 * one past the id it is given. Full chunks go out as FileChunkPacket; the first short read goes
 * out as ChunkDataPacket with an Adler32 sum of the bytes read since open, and it closes the file.
 * Read errors are logged and reported to the listener.
 */
package com.jaldario.taxi.net.upload;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.net.NetController;
import com.jaldario.taxi.net.packets.ChunkDataPacket;
import com.jaldario.taxi.net.packets.FileChunkPacket;
import com.jaldario.taxi.net.packets.Packet;

import app.callback.TransferListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.Adler32;

class FileChunkSender {
	private final String path;
	private final int bufferSize;
	private final NetController connection;
	private final TransferListener listener;
	private FileInputStream input;
	private Adler32 checksum;
	private long fileSize;
	private long position;

	public FileChunkSender(NetController connection, String path, int chunkLength, TransferListener listener) {
		this.path = path;
		bufferSize = chunkLength;
		this.connection = connection;
		this.listener = listener;
	}

	private void readAndSendChunk(int lastPacketId) throws IOException {
		Packet op;
		byte[] chunk = new byte[this.bufferSize];
		int wasRead = input.read(chunk);
		// Progress is reported with the position before this chunk, so a report never counts the
		// chunk being sent.
		if (listener != null) {
			listener.onProgress(position, fileSize);
		}
		// With bufferSize 1000 and a 2500-byte file opened at 0, two full reads send
		// FileChunkPacket at 0 and 1000, then 500 bytes send the final packet at 2000; a 2000-byte
		// file ends with an empty final packet, since -1 becomes 0.
		if (wasRead == bufferSize) {
			op = new FileChunkPacket(position, fileSize, chunk);
			checksum.update(chunk, 0, bufferSize);
			position += wasRead;
		} else {
			// последний чанк
			if (wasRead == -1) wasRead = 0;
			checksum.update(chunk, 0, wasRead);
			op = new ChunkDataPacket(position, wasRead, chunk, (int) checksum.getValue());
			try {
				input.close();
			} catch (IOException exInput) {
				LogWriter.warnWithThrowableDefaultTag("Ignore errors on close (завершаем отправку файла " + path + ")", exInput);
			}
		}
		// указываем какой это пакет
		op.packetId = lastPacketId + 1;
		connection.sendPacket(op);
	}

	public void sendChunk(int lastPacketId) {
		try {
			readAndSendChunk(lastPacketId);
		} catch (IOException e) {
			String errMsg = String.format("[%s] %s", path, e.toString());
			LogWriter.errorDefaultTag(errMsg);
			if (listener != null) {
				listener.error(errMsg);
			}
		}
	}

	public void open(long position) {
		this.position = position;
		try {
			// A fresh checksum per open means a resumed upload sums only the bytes from the offset
			// on.
			checksum = new Adler32();
			File file = new File(this.path);
			fileSize = file.length();
			input = new FileInputStream(file);
			input.skip(position);
			readAndSendChunk(0);
		} catch (IOException e) {
			String errMsg = String.format("[%s] %s", path, e.toString());
			LogWriter.errorDefaultTag(errMsg);
			if (listener != null) {
				listener.error(errMsg);
			}
		}
	}

	public void onFinished() {
		LogWriter.debugDefaultTag("Завершена отправка файла " + this.path);
		if (listener != null) {
			listener.complete();
		}
	}

	public void close() {
		try {
			if (this.input != null)
				this.input.close();
		} catch (IOException e) {
			LogWriter.warnWithThrowableDefaultTag("Ignore errors on close (отмена отправки файла " + path + ")", e);
		}
	}

}
