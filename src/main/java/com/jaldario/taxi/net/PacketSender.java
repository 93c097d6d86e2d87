/*
 * Moves packet writing onto its own thread: callers enqueue into an unbounded blocking queue, and
 * the Sender thread takes each packet and writes it to the stream given to start2. stop interrupts
 * that thread, which ends the loop when it next waits on take().
 */
package com.jaldario.taxi.net;

import android.util.Log;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.exceptions.PacketException;
import com.jaldario.taxi.net.packets.Packet;

import java.io.DataOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Makes sending packets async
 */
class PacketSender implements Runnable {
    private DataOutputStream output;
    private BlockingQueue<Packet> packetQueue = new LinkedBlockingQueue<Packet>();
    private Thread senderThread = null;

    public synchronized void start2(DataOutputStream os) {
        LogWriter.debugDefaultTag("Очищаем очередь");
        // Packets queued before this start are discarded rather than written to the new stream.
        packetQueue.clear();
        output = os;
        senderThread = new Thread(this, "Sender");
        senderThread.start();
    }

    public synchronized void stop() {
        if (senderThread != null) {
            senderThread.interrupt();
            senderThread = null;
        }
    }

    /**
     * Add packet to queue
     */
    public void enqueue(Packet pac) {
        Log.d("PacketsLogs", "send packet: " + pac);
        // Not synchronized; the queue itself is thread-safe and unbounded, so add does not block.
        packetQueue.add(pac);
    }

    @Override
    public void run() {
        LogWriter.debugDefaultTag("Sender запустился");
        try {
            while (true) {
                Packet pac = packetQueue.take();
                LogWriter.debugDefaultTag("Посылаем пакет " + pac.toString());
                try {
                    pac.writeTo(output);
                } catch (PacketException e) {
                    // nothing reached the stream: only this packet is dropped
                    LogWriter.warnWithThrowableDefaultTag("Пакет не отправлен " + pac, e);
                }
            }
        } catch (InterruptedException e) {
            LogWriter.debugDefaultTag("Sender остановлен через InterruptedException");
        } catch (Exception e) {
            // Any other exception, such as an I/O failure, leaves the loop and ends the thread;
            // packets added after that stay queued until the next start2 clears the queue.
            LogWriter.warnWithThrowableDefaultTag("Ошибка writer - reconnect", e);
        }
    }
}
