/*
 * Base class and framing for packets: a 7-byte header of type byte, int packetId and short body
 * size, followed by a body specific to each subclass. read parses the header, buffers exactly size
 * bytes, creates an instance of the class registered for the type and lets its readBody parse that
 * buffer. writeTo does the reverse with writeBody and then patches in the real size. Subclasses
 * are found through a static registry of prototypes keyed by type, filled on first use.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.log.LogWriter;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.exceptions.PacketException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Hashtable;

public class Packet {
	public byte type;
	public int packetId;
	protected short size;

	/**
	 * Maps a packet type to a prototype instance; only the prototype's class is used, to create
	 * fresh packets.
	 */
	private static Hashtable<Byte, Packet> registry = new Hashtable<Byte, Packet>();

	Packet() {
	}

	Packet(byte type) {
		this.type = type;
	}

	Packet(byte type, int packetId) {
		this.type = type;
		this.packetId = packetId;
	}

	/**
	 * Checks a length read from the wire before allocating; for example, count 1001 with maxCount
	 * 1000 throws an IOException instead of allocating.
	 */
	private <T> T[] allocateArray(Class<T> o, int count, int maxCount)
			throws IOException {
		if (count < 0)
			throw new IOException("Array length is negative - " + count);
		if (count > maxCount)
			throw new IOException("Array length is too long - " + count);

		return (T[]) Array.newInstance(o, count);
	}

	static private Packet createPacket(byte type)
			throws PacketException, InstantiationException,
			IllegalAccessException {
		initRegistry();

		Packet packet = null;
		Class<? extends Packet> cls = null;
		try {
			// An unregistered type makes get return null, and the resulting NullPointerException
			// leaves cls null, so the unknown-type exception below is thrown.
			cls = registry.get(type).getClass();
		} catch (NullPointerException e) {
		}
		if (cls == null) {
			throw new PacketException("Unknown packet type: " + type);
		}

		// newInstance needs a no-argument constructor on each registered class; type is then set
		// from the requested byte.
		packet = cls.newInstance();
		packet.type = type;
		return packet;
	}

	private int[] checkedIntArray(int count, int maxCount) throws IOException {
		if (count < 0)
			throw new IOException("Array length is negative - " + count);
		if (count > maxCount)
			throw new IOException("Array length is too long - " + count);

		return new int[count];
	}

	protected <T> T[] newArray(Class<T> o, int count) throws IOException {
		return allocateArray(o, count, 1000);
	}

	/*
	 * Reads packet from input stream.
	 * 
	 * @param dis is a data input stream.
	 * 
	 * @return parsed packet
	 */
	public static Packet read(DataInputStream dis) throws Exception {
		byte packetType = dis.readByte();
		int packetId = dis.readInt();
		// A negative size is rejected before allocation; readFully blocks until the whole body has
		// arrived, and parsing from a separate buffer keeps readBody from consuming bytes of the
		// next packet.
		final short packetSize = dis.readShort();
		if (packetSize < 0)
			throw new IOException("Invalid packet size - " + packetSize);
		final byte packetData[] = new byte[packetSize];
		dis.readFully(packetData);
		Packet packet = createPacket(packetType);
		packet.packetId = packetId;
		packet.size = packetSize;
		DataReader reader = new DataReader(new ByteArrayInputStream(packetData));
		try {
			packet.readBody(reader);
		} finally {
			reader.close();
		}
		return packet;
	}

	/**
	 * Synchronized so that two threads creating their first packets do not both run registerAll;
	 * the registry is filled only while it is empty.
	 */
	private synchronized static void initRegistry() {
		if (registry.isEmpty())
			PacketRegistry.registerAll();
	}

	/**
	 * A duplicate type is logged but still replaces the earlier prototype.
	 */
	static void register(byte type, Packet packet) throws PacketException {
		if (registry.containsKey(type))
			LogWriter.errorDefaultTag("Type=" + type + " already registered");

		registry.put(type, packet);
	}

	int[] newIntArray(int count) throws IOException {
		return checkedIntArray(count, 1000);
	}

	void readBody(DataReader dis) throws Exception {
	}

	public void writeTo(DataOutputStream dos) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GzipDataWriter dataWriter = new GzipDataWriter(baos);
		try {
			dataWriter.writeByte(type);
			dataWriter.writeInt(packetId);
			// Placeholder for the body size, overwritten once the body length is known.
			dataWriter.writeShort(0);
			writeBody(dataWriter);
			dataWriter.flush();
			// header is type (1) + id (4) + size (2); the size is patched in afterwards
			if (baos.size() - 7 > Short.MAX_VALUE)
				throw new PacketException("Packet body too long - " + (baos.size() - 7));
			// The size is patched in big-endian: a 300-byte body is 0x012C, so byte 5 becomes 0x01
			// and byte 6 becomes 0x2C.
			size = (short) (baos.size() - 7);
			byte[] array = baos.toByteArray();
			array[6] = (byte) (size & 0xff);
			array[5] = (byte) (size >> 8);
			dos.write(array);
			dos.flush();
		} finally {
			dataWriter.close();
			baos.close();
		}

	}

	void writeBody(GzipDataWriter dos) throws Exception {
	}

	@Override
	public String toString() {
		return this.getClass().getName() + ": size=" + size + " id="
				+ packetId;
	}
}
