/*
 * Keeps one TCP connection to the server on its own "Receiver" thread: it reads packets and hands
 * each one to the packet listener, while a PacketSender writes outgoing packets to the same
 * socket. startNetwork sets the state to Connecting and starts a thread running run, which
 * connects, sends a login packet, then reads in a loop until the state leaves Connected/ConnectOk
 * or the app is shutting down. Every state change goes through setState to the state listener.
 * stop sets Stopping, interrupts the thread and closes the socket to unblock the read. When run
 * ends with an error and no stop was requested, it calls startNetwork again, so a new thread
 * replaces the old one.
 */
package com.jaldario.taxi.net;

import android.text.TextUtils;
import android.util.Log;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.exceptions.PacketException;
import com.jaldario.taxi.net.packets.Packet;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.services.NetworkService;

import app.callback.PacketListener;
import app.callback.StateListener;
import app.data.AppDependencies;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

class ConnectionReceiver implements Runnable {
    private DataInputStream inputStream;
    private DataOutputStream outputStream;
    /**
     * Thread currently running run; stop clears it and each startNetwork replaces it.
     */
    private Thread thread = null;

    private AppDependencies repo;
    private PacketSender writer = new PacketSender();
    private Socket socket;

    /**
     * Written both by callers of startNetwork/stop and by the receiver thread; isConnected and
     * isStopped are derived from it.
     */
    private NetState state = NetState.Stopped;
    private StateListener stateListener = null;
    private PacketListener packetListener = null;

    /**
     * 90 s read timeout. A read that waits longer throws SocketTimeoutException, which is not a
     * SocketException, so run treats it as an error and reconnects.
     */
    private static final int SOCKET_TIMEOUT_MS = 1000 * 90;
    private static final int CONNECT_TIMEOUT_MS = 1000 * 10;
    private static final int RECONNECT_DELAY_MS = 1000 * 2;

    /**
     * Number of connect attempts that failed in a row. A successful connect resets it to 0, and it
     * is used only to decide whether to wait before reconnecting.
     */
    private short failCount;

    ConnectionReceiver(AppDependencies repo) {
        this.repo = repo;
    }

    /**
     * Runs under the lock, so a slow listener callback blocks setStateListener, setPacketListener,
     * startNetwork and stop until it returns.
     */
    private synchronized void notifyState(NetState state) {
        StateListener listener = stateListener;
        if (listener != null) listener.onNetStateChanged(state);
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                LogWriter.info("Закрываем сокет");
                socket.close();
            } catch (Exception ex) {
                LogWriter.errorDefaultTagWithThrowable("Ошибка при зыкрытии сокета", ex);
            }
        }
    }

    /**
     * Builds a fresh socket on each call and replaces both stream fields. Options are set before
     * connect, so the 90 s read timeout and TCP_NODELAY apply from the first byte. A failed host
     * lookup, or a connect that takes longer than 10 s, throws to run.
     */
    private void connect(String host, int port) throws Exception {
        socket = new Socket();

        InetAddress addr = InetAddress.getByName(host);
        InetSocketAddress sockAddr = new InetSocketAddress(addr, port);
        socket.setTcpNoDelay(true);
        socket.setSoTimeout(SOCKET_TIMEOUT_MS);
        socket.connect(sockAddr, CONNECT_TIMEOUT_MS);

        inputStream = new DataInputStream(socket.getInputStream());
        outputStream = new DataOutputStream(socket.getOutputStream());
    }

    private void setState(NetState state) {
        this.state = state;
        notifyState(state);
    }

    /**
     * Also called with null when a read produced no packet. The listener runs on the receiver
     * thread while the lock is held.
     */
    private synchronized void dispatchPacket(Packet packet) {
        PacketListener listener = packetListener;
        if(listener != null) {
            listener.onPacket(packet);
        }
    }

    /**
     * Each close has its own try, so a failure on one stream still lets the other stream and the
     * socket close.
     */
    private void closeStreams() {
        //Закрываем все потоки
        try {
            if (inputStream != null) inputStream.close();
        } catch (Exception ex) {
            Log.d("okh", "Ошибка при закрытии IS в Receiver.finally " + ex.toString());
            LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии IS в Receiver.finally", ex);
        }
        try {
            if (outputStream != null) outputStream.close();
        } catch (Exception ex) {
            Log.d("okh", "Ошибка при закрытии OS в Receiver.finally " + ex.toString());
            LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии OS в Receiver.finally", ex);
        }
        try {
            if (socket != null) socket.close();
        } catch (Exception ex) {
            Log.d("okh", "Ошибка при закрытии сокета в Receiver.finally " + ex.toString());
            LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии сокета в Receiver.finally", ex);
        }
    }

    /**
     * The new listener gets the current state at once, so it does not wait for the next change.
     */
    synchronized void setStateListener(StateListener listener) {
        stateListener = listener;
        if(listener != null) {
            listener.onNetStateChanged(state);
        }
    }

    synchronized void startNetwork() {
        Log.d("okh","start");
        // Skips the start while the app is shutting down, while Connected/ConnectOk, or while an
        // earlier start is still Connecting, which keeps a repeated call from starting a second
        // thread. Reconnecting, Stopping and Stopped all allow a start.
        if (!ServiceController.innerStopped && !isConnected() && state != NetState.Connecting) {
            LogWriter.info("Стартуем сеть");
            setState(NetState.Connecting);
            thread = new Thread(this, "Receiver");
            thread.start();
        } else {
            LogWriter.info("Приложения закрывается или сеть уже запущена, запуска сети не будет");
            LogWriter.info("NetState = " + state + ", Program.exit = " + ServiceController.innerStopped);
        }
    }

    synchronized void stop() {
        LogWriter.info("Останавливаем сеть");
        setState(NetState.Stopping);

        // The interrupt flags the thread so run can tell a stop from a network error. Closing the
        // socket makes a blocked read throw a SocketException at once instead of waiting up to 90
        // s.
        if (thread != null) {
            thread.interrupt();
            thread = null;
            closeSocket();
        }
    }

    @Override
    public void run() {

        Exception error = null;
        try {
            LogWriter.info("Receiver запустился");
            try {
                String host = repo.getServerUrl();
                int port = repo.getCityDataPort();

                Log.d("okh",host+", "+port);
                connect(host, port);
            } catch (Exception ex) {
                failCount++;
                repo.setUseFirstIp(!repo.isUseFirstIp());

                throw ex;
            }
            failCount = 0;
            setState(NetState.Connected);
            // The sender gets the output stream only after the connect has succeeded; the login
            // packets below are sent after this.
            writer.start2(outputStream);

            // With no stored token the plain login is sent; otherwise the token login is sent.
            if (TextUtils.isEmpty(repo.getToken())) {
                LogWriter.info("Посылаем логин пакет");
                NetworkService.getInstance().sendLogin();
            } else {
                LogWriter.info("Посылаем token-логин пакет");
                NetworkService.getInstance().sendLogin2();
            }

            // The loop ends when stop sets Stopping, because isConnected then returns false, or
            // when the app is shutting down.
            while (isConnected() && !ServiceController.innerStopped) {
                Packet packet = null;
                try {
                    // A PacketException is logged and leaves packet null. Other read errors,
                    // including the timeout, leave the loop through the outer catches.
                    packet = Packet.read(inputStream);
                } catch (PacketException ex) {
                    LogWriter.warnWithThrowableDefaultTag("PacketException: Ошибка при чтении пакета", ex);
                }

                // Checked after the read, so an interrupted thread does not dispatch a packet it
                // may have just read.
                if (Thread.currentThread().isInterrupted()) {
                    LogWriter.info("Receiver: Interrupted = true");
                    break;
                }

                if (packet != null) {
                    LogWriter.info("Приняли пакет " + packet.toString());

                    // The first readable packet after login moves Connected to ConnectOk; later
                    // packets leave the state alone.
                    if (state == NetState.Connected) {
                        LogWriter.info("Получили первый пакет - соединение успешно установлено");
                        setState(NetState.ConnectOk);
                    }
                } else {
                    LogWriter.info("Приняли неизвестный пакет");
                }

                // A listener failure is logged and the loop continues, so one packet that fails to
                // process does not drop the connection.
                try {
                    dispatchPacket(packet);
                } catch (Exception ex) {
                    LogWriter.errorDefaultTagWithThrowable("Ошибка при обработке пакета " + (packet != null ? packet.toString() : ""), ex);
                }
            }
            LogWriter.info("Выключаем tReceiver - сеть остановлена или программа выключается");
            LogWriter.info("NetState = " + state + ", Program.exit = " + ServiceController.innerStopped);
            setState(NetState.Stopped);

        } catch (SocketException ex) {
            Log.d("okh","Послали логин пакет1 "+ex.toString());
            // After stop, the closed socket shows up here with the interrupt flag set. That case
            // is logged at debug level and not recorded as an error, so no reconnect follows.
            if (Thread.currentThread().isInterrupted()) {
                LogWriter.debugWithThrowableDefaultTag("Receiver - сокет закрылся, interrupted", ex);
            } else {
                error = ex;
            }
        } catch (Exception ex) {
            error = ex;
            Log.d("okh","Послали логин пакет2 "+ex.toString());
        } finally {
            LogWriter.info("Receiver.finally:close socket");
            Log.d("okh","Receiver.finally:close socket");

            // Runs on every exit from the try, whether normal or failed: it closes the streams and
            // socket, then stops the sender.
            closeStreams();

            writer.stop();
        }

        if (error != null) {
            //если уже закрываем сеть не реконнектимся
            LogWriter.warnWithThrowableDefaultTag("Ошибка reader - reconnect", error);
            // Reconnects only when no stop was requested and the app is not shutting down.
            if (!isStopped() && !ServiceController.innerStopped) {
                LogWriter.info("Переподключаемся");
                Log.d("okh","Переподключаемся");
                setState(NetState.Reconnecting);

                // Only failed connects wait. After a drop on a working connection failCount is 0,
                // and the new attempt starts at once. After two failed connects failCount is 2,
                // and each retry waits 2 s. An interrupt during the wait ends the thread.
                if (failCount > 0) {
                    try {
                        Thread.sleep(RECONNECT_DELAY_MS);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }

                synchronized (this) {
                    // Rechecks under the lock, so a stop that arrived during the wait wins over
                    // the restart. startNetwork then accepts the start because the state is
                    // Reconnecting.
                    if (isStopped() || Thread.currentThread().isInterrupted()) return;
                    startNetwork();
                }
            }
        }
    }

    synchronized void setPacketListener(PacketListener listener) {
        packetListener = listener;
    }

    private boolean isConnected() {
        return (state == NetState.Connected || state == NetState.ConnectOk);
    }

    private Boolean isStopped() {
        return (state == NetState.Stopped || state == NetState.Stopping);
    }

    /**
     * Not synchronized and checks no state; it only queues the packet on the sender.
     */
    public void  sendPacket(Packet packet) {
        this.writer.enqueue(packet);
    }
}
