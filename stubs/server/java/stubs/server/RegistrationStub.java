// Stand-in for the registration hosts of the vendor (started by VendorHttpStub):
// - the taxi registration host http://izhevsk.taxi-vendor.example:8888/ (plain HTTP):
//   POST driverPortal/load-registration-doc.html, a multipart "file" part holding a zip of the document photos,
//   with the form in the query (city, surname, name, patronymic, phone, mail, comment); kept as a Registration.
// - the bridge registration API under /bridge-1.1/driverPortal/ of the bridge host
//   https://most.taxi-vendor.example:8443/ (mounted on an HTTPS server by mountBridge):
//   POST registerDriver (JSON: firstName, surname, patronymic, mobilePhone, email, homeCityName, homeCityLat,
//   homeCityLon, and for a known driver contractNumber + md5 password) issues a contract number and password;
//   GET checkDriverRegistration?contractNumber&password (md5) tells the driver's data, state and the documents
//   still wanted; POST loadDocScan (multipart "file", query documentType, contractNumber, password md5) takes
//   one document scan.
package stubs.server;

import static stubs.server.VendorHttpStub.refusal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class RegistrationStub {
    public static final int TAXI_PORT = 8888;
    public static final String BRIDGE_PATH = "/bridge-1.1/driverPortal/";
    /** Document categories a bridge driver must hand in (DocumentTypes.toCategory). */
    public static final List<String> BRIDGE_DOCUMENTS = List.of("PASSPORT", "DRIVER_LICENCE", "CAR_GAI_REGISTRATION", "TAXI_LICENCE");

    private static final Gson GSON = new Gson();

    /** One taxi registration: the form fields and the files of its zip (name -> bytes). */
    public record Registration(Map<String, String> fields, Map<String, byte[]> files) { }

    /** One bridge driver: his registration form, password and the scans taken per category. */
    public static final class BridgeDriver {
        public final String contractNumber;
        public final String password;
        public volatile JsonObject form;
        public final Map<String, List<byte[]>> scans = new ConcurrentHashMap<>();
        /** The categories the dispatcher asks again (state REPEAT while not empty). */
        public final List<String> redo = new CopyOnWriteArrayList<>();

        BridgeDriver(String contractNumber, String password, JsonObject form) {
            this.contractNumber = contractNumber;
            this.password = password;
            this.form = form;
        }
    }

    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final Map<String, BridgeDriver> bridgeDrivers = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger nextContract = new java.util.concurrent.atomic.AtomicInteger(700001);
    private HttpServer taxi;

    /** Starts the taxi registration host on bindAddress:TAXI_PORT. */
    void startTaxi(String bindAddress, Executor executor) throws IOException {
        taxi = HttpServer.create(new InetSocketAddress(bindAddress, TAXI_PORT), 50);
        taxi.createContext("/driverPortal/load-registration-doc.html", this::handleTaxi);
        taxi.setExecutor(executor);
        taxi.start();
    }

    /** Serves the bridge registration API on a server of the bridge host. */
    public void mountBridge(HttpServer bridgeHost) {
        bridgeHost.createContext(BRIDGE_PATH, this::handleBridge);
    }

    void stop() {
        if (taxi != null) {
            taxi.stop(0);
        }
    }

    /** The taxi registrations taken, in order. */
    public List<Registration> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The bridge driver of a contract number, or null. */
    public BridgeDriver bridgeDriver(String contractNumber) {
        return bridgeDrivers.get(contractNumber);
    }

    /** A bridge driver already registered (e.g. one whose documents the dispatcher asks again). */
    public BridgeDriver addBridgeDriver(String password, JsonObject form) {
        BridgeDriver driver = new BridgeDriver(String.valueOf(nextContract.getAndIncrement()), password, form);
        bridgeDrivers.put(driver.contractNumber, driver);
        return driver;
    }

    // ---- taxi ----

    private void handleTaxi(HttpExchange ex) throws IOException {
        Map<String, String> q = VendorHttpStub.query(ex.getRequestURI().getRawQuery());
        int code = 200;
        JsonObject body;
        try {
            if (!ex.getRequestMethod().equals("POST")) {
                code = 405;
                body = refusal("METHOD_NOT_ALLOWED", ex.getRequestMethod());
            } else if (blank(q.get("surname")) || blank(q.get("name")) || blank(q.get("phone")) || blank(q.get("city"))) {
                code = 400;
                body = refusal("BAD_REQUEST", "city, surname, name and phone are required");
            } else {
                byte[] zip = filePart(ex);
                Map<String, byte[]> files = unzip(zip);
                if (files.isEmpty()) {
                    code = 400;
                    body = refusal("NO_DOCUMENTS", "the archive holds no documents");
                } else {
                    registrations.add(new Registration(new LinkedHashMap<>(q), files));
                    body = ok();
                }
            }
        } catch (RuntimeException | IOException e) {
            code = 400;
            body = refusal("BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        reply(ex, code, body);
    }

    // ---- bridge ----

    private void handleBridge(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(BRIDGE_PATH.length());
        Map<String, String> q = VendorHttpStub.query(ex.getRequestURI().getRawQuery());
        int code = 200;
        JsonObject body;
        try {
            if (method.equals("registerDriver") && ex.getRequestMethod().equals("POST")) {
                body = register(JsonParser.parseString(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (method.equals("checkDriverRegistration") && ex.getRequestMethod().equals("GET")) {
                body = check(q.get("contractNumber"), q.get("password"));
            } else if (method.equals("loadDocScan") && ex.getRequestMethod().equals("POST")) {
                BridgeDriver driver = known(q.get("contractNumber"), q.get("password"));
                String type = q.get("documentType");
                if (driver == null) {
                    body = refusal("DRIVER_NOT_FOUND", "wrong contract number or password");
                } else if (!BRIDGE_DOCUMENTS.contains(type)) {
                    body = refusal("WRONG_DOCUMENT_TYPE", String.valueOf(type));
                } else {
                    byte[] scan = filePart(ex);
                    if (scan.length == 0) {
                        body = refusal("EMPTY_FILE", type);
                    } else {
                        driver.scans.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(scan);
                        driver.redo.remove(type);
                        body = ok();
                    }
                }
            } else {
                code = 404;
                body = refusal("NOT_FOUND", ex.getRequestMethod() + " " + method);
            }
        } catch (RuntimeException | IOException e) {
            code = 400;
            body = refusal("BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        reply(ex, code, body);
    }

    private JsonObject register(JsonObject form) {
        for (String field : new String[] {"firstName", "surname", "mobilePhone", "homeCityName"}) {
            if (!form.has(field) || blank(form.get(field).getAsString())) {
                return refusal("BAD_REQUEST", field + " is required");
            }
        }
        BridgeDriver driver;
        if (form.has("contractNumber")) {
            driver = known(form.get("contractNumber").getAsString(),
                    form.has("password") ? form.get("password").getAsString() : null);
            if (driver == null) {
                return refusal("DRIVER_NOT_FOUND", "wrong contract number or password");
            }
            form.remove("password");
            driver.form = form;
        } else {
            String password = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            driver = addBridgeDriver(password, form);
        }
        JsonObject o = ok();
        o.addProperty("contractNumber", driver.contractNumber);
        o.addProperty("password", driver.password);
        return o;
    }

    private JsonObject check(String contractNumber, String passwordMd5) {
        BridgeDriver driver = known(contractNumber, passwordMd5);
        if (driver == null) {
            return refusal("DRIVER_NOT_FOUND", "wrong contract number or password");
        }
        JsonObject o = ok();
        o.addProperty("contract_number", driver.contractNumber);
        o.addProperty("password", driver.password);
        JsonObject car = new JsonObject();
        for (String field : new String[] {"email", "firstName", "mobilePhone", "homeCityName", "patronymic", "surname",
                "homeCityLat", "homeCityLon"}) {
            if (driver.form.has(field)) {
                car.add(field, driver.form.get(field));
            }
        }
        o.add("carData", car);
        JsonArray need = new JsonArray();
        for (String type : BRIDGE_DOCUMENTS) {
            if (driver.redo.contains(type) || !driver.scans.containsKey(type)) {
                need.add(type);
            }
        }
        o.add("needDocScreenList", need);
        o.addProperty("carState", need.isEmpty() ? "REGISTERED" : "REPEAT");
        return o;
    }

    /** The driver of contractNumber when passwordMd5 is the md5 hex of his password. */
    private BridgeDriver known(String contractNumber, String passwordMd5) {
        BridgeDriver driver = contractNumber == null ? null : bridgeDrivers.get(contractNumber);
        return driver != null && VendorHttpStub.md5(driver.password).equalsIgnoreCase(String.valueOf(passwordMd5)) ? driver : null;
    }

    // ---- helpers ----

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new IOException("not a multipart request: " + type);
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0];
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headersStart = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                return java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            pos = next + 2;
        }
        throw new IOException("no file part");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                files.put(e.getName(), in.readAllBytes());
            }
        }
        return files;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        VendorHttpStub.send(ex, code, VendorHttpStub.JSON, GSON.toJson(body));
    }
}
