/*
 * Keeps packets that need acknowledgment in a static map keyed by packet id, persisted as one
 * MultiPacket under the exactDelivery key so that they survive a restart. sendGuaranteed assigns
 * the next id, then stores, saves and sends the packet; confirmPacket removes it and saves again.
 * sendUndelivered resends those packets still unconfirmed after the timeout, and restorePackets
 * reloads the map and the id counter from storage. The private helpers run only inside the
 * synchronized public methods, so the class lock serialises every change to the shared state.
 */
package com.jaldario.taxi.net;

import android.os.SystemClock;
import android.util.SparseArray;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.datasavers.PacketStorage;
import com.jaldario.taxi.net.packets.Packet;
import com.jaldario.taxi.net.packets.MultiPacket;

import app.data.AppDependencies;

import java.util.ArrayList;
import java.util.Collections;

public class ExactDeliveryManager {
    /**
     * Thirty seconds, used both as the minimum gap between resend batches and as the age a packet
     * must reach before it is resent.
     */
    public static final long ACK_TIMEOUT_MS = 30 * 1000;
    private static final String EXACT_DELIVERY_KEY = "exactDelivery";
    /**
     * Next id to hand out; it is saved with the packets so that numbering continues after
     * restorePackets.
     */
    private static int lastPacketId = 1;
    /**
     * Elapsed realtime of the last resend batch; it starts at 0, so the first unforced batch goes
     * through once the device has been up for over thirty seconds.
     */
    private static long lastSendTime;
    private static SparseArray<TimedPacket> pendingPackets = new SparseArray<TimedPacket>();

    public synchronized static void confirmPacket(AppDependencies repoHelper, int packetId, byte packetType) {
        LogWriter.debugDefaultTag("Подтверждён пакет с id = " + packetId + " type = " + packetType);
        final TimedPacket packetRecord = pendingPackets.get(packetId);
        if (packetRecord != null) {
            // Each confirmation of a known id rewrites the stored file; an unknown or repeated id
            // only logs a warning and saves nothing.
            pendingPackets.remove(packetId);
            savePackets(repoHelper);
        } else {
            LogWriter.warnDefaultTag("В памяти нет пакет с id = " + packetId);
        }
    }

    public synchronized static void restorePackets(AppDependencies repoHelper) {
        LogWriter.debugDefaultTag("Восстанавливаем пакеты из файла");
        MultiPacket bundle = (MultiPacket) PacketStorage.loadPacket(repoHelper, EXACT_DELIVERY_KEY);
        if (bundle != null) {
            // Replaces both the counter and the whole queue, discarding anything queued before the
            // restore; null entries in the bundle are skipped.
            SparseArray<TimedPacket> newQueue = new SparseArray<TimedPacket>();
            final Packet[] packets = bundle.getPackets();
            for (int i = 0; i < packets.length; i++) {
                final Packet packet = packets[i];
                if (packet != null) {
                    newQueue.put(packet.packetId, new TimedPacket(packet));
                }
            }
            lastPacketId = bundle.getLastId();
            pendingPackets = newQueue;
            LogWriter.debugDefaultTag("Пакет восстановлен, пакетов = " + newQueue.size() + " lastId = " + lastPacketId);
        } else {
            LogWriter.warnDefaultTag("Не удалось восстановить пакет из файла " + EXACT_DELIVERY_KEY + "!");
        }
    }

    public synchronized static void sendGuaranteed(NetController socket,
                                                   AppDependencies repoHelper,
                                                   Packet packet) {
        // Post-increment: with the counter at 1, this packet gets id 1 and the counter becomes 2,
        // which is the value then saved.
        addPending(socket, repoHelper, packet, lastPacketId++);
    }

    public synchronized static void sendUndelivered(NetController socket, boolean force) {
        final ArrayList<Packet> pendingPacketList = collectUndelivered(force);
        LogWriter.debugDefaultTag("Отправка недоставленных пакетов" + " firstTime = " +
                force + " packets.size() = " + pendingPacketList.size());
        for (Packet packet : pendingPacketList) {
            LogWriter.debugDefaultTag("PacketExactDelivery.sendPacket pac = " + packet.toString());
            sendPacket(socket, packet);
        }
    }

    private static ArrayList<Packet> collectUndelivered(boolean force) {
        LogWriter.debugDefaultTag("Запрос пакетов для доставки firstTime = " + force + " packets.size() = " + pendingPackets.size());
        final ArrayList<Packet> result = new ArrayList<>();
        final long timePast = SystemClock.elapsedRealtime() - lastSendTime;
        // An unforced call within thirty seconds of the last batch returns an empty list and
        // leaves lastSendTime unchanged. Example: with a batch at 100 s, a call at 120 s returns
        // nothing, and a call at 131 s resends every packet added before 101 s.
        if (timePast > ACK_TIMEOUT_MS || force) {
            for (int i = 0; i < pendingPackets.size(); i++) {
                final TimedPacket packet = pendingPackets.valueAt(i);
                if (SystemClock.elapsedRealtime() - packet.addedTime > ACK_TIMEOUT_MS || force) {
                    result.add(packet.packet);
                }
            }
            Collections.sort(result, new PacketOrderComparator());
            lastSendTime = SystemClock.elapsedRealtime();
        } else {
            LogWriter.infoDefaultTag("Не отправляем пакеты с гарантированной доставкой, т.к. не прошло достаточно времени " +
                    "с последней отправки - " + timePast + " firstTime = " + force);
        }
        return result;
    }

    private static void savePackets(AppDependencies repoHelper) {
        LogWriter.debugDefaultTag("Сохраняем пакеты в файл");
        // Writes a full snapshot of every pending packet plus the current counter.
        final Packet[] packets = new Packet[pendingPackets.size()];
        for (int i = 0; i < pendingPackets.size(); i++) {
            final TimedPacket storedPacket = pendingPackets.valueAt(i);
            if (storedPacket == null) {
                LogWriter.errorDefaultTag("record is null!");
            }
            packets[i] = storedPacket.packet;
        }
        MultiPacket packetBundle = new MultiPacket();
        packetBundle.setLastId(lastPacketId);
        packetBundle.setPackets(packets);
        LogWriter.debugDefaultTag("Сохраняем в файл " + EXACT_DELIVERY_KEY + " пакет " + packetBundle);
        PacketStorage.savePacket(repoHelper, EXACT_DELIVERY_KEY, packetBundle);
    }

    private static void addPending(NetController socket,
                                   AppDependencies repoHelper,
                                   Packet pac,
                                   int packetId) {
        LogWriter.debugDefaultTag("Добавлен пакет для гарантированной отправки с id = " +
                packetId + " pac = " + pac.toString());
        pac.packetId = packetId;
        // addedTime is set to now, so a later unforced resend picks this packet up only after
        // thirty seconds without confirmation.
        TimedPacket packetRecord = new TimedPacket(pac, SystemClock.elapsedRealtime());
        pendingPackets.put(pac.packetId, packetRecord);
        // Saved before sending, so the packet is on disk even if the send never happens.
        savePackets(repoHelper);
        sendPacket(socket, pac);
    }

    private static void sendPacket(final NetController socket, Packet packet) {
        // With no socket the packet simply stays pending until a later sendUndelivered call.
        if (socket != null) {
            socket.sendPacket(packet);
        }
    }
}
