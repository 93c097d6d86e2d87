/*
 * A chat or system message of packet type 5 exchanged with the server and shown to the user
 * through the Message interface. messageType 0 means the body carries free text; any other value
 * leaves the text out, and getText looks it up among NetworkService's standard messages. The icon
 * byte chooses the drawable, the drawable name and the sound. time is a local elapsedRealtime
 * stamp that getTime converts to server time.
 */
package com.jaldario.taxi.net.packets;

import android.content.Context;
import android.os.SystemClock;

import app.callback.Message;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.MessageUtils;

import java.io.IOException;

public class MessagePacket extends Packet implements Message {
	public int dst;
	public int src;
	/**
	 * Set from elapsedRealtime when the object is built, not taken from the wire; getTime maps it
	 * to server time.
	 */
	public long time;
	public byte messageType;
	public String text;
	/**
	 * read and shown start true and are local UI state only; neither is serialized.
	 */
	private boolean read = true;
	private boolean shown = true;
	public boolean fromTT;
	public boolean clientChat;
	public int chatId;

	public byte icon = 0;

	// дополнительное событие
	public byte additionalAction = 0;

	public MessagePacket() {
		super((byte) 5);
		time = SystemClock.elapsedRealtime();
	}

	void readBody(DataReader in) throws IOException {
		dst = in.readInt();
		src = in.readInt();
		messageType = in.readByte();
		// Text is on the wire only for messageType 0; for other types it keeps its prior value,
		// which is null on a freshly received packet.
		if (messageType == 0)
			text = in.readValue();

		icon = in.readByte();

		fromTT = in.readBoolean();

		clientChat = in.readBoolean();
		// chatId is read only when clientChat is set; otherwise it is reset to 0.
		if (clientChat)
			chatId = in.readInt();
		else
			chatId = 0;
	}

	public String getText() {
		return (messageType != 0) ? NetworkService.getInstance()
				.getStandardMessage(messageType) : text;
	}

	public boolean isRead() {
		return read;
	}

	public byte getAdditionalAction() {
		return this.additionalAction;
	}

	void writeBody(GzipDataWriter dos) throws IOException {
		dos.writeInt(dst);
		dos.writeInt(src);
		dos.writeByte(messageType);
		if (messageType == 0)
			dos.writeValue(text);
		dos.writeByte(icon);
		dos.writeBoolean(fromTT);
		dos.writeBoolean(clientChat);
		dos.writeInt(chatId);
	}

	public void isRead(boolean flag) {
		read = flag;
	}

	public MessagePacket(int dst, int src, byte messageType, int id) {
		super((byte) 5);
		this.dst = dst;
		this.src = src;
		packetId = id;
		this.messageType = messageType;
		text = "";
		time = SystemClock.elapsedRealtime();
	}

	public MessagePacket(int dst, int src, String text, int id) {
		super((byte) 5);
		this.dst = dst;
		this.src = src;
		packetId = id;
		messageType = (byte) 0;
		// A null text is stored as an empty string, so getText returns a non-null string for type
		// 0 messages built here.
		this.text = (text != null) ? text : "";
		time = SystemClock.elapsedRealtime();
	}

	@Override
	public int getSrc() {
		return src;
	}

	@Override
	public boolean isShown() {
		return shown;
	}

	@Override
	public void setShown(boolean shown) {
		this.shown = shown;
	}

	@Override
	public String toString(Context context) {
		return MessageUtils.formatMessage(context, this);
	}

	@Override
	public long getTime() {
		return NetworkService.getInstance().toServerTime(time);
	}

	@Override
	public String getSrcDescription(Context context) {
		return MessageUtils.formatSenderLine(context, this);
	}

	@Override
	public int getIconRes() {
		// Icon codes 1 to 4 map to error, warning, question and broadcast; any other value,
		// including 0, falls back to info.
		switch (icon) {
		case 1:
			return R.drawable.ic_logo_error;
		case 2:
			return R.drawable.ic_logo_warning;
		case 3:
			return R.drawable.ic_logo_question;
		case 4:
			return R.drawable.ic_logo_broadcast;
		default:
			return R.drawable.ic_logo_info;
		}
	}

	@Override
	public String getIconName() {
		switch (icon) {
		case 1:
			return "ic_logo_error";
		case 2:
			return "ic_logo_warning";
		case 3:
			return "ic_logo_question";
		case 4:
			return "ic_logo_broadcast";
		default:
			return "ic_logo_info";
		}
	}

	@Override
	public int getSoundRes() {
		int soundRes = 0;
		// Only codes 1 and 4 get their own sound; every other code, including 2 and 3, uses the
		// regular message sound.
		switch (icon) {
		case 1:
			soundRes = R.raw.reverse;
			break;
		case 4:
			soundRes = R.raw.broadcast;
			break;
		default:
			soundRes = R.raw.message;
			break;
		}
		return soundRes;
	}

	@Override
	public boolean isClientChat() {
		return clientChat;
	}

	@Override
	public int getChatId() {
		return chatId;
	}

	@Override
	public int getDst() {
		return dst;
	}

	@Override
	public boolean isFromTT() {
		return fromTT;
	}

	@Override
	public byte getIcon() {
		return icon;
	}
}
