package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldario.network.requestes.CityDataRequest;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.network.responses.ForbiddenAppsResponse;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The vendor HTTP stand-in answers the app's start calls over TLS, reached by host name (jdk.net.hosts.file)
 * and trusted through javax.net.ssl.trustStore, under Robolectric (Conscrypt installed) with the app's OkHttp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application class is not built yet
public class VendorHttpStubTest {

    private final Gson gson = new Gson();
    private OkHttpClient client;
    private VendorHttpStub stub;

    @Before
    public void start() throws Exception {
        stub = VendorHttpStub.start(0); // a free port: the app's own runs use 443
        client = new OkHttpClient();
    }

    @After
    public void stop() {
        stub.stop();
    }

    private String url(String host, String path) {
        return "https://" + host + ":" + stub.port() + "/" + path;
    }

    private Response call(Request.Builder request) throws Exception {
        return client.newCall(request.addHeader("Content-Type", "application/json;charset=UTF-8").build()).execute();
    }

    @Test
    public void citiesHostServesListsAndAddress() throws Exception {
        System.out.println("first security provider: " + Security.getProviders()[0].getName());
        try (Response r = call(new Request.Builder().url(url("cities.taxi-vendor.example", "all")))) {
            JsonObject all = gson.fromJson(r.body().string(), JsonObject.class);
            assertTrue(all.get("success").getAsBoolean());
            assertEquals("Ижевск", all.getAsJsonArray("data").get(0).getAsJsonObject().get("cityName").getAsString());
        }
        try (Response r = call(new Request.Builder().url(url("cities.taxi-vendor.example", "forbiddenApps")))) {
            ForbiddenAppsResponse apps = gson.fromJson(r.body().string(), ForbiddenAppsResponse.class);
            assertTrue(apps.isSuccess());
            assertFalse(apps.getData().get(0).getPackageName().isEmpty());
        }
        RequestBody city = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(new CityDataRequest(16)));
        try (Response r = call(new Request.Builder().url(url("cities.taxi-vendor.example", "address")).post(city))) {
            CityDataResponse address = gson.fromJson(r.body().string(), CityDataResponse.class);
            assertTrue(address.isSuccess());
            assertEquals("127.0.0.1", address.getData().getIps().get(0));
            assertEquals(String.valueOf(stub.tsPort()), address.getData().getTsPort());
        }
        // The plain JDK client (ServerGateway's kind) trusts it as well.
        HttpsURLConnection c = (HttpsURLConnection) new URL(url("cities-test.taxi-vendor.example", "all")).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("TEST CITY"));
        }
    }

    @Test
    public void tsHostIssuesTokensAndRefusesWrongPassword() throws Exception {
        try (Response r = call(new Request.Builder()
                .url(url("ts.taxi-vendor.example", "auth/login?phone=79001112233&password=secret1")))) {
            JsonObject data = gson.fromJson(r.body().string(), JsonObject.class).getAsJsonObject("data");
            assertEquals(1, data.get("cityId").getAsInt());
            assertEquals("127.0.0.1", data.getAsJsonObject("address").getAsJsonArray("ips").get(0).getAsString());
            JsonObject driver = stub.driverByToken(data.get("token").getAsString());
            assertNotNull(driver);
            assertEquals(1234, driver.get("callId").getAsInt());
        }
        try (Response r = call(new Request.Builder()
                .url(url("ts-test.taxi-vendor.example", "auth/login?phone=79001112233&password=wrong")))) {
            assertEquals(401, r.code());
        }
    }
}
