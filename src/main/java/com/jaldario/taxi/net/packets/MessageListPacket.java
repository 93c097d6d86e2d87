/*
 * Sends and receives a list of chat messages as an int count followed by, for each message, author
 * byte, text, date and id, in that order. readBody always builds a fresh list, and writeBody walks
 * the current list in index order. The list constructor and getMessages share one list reference,
 * so callers can fill or inspect it directly.
 */
package com.jaldario.taxi.net.packets;

import androidx.annotation.NonNull;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.ChatMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageListPacket extends Packet
{
	private List<ChatMessage> messages;

	@Override
	void readBody(DataReader dis) throws IOException
	{
		int size = dis.readInt();
		// A new list replaces the old one, so earlier references from getMessages no longer see
		// incoming messages.
		messages = new ArrayList<ChatMessage>();
		for (int i = 0; i < size; i++)
		{
			ChatMessage message = new ChatMessage();
			message.author = dis.readByte();
			message.text = dis.readString();
			message.date = dis.readString();
			message.id = dis.readInt();
			messages.add(message);
		}
	}

	@Override
	void writeBody(GzipDataWriter dos) throws IOException
	{
		dos.writeInt(messages.size());
		for (int i = 0; i < messages.size(); i++)
		{
			ChatMessage message = messages.get(i);
			dos.writeByte(message.author);
			dos.writeString(message.text);
			dos.writeString(message.date);
			dos.writeInt(message.id);
		}
	}

	public MessageListPacket()
	{
		super((byte) 96);
		messages = new ArrayList<ChatMessage>();
	}

	public MessageListPacket(List<ChatMessage> messages)
	{
		super((byte) 96);
		// Keeps the caller's list rather than a copy; later additions to it are written too.
		this.messages = messages;
	}

	public List<ChatMessage> getMessages()
	{
		return messages;
	}

	@NonNull
	@Override
	public String toString()
	{
		return super.toString() + " messages = " + messages;
	}

}
