/*
 * Reads and writes a packet body made of a message, a counted list of credential records, a
 * counted list of named flags, a last news id and two booleans. readBody can stop cleanly after
 * any section, so shorter bodies leave the later fields at their defaults. writeBody uses the same
 * order but ends right after a zero count when items or options is null.
 */
package com.jaldario.taxi.net.packets;

import app.format.ArrayStrings;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.CredentialsRecord;
import com.jaldario.taxi.data.NamedFlagEntry;

import java.io.IOException;

public class NewsPacket extends Packet {
	private String message;
	private CredentialsRecord[] items;
	private NamedFlagEntry[] options;
	private int lastNewsId;
	private boolean needPhoto;
	private boolean skipPassword;

	public NewsPacket() {
		// The no-argument constructor always passes type code 55 to Packet; the other constructor
		// takes any type.
		super((byte) 55);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		message = dis.readString();
		int count = dis.readByte();
		items = (CredentialsRecord[]) newArray(CredentialsRecord.class, count);
		for (int i = 0; i < count; i++) {
			items[i] = new CredentialsRecord();
			items[i].id = dis.readInt();
			items[i].name = dis.readString();
			// Passwords are trimmed on read but written back as stored, so surrounding spaces do
			// not survive a round trip.
			items[i].password = dis.readString().trim();
			items[i].canAcceptCards = dis.readBoolean();
		}
		// Each available() check lets a shorter body end here without an exception: missing
		// options stay null, and lastNewsId, needPhoto and skipPassword keep their defaults.
		if (dis.available() == 0)
			return;
		count = dis.readByte();
		options = new NamedFlagEntry[count];
		for (int i = 0; i < count; i++) {
			options[i] = new NamedFlagEntry();
			options[i].id = dis.readInt();
			options[i].name = dis.readString();
			options[i].flag = dis.readBoolean();
		}
		if (dis.available() == 0)
			return;
		lastNewsId = dis.readInt();
		if (dis.available() == 0)
			return;
		needPhoto = dis.readBoolean();
		skipPassword = dis.readBoolean();
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeString(message == null ? "" : message);
		// A null items list writes a zero count and ends the body, so options and the later fields
		// are not written at all.
		if (items == null) {
			dos.writeByte(0);
			return;
		}
		dos.writeByte(items.length);
		for (int i = 0; i < items.length; i++) {
			dos.writeInt(items[i].id);
			dos.writeString(items[i].name);
			dos.writeString(items[i].password);
			dos.writeBoolean(items[i].canAcceptCards);
		}
		if (options == null) {
			dos.writeByte(0);
			return;
		}
		dos.writeByte(options.length);
		for (int i = 0; i < options.length; i++) {
			dos.writeInt(options[i].id);
			dos.writeString(options[i].name);
			dos.writeBoolean(options[i].flag);
		}
		dos.writeInt(lastNewsId);
		dos.writeBoolean(needPhoto);
		dos.writeBoolean(skipPassword);
	}

	@Override
	public String toString() {
		return super.toString() + " msg = " + message + "; " +
				ArrayStrings.join(items, true) + "; " +
				ArrayStrings.join(options, true) + "; lastNewsId = " + lastNewsId;
	}

	public NewsPacket(byte type) {
		super(type);
	}

	public NamedFlagEntry[] getOptions() {
		return options;
	}

	public boolean isPhotoNeeded() {
		return needPhoto;
	}

	public void setLastNewsId(int lastNewsId) {
		this.lastNewsId = lastNewsId;
	}

	public boolean isPasswordSkipped() {
		return skipPassword;
	}

	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setItems(CredentialsRecord[] items) {
		this.items = items;
	}

	public int getLastNewsId() {
		return lastNewsId;
	}

	public CredentialsRecord[] getItems() {
		return items;
	}

	public void setOptions(NamedFlagEntry[] options) {
		this.options = options;
	}
}
