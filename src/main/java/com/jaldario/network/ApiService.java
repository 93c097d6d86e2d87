/*
 * Retrofit interface for the app's HTTP endpoints, with paths relative to the configured base URL.
 * Login returns an RxJava Single, and every other method returns a Retrofit Call that the caller
 * must execute or enqueue. The ws/driverServices calls, except authorization, carry the session
 * string in the Cookie header and send a map body, which the converter serializes. The
 * driverPortal calls cover registration checks, driver registration and document uploads.
 */
package com.jaldario.network;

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

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    // auth
    @GET("auth/login")
    Single<AuthResponse> login(@Query("phone") String phone, @Query("password") String pass);

    @GET("all")
    Call<CitiesArrayResponse> getAllCities();

    /**
     * Authorization sends a hash header and passes the credentials as query parameters rather than
     * a cookie or body.
     */
    @GET("ws/driverServices/authorization")
    Call<LoginResponse> authorize(@Header("hash")String hash , @QueryMap Map<String, String> map);

    @POST("ws/driverServices/newAction")
    Call<OrderResponse> newAction(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    @POST("ws/driverServices/getDesiredPlace")
    Call<DesiredPlaceResponse> getDesiredPlace(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    @POST("ws/driverServices/setDesiredCities")
    Call<BaseResponse> setDesiredCities(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    //send message to dispather
    @POST("ws/driverServices/newMessageToDispatcher")
    Call<BaseResponse> sendDispatcherMessage(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    /**
     * The hash value is sent in the "hash" header. The three flags become query parameters
     * next to the body.
     */
    @POST("ws/driverServices/getOrders")
    Call<OrdersResponse> getOrders(@Header("Cookie") String cookie, @Header("hash")String hash, @Body Map<String, Object> body,
        @Query("needAvailableOrders")boolean needAvailableOrders,
        @Query("needCurrentOrder")boolean needCurrentOrder,
        @Query("needReservationOrdersForEndPoint")boolean needReservationOrdersForEndPoint
    );

    /**
     * Looks up cities by the given name or fragment in the city query parameter.
     */
    @GET("BridgeAddress/get_cities")
    Call<BridgeAddressResponse> getBridgeCities(@Query("city") String city);

    /**
     * Both the contract number and the password travel as query parameters of a GET request.
     */
    @GET("driverPortal/checkDriverRegistration")
    Call<CheckDriverRegistrationResponse> checkDriverRegistration(@Query("contractNumber") String number,
                                                                  @Query("password") String password);
    @POST("ws/driverServices/getNewMessages")
    Call<MessagesResponse> getNewMessages(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    /**
     * Same path as getTaxiCities, but the reply stays an untyped object for the caller to inspect.
     */
    @GET("cities.json")
    Call<Object> getCitiesRaw();

    @GET("forbiddenApps")
    Call<ForbiddenAppsResponse> getForbiddenApps();

    @POST("ws/driverServices/setDesiredPlace")
    Call<DesiredPlaceResponse> setDesiredPlace(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    /**
     * Same cities.json path, parsed into the typed TaxiCityDataResponses.
     */
    @GET("cities.json")
    Call<TaxiCityDataResponses> getTaxiCities();

    /**
     * CityDataRequest is serialized as the JSON body, carrying only the city id.
     */
    @POST("address")
    Call<CityDataResponse> getCityData(@Body CityDataRequest request);

    /**
     * Retrofit requires the Multipart annotation for Part parameters, and the extra values go in
     * the query string, not as form parts.
     */
    @Multipart
    @POST("driverPortal/load-registration-doc.html")
    Call<BaseResponse> loadRegistrationDoc(@Part MultipartBody.Part file, @QueryMap Map<String, String> stringMap);

    /**
     * Same shape as loadRegistrationDoc, sent to a different portal path.
     */
    @Multipart
    @POST("driverPortal/loadDocScan")
    Call<BaseResponse> loadDocScan(@Part MultipartBody.Part file, @QueryMap Map<String, String> stringMap);

    @POST("driverPortal/registerDriver")
    Call<RegisterDriverResponse> registerDriver(@Body Map<String, Object> body);

    @POST("ws/driverServices/getTextForInfo")
    Call<InfoTextResponse> getTextForInfo(@Header("Cookie") String cookie, @Body Map<String, Object> body);

    /**
     * The Timestamp header is passed as a preformatted string next to the GPS body map.
     */
    @POST("ws/driverServices/putGps")
    Call<BaseResponse> putGps(@Header("Cookie") String cookie, @Header("Timestamp")String timestamp, @Body Map<String, Object> body);
}
