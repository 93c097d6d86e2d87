/*
 * Implements the driver repository by calling several HTTP backends through Retrofit, each with
 * its own client and ApiService proxy that are built on first use. authorizeDriver stores the
 * server's session cookie in a static field, and the order, GPS, message, info and desired-place
 * calls send that cookie back. Bridge and cities calls block on execute() and turn non-2xx replies
 * into typed responses by parsing the error body. The Single-returning bridge methods defer that
 * blocking work until subscription. The two ts backends return Single directly through the RxJava2
 * call adapter and subscribe on the io scheduler.
 */
package com.jaldario.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldario.crypt.DefaultDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.db.PreferenceStorage;
import com.jaldario.network.requestes.CityDataRequest;
import com.jaldario.network.responses.AuthResponse;
import com.jaldario.network.responses.BaseResponse;
import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.network.responses.CheckDriverRegistrationResponse;
import com.jaldario.network.responses.CitiesArrayResponse;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.network.responses.DesiredPlaceResponse;
import com.jaldario.network.responses.ForbiddenAppsResponse;
import com.jaldario.network.responses.InfoTextResponse;
import com.jaldario.network.responses.LoginResponse;
import com.jaldario.network.responses.MessagesResponse;
import com.jaldario.network.responses.OrderResponse;
import com.jaldario.network.responses.OrdersResponse;
import com.jaldario.network.responses.RegisterDriverResponse;
import com.jaldario.network.responses.TaxiCityDataResponses;
import com.jaldario.network.utils.ProgressRequestBody;
import com.jaldario.taxi.AppConfig;
import com.jaldario.utils.android.SystemUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import config.ApiConfig;
import config.BuildEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerApiImpl implements DriverRepository {

    private final Gson gson;
    private final ApiConfig secureHelper;
    private final PreferenceStorage prefHelper;
    /**
     * Each Retrofit and ApiService field starts null and is filled by its getter on first use,
     * then reused for the rest of this instance's life.
     */
    private Retrofit tsRetrofit;
    private ApiService tsApi;
    private Retrofit bridgeRetrofit;
    private ApiService bridgeApi;
    /**
     * Filled once by getTaxiCities from buildLoginUrls; holds the login base URLs in the order
     * they are tried.
     */
    private String[] loginUrlCache;
    private Retrofit citiesRetrofit;
    private ApiService citiesApi;
    private Retrofit citiesTestRetrofit;
    private ApiService citiesTestApi;
    private Retrofit izhevskRetrofit;
    private ApiService izhevskApi;
    private Retrofit izhevskBridgeRetrofit;
    private ApiService izhevskBridgeApi;
    private Retrofit tsTestRetrofit;
    private ApiService tsTestApi;

    /**
     * Static, so every instance of this class shares it. Only executeLogin writes it, and the
     * bridge calls and isLoggedIn read it. The empty string means no session, and it is also what
     * the cookie-based calls send before any login.
     */
    private static String sessionCookie = "";

    /**
     * Base URLs for each backend. Each keeps its trailing slash, because Retrofit rejects a base
     * URL whose path does not end in one.
     */
    private static class ServerUrls {
        /**
         * Chosen once at class initialization from the build type, with release builds on HTTPS
         * and other builds on plain HTTP. It serves as the base of the izhevsk bridge client.
         */
        private static final String baseUrl =
                BuildEnvironment.isRelease() ? "https://izhevsk.taxi-vendor.example:8443/" : "http://izhevsk.taxi-vendor.example/";
        private static final String tsTestUrl = "https://ts-test.taxi-vendor.example/";
        /**
         * Also depends on the build type. buildLoginUrls reads exactly indexes 0 and 1, so both
         * arrays need at least two entries or class use fails with an index error.
         */
        private static final String[] loginUrls = BuildEnvironment.isRelease() ? new String[] {
                "https://login.taxi-vendor.example:8443/globalReplicator/",
                "https://login2.taxi-vendor.example:8443/TaxiWebOrder/"
        } : new String[] {
                "http://login.taxi-vendor.example/globalReplicator/",
                "http://login2.taxi-vendor.example:8888/TaxiWebOrder/"
        };
        private static final String tsUrl = "https://ts.taxi-vendor.example/";
        private static final String mostBridgeUrl =
                "https://most.taxi-vendor.example:8443/bridge-1.1/";
        private static final String testMostUrl = "http://testmost.taxi-vendor.example/bridge-1.1/";
        private static final String izhevskUrl = "http://izhevsk.taxi-vendor.example:8888/";
        private static final String izhevskPortUrl = "http://izhevsk.taxi-vendor.example:19886/";
        private static final String citiesUrl = "https://cities.taxi-vendor.example/";
        private static final String citiesTestUrl = "https://cities-test.taxi-vendor.example/";
    }

    /**
     * Only stores the collaborators; no HTTP client is built until a method first needs one.
     */
    public ServerApiImpl(Gson gson, ApiConfig secureHelper, PreferenceStorage prefHelper) {
        this.gson = gson;
        this.secureHelper = secureHelper;
        this.prefHelper = prefHelper;
    }

    /**
     * Read and connect timeouts are both 60 seconds, and debug builds log full request and
     * response bodies. No RxJava adapter is registered, so ApiService methods used through this
     * client are run with execute().
     */
    private Retrofit buildIzhevskRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        // Added after the logging interceptor, and application interceptors run in the order they
        // are added, so debug logs show the request before these headers are attached.
        builder.addInterceptor(ServerApiImpl::addIzhevskHeaders);
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.izhevskUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
    }

    /**
     * Adds JSON Accept and Content-Type headers to every request. addHeader appends a value rather
     * than replacing an existing one.
     */
    private static Response addIzhevskHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Creates the proxy from getIzhevskRetrofit on first call; only uploadDocument uses it.
     */
    private ApiService getIzhevskApi() {
        if (izhevskApi == null) {
            izhevskApi = getIzhevskRetrofit().create(ApiService.class);
        }
        return izhevskApi;
    }

    private Retrofit getIzhevskRetrofit() {
        if (izhevskRetrofit == null) {
            izhevskRetrofit = buildIzhevskRetrofit();
        }
        return izhevskRetrofit;
    }

    /**
     * Only authorize uses this proxy.
     */
    private ApiService getTsTestApi() {
        if (tsTestApi == null) {
            tsTestApi = getTsTestRetrofit().create(ApiService.class);
        }
        return tsTestApi;
    }

    /**
     * Unlike the bridge and cities clients, this one registers RxJava2CallAdapterFactory, which
     * lets its ApiService methods return Single directly, as authorize relies on.
     */
    private Retrofit buildTsTestRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ServerApiImpl::addTsTestHeaders);
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.tsTestUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    private Retrofit getTsTestRetrofit() {
        if (tsTestRetrofit == null) {
            tsTestRetrofit = buildTsTestRetrofit();
        }
        return tsTestRetrofit;
    }

    /**
     * Used by getCitiesList and getCityDataByCode.
     */
    private Retrofit getCitiesTestRetrofit() {
        if (citiesTestRetrofit == null) {
            citiesTestRetrofit = buildCitiesTestRetrofit();
        }
        return citiesTestRetrofit;
    }

    private static Response addTsTestHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Built once from getCitiesTestRetrofit and reused for the cities-test calls.
     */
    private ApiService getCitiesTestApi() {
        if (citiesTestApi == null) {
            citiesTestApi = getCitiesTestRetrofit().create(ApiService.class);
        }
        return citiesTestApi;
    }

    // Encrypted current time in milliseconds, sent as a request signature.
    private String currentTimestampToken() {
        // A new key provider and crypter are made on each call, and the time is read when the call
        // runs, so each putGps request carries the moment it was built.
        try {
            return new StringCrypter(new DefaultDesKeyProvider())
                    .encryptString(String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            // An encryption failure yields an empty token, and the request is still sent with it.
            return "";
        }
    }

    /**
     * Same timeouts, logging and headers as the cities client, but with the cities-test base URL.
     */
    private Retrofit buildCitiesTestRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ServerApiImpl::addCitiesTestHeaders);
        secureHelper.isValid();
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.citiesTestUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
    }

    private static Response addCitiesTestHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Bridge client with the mostBridgeUrl base, used by most bridge calls through getBridgeApi.
     */
    private Retrofit getBridgeRetrofit() {
        if (bridgeRetrofit == null) {
            bridgeRetrofit = buildBridgeRetrofit(false);
        }
        return bridgeRetrofit;
    }

    /**
     * Same builder with isIzhevsk set, so the base URL is the build-dependent baseUrl; only
     * getBridgeAddress uses it.
     */
    private Retrofit getIzhevskBridgeRetrofit() {
        if (izhevskBridgeRetrofit == null) {
            izhevskBridgeRetrofit = buildBridgeRetrofit(true);
        }
        return izhevskBridgeRetrofit;
    }

    /**
     * Shared by both bridge clients. isIzhevsk selects only the base URL, so both clients get the
     * same headers, timeouts and TLS setup.
     */
    private Retrofit buildBridgeRetrofit(boolean isIzhevsk) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        // Registered before the logging interceptor, so in debug builds the logged request already
        // includes these headers.
        builder.addInterceptor(ServerApiImpl::addBridgeHeaders);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        // When ApiConfig reports valid TLS material, the client uses its SSL socket factory and
        // trust manager in place of the platform defaults. Otherwise OkHttp's default TLS setup
        // applies.
        if (secureHelper.isValid()) {
            builder.sslSocketFactory(secureHelper.getSslContext().getSocketFactory(),
                    secureHelper.getTrustManager());
        }
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(isIzhevsk ? ServerUrls.baseUrl : ServerUrls.mostBridgeUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
    }

    private static Response addBridgeHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Lazily created proxy shared by the login, order, GPS, message, registration and
     * document-scan calls.
     */
    private ApiService getBridgeApi() {
        if (bridgeApi == null) {
            bridgeApi = getBridgeRetrofit().create(ApiService.class);
        }
        return bridgeApi;
    }

    private ApiService getIzhevskBridgeApi() {
        if (izhevskBridgeApi == null) {
            izhevskBridgeApi = getIzhevskBridgeRetrofit().create(ApiService.class);
        }
        return izhevskBridgeApi;
    }

    /**
     * Copies only the first two configured login URLs into a new array; any further entries in
     * ServerUrls.loginUrls are left out.
     */
    private String[] buildLoginUrls() {
        List<String> urls = new ArrayList<>();
        urls.add(ServerUrls.loginUrls[0]);
        urls.add(ServerUrls.loginUrls[1]);
        int len = urls.size();
        return urls.toArray(new String[len]);
    }

    /**
     * Read and connect timeouts are 60 seconds, debug builds log bodies, and there is no Rx
     * adapter, so calls through it use execute().
     */
    private Retrofit buildCitiesRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ServerApiImpl::addCitiesHeaders);
        secureHelper.isValid();
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.citiesUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
    }

    private static Response addCitiesHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Used by getCities, getForbiddenApps and getCityDataById through getCitiesApi.
     */
    private Retrofit getCitiesRetrofit() {
        if (citiesRetrofit == null) {
            citiesRetrofit = buildCitiesRetrofit();
        }
        return citiesRetrofit;
    }

    private Retrofit getTsRetrofit() {
        if (tsRetrofit == null) {
            tsRetrofit = buildTsRetrofit();
        }
        return tsRetrofit;
    }

    /**
     * Carries the RxJava2 call adapter so that login can return the service's Single directly.
     */
    private Retrofit buildTsRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ServerApiImpl::addTsHeaders);
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.tsUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    private static Response addTsHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json, text/javascript; q=0.9")
                .addHeader("Content-Type", "application/json;charset=UTF-8").build());
    }

    /**
     * Built once from getCitiesRetrofit and shared by the three cities calls.
     */
    private ApiService getCitiesApi() {
        if (citiesApi == null) {
            citiesApi = getCitiesRetrofit().create(ApiService.class);
        }
        return citiesApi;
    }

    /**
     * Only login uses this proxy.
     */
    private ApiService getTsApi() {
        if (tsApi == null) {
            tsApi = getTsRetrofit().create(ApiService.class);
        }
        return tsApi;
    }

    /**
     * Builds a fresh client for the given base URL on every call, without caching or a logging
     * interceptor. It applies the same custom TLS setup as the bridge client when that is
     * available.
     */
    private Retrofit buildUrlRetrofit(String url) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(ServerApiImpl::addDynamicHeaders);
        if (secureHelper.isValid()) {
            builder.sslSocketFactory(secureHelper.getSslContext().getSocketFactory(),
                    secureHelper.getTrustManager());
        }
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
    }

    private static Response addDynamicHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("Accept", "application/json, text/javascript; q=0.9").build());
    }

    private Retrofit getDynamicRetrofit(String baseUrl) {
        return buildUrlRetrofit(baseUrl);
    }

    /**
     * Called once per attempt in fetchTaxiCityData, so every login-URL request builds a new
     * OkHttpClient and Retrofit.
     */
    private ApiService createLoginApi(String baseUrl) {
        return getDynamicRetrofit(baseUrl).create(ApiService.class);
    }

    // Takes the first part of Set-Cookie; keeps the stored cookie when none is set.
    private String extractSessionCookie(Headers headers) {
        String cookie = "";
        // OkHttp's Headers.get returns the last value when several Set-Cookie headers arrive, so
        // only that cookie is considered.
        String header = headers.get("Set-Cookie");
        // An absent header gives null and an empty one gives an empty string, and
        // TextUtils.isEmpty treats both as no cookie.
        if (!TextUtils.isEmpty(header)) {
            try {
                // Keeps only the name=value pair before the first semicolon and puts one semicolon
                // back, so 'SID=abc; Path=/; HttpOnly' becomes 'SID=abc;'.
                cookie = header.split(";")[0].trim() + ";";
            } catch (Exception e) {
                cookie = "";
            }
        }
        // If the reply set no cookie, the stored session cookie stays in effect, so a login reply
        // without Set-Cookie does not clear an earlier session.
        return TextUtils.isEmpty(cookie) ? sessionCookie : cookie;
    }

    /**
     * Runs one blocking request against a single login base URL. A 2xx reply is wrapped with its
     * status code. Otherwise the error body is parsed as the same type, so an HTTP failure comes
     * back as a value. Transport errors are thrown, which lets getTaxiCities move on to the next
     * URL.
     */
    private TaxiCityDataResponses fetchTaxiCityData(String baseUrl) throws Exception {
        ApiService api = createLoginApi(baseUrl);
        retrofit2.Response<TaxiCityDataResponses> response =
                api.getTaxiCities().execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        TaxiCityDataResponses.class), response.code());
    }

    /**
     * Sends the encrypted query code together with the form params. The cookie is stored before
     * the status is checked, so a cookie set on an error reply is kept as well.
     */
    private LoginResponse executeLogin(int city, int driver, int contract,
                                       Map<String, String> params) throws Exception {
        retrofit2.Response<LoginResponse> response =
                getBridgeApi().authorize(encryptQueryParams(city, driver, contract), params).execute();
        sessionCookie = extractSessionCookie(response.headers());
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        LoginResponse.class), response.code());
    }

    private BaseResponse executeBridgeBase(Map<String, Object> params) throws Exception {
        retrofit2.Response<BaseResponse> response =
                getBridgeApi().setDesiredCities(sessionCookie, params).execute();
        // On success the body is wrapped with its status code. On failure the error body is parsed
        // into the same response type, so callers read server errors from the returned object
        // rather than from an exception.
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        BaseResponse.class), response.code());
    }

    /**
     * Backs sendMessage; the request goes to the bridge's sendDispatcherMessage with the session
     * cookie.
     */
    private BaseResponse executeBaseTs(Map<String, Object> params) throws Exception {
        retrofit2.Response<BaseResponse> response =
                getBridgeApi().sendDispatcherMessage(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        BaseResponse.class), response.code());
    }

    /**
     * Backs putGps. Besides the cookie it sends a timestamp token that is encrypted when the
     * request is built.
     */
    private BaseResponse executeBaseWithSign(Map<String, Object> params) throws Exception {
        retrofit2.Response<BaseResponse> response =
                getBridgeApi().putGps(sessionCookie, currentTimestampToken(), params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        BaseResponse.class), response.code());
    }

    private DesiredPlaceResponse executeDesiredPlaceTs(Map<String, Object> params) throws Exception {
        retrofit2.Response<DesiredPlaceResponse> response =
                getBridgeApi().setDesiredPlace(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        DesiredPlaceResponse.class), response.code());
    }

    /**
     * Sends an empty parameter map, so the request carries only the session cookie.
     */
    private DesiredPlaceResponse executeDesiredPlace() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        retrofit2.Response<DesiredPlaceResponse> response =
                getBridgeApi().getDesiredPlace(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        DesiredPlaceResponse.class), response.code());
    }

    /**
     * Sends the cookie, a query code built from today's date and the three identifiers, the
     * params, and the three flags unchanged.
     */
    private OrdersResponse executeOrders(int city, int driver, int contract,
                                         Map<String, Object> params, boolean needAvaliable,
                                         boolean needCurrent, boolean needReservation) throws Exception {
        retrofit2.Response<OrdersResponse> response =
                getBridgeApi().getOrders(sessionCookie, encryptQueryParams(city, driver, contract),
                        params, needAvaliable, needCurrent, needReservation).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        OrdersResponse.class), response.code());
    }

    /**
     * Backs getNewMessages; follows the same cookie and unwrap pattern as the other bridge calls.
     */
    private MessagesResponse executeMessages(Map<String, Object> params) throws Exception {
        retrofit2.Response<MessagesResponse> response = getBridgeApi().getNewMessages(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        MessagesResponse.class), response.code());
    }

    /**
     * Backs getInfoText through the bridge's getTextForInfo endpoint with the session cookie.
     */
    private InfoTextResponse executeInfoText(Map<String, Object> params) throws Exception {
        retrofit2.Response<InfoTextResponse> response = getBridgeApi().getTextForInfo(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        InfoTextResponse.class), response.code());
    }

    /**
     * Backs getOrder; the request goes to the bridge's newAction endpoint with the session cookie.
     */
    private OrderResponse executeOrder(Map<String, Object> params) throws Exception {
        retrofit2.Response<OrderResponse> response =
                getBridgeApi().newAction(sessionCookie, params).execute();
        return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                BaseResponse.create(gson.fromJson(response.errorBody().string(),
                        OrderResponse.class), response.code());
    }

    // Encrypted request code built from today's day and month and the driver's identifiers.
    private String encryptQueryParams(int city, int driver, int contract) {
        Calendar calendar = Calendar.getInstance();
        try {
            StringCrypter crypter = new StringCrypter(new DefaultDesKeyProvider());
            // Calendar.MONTH is zero-based, hence the +1, so on 5 March the code is computed from
            // day 5 and month 3. The date comes from the device's default time zone and is read on
            // each call.
            long code = SystemUtils.calculateQueryCode(calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH) + 1L, city, driver, contract);
            return crypter.encryptString(String.valueOf(code));
        } catch (Exception e) {
            // Any failure while building or encrypting the code yields an empty string, and the
            // request is still sent with it.
            return "";
        }
    }

    /**
     * True once any login reply has set a cookie. Nothing in this class resets sessionCookie to
     * empty, and because the field is static the result holds across instances.
     */
    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(sessionCookie);
    }

    /**
     * Each Single here wraps a blocking call with fromCallable. Nothing is sent until
     * subscription, and every subscription sends the request again. No scheduler is applied, so
     * the network call runs on whichever thread subscribes.
     */
    @Override
    public Single<OrderResponse> getOrder(Map<String, Object> params) {
        return Single.fromCallable(() -> executeOrder(params));
    }

    @Override
    public Single<BaseResponse> putGps(Map<String, Object> params) {
        return Single.fromCallable(() -> executeBaseWithSign(params));
    }

    @Override
    public Single<OrdersResponse> getOrders(Map<String, Object> params, boolean needAvaliable,
                                                  boolean needCurrent, boolean needReservation,
                                                  int city, int driver, int contract) {
        return Single.fromCallable(() -> executeOrders(city, driver, contract, params, needAvaliable, needCurrent, needReservation));
    }

    @Override
    public Single<BaseResponse> setDesiredCities(Map<String, Object> params) {
        return Single.fromCallable(() -> executeBridgeBase(params));
    }

    @Override
    public Single<BaseResponse> sendMessage(Map<String, Object> params) {
        return Single.fromCallable(() -> executeBaseTs(params));
    }

    /**
     * The only path that sets sessionCookie, so it must complete before the cookie-based calls can
     * act for a logged-in driver.
     */
    @Override
    public Single<LoginResponse> authorizeDriver(Map<String, String> params, int city, int driver, int contract) {
        return Single.fromCallable(() -> executeLogin(city, driver, contract, params));
    }

    @Override
    public Single<DesiredPlaceResponse> getDesiredPlace() {
        return Single.fromCallable(this::executeDesiredPlace);
    }

    @Override
    public Single<DesiredPlaceResponse> setDesiredPlace(Map<String, Object> params) {
        return Single.fromCallable(() -> executeDesiredPlaceTs(params));
    }

    @Override
    public Single<MessagesResponse> getNewMessages(Map<String, Object> params) {
        return Single.fromCallable(() -> executeMessages(params));
    }

    @Override
    public Single<InfoTextResponse> getInfoText(Map<String, Object> params) {
        return Single.fromCallable(() -> executeInfoText(params));
    }

    /**
     * Chains one deferred attempt per login URL, giving attempt0.onErrorResumeNext(attempt1). The
     * second URL is contacted only if the first attempt errors, for example on a connection
     * failure. A non-2xx reply is returned as a value rather than an error, so it ends the chain
     * without trying the next URL. When every attempt fails, the last URL's error is delivered.
     */
    @Override
    public Single<TaxiCityDataResponses> getTaxiCities() {
        if (loginUrlCache == null) {
            loginUrlCache = buildLoginUrls();
        }
        String[] loginUrls = loginUrlCache;
        Exception error = null;
        Single<TaxiCityDataResponses> result = null;
        for (String url : loginUrls) {
            // The loop variable is effectively final in each iteration, so each lambda captures
            // its own URL.
            Single<TaxiCityDataResponses> attempt = Single.fromCallable(() -> fetchTaxiCityData(url));
            result = result == null ? attempt : result.onErrorResumeNext(attempt);
        }
        if (result != null) {
            return result;
        }
        throw new RuntimeException(error == null ? new Exception() : error);
    }

    /**
     * Uses the ts-test backend. The Single comes from the Rx call adapter and is subscribed on the
     * io scheduler, so the HTTP call runs there whatever thread subscribes.
     */
    @Override
    public Single<AuthResponse> authorize(String phone, String pwd) {
        return getTsTestApi().login(phone, pwd).subscribeOn(Schedulers.io());
    }

    /**
     * Same as authorize but against the ts backend.
     */
    @Override
    public Single<AuthResponse> login(String phone, String pwd) {
        return getTsApi().login(phone, pwd).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking call that sends the file to the izhevsk backend as a multipart part named "file"
     * under fileName, together with params. The file body is wrapped in ProgressRequestBody with
     * the listener. Any failure, including an unreadable file, is printed and rethrown unchecked.
     */
    @Override
    public BaseResponse uploadDocument(Map<String, String> params, String filePath, String fileName,
                                       ProgressRequestBody.ProgressListener progressListener) {
        try {
            File file = new File(filePath);
            // The part is labelled multipart/form-data rather than with the file's own media type;
            // the file is read only when the request is written.
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBody =
                    MultipartBody.Part.createFormData("file", fileName, new ProgressRequestBody(req, progressListener));
            retrofit2.Response<BaseResponse> response =
                    getIzhevskApi().loadRegistrationDoc(fileBody, params).execute();
            return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                    BaseResponse.create(gson.fromJson(response.errorBody().string(),
                            BaseResponse.class), response.code());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Same multipart shape as uploadDocument but without the progress wrapper, and sent to the
     * bridge backend's loadDocScan.
     */
    @Override
    public BaseResponse postAction(Map<String, String> params, String filePath, String fileName) {
        try {
            File file = new File(filePath);
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBody =
                    MultipartBody.Part.createFormData("file", fileName, req);
            retrofit2.Response<BaseResponse> response =
                    getBridgeApi().loadDocScan(fileBody, params).execute();
            return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                    BaseResponse.create(gson.fromJson(response.errorBody().string(),
                            BaseResponse.class), response.code());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Blocking bridge call without the session cookie. A non-2xx reply is returned as a parsed
     * response, and only transport or parsing errors are rethrown unchecked.
     */
    @Override
    public RegisterDriverResponse registerDriver(Map<String, Object> params) {
        try {
            retrofit2.Response<RegisterDriverResponse> response = getBridgeApi().registerDriver(params).execute();
            return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                    BaseResponse.create(gson.fromJson(response.errorBody().string(), RegisterDriverResponse.class),
                            response.code());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the raw body, which Retrofit leaves null for a non-2xx reply, so server failures
     * reach the caller as null rather than as an error.
     */
    @Override
    public CitiesArrayResponse getCities() {
        try {
            return getCitiesApi().getAllCities().execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as getCities but against the cities-test backend.
     */
    @Override
    public CitiesArrayResponse getCitiesList() {
        try {
            return getCitiesTestApi().getAllCities().execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null explicitly for a non-2xx reply, while transport errors are rethrown unchecked.
     */
    @Override
    public ForbiddenAppsResponse getForbiddenApps() {
        try {
            retrofit2.Response<ForbiddenAppsResponse> response = getCitiesApi().getForbiddenApps().execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends callId and pwd to the bridge backend without the session cookie, and unwraps the reply
     * the same way as registerDriver.
     */
    @Override
    public CheckDriverRegistrationResponse checkDriverRegistration(String callId, String pwd) {
        try {
            retrofit2.Response<CheckDriverRegistrationResponse> response = getBridgeApi().checkDriverRegistration(callId, pwd).execute();
            return response.isSuccessful() ? BaseResponse.create(response.body(), response.code()) :
                    BaseResponse.create(gson.fromJson(response.errorBody().string(), CheckDriverRegistrationResponse.class),
                            response.code());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the izhevsk bridge client, whose base URL depends on the build type, and passes name to
     * getBridgeCities. The body is null on a non-2xx reply.
     */
    @Override
    public BridgeAddressResponse getBridgeAddress(String name) {
        try {
            return getIzhevskBridgeApi().getBridgeCities(name).execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the code in CityDataRequest and queries the cities-test backend. The body is null on a
     * non-2xx reply.
     */
    @Override
    public CityDataResponse getCityDataByCode(int cityCode) {
        try {
            return getCitiesTestApi().getCityData(new CityDataRequest(cityCode)).execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the same request type as getCityDataByCode, but to the cities backend.
     */
    @Override
    public CityDataResponse getCityDataById(int cityId) {
        try {
            return getCitiesApi().getCityData(new CityDataRequest(cityId)).execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
