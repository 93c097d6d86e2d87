package com.jaldario.readwrite;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reading side of GzipDataWriter: DataInputStream plus the string formats the writer produces.
 * <pre>
 * readShortString - writeShortString:     unsigned int16 length, one code-page byte per char
 * readString      - writeString/writeJson/writeNullableString (= writeCompressedString):
 *                                         int32 length (negative = null), gzip of code-page bytes
 * readValue       - writeValue (= writeUtf8String): unsigned int16 length, UTF-8 bytes
 * readUTF         - writeUTF (inherited, modified UTF-8)
 * </pre>
 * The code page is charTable/byteTable: bytes 0..127 are ASCII, and byteTable[i] (128..255) stands
 * for charTable[i].
 */
public class DataReader extends DataInputStream {

	/**
	 * The protocol's single-byte code page. The tables are referenced by GzipDataWriter but not
	 * defined anywhere in the sources, so they are built here from windows-1251 (single-byte
	 * Cyrillic), upper half 0x80..0xFF. The one unassigned code (0x98) maps to U+FFFD.
	 */
	public static final char[] charTable = new char[128];
	public static final int[] byteTable = new int[128];

	static {
		byte[] upper = new byte[128];
		for (int i = 0; i < 128; i++) {
			byteTable[i] = 128 + i;
			upper[i] = (byte) (128 + i);
		}
		Charset cp = Charset.forName("windows-1251");
		cp.decode(ByteBuffer.wrap(upper)).get(charTable);
	}

	public DataReader(InputStream in) {
		super(in);
	}

	// Обратное преобразование байта в символ по таблице символов
	private static char encodeByte(byte inputByte) {
		int code = inputByte & 0xff;
		for (int i = 0; i < byteTable.length; i++) {
			if (byteTable[i] == code) {
				return charTable[i];
			}
		}
		return (char) code;
	}

	/**
	 * Inverse of GzipDataWriter.toMappedBytes.
	 */
	public static String fromMappedBytes(byte[] input) {
		char[] chars = new char[input.length];
		for (int i = 0; i < input.length; i++) {
			chars[i] = encodeByte(input[i]);
		}
		return new String(chars);
	}

	/**
	 * Reads exactly count bytes. The buffer grows as bytes arrive, so a damaged length cannot
	 * force a huge allocation before the stream runs out.
	 */
	private byte[] readBytes(int count) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(count, 4096));
		byte[] buff = new byte[Math.min(count, 4096)];
		int left = count;
		while (left > 0) {
			int readed = read(buff, 0, Math.min(left, buff.length));
			if (readed < 0) {
				throw new EOFException("Поток закончился");
			}
			baos.write(buff, 0, readed);
			left -= readed;
		}
		return baos.toByteArray();
	}

	/**
	 * Reads what GzipDataWriter.writeShortString writes.
	 */
	public String readShortString() throws IOException {
		int len = readUnsignedShort();
		return fromMappedBytes(readBytes(len));
	}

	/**
	 * Reads what GzipDataWriter.writeCompressedString (writeString, writeJson, writeNullableString)
	 * writes. A negative length stands for null.
	 */
	public String readString() throws IOException {
		int len = readInt();
		if (len < 0) {
			return null;
		}
		if (len == 0) {
			return "";
		}
		return fromMappedBytes(GzipDataWriter.gunzip(readBytes(len)));
	}

	/**
	 * Reads what GzipDataWriter.writeUtf8String (writeValue) writes.
	 */
	public String readValue() throws IOException {
		int len = readUnsignedShort();
		return new String(readBytes(len), "UTF-8");
	}
}
