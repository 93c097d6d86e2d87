/*
 * Carries seven long settings, each read and written in the same fixed order: notComingTime,
 * notComingAgainTime, callOffOrderTime, notComingAgainCallOffTime, reachRadius,
 * taxStartedUIAccessibleTime, taxPausedUIAccessibleTime. The field initialisers are the values
 * held until readBody or the full constructor replaces them. Because readBody has no length
 * checks, a body must hold all seven values.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.IOException;

public class OrderTimeoutConfigPacket extends Packet {

    /**
     * Defaults apply only to a packet built with the no-argument constructor that has not yet read
     * a body; readBody overwrites every field.
     */
    public long notComingTime = 360L;
    public long notComingAgainTime = 240L;
    public long callOffOrderTime = 120L;
    public long notComingAgainCallOffTime = 180L;
    public long reachRadius = 200L;
    public long taxStartedUIAccessibleTime = 10L;
    public long taxPausedUIAccessibleTime = 20L;

    @Override
    public void readBody(DataReader dis) throws IOException {
        // Must keep the same order as writeBody, since the values are matched by position only.
        notComingTime = dis.readLong();
        notComingAgainTime = dis.readLong();
        callOffOrderTime = dis.readLong();
        notComingAgainCallOffTime = dis.readLong();
        reachRadius = dis.readLong();
        taxStartedUIAccessibleTime = dis.readLong();
        taxPausedUIAccessibleTime = dis.readLong();
    }

    @Override
    void writeBody(GzipDataWriter dos) throws IOException {
        dos.writeLong(notComingTime);
        dos.writeLong(notComingAgainTime);
        dos.writeLong(callOffOrderTime);
        dos.writeLong(notComingAgainCallOffTime);
        dos.writeLong(reachRadius);
        dos.writeLong(taxStartedUIAccessibleTime);
        dos.writeLong(taxPausedUIAccessibleTime);
    }

    public OrderTimeoutConfigPacket() {
        super((byte) 60);
    }

    /**
     * Arguments follow the wire order, so each value can be checked against writeBody.
     */
    public OrderTimeoutConfigPacket(long notComingTime, long notComingAgainTime,
                                    long callOffOrderTime, long notComingAgainCallOffTime,
                                    long reachRadius,
                                    long taxStartedUIAccessibleTime, long taxPausedUIAccessibleTime) {
        super((byte) 60);
        this.notComingTime = notComingTime;
        this.notComingAgainTime = notComingAgainTime;
        this.callOffOrderTime = callOffOrderTime;
        this.notComingAgainCallOffTime = notComingAgainCallOffTime;
        this.reachRadius = reachRadius;
        this.taxStartedUIAccessibleTime = taxStartedUIAccessibleTime;
        this.taxPausedUIAccessibleTime = taxPausedUIAccessibleTime;
    }
}
