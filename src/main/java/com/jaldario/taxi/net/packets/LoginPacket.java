/*
 * Carries login credentials and device details under code 1. The first six fields are required.
 * guid, signature, imei, email and deviceInfo follow, and each is read only while bytes remain, so
 * a body that stops early leaves the rest at their empty-string defaults. writeBody always writes
 * all eleven fields in the read order.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

/**
 * логин
 */
public class LoginPacket extends Packet {
	public String guid = "";
	public String signature = "";
	public String imei = "";
	public String email = "";
	public String deviceInfo = "";
	public String callId;
	public String password;
	public String phone;
	public boolean freeze;
	public int changeTime;
	public String version;

	public LoginPacket() {
		super((byte) 1);
	}

	@Override
	void readBody(DataReader dis) throws IOException {
		callId = dis.readString();
		password = dis.readString();
		phone = dis.readString();
		freeze = dis.readBoolean();
		changeTime = dis.readInt();
		version = dis.readString();

		// необязательные поля, читаются только если они есть в потоке
		if (dis.available() > 0)
			guid = dis.readString();
		if (dis.available() > 0)
			signature = dis.readString();

		if (dis.available() > 0)
			imei = dis.readString();

		if (dis.available() > 0)
			email = dis.readString();

		if (dis.available() > 0)
			deviceInfo = dis.readString();

	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeString(callId);
		dos.writeString(password);
		dos.writeString(phone);
		dos.writeBoolean(freeze);
		dos.writeInt(changeTime);
		dos.writeString(version);

		dos.writeString(guid);
		dos.writeString(signature);
		dos.writeString(imei);
		dos.writeString(email);
		dos.writeString(deviceInfo);
	}

	/**
	 * The parameter order differs from the order on the wire: version is the third parameter but
	 * the sixth field written.
	 */
	public LoginPacket(final String callId, final String passwd, final String version, final String phone, boolean freeze,
			int changeTime, final String guid, final String signature, final String imei, final String email
			, final String deviceInfo) {
		this();
		this.callId = callId;
		password = passwd;
		this.phone = phone;
		this.freeze = freeze;
		this.changeTime = changeTime;
		this.version = version;

		this.guid = guid;
		this.signature = signature;
		this.imei = imei;
		this.email = email;
		this.deviceInfo = deviceInfo;
	}

	@Override
	public String toString() {
		// The password is masked, and most fields are left out of the log text.
		return super.toString() + " callId = " + callId + " pwd = ***" + " freeze = " + freeze;
	}

}
