/*
 * Carries the reply to an order under code 32: the order id, a reply byte with values named by the
 * constants, then minCost, bonusBalls and time. writeBody always writes all five fields. readBody
 * reads the last three only while bytes remain, so a shorter body leaves them at zero.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class OrderReplyPacket extends Packet {
    public int orderId;
    public byte reply;

    public static final byte REPLY_CODE_NEG1 = -1;
    public static final byte REPLY_CODE_NEG2 = -2;
    public static final byte REPLY_CODE_NEG3 = -3;
    public static final byte REPLY_CODE_NEG4 = -4;
    public static final byte REPLY_CODE_NEG5 = -5;
    public static final byte REPLY_CODE_NEG6 = -6;
    public static final byte REPLY_CODE_NEG7 = -7;
    public static final byte REPLY_CODE_NEG8 = -8;
    public static final byte REPLY_CODE_0 = 0;

    /**
     * Минимальная стоимость заказа
     */
    public double minCost;
    public double bonusBalls;
    public int time;


    public OrderReplyPacket() {
        super((byte) 32);
    }

    @Override
    void readBody(DataReader dis) throws IOException {
        orderId = dis.readInt();
        reply = dis.readByte();
        // Each optional field needs the previous one to be present; a body that ends right after
        // minCost leaves bonusBalls and time at 0.
        if (dis.available() > 0)
            minCost = dis.readDouble();
        if (dis.available() > 0)
            bonusBalls = dis.readDouble();
        if (dis.available() > 0)
            time = dis.readInt();
    }

    @Override
    void writeBody(GzipDataWriter dos) throws IOException {
        dos.writeInt(orderId);
        dos.writeByte(reply);
        dos.writeDouble(minCost);
        dos.writeDouble(bonusBalls);
        dos.writeInt(time);
    }



    public OrderReplyPacket(int orderId, byte reply, double minCost, double bonusBalls, int time) {
        this();
        this.orderId = orderId;
        this.reply = reply;
        this.minCost = minCost;
        this.bonusBalls = bonusBalls;
        this.time = time;
    }

    @Override
    public String toString() {
        // bonusBalls and time are not included in the log text.
        return super.toString() + " reply = " + reply + " orderID = " + orderId + " minCost = " + minCost;
    }
}
