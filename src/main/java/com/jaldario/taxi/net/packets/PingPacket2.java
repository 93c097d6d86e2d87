/*
 * Declares a packet that passes 22 to the superclass and adds no body methods of its own.
 */
package com.jaldario.taxi.net.packets;

public class PingPacket2 extends Packet
{
	public PingPacket2()
	{
		super((byte) 22);
	}

}
