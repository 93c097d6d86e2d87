// Stand-in for the vendor's TCP dispatch server (the "ts" packet server at address.ips : address.tsPort; the
// server is outside code the project can't have). It speaks the app's frame format of
// com.jaldario.taxi.net.packets.Packet: byte type | int32 packetId | int16 bodyLen | body, big-endian, with the
// strings of com.jaldario.readwrite.DataReader / GzipDataWriter. Each body below is written by hand to match the
// readBody/writeBody of the packet class named next to it. Data (drivers, parkings, carStatus) comes from
// stubs/server/data.json. What it does: login by LoginPacket(1) or AuthTokenPacket(101) (a wrong one is refused
// with a MessagePacket(5) from the system, and the connection stays open, not logged in); acks every packet that
// carries a packetId with TypeIdPacket(21); answers PingPacket(11)/PingPacket2(22) and pings every client itself;
// after login sends ParkingListPacket(88) and CarsStatusPacket(7); RegisterPacket(56) puts the driver in a
// parking queue (or takes him out), and every logged-in client of his city gets a fresh CarsStatusPacket.
// Messages: after login the canned-message catalogue of data.json "messages" goes out as a PlaceListPacket(4);
// the MessagePackets(5) drivers send are kept (client-chat ones per order, with those the stand-in sends);
// sendMessage/sendChatMessage write MessagePackets; a PreferencePacket(87) is answered with the
// preferences of data.json "preferences".
// The shift: while a car's status is 9 its login is answered with the car's drivers (NewsPacket 55, data.json
// cars); the driver's NewsPacket opens the shift or sets a new password; files come in by FileNamePacket(50),
// FileInfoPacket(51) and chunks (52, last 53).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.TextEntry;
import com.jaldario.taxi.net.packets.MessagePacket;
import com.jaldario.taxi.net.packets.PlaceListPacket;
import com.jaldario.taxi.data.CurrentOrderModel;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Orders;
import com.jaldario.taxi.data.WantHomeInfo;
import com.jaldario.taxi.net.packets.DetailedOrdersPacket;
import com.jaldario.taxi.net.packets.GpsPacket;
import com.jaldario.taxi.net.packets.OrderReplyPacket;
import com.jaldario.taxi.net.packets.OrderTimeoutConfigPacket;
import com.jaldario.taxi.net.packets.OrdersPacket;
import com.jaldario.taxi.net.packets.Packet;
import com.jaldario.taxi.net.packets.PlaceQueryPacket;
import com.jaldario.taxi.net.packets.WantHomeInfoPacket;
import com.jaldario.taxi.net.packets.OrderIdPacket;
import com.jaldario.taxi.net.packets.OrderRatingPacket;
import com.jaldario.taxi.net.packets.TripEndPacket;
import com.jaldario.taxi.program.CurrentOrder.PaymentState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class DispatchStub {

    public static final Path DEFAULT_DATA = Path.of("stubs/server/data.json");
    /** Packet types (com.jaldario.taxi.net.packets.PacketRegistry). */
    public static final int MESSAGE_CATALOGUE = 4, PREFERENCES = 87;
    public static final int LOGIN = 1, MESSAGE = 5, CARS_STATUS = 7, PING = 11, ACK = 21, PING2 = 22,
            REGISTER = 56, PARKING_LIST = 88, AUTH_TOKEN = 101;
    /** The shift and the file upload (NewsPacket, FileNamePacket, FileInfoPacket, FileChunkPacket, ChunkDataPacket). */
    public static final int NEWS = 55, FILE_NAME = 50, FILE_INFO = 51, FILE_CHUNK = 52, FILE_LAST = 53;
    /** The trip (OrderTripPacket, TripEndPacket, FareListPacket, StartTripPacket, OrderRatingPacket). */
    public static final int ORDER_TRIP = 19, TRIP_END = 20, FARE_LIST = 85, START_TRIP = 86, ORDER_RATING = 97;
    /** The chunk length the stand-in asks for (a chunk packet's body stays below 32 KB). */
    public static final int UPLOAD_CHUNK = 4096;
    /** The text of the refusal of a shift request (wrong driver or password, or the photo missing). */
    public static final String SHIFT_REFUSED_TEXT = "Смена не открыта";
    /** Order packet types (PacketRegistry). */
    public static final int PLACE_QUERY = 15, GPS = 17, ORDER_REPLY = 32, PLACES = 54, ORDER_TIMEOUTS = 60, ORDERS = 80,
            NEW_ORDERS = 81, CURRENT_ORDER = 84, WANT_HOME_INFO = 89;
    /** The text of the refusal of a wrong login (a MessagePacket from the system, error icon). */
    public static final String WRONG_LOGIN_TEXT = "Неверный позывной или пароль";
    public static final String WRONG_TOKEN_TEXT = "Неверный токен авторизации";
    /** The client drops a connection that is silent for 90 s (ConnectionReceiver.SOCKET_TIMEOUT_MS). */
    public static final long PING_PERIOD_SECONDS = 30;

    /** One packet a client sent: callId is -1 before the connection logged in. */
    public record Received(int callId, int type, int packetId, byte[] body) {
        public DataReader reader() {
            return new DataReader(new ByteArrayInputStream(body));
        }

        /** The packet as the app's own classes read it (Packet.read of the whole frame). */
        public Packet packet() throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(frame);
            out.writeByte(type);
            out.writeInt(packetId);
            out.writeShort(body.length);
            out.write(body);
            try {
                return Packet.read(new DataInputStream(new ByteArrayInputStream(frame.toByteArray())));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("unreadable packet of type " + type, e);
            }
        }
    }

    /** Writes a packet body with the app's own writer. */
    public interface BodyWriter {
        void write(GzipDataWriter out) throws IOException;
    }

    private final JsonObject data;
    private final ServerSocket server;
    private final ScheduledExecutorService pinger;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Session> online = new ConcurrentHashMap<>();
    /** "cityId:parking number" -> callIds in the order they came (front of the queue first). */
    private final Map<String, List<Integer>> queues = new LinkedHashMap<>();
    private final Map<Integer, int[]> registeredOrders = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> statuses = new ConcurrentHashMap<>();
    private final List<Received> received = new ArrayList<>();
    /** Client-chat MessagePackets by order (chatId), both ways, in order. */
    private final Map<Integer, List<MessagePacket>> chats = new ConcurrentHashMap<>();
    private volatile Function<String, JsonObject> tokenCheck;
    /** Upload name -> bytes so far; complete uploads (checksum checked) move to uploads. */
    private final Map<String, ByteArrayOutputStream> partialUploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** file name -> callId of the driver who uploaded it. */
    private final Map<String, Integer> uploadOwners = new ConcurrentHashMap<>();
    /** Packet types whose acks are held back (an ack lost on the way), for the resend after a restart. */
    private final Set<Integer> heldAcks = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Shift> shifts = new ConcurrentHashMap<>();

    /** An open shift: the car's driver, the options he took and the name of his photo. */
    public record Shift(int driverId, List<Integer> optionIds, boolean acceptsCards, String photo) {
    }

    private DispatchStub(JsonObject data, ServerSocket server) {
        this.data = data;
        this.server = server;
        this.tokenCheck = this::driverByDataToken;
        this.pinger = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "dispatch-stub-ping"));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default data file. */
    public static DispatchStub start(int port) throws IOException {
        return start(DEFAULT_DATA, "127.0.0.1", port);
    }

    public static DispatchStub start(Path dataFile, String bindAddress, int port) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(bindAddress));
        DispatchStub stub = new DispatchStub(data, server);
        daemon(stub::acceptLoop, "dispatch-stub-accept").start();
        stub.pinger.scheduleAtFixedRate(stub::pingAll, PING_PERIOD_SECONDS, PING_PERIOD_SECONDS, TimeUnit.SECONDS);
        return stub;
    }

    /** The port of data.json address.tsPort (what the HTTP stand-in hands out). */
    public static int dataPort(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        return Integer.parseInt(data.getAsJsonObject("address").get("tsPort").getAsString());
    }

    public void stop() {
        pinger.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /**
     * Which token logs in whom: token -> driver (an object of data.json "drivers") or null. By default the tokens
     * of data.json; whoever starts both stand-ins passes the HTTP one's: setTokenCheck(http::driverByToken).
     */
    public void setTokenCheck(Function<String, JsonObject> check) {
        tokenCheck = check;
    }

    // ---- state for tests ----

    /** The callIds logged in now. */
    public Set<Integer> onlineDrivers() {
        return new TreeSet<>(online.keySet());
    }

    /** The parking number whose queue the driver stands in, or null. (He keeps his place when he disconnects.) */
    public synchronized Integer queueOf(int callId) {
        for (Map.Entry<String, List<Integer>> q : queues.entrySet()) {
            if (q.getValue().contains(callId)) {
                return Integer.valueOf(q.getKey().substring(q.getKey().indexOf(':') + 1));
            }
        }
        return null;
    }

    /** The order ids of the driver's last RegisterPacket, or null. */
    public int[] registeredOrders(int callId) {
        return registeredOrders.get(callId);
    }

    /** Everything the clients sent, in order. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits up to timeoutMs for the first packet of this type (from the start), or returns null. */
    public Received await(int type, long timeoutMs) throws InterruptedException {
        return awaitIn(received, r -> r.type() == type, timeoutMs);
    }

    /** Waits up to timeoutMs for the first element of the list (notified on add) that matches, or returns null. */
    private static <T> T awaitIn(List<T> list, java.util.function.Predicate<T> match, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (list) {
            while (true) {
                for (T element : list) {
                    if (match.test(element)) {
                        return element;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                list.wait(left);
            }
        }
    }

    /** Sets the car status (the program state: 9 = shift not opened) and sends the driver his CarsStatusPacket. */
    public void setCarStatus(int callId, int status) throws IOException {
        statuses.put(callId, status);
        Session s = online.get(callId);
        if (s != null) {
            s.send(CARS_STATUS, 0, carsStatusBody(callId));
        }
    }

    /** Sends a packet (packetId 0) to a logged-in driver; false if he is not online. */
    public boolean send(int callId, int type, byte[] body) throws IOException {
        Session s = online.get(callId);
        if (s == null) {
            return false;
        }
        s.send(type, 0, body);
        return true;
    }

    public static byte[] body(BodyWriter writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GzipDataWriter out = new GzipDataWriter(bytes);
        writer.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    // ---- connection ----

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session s = new Session(socket);
                sessions.add(s);
                daemon(s::run, "dispatch-stub-client-" + socket.getPort()).start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void pingAll() {
        for (Session s : sessions) {
            try {
                s.send(PING, 0, new byte[0]);
            } catch (IOException e) {
                s.close();
            }
        }
    }

    private final class Session {
        final Socket socket;
        final DataOutputStream out;
        volatile int callId = -1;
        /** The file this connection uploads now and the offset it started at. */
        volatile String uploadName;
        volatile long uploadStart;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int type = in.readByte();
                    int packetId = in.readInt();
                    short len = in.readShort();
                    if (len < 0) {
                        throw new IOException("invalid body length " + len);
                    }
                    byte[] body = new byte[len];
                    in.readFully(body);
                    handle(this, type, packetId, body);
                }
            } catch (IOException e) {
                // EOF or a closed socket: the client went away
            } finally {
                close();
            }
        }

        /** Packet.writeTo: byte type, int packetId, short body length, body. */
        synchronized void send(int type, int packetId, byte[] body) throws IOException {
            if (body.length > Short.MAX_VALUE) {
                throw new IOException("body too long: " + body.length);
            }
            out.writeByte(type);
            out.writeInt(packetId);
            out.writeShort(body.length);
            out.write(body);
            out.flush();
        }

        /** Packet.writeTo: the app's own frame of the packet. */
        synchronized void send(Packet packet) throws IOException {
            try {
                packet.writeTo(out);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("cannot write " + packet, e);
            }
        }

        void close() {
            sessions.remove(this);
            if (callId != -1 && online.remove(callId, this)) {
                log("driver " + callId + " offline");
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- shift and upload ----

    /** The shift the driver opened, or null. */
    public Shift shiftOf(int callId) {
        return shifts.get(callId);
    }

    /** The files uploaded whole (name -> bytes). */
    public Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    /** The password a driver of the car has now (data.json cars, changed by the drivers themselves). */
    public synchronized String driverPassword(int callId, int driverId) {
        JsonObject d = carDriver(callId, driverId);
        return d == null ? null : d.get("password").getAsString();
    }

    /**
     * While the shift is not opened (status 9), the login is answered with the car's drivers: NewsPacket = string
     * message, byte n, n x (int id, string name, string password, boolean canAcceptCards), byte m, m x (int id,
     * string name, boolean flag), int lastNewsId, boolean needPhoto, boolean skipPassword.
     */
    private synchronized void sendCarDrivers(Session s, int callId) throws IOException {
        JsonObject car = carOf(callId);
        if (car == null || statuses.getOrDefault(callId, data.getAsJsonObject("carStatus").get("status").getAsInt()) != 9) {
            return;
        }
        JsonArray drivers = car.getAsJsonArray("drivers");
        JsonArray options = car.getAsJsonArray("options");
        s.send(NEWS, 0, body(o -> {
            o.writeString("");
            o.writeByte(drivers.size());
            for (JsonElement e : drivers) {
                JsonObject d = e.getAsJsonObject();
                o.writeInt(d.get("id").getAsInt());
                o.writeString(d.get("name").getAsString());
                o.writeString(d.get("password").getAsString());
                o.writeBoolean(d.get("canAcceptCards").getAsBoolean());
            }
            o.writeByte(options.size());
            for (JsonElement e : options) {
                JsonObject opt = e.getAsJsonObject();
                o.writeInt(opt.get("id").getAsInt());
                o.writeString(opt.get("name").getAsString());
                o.writeBoolean(opt.get("flag").getAsBoolean());
            }
            o.writeInt(car.get("lastNewsId").getAsInt());
            o.writeBoolean(car.get("needPhoto").getAsBoolean());
            o.writeBoolean(car.get("skipPassword").getAsBoolean());
        }));
    }

    /**
     * A NewsPacket from the driver: with options it asks to open the shift (message = the photo's file name, one
     * driver with his password); without, it sets that driver's new password. The shift opens (status 0) only for a
     * driver of the car with his password, and with the photo uploaded when the car needs one.
     */
    private void onDriverCard(Session s, DataReader in) throws IOException {
        String photo = in.readString();
        int n = in.readByte();
        if (n < 1) {
            return;
        }
        int driverId = in.readInt();
        in.readString();
        String password = in.readString();
        boolean cards = in.readBoolean();
        for (int i = 1; i < n; i++) {
            in.readInt();
            in.readString();
            in.readString();
            in.readBoolean();
        }
        int m = in.available() > 0 ? in.readByte() : 0;
        boolean shiftRequest = in.available() > 0 || m > 0;
        List<Integer> optionIds = new ArrayList<>();
        for (int i = 0; i < m; i++) {
            int id = in.readInt();
            in.readString();
            if (in.readBoolean()) {
                optionIds.add(id);
            }
        }
        JsonObject car = carOf(s.callId);
        synchronized (this) {
            JsonObject driver = carDriver(s.callId, driverId);
            if (!shiftRequest) {
                if (driver != null && !password.isEmpty()) {
                    driver.addProperty("password", password);
                    log("driver " + s.callId + ": password of " + driverId + " changed");
                }
                return;
            }
            boolean photoOk = !car.get("needPhoto").getAsBoolean() || uploads.containsKey(photo);
            if (driver == null || !driver.get("password").getAsString().equals(password) || !photoOk) {
                log("driver " + s.callId + ": shift refused (driver " + driverId + ", photo " + photoOk + ")");
                refuse(s, s.callId, SHIFT_REFUSED_TEXT);
                return;
            }
            shifts.put(s.callId, new Shift(driverId, optionIds, cards && driver.get("canAcceptCards").getAsBoolean(), photo));
        }
        log("driver " + s.callId + ": shift opened by " + driverId + " options " + optionIds);
        setCarStatus(s.callId, 0);
    }

    /**
     * FileNamePacket (UTF name) is answered with FileInfoPacket (UTF name, int chunk length, long offset = bytes
     * already held); FileChunkPacket = long offset, long file size, chunk; ChunkDataPacket (last) = long offset,
     * long length, a whole chunk buffer of which length bytes count, int Adler32 of the bytes sent since the
     * offset. Each chunk is acked with its type and packetId (above), which asks for the next one.
     */
    private void onUpload(Session s, int type, DataReader in, int bodyLength) throws IOException {
        if (type == FILE_NAME) {
            String name = in.readUTF();
            ByteArrayOutputStream held = partialUploads.computeIfAbsent(name, k -> new ByteArrayOutputStream());
            s.uploadName = name;
            s.uploadStart = held.size();
            s.send(FILE_INFO, 0, body(o -> {
                o.writeUTF(name);
                o.writeInt(UPLOAD_CHUNK);
                o.writeLong(held.size());
            }));
            return;
        }
        String name = s.uploadName;
        ByteArrayOutputStream held = name == null ? null : partialUploads.get(name);
        if (held == null) {
            return;
        }
        long offset = in.readLong();
        long length = in.readLong();
        byte[] chunk = new byte[bodyLength - 16 - (type == FILE_LAST ? 4 : 0)];
        in.readFully(chunk);
        if (offset != held.size()) {
            log("upload " + name + ": chunk at " + offset + ", held " + held.size());
            return;
        }
        held.write(chunk, 0, type == FILE_LAST ? (int) length : chunk.length);
        if (type == FILE_LAST) {
            int checksum = in.readInt();
            byte[] all = held.toByteArray();
            java.util.zip.Adler32 adler = new java.util.zip.Adler32();
            adler.update(all, (int) s.uploadStart, all.length - (int) s.uploadStart);
            partialUploads.remove(name);
            if ((int) adler.getValue() == checksum) {
                uploads.put(name, all);
                uploadOwners.put(name, s.callId);
                log("upload " + name + ": " + all.length + " bytes");
            } else {
                log("upload " + name + ": checksum mismatch");
            }
        }
    }

    /** The files one driver uploaded whole (checksum matched): name -> bytes. */
    public Map<String, byte[]> uploads(int callId) {
        Map<String, byte[]> result = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> e : uploads.entrySet()) {
            if (Integer.valueOf(callId).equals(uploadOwners.get(e.getKey()))) {
                result.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    /** Holds back (true) or gives again (false) the acks of one packet type, as if they were lost on the way. */
    public void holdAcks(int type, boolean hold) {
        if (hold) {
            heldAcks.add(type);
        } else {
            heldAcks.remove(type);
        }
    }

    // ---- trip ----

    /**
     * The car leaves with a client (OrderTripPacket 19, before a tariff is chosen): the server answers with the fares
     * of the driver's city, FareListPacket: string JSON Fare[] {id, type, minCost, caption, day/night {start, stay, km},
     * options} (data.json "fares" by cityId).
     */
    private void sendFares(Session s) throws IOException {
        JsonObject driver = driverByCallId(String.valueOf(s.callId));
        JsonObject byCity = data.has("fares") ? data.getAsJsonObject("fares") : new JsonObject();
        String city = driver == null ? "" : driver.get("cityId").getAsString();
        String fares = (byCity.has(city) ? byCity.getAsJsonArray(city) : new JsonArray()).toString();
        s.send(FARE_LIST, 0, body(o -> o.writeString(fares)));
    }

    /** data.json "cars" is keyed by callId: drivers {id, name, password, canAcceptCards}, options, lastNewsId, ... */
    private JsonObject carOf(int callId) {
        JsonObject cars = data.getAsJsonObject("cars");
        String key = String.valueOf(callId);
        return cars != null && cars.has(key) ? cars.getAsJsonObject(key) : null;
    }

    private JsonObject carDriver(int callId, int driverId) {
        JsonObject car = carOf(callId);
        if (car != null) {
            for (JsonElement e : car.getAsJsonArray("drivers")) {
                if (e.getAsJsonObject().get("id").getAsInt() == driverId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void handle(Session s, int type, int packetId, byte[] body) throws IOException {
        synchronized (received) {
            received.add(new Received(s.callId, type, packetId, body));
            received.notifyAll();
        }
        log("from " + s.callId + ": type " + type + " id " + packetId + " (" + body.length + " bytes)");
        DataReader in = new DataReader(new ByteArrayInputStream(body));
        if (type == PING || type == PING2) {
            s.send(type, packetId, new byte[0]);
            return;
        }
        if (type == LOGIN || type == AUTH_TOKEN) {
            login(s, type, in);
        }
        if (s.callId == -1) {
            return; // not logged in: no acks, nothing else
        }
        if (packetId != 0 && type != ACK && !heldAcks.contains(type)) {
            // TypeIdPacket: byte packetType, int id (ExactDeliveryManager.confirmPacket(packetId, type))
            s.send(ACK, 0, body(o -> {
                o.writeByte(type);
                o.writeInt(packetId);
            }));
        }
        if (type == REGISTER) {
            // RegisterPacket: byte placeId, byte count, count x int orderId
            int placeId = in.readByte();
            int n = in.readByte();
            int[] orders = new int[Math.max(n, 0)];
            for (int i = 0; i < orders.length; i++) {
                orders[i] = in.readInt();
            }
            register(s.callId, placeId, orders);
        }
        handleOrders(s, type, packetId, body);
        handlePayment(s, type, packetId, body);
        if (type == MESSAGE) {
            takeMessage(s.callId, packetId, body);
        }
        if (type == PREFERENCES) {
            sendPreferences(s);
        }
        if (type == ORDER_TRIP) {
            sendFares(s);
        }
        if (type == NEWS) {
            onDriverCard(s, in);
        } else if (type == FILE_NAME || type == FILE_CHUNK || type == FILE_LAST) {
            onUpload(s, type, in, body.length);
        }
    }

    /**
     * LoginPacket: string callId, string password, string phone, boolean freeze, int changeTime, string version,
     * then (optional) string guid, signature, imei, email, deviceInfo. AuthTokenPacket: string JSON {token, version}.
     */
    private void login(Session s, int type, DataReader in) throws IOException {
        JsonObject driver;
        String wanted;
        if (type == LOGIN) {
            String callId = in.readString();
            String password = in.readString();
            wanted = callId;
            driver = driverByCallId(callId);
            if (driver != null && !passwordMatches(driver.get("password").getAsString(), password)) {
                driver = null;
            }
        } else {
            JsonObject token = JsonParser.parseString(in.readString()).getAsJsonObject();
            wanted = token.has("token") && !token.get("token").isJsonNull() ? token.get("token").getAsString() : null;
            driver = wanted == null ? null : tokenCheck.apply(wanted);
        }
        if (driver == null) {
            log("login refused (" + (type == LOGIN ? "callId " + wanted : "token") + ")");
            refuse(s, type == LOGIN ? parseOr(wanted, 0) : 0, type == LOGIN ? WRONG_LOGIN_TEXT : WRONG_TOKEN_TEXT);
            return;
        }
        int callId = driver.get("callId").getAsInt();
        Session old = online.put(callId, s);
        if (old != null && old != s) {
            old.callId = -1;
            old.close();
        }
        s.callId = callId;
        log("driver " + callId + " online");
        String parkings = parkingsJson(driver).toString();
        s.send(PARKING_LIST, 0, body(o -> o.writeString(parkings)));
        s.send(CARS_STATUS, 0, carsStatusBody(callId));
        s.send(wantHomeInfo(callId));
        sendCatalogue(s);
        sendCarDrivers(s, callId);
    }

    /**
     * MessagePacket: int dst, int src, byte messageType (0 = text follows), value text (UTF-8), byte icon,
     * boolean fromTT, boolean clientChat, int chatId. From the system (src -1), icon 1 (error).
     */
    private static void refuse(Session s, int dst, String text) throws IOException {
        s.send(MESSAGE, 0, body(o -> {
            o.writeInt(dst);
            o.writeInt(-1);
            o.writeByte(0);
            o.writeValue(text);
            o.writeByte(1);
            o.writeBoolean(false);
            o.writeBoolean(false);
            o.writeInt(0);
        }));
    }

    /**
     * placeId of a parking of the driver's city: he stands at the end of its queue; -1 (the shift switch's
     * joinParkingQueue(-1, ...)): orders from any parking, he stands in the first parking's queue; anything else:
     * he leaves the queue. Every logged-in driver of that city then gets his CarsStatusPacket (the counts changed).
     */
    private void register(int callId, int placeId, int[] orders) throws IOException {
        JsonObject driver = driverByCallId(String.valueOf(callId));
        JsonArray parkings = parkingsOf(driver);
        Integer target = null;
        for (JsonElement p : parkings) {
            int number = p.getAsJsonObject().get("number").getAsInt();
            if (number == placeId || (placeId == -1 && target == null)) {
                target = number;
            }
        }
        synchronized (this) {
            for (List<Integer> q : queues.values()) {
                q.remove((Integer) callId);
            }
            if (target != null) {
                queues.computeIfAbsent(queueKey(driver, target), k -> new ArrayList<>()).add(callId);
            }
        }
        registeredOrders.put(callId, orders);
        log("driver " + callId + " queue " + target);
        for (Map.Entry<Integer, Session> e : online.entrySet()) {
            JsonObject other = driverByCallId(String.valueOf(e.getKey()));
            if (other == null || driver == null || other.get("cityId").equals(driver.get("cityId"))) {
                e.getValue().send(CARS_STATUS, 0, carsStatusBody(e.getKey()));
            }
        }
    }

    /**
     * CarsStatusPacket: byte status, int parkNo, int pos, int assignedParkNo, double minCost, int n,
     * n x (int parking number, int cars, int freeOrders, string ordType), n x (int parking number, boolean markup),
     * boolean hideCarCount. Cars = data.json count + the stand-in's queue; pos = his place behind them.
     */
    private synchronized byte[] carsStatusBody(int callId) throws IOException {
        JsonObject carStatus = data.getAsJsonObject("carStatus");
        JsonObject driver = driverByCallId(String.valueOf(callId));
        JsonArray parkings = parkingsOf(driver);
        Integer parkNo = queueOf(callId);
        int pos = 0;
        int status = statuses.getOrDefault(callId, carStatus.get("status").getAsInt());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : parkings) {
            list.add(p.getAsJsonObject());
            int number = p.getAsJsonObject().get("number").getAsInt();
            if (parkNo != null && parkNo == number) {
                pos = p.getAsJsonObject().get("count").getAsInt() + queue(driver, number).indexOf(callId) + 1;
            }
        }
        final int finalPos = pos;
        return body(o -> {
            o.writeByte(status);
            o.writeInt(parkNo == null ? -1 : parkNo);
            o.writeInt(finalPos);
            o.writeInt(-1);
            o.writeDouble(carStatus.get("minCost").getAsDouble());
            o.writeInt(list.size());
            for (JsonObject p : list) {
                int number = p.get("number").getAsInt();
                o.writeInt(number);
                o.writeInt(p.get("count").getAsInt() + queue(driver, number).size());
                o.writeInt(p.get("freeOrders").getAsInt());
                o.writeString(p.has("ordType") ? p.get("ordType").getAsString() : "");
            }
            for (JsonObject p : list) {
                o.writeInt(p.get("number").getAsInt());
                o.writeBoolean(p.has("markup") && p.get("markup").getAsBoolean());
            }
            o.writeBoolean(carStatus.get("hideCarCount").getAsBoolean());
        });
    }

    /** ParkingListPacket: string JSON DetailedParking[] {number, name "x::group", channels, count, freeOrders, ...}. */
    private synchronized JsonArray parkingsJson(JsonObject driver) {
        JsonArray result = new JsonArray();
        for (JsonElement p : parkingsOf(driver)) {
            JsonObject copy = p.getAsJsonObject().deepCopy();
            int number = copy.get("number").getAsInt();
            copy.addProperty("count", copy.get("count").getAsInt() + queue(driver, number).size());
            result.add(copy);
        }
        return result;
    }

    // ---- orders: free orders, pre-orders, offers, the current order, want home ----

    /** callId -> id of the order dispatch made his current one. */
    private final Map<Integer, Integer> currentOrders = new ConcurrentHashMap<>();
    /** callIds that reported being at the client of their current order (GpsPacket status 1). */
    private final Set<Integer> atClient = ConcurrentHashMap.newKeySet();
    /** pre-order id -> callId of the driver who took it. */
    private final Map<Integer, Integer> takenPreOrders = new ConcurrentHashMap<>();
    /** callId -> parking numbers of his "want home" slots. */
    private final Map<Integer, int[]> homeSlots = new ConcurrentHashMap<>();
    /** callId -> free uses of the want-home option left. */
    private final Map<Integer, Integer> homeRemaining = new ConcurrentHashMap<>();
    private final List<OrderReplyPacket> replies = new ArrayList<>();

    /** The id of the driver's current order, or null. */
    public Integer currentOrderOf(int callId) {
        return currentOrders.get(callId);
    }

    /** The driver reported being at the client of his current order. */
    public boolean isAtClient(int callId) {
        return atClient.contains(callId);
    }

    /** Who took the pre-order, or null. */
    public Integer preOrderTakenBy(int orderId) {
        return takenPreOrders.get(orderId);
    }

    /** The parking numbers of the driver's want-home slots, or null. */
    public int[] homeSlotsOf(int callId) {
        return homeSlots.get(callId);
    }

    /** The order answers (OrderReplyPacket) the drivers sent, in order. */
    public List<OrderReplyPacket> replies() {
        synchronized (replies) {
            return new ArrayList<>(replies);
        }
    }

    /** Waits up to timeoutMs for an answer to this order, or returns null. */
    public OrderReplyPacket awaitReply(int orderId, long timeoutMs) throws InterruptedException {
        return awaitIn(replies, r -> r.orderId == orderId, timeoutMs);
    }

    /** Dispatch offers the driver an order of data.json (DetailedOrdersPacket 81); false if he is not online. */
    public boolean offerOrder(int callId, int orderId) throws IOException {
        Session s = online.get(callId);
        JsonObject order = findOrder(driverByCallId(String.valueOf(callId)), orderId);
        if (s == null || order == null) {
            return false;
        }
        DetailedOrdersPacket packet = new DetailedOrdersPacket();
        packet.setOrders(new DetailedOrder[] {detailedOrder(order)});
        s.send(packet);
        return true;
    }

    /**
     * Makes the order the driver's current one: OrderTimeoutConfigPacket (data.json orderTimeouts), then
     * CurrentOrderPacket {order, timeToOrder (s), arriveZone, tariffs, taximeterDelay}.
     */
    public boolean assignOrder(int callId, int orderId, int timeToOrderSeconds) throws IOException {
        Session s = online.get(callId);
        JsonObject order = findOrder(driverByCallId(String.valueOf(callId)), orderId);
        if (s == null || order == null) {
            return false;
        }
        JsonObject t = data.getAsJsonObject("orderTimeouts");
        s.send(new OrderTimeoutConfigPacket(t.get("notComingTime").getAsLong(), t.get("notComingAgainTime").getAsLong(),
                t.get("callOffOrderTime").getAsLong(), t.get("notComingAgainCallOffTime").getAsLong(),
                t.get("reachRadius").getAsLong(), t.get("taxStartedUIAccessibleTime").getAsLong(),
                t.get("taxPausedUIAccessibleTime").getAsLong()));
        JsonObject model = data.getAsJsonObject("currentOrder").deepCopy();
        model.add("order", order.deepCopy());
        if (timeToOrderSeconds > 0) {
            model.addProperty("timeToOrder", timeToOrderSeconds);
        }
        // CurrentOrderPacket: string JSON CurrentOrderModel (the class has no setter)
        String json = new Gson().toJson(new Gson().fromJson(model, CurrentOrderModel.class));
        currentOrders.put(callId, orderId);
        atClient.remove(callId);
        s.send(CURRENT_ORDER, 0, body(o -> o.writeString(json)));
        log("driver " + callId + " current order " + orderId);
        return true;
    }

    private void handleOrders(Session s, int type, int packetId, byte[] body) throws IOException {
        if (type == PLACE_QUERY) {
            PlaceQueryPacket query = (PlaceQueryPacket) parse(type, packetId, body);
            s.send(ordersOf(s.callId, query.placeId));
        } else if (type == ORDER_REPLY) {
            OrderReplyPacket reply = (OrderReplyPacket) parse(type, packetId, body);
            synchronized (replies) {
                replies.add(reply);
                replies.notifyAll();
            }
            onReply(s.callId, reply);
        } else if (type == GPS) {
            GpsPacket gps = (GpsPacket) parse(type, packetId, body);
            if (gps.status == GpsPacket.GPS_STATUS_1 && currentOrders.containsKey(s.callId)) {
                atClient.add(s.callId);
                log("driver " + s.callId + " at the client of " + currentOrders.get(s.callId));
            }
        } else if (type == PLACES) {
            // PlacesPacket (not in PacketRegistry, so read here as its readBody does): int count, count x int, boolean paidOption
            DataReader in = new DataReader(new ByteArrayInputStream(body));
            int[] slots = new int[Math.max(in.readInt(), 0)];
            for (int i = 0; i < slots.length; i++) {
                slots[i] = in.readInt();
            }
            int[] before = homeSlots.get(s.callId);
            // a new choice where none was set uses up one free use of the option
            if (slots.length > 0 && (before == null || before.length == 0)) {
                homeRemaining.put(s.callId, Math.max(0, remaining(s.callId) - 1));
            }
            homeSlots.put(s.callId, slots);
            s.send(wantHomeInfo(s.callId));
        }
    }

    /**
     * A take (minutes > 0, -2, -5, -7, -8) of a pre-order books it for the driver (a refusal, -3, frees it again);
     * a take of a free or offered order takes it off the free lists and makes it his current order. Other answers
     * (close, timeout) change nothing.
     */
    private void onReply(int callId, OrderReplyPacket reply) throws IOException {
        boolean take = reply.reply > 0 || reply.reply == OrderReplyPacket.REPLY_CODE_NEG2
                || reply.reply == OrderReplyPacket.REPLY_CODE_NEG5 || reply.reply == OrderReplyPacket.REPLY_CODE_NEG7
                || reply.reply == OrderReplyPacket.REPLY_CODE_NEG8;
        JsonObject driver = driverByCallId(String.valueOf(callId));
        if (driver == null) {
            return;
        }
        String city = driver.get("cityId").getAsString();
        JsonObject preByCity = data.getAsJsonObject("preOrders");
        if (preByCity.has(city) && indexOf(preByCity.getAsJsonArray(city), reply.orderId) >= 0) {
            if (take) {
                takenPreOrders.putIfAbsent(reply.orderId, callId);
            } else if (reply.reply == OrderReplyPacket.REPLY_CODE_NEG3) {
                takenPreOrders.remove(reply.orderId, callId);
            }
            log("driver " + callId + " pre-order " + reply.orderId + " answer " + reply.reply);
            return;
        }
        if (!take) {
            return;
        }
        int minutes = reply.reply > 0 ? reply.reply : reply.time;
        if (assignOrder(callId, reply.orderId, minutes > 0 ? minutes * 60 : 0)) {
            synchronized (this) {
                JsonObject free = data.getAsJsonObject("freeOrders");
                if (free.has(city)) {
                    for (Map.Entry<String, JsonElement> parking : free.getAsJsonObject(city).entrySet()) {
                        takeFrom(parking.getValue().getAsJsonArray(), reply.orderId);
                    }
                }
            }
        }
    }

    /** OrdersPacket: the free orders of the parking (placeId -1: of all) and the pre-orders others did not take. */
    private synchronized OrdersPacket ordersOf(int callId, int placeId) {
        JsonObject driver = driverByCallId(String.valueOf(callId));
        String city = driver == null ? "" : driver.get("cityId").getAsString();
        List<DetailedOrder> free = new ArrayList<>();
        JsonObject byCity = data.getAsJsonObject("freeOrders");
        if (byCity.has(city)) {
            for (Map.Entry<String, JsonElement> parking : byCity.getAsJsonObject(city).entrySet()) {
                if (placeId == -1 || parking.getKey().equals(String.valueOf(placeId))) {
                    for (JsonElement o : parking.getValue().getAsJsonArray()) {
                        free.add(detailedOrder(o.getAsJsonObject()));
                    }
                }
            }
        }
        List<DetailedOrder> pre = new ArrayList<>();
        JsonObject preByCity = data.getAsJsonObject("preOrders");
        if (preByCity.has(city)) {
            for (JsonElement o : preByCity.getAsJsonArray(city)) {
                Integer taker = takenPreOrders.get(o.getAsJsonObject().get("id").getAsInt());
                if (taker == null || taker == callId) {
                    pre.add(detailedOrder(o.getAsJsonObject()));
                }
            }
        }
        Orders orders = new Orders();
        orders.setOrders(free);
        orders.setPreOrders(pre);
        OrdersPacket packet = new OrdersPacket();
        packet.setOrders(orders);
        return packet;
    }

    /** WantHomeInfoPacket: data.json wantHome with the driver's slots (parking names) and free uses left. */
    private synchronized WantHomeInfoPacket wantHomeInfo(int callId) {
        JsonObject info = data.getAsJsonObject("wantHome").deepCopy();
        JsonArray names = new JsonArray();
        int[] slots = homeSlots.getOrDefault(callId, new int[0]);
        for (JsonElement p : parkingsOf(driverByCallId(String.valueOf(callId)))) {
            for (int slot : slots) {
                if (p.getAsJsonObject().get("number").getAsInt() == slot) {
                    names.add(p.getAsJsonObject().get("name"));
                }
            }
        }
        int remaining = remaining(callId);
        info.add("currentEndPlaces", names);
        info.addProperty("remaining", remaining);
        info.addProperty("freeOptionActive", slots.length > 0 && remaining > 0);
        WantHomeInfoPacket packet = new WantHomeInfoPacket();
        packet.setInfo(new Gson().fromJson(info, WantHomeInfo.class));
        return packet;
    }

    private int remaining(int callId) {
        return homeRemaining.getOrDefault(callId, data.getAsJsonObject("wantHome").get("remaining").getAsInt());
    }

    /** An order of the driver's city in data.json: free, pre or new. */
    private synchronized JsonObject findOrder(JsonObject driver, int orderId) {
        String city = driver == null ? "" : driver.get("cityId").getAsString();
        List<JsonArray> lists = new ArrayList<>();
        JsonObject free = data.getAsJsonObject("freeOrders");
        if (free.has(city)) {
            for (Map.Entry<String, JsonElement> parking : free.getAsJsonObject(city).entrySet()) {
                lists.add(parking.getValue().getAsJsonArray());
            }
        }
        for (String key : new String[] {"preOrders", "newOrders"}) {
            if (data.getAsJsonObject(key).has(city)) {
                lists.add(data.getAsJsonObject(key).getAsJsonArray(city));
            }
        }
        for (JsonArray list : lists) {
            for (JsonElement o : list) {
                if (o.getAsJsonObject().get("id").getAsInt() == orderId) {
                    return o.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int indexOf(JsonArray list, int orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsInt() == orderId) {
                return i;
            }
        }
        return -1;
    }

    private static void takeFrom(JsonArray list, int orderId) {
        int i = indexOf(list, orderId);
        if (i >= 0) {
            list.remove(i);
        }
    }

    private static DetailedOrder detailedOrder(JsonObject order) {
        return new Gson().fromJson(order, DetailedOrder.class);
    }

    /** A client's packet read back by the app's own packet classes (Packet.read of its frame). */
    private static Packet parse(int type, int packetId, byte[] body) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(frame);
        out.writeByte(type);
        out.writeInt(packetId);
        out.writeShort(body.length);
        out.write(body);
        try {
            return Packet.read(new DataInputStream(new ByteArrayInputStream(frame.toByteArray())));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ---- payment and rating of a dispatch order's trip ----

    /** OrderIdPacket: the driver closed the results of his order's trip (sendOrderCompleted). */
    public static final int ORDER_COMPLETED = 94;

    /** A cash payment the driver confirmed: the order, the amount and the payment mode (GpsPacket amount and flags). */
    public record CashPayment(int callId, int orderId, int amount, int paymentMode) {
    }

    /** order id -> its payment as dispatch sees it. */
    private final Map<Integer, PaymentState> payments = new ConcurrentHashMap<>();
    private final List<CashPayment> cashPayments = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** order id -> the driver's rating of the client (OrderRatingPacket). */
    private final Map<Integer, Integer> ratings = new ConcurrentHashMap<>();
    private final Set<Integer> completedOrders = ConcurrentHashMap.newKeySet();

    /** The cash payments the drivers confirmed, in order. */
    public List<CashPayment> cashPayments() {
        return new ArrayList<>(cashPayments);
    }

    /** The rating the driver gave the client of the order, or null. */
    public Integer ratingOf(int orderId) {
        return ratings.get(orderId);
    }

    /** The orders whose trips the drivers closed (OrderIdPacket). */
    public Set<Integer> completedOrders() {
        return new TreeSet<>(completedOrders);
    }

    /**
     * The (first) trip end of the driver's current order opens its payment when the order's data names
     * one ("paymentState", e.g. CASH: the client pays cash); a cash confirmation (GpsPacket with an amount
     * or the payment mode in flags) closes an open payment as paid by cash. Each change goes to the
     * driver with his current order (CurrentOrderPacket with paymentState). OrderRatingPacket keeps the
     * rating; OrderIdPacket closes the driver's current order.
     */
    private void handlePayment(Session s, int type, int packetId, byte[] body) throws IOException {
        Integer current = currentOrders.get(s.callId);
        if (type == TRIP_END) {
            TripEndPacket end = (TripEndPacket) parse(type, packetId, body);
            JsonObject order = current == null || end.orderId != current ? null
                    : findOrder(driverByCallId(String.valueOf(s.callId)), current);
            if (order != null && order.has("paymentState") && !payments.containsKey(current)) {
                setPayment(s, order, PaymentState.valueOf(order.get("paymentState").getAsString()));
            }
        } else if (type == GPS && current != null) {
            GpsPacket gps = (GpsPacket) parse(type, packetId, body);
            PaymentState state = payments.get(current);
            boolean open = state == PaymentState.PAYMENT || state == PaymentState.CASH || state == PaymentState.CASH_ACCEPTED;
            JsonObject order = findOrder(driverByCallId(String.valueOf(s.callId)), current);
            if ((gps.flags != 0 || gps.amount > 0) && open && order != null) {
                cashPayments.add(new CashPayment(s.callId, current, gps.amount, gps.flags));
                setPayment(s, order, PaymentState.CLOSE_PAYMENT_BY_CASH_SUCCESSFUL);
            }
        } else if (type == ORDER_RATING) {
            OrderRatingPacket rating = (OrderRatingPacket) parse(type, packetId, body);
            ratings.put(rating.orderId, rating.rating);
            log("driver " + s.callId + " rated the client of " + rating.orderId + ": " + rating.rating);
        } else if (type == ORDER_COMPLETED) {
            int orderId = ((OrderIdPacket) parse(type, packetId, body)).orderId;
            if (current != null && current == orderId) {
                currentOrders.remove(s.callId, current);
                atClient.remove(s.callId);
                completedOrders.add(orderId);
                log("driver " + s.callId + " closed order " + orderId);
            }
        }
    }

    /** CurrentOrderPacket: data.json currentOrder with the order and its payment. */
    private void setPayment(Session s, JsonObject order, PaymentState state) throws IOException {
        int orderId = order.get("id").getAsInt();
        payments.put(orderId, state);
        JsonObject model = data.getAsJsonObject("currentOrder").deepCopy();
        model.add("order", order.deepCopy());
        model.addProperty("paymentState", state.name());
        String json = new Gson().toJson(new Gson().fromJson(model, CurrentOrderModel.class));
        s.send(CURRENT_ORDER, 0, body(o -> o.writeString(json)));
        log("driver " + s.callId + " order " + orderId + " payment " + state);
    }

    // ---- messages and settings ----

    /** The packets of this type a driver sent, read with the app's packet classes. */
    public List<Packet> packets(int callId, int type) throws IOException {
        List<Packet> result = new ArrayList<>();
        for (Received r : received()) {
            if (r.callId() == callId && r.type() == type) {
                result.add(r.packet());
            }
        }
        return result;
    }

    /** The messages (not client chat) a driver sent, in order. */
    public List<MessagePacket> messagesFrom(int callId) throws IOException {
        List<MessagePacket> result = new ArrayList<>();
        for (Packet p : packets(callId, MESSAGE)) {
            MessagePacket m = (MessagePacket) p;
            if (!m.clientChat) {
                result.add(m);
            }
        }
        return result;
    }

    /** The client chat of an order: what the driver and the client wrote, in order. */
    public List<MessagePacket> chat(int orderId) {
        List<MessagePacket> chat = chats.get(orderId);
        if (chat == null) {
            return List.of();
        }
        synchronized (chat) {
            return new ArrayList<>(chat);
        }
    }

    /** The text of a catalogue message as data.json "messages" holds it, or null. */
    public String cannedText(int id) {
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("text").getAsString();
            }
        }
        return null;
    }

    /** A text message to a logged-in driver from src (0 dispatcher, -1 system); icon 1 error .. 4 broadcast. */
    public boolean sendMessage(int callId, int src, String text, int icon) throws IOException {
        MessagePacket m = new MessagePacket(callId, src, text, 0);
        m.icon = (byte) icon;
        return sendPacket(callId, m);
    }

    /** A message of the order's client to the driver (system source); kept in the order's chat. */
    public boolean sendChatMessage(int callId, int orderId, String text) throws IOException {
        MessagePacket m = new MessagePacket(callId, -1, text, 0);
        m.clientChat = true;
        m.chatId = orderId;
        chatOf(orderId).add(m);
        return sendPacket(callId, m);
    }

    /** Writes a packet of the app to a logged-in driver; false if he is not online. */
    public boolean sendPacket(int callId, Packet packet) throws IOException {
        Session s = online.get(callId);
        if (s == null) {
            return false;
        }
        s.send(packet);
        return true;
    }

    private List<MessagePacket> chatOf(int orderId) {
        return chats.computeIfAbsent(orderId, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private void takeMessage(int callId, int packetId, byte[] body) throws IOException {
        MessagePacket m = (MessagePacket) new Received(callId, MESSAGE, packetId, body).packet();
        if (m.clientChat) {
            chatOf(m.chatId).add(m);
        }
        log("message from " + callId + " to " + m.dst + (m.clientChat ? " (chat " + m.chatId + ")" : "")
                + ": " + (m.messageType == 0 ? m.text : "canned " + m.messageType));
    }

    /** PlaceListPacket: the canned messages of data.json "messages" {id, text, visible}. */
    private void sendCatalogue(Session s) throws IOException {
        JsonArray messages = data.has("messages") ? data.getAsJsonArray("messages") : new JsonArray();
        TextEntry[] entries = new TextEntry[messages.size()];
        for (int i = 0; i < entries.length; i++) {
            JsonObject m = messages.get(i).getAsJsonObject();
            entries[i] = new TextEntry(m.get("text").getAsString(), m.get("id").getAsInt());
            entries[i].setVisible(!m.has("visible") || m.get("visible").getAsBoolean());
        }
        s.send(new PlaceListPacket(entries));
    }

    /** PreferencePacket: string JSON Preference[] {name, value}, the preferences of data.json. */
    private void sendPreferences(Session s) throws IOException {
        String json = data.has("preferences") ? data.getAsJsonArray("preferences").toString() : "[]";
        s.send(PREFERENCES, 0, body(o -> o.writeString(json)));
    }

    // ---- data ----

    private static String queueKey(JsonObject driver, int number) {
        return (driver == null ? "" : driver.get("cityId").getAsString()) + ":" + number;
    }

    private List<Integer> queue(JsonObject driver, int number) {
        return queues.getOrDefault(queueKey(driver, number), List.of());
    }

    /** data.json "parkings" is keyed by cityId. */
    private JsonArray parkingsOf(JsonObject driver) {
        JsonObject byCity = data.getAsJsonObject("parkings");
        String city = driver == null ? "" : driver.get("cityId").getAsString();
        return byCity.has(city) ? byCity.getAsJsonArray(city) : new JsonArray();
    }

    private JsonObject driverByCallId(String callId) {
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("callId").getAsString().equals(callId == null ? null : callId.trim())) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject driverByDataToken(String token) {
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            JsonObject driver = d.getAsJsonObject();
            if (driver.has("token") && driver.get("token").getAsString().equals(token)) {
                return driver;
            }
        }
        return null;
    }

    /** The packet's password as typed, or its md5 hex (the form the driver portal gets, PasswordHasher). */
    private static boolean passwordMatches(String expected, String given) {
        if (given == null) {
            return false;
        }
        if (given.equals(expected)) {
            return true;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(expected.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(given);
        } catch (Exception e) {
            return false;
        }
    }

    private static int parseOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void log(String line) {
        System.err.println("dispatch-stub: " + line);
    }

    /** Options: --port N (data.json address.tsPort), --bind ADDR (127.0.0.1), --data FILE. Runs until killed. */
    public static void main(String[] args) throws Exception {
        Path dataFile = DEFAULT_DATA;
        String bind = "127.0.0.1";
        Integer port = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--bind": bind = args[i + 1]; break;
                case "--data": dataFile = Path.of(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        DispatchStub stub = start(dataFile, bind, port != null ? port : dataPort(dataFile));
        System.out.println("dispatch-stub: tcp on " + bind + ":" + stub.port());
        Thread.currentThread().join();
    }
}
