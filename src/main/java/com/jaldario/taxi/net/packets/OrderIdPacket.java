/*
 * Carries a single order id under code 94, written and read as one int, and shows it in toString.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class OrderIdPacket extends Packet {

    public int orderId;

    public OrderIdPacket() {
        super((byte) 94);
    }

    /**
     * Sets the id on the code-94 packet built by the default constructor.
     */
    public OrderIdPacket(int orderID) {
        this();
        this.orderId = orderID;
    }


    @Override
    void readBody(DataReader dis) throws IOException {
        orderId = dis.readInt();
    }

    @Override
    void writeBody(GzipDataWriter dos) throws IOException {
        dos.writeInt(orderId);
    }


    @Override
    public String toString() {
        return super.toString() + " orderId = " + orderId;
    }

}
