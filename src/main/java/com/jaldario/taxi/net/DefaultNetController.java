/*
 * Implements NetController by passing each call straight to one ConnectionReceiver. Only reconnect
 * adds logic: it stops the receiver, pauses, then starts it again.
 */
package com.jaldario.taxi.net;

import android.os.SystemClock;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.net.packets.Packet;

import app.callback.PacketListener;
import app.callback.StateListener;
import app.data.AppDependencies;

public class DefaultNetController implements NetController {

    private final ConnectionReceiver receiver;

    public DefaultNetController(AppDependencies repository) {
        this.receiver = new ConnectionReceiver(repository);
    }

    @Override
    public void reconnect(boolean sameUser) {
        LogWriter.info("Начинаем переподключение сети");

        // Blocks the calling thread for 5 s when the same user reconnects and for 200 ms
        // otherwise, giving the old receiver time to stop before start runs its state checks.
        stop();

        SystemClock.sleep(sameUser ? 5_000 : 200);

        start();
    }

    @Override
    public void setPacketListener(PacketListener packetListener) {
        this.receiver.setPacketListener(packetListener);
    }

    @Override
    public void sendPacket(Packet packet) {
        this.receiver.sendPacket(packet);
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.receiver.setStateListener(stateListener);
    }

    @Override
    public void start() {
        this.receiver.startNetwork();
    }

    @Override
    public void stop() {
        this.receiver.stop();
    }
}
