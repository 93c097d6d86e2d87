// Stand-in for the bridge ("Мост") HTTP API the app's bridge mode talks to (an outside server):
// https://most.taxi-vendor.example:8443/bridge-1.1/ws/driverServices/* (authorization with a session cookie,
// getOrders, newAction, setDesiredCities, get/setDesiredPlace, putGps, getNewMessages,
// newMessageToDispatcher, getTextForInfo) and https://izhevsk.taxi-vendor.example:8443/BridgeAddress/get_cities.
// Accounts, orders, settlements and info texts come from the "bridge" object of stubs/server/data.json;
// sessions, order states, desired cities, GPS fixes and messages are kept per stand-in. TLS uses the
// certificate of VendorHttpStub (its HOSTS list names these hosts too). The "hash" header (DES of a
// query code) can't be checked here and is only recorded.
package stubs.server;

import static stubs.server.VendorHttpStub.refusal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BridgeStub {

    public static final String BASE = "/bridge-1.1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One signed-in account. */
    public static final class Session {
        public final int contractNumber;
        public volatile String desiredCity;
        public final List<double[]> gps = new CopyOnWriteArrayList<>();
        public final List<String> messages = new CopyOnWriteArrayList<>();
        /** The dispatcher's messages the driver's app has not fetched yet. */
        final List<JsonObject> inbox = new CopyOnWriteArrayList<>();

        Session(int contractNumber) {
            this.contractNumber = contractNumber;
        }
    }

    private final JsonObject bridge;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> orders = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Order id -> contract number of the driver holding it (taken, blocked). */
    private final Map<Integer, Integer> holders = new ConcurrentHashMap<>();
    private final Map<Integer, List<Integer>> rejected = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger lastMessageId = new java.util.concurrent.atomic.AtomicInteger();

    private BridgeStub(JsonObject bridge) {
        this.bridge = bridge;
        for (JsonElement o : bridge.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject().deepCopy();
            orders.put(order.get("orderId").getAsInt(), order);
        }
    }

    /** Serves the bridge API on a server that the HTTP stand-in runs for the bridge's hosts (port 8443). */
    static BridgeStub mount(JsonObject data, HttpsServer server) {
        BridgeStub stub = new BridgeStub(data.getAsJsonObject("bridge"));
        server.createContext("/", stub::handle);
        return stub;
    }

    /** The session of a signed-in contract number, or null. */
    public Session session(int contractNumber) {
        for (Session s : sessions.values()) {
            if (s.contractNumber == contractNumber) {
                return s;
            }
        }
        return null;
    }

    /** The state name of an order ("NEW", "ORDER_IS_TAKEN", ...). */
    public String orderState(int orderId) {
        return orders.get(orderId).get("currentState").getAsString();
    }

    /** The contract number holding the order, or null. */
    public Integer holder(int orderId) {
        return holders.get(orderId);
    }

    /**
     * The dispatcher writes to a signed-in driver (messageType 0: from the dispatcher); the message waits until
     * the driver's app, told by getOrders, fetches it with getNewMessages.
     */
    public void messageToDriver(int contractNumber, int messageType, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", lastMessageId.incrementAndGet());
        m.addProperty("messageType", messageType);
        m.addProperty("text", text);
        m.addProperty("creationDatetime", System.currentTimeMillis());
        session(contractNumber).inbox.add(m);
    }

    /** "METHOD path" of every request so far. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject body;
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        try {
            if (path.equals("/BridgeAddress/get_cities")) {
                body = cities(VendorHttpStub.query(ex.getRequestURI().getRawQuery()).get("city"));
            } else if (path.startsWith(BASE + "ws/driverServices/")) {
                String method = path.substring((BASE + "ws/driverServices/").length());
                if (method.equals("authorization")) {
                    body = authorize(ex, VendorHttpStub.query(ex.getRequestURI().getRawQuery()));
                } else {
                    Session session = sessions.get(cookie(ex.getRequestHeaders().getFirst("Cookie")));
                    JsonObject req = readJson(ex);
                    body = session == null ? refusal("NO_AUTHORIZATION", "no session") : call(method, session, req, ex);
                }
            } else {
                code = 404;
                body = refusal("NOT_FOUND", path);
            }
        } catch (RuntimeException e) {
            code = 400;
            body = refusal("BAD_REQUEST", String.valueOf(e));
        }
        VendorHttpStub.send(ex, code, VendorHttpStub.JSON, GSON.toJson(body));
    }

    private JsonObject authorize(HttpExchange ex, Map<String, String> q) {
        JsonObject driver = null;
        for (JsonElement d : bridge.getAsJsonArray("drivers")) {
            if (String.valueOf(d.getAsJsonObject().get("contractNumber").getAsInt()).equals(q.get("contractNumber"))) {
                driver = d.getAsJsonObject();
            }
        }
        if (driver == null) {
            return refusal("DRIVER_WRONG_CONTRACT_NUMBER", "not authorized");
        }
        if (!driver.get("password").getAsString().equals(q.get("password"))) {
            return refusal("DRIVER_WRONG_PASSWORD", "not authorized");
        }
        String phone = q.get("phone") == null ? "" : q.get("phone").replaceAll("\\D", "");
        if (phone.length() != 11) {
            return refusal("WRONG_PHONE_FORMAT", "not authorized");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        // a new session replaces the account's earlier one; the desired city stays with the account
        Session session = new Session(driver.get("contractNumber").getAsInt());
        Session earlier = session(session.contractNumber);
        if (earlier != null) {
            session.desiredCity = earlier.desiredCity;
            sessions.values().remove(earlier);
        }
        sessions.put(id, session);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/bridge-1.1; Secure; HttpOnly");
        JsonObject ok = ok();
        ok.add("carState", driver.get("carState"));
        return ok;
    }

    private JsonObject call(String method, Session session, JsonObject req, HttpExchange ex) {
        switch (method) {
            case "getOrders":
                return orders(session, VendorHttpStub.query(ex.getRequestURI().getRawQuery()));
            case "newAction":
                return action(session, req);
            case "setDesiredCities":
                session.desiredCity = req.has("desiredCity") ? req.get("desiredCity").getAsString() : null;
                return ok();
            case "getDesiredPlace":
            case "setDesiredPlace": {
                if (method.equals("setDesiredPlace")) {
                    session.desiredCity = req.has("desiredPlaceName") ? req.get("desiredPlaceName").getAsString() : null;
                }
                JsonObject r = ok();
                r.addProperty("desiredPlaceName", session.desiredCity);
                r.addProperty("homeCityName", driver(session).get("homeCity").getAsString());
                return r;
            }
            case "putGps":
                if (!req.has("latitude") || !req.has("longitude")) {
                    return refusal("BAD_REQUEST", "latitude and longitude are required");
                }
                session.gps.add(new double[] {req.get("latitude").getAsDouble(), req.get("longitude").getAsDouble()});
                return ok();
            case "newMessageToDispatcher":
                session.messages.add(req.has("text") ? req.get("text").getAsString() : "");
                return ok();
            case "getNewMessages": {
                JsonObject r = ok();
                JsonArray fetched = new JsonArray();
                for (JsonObject m : session.inbox) {
                    fetched.add(m);
                    session.inbox.remove(m);
                }
                r.add("messages", fetched);
                return r;
            }
            case "getTextForInfo": {
                JsonObject r = ok();
                JsonObject values = new JsonObject();
                String type = req.has("infoType") ? req.get("infoType").getAsString() : "";
                JsonObject texts = bridge.getAsJsonObject("infoTexts");
                if (texts.has(type)) {
                    values.add(type, texts.get(type));
                }
                r.add("values", values);
                return r;
            }
            default:
                return refusal("NOT_FOUND", method);
        }
    }

    /** Free orders (NEW, not held or refused by this driver), pre-orders, and the driver's current order. */
    private JsonObject orders(Session session, Map<String, String> q) {
        JsonArray free = new JsonArray();
        JsonArray reservations = new JsonArray();
        JsonObject current = null;
        synchronized (orders) {
            for (JsonObject o : orders.values()) {
                int id = o.get("orderId").getAsInt();
                String state = o.get("currentState").getAsString();
                Integer holder = holders.get(id);
                boolean mine = holder != null && holder == session.contractNumber;
                if (rejected.getOrDefault(id, List.of()).contains(session.contractNumber)) {
                    continue;
                }
                if (state.equals("RESERVATION") || state.equals("RESERVATION_ORDER_IS_TAKEN")) {
                    if (holder == null || mine) {
                        reservations.add(o);
                    }
                } else if (state.equals("NEW")) {
                    if (holder == null || mine) {
                        free.add(o);
                    }
                } else if (mine && !state.equals("ORDER_IS_SUCCESSFUL") && !state.equals("ORDER_IS_CANCEL")) {
                    current = o;
                }
            }
        }
        JsonObject r = ok();
        r.addProperty("carState", driver(session).get("carState").getAsString());
        if (!"false".equals(q.get("needAvailableOrders"))) {
            r.add("freeOrders", free);
        }
        if (!"false".equals(q.get("needReservationOrdersForEndPoint"))) {
            r.add("reservationOrders", reservations);
        }
        if (current != null && !"false".equals(q.get("needCurrentOrder"))) {
            r.add("currentOrder", current);
            r.add("idCurrentOrder", current.get("orderId"));
            r.add("stateCurrentOrder", current.get("currentState"));
        }
        r.addProperty("availableNewMessages", !session.inbox.isEmpty());
        return r;
    }

    /** newAction: the driver's step on an order moves it to its next state. */
    private JsonObject action(Session session, JsonObject req) {
        int id = req.get("orderId").getAsInt();
        String type = req.get("actionType").getAsString();
        synchronized (orders) {
            JsonObject o = orders.get(id);
            if (o == null) {
                return refusal("ORDER_NOT_FOUND", "order " + id);
            }
            String state = o.get("currentState").getAsString();
            Integer holder = holders.get(id);
            boolean mine = holder != null && holder == session.contractNumber;
            if (holder != null && !mine) {
                return refusal("ORDER_ALREADY_TAKEN_BY_OTHER_CAR", "order " + id);
            }
            String next;
            switch (type) {
                case "DRIVER_TAKE_ORDER":
                    if (req.has("captcha") && !stubs.gms.PlayServices.spendCaptcha(req.get("captcha").getAsString())) {
                        return refusal("WRONG_CAPTCHA", "the reCAPTCHA token was not handed out or is spent");
                    }
                    if (driver(session).get("balance").getAsInt() < o.get("costTaking").getAsInt()) {
                        return refusal("NO_MONEY_ON_DRIVER_ACCOUNT", "balance is below the cost of taking");
                    }
                    next = state.equals("RESERVATION") ? "RESERVATION_ORDER_IS_TAKEN"
                            : state.equals("NEW") ? "ORDER_IS_TAKEN" : null;
                    break;
                case "DRIVER_BLOCK_ORDER":
                    next = state.equals("NEW") || state.equals("RESERVATION") ? state : null;
                    break;
                case "DRIVER_REJECT_ORDER":
                    next = mine ? (state.startsWith("RESERVATION") ? "RESERVATION" : "NEW") : state;
                    rejected.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(session.contractNumber);
                    break;
                case "DRIVER_WAIT_CLIENT":
                    next = mine && (state.equals("ORDER_IS_TAKEN") || state.equals("DRIVER_GO_TO_CLIENT"))
                            ? "WAITING_THE_CLIENT" : null;
                    break;
                case "CLIENT_NOT_COME":
                    next = mine && state.equals("WAITING_THE_CLIENT") ? "CLIENT_NOT_ANSWER" : null;
                    break;
                case "CLIENT_IN_THE_CAR":
                    next = mine && (state.equals("WAITING_THE_CLIENT") || state.equals("CLIENT_NOT_ANSWER"))
                            ? "CLIENT_IN_CAR" : null;
                    break;
                case "CLIENT_OUT_THE_CAR":
                    next = mine && state.equals("CLIENT_IN_CAR") ? "ORDER_IS_SUCCESSFUL" : null;
                    break;
                default:
                    next = null;
            }
            if (next == null) {
                return refusal("DRIVER_WRONG_STATE", type + " in " + state);
            }
            o.addProperty("currentState", next);
            if (type.equals("DRIVER_REJECT_ORDER")) {
                holders.remove(id);
            } else {
                holders.put(id, session.contractNumber);
            }
            JsonObject r = ok();
            r.addProperty("orderState", next);
            return r;
        }
    }

    private JsonObject cities(String query) {
        String q = query == null ? "" : query.trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement s : bridge.getAsJsonArray("settlements")) {
            if (s.getAsJsonObject().get("city").getAsString().toLowerCase().startsWith(q)) {
                found.add(s);
            }
        }
        JsonObject r = ok();
        r.add("result", found);
        r.add("settlements", new JsonArray());
        return r;
    }

    private JsonObject driver(Session session) {
        for (JsonElement d : bridge.getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("contractNumber").getAsInt() == session.contractNumber) {
                return d.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no account " + session.contractNumber);
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("JSESSIONID=")) {
                    return p.substring("JSESSIONID=".length());
                }
            }
        }
        return "";
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 0);
        return o;
    }
}
