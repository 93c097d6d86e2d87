/*
 * Pairs a packet type byte with an int id under code 21, writes and reads them in that order, and
 * includes both in toString.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class TypeIdPacket extends Packet {
    /**
     * Separate from the code 21 that the constructor passes to super.
     */
    public byte packetType;
    public int id;

    public TypeIdPacket() {
        super((byte) 21);
    }

    @Override
    public void readBody(DataReader dis) throws IOException {
        packetType = dis.readByte();
        id = (dis.readInt());
    }

    @Override
    public void writeBody(GzipDataWriter dos) throws IOException {
        dos.writeByte(packetType);
        dos.writeInt(id);
    }


    public TypeIdPacket(byte packetType, int id) {
        this();
        this.packetType = packetType;
        this.id = id;
    }

    @Override
    public String toString() {
        return super.toString() + " packetType = " + packetType + " id = " + id;
    }
}
