package com.jaldario.network;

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

import io.reactivex.Single;

import java.util.Map;

/**
 * Mixes two result styles. Some methods return Single wrappers, others return the response
 * object itself. Callers must handle each style accordingly.
 */
public interface DriverRepository {
      Single<AuthResponse> login(String phone, String password);
      Single<TaxiCityDataResponses> getTaxiCities();
      CityDataResponse getCityDataById(int id);
      /**
       * filePath and fileName name the document to upload. progressListener receives the upload progress.
       */
      BaseResponse uploadDocument(Map<String, String> params, String filePath, String fileName,  ProgressRequestBody.ProgressListener progressListener);
      RegisterDriverResponse registerDriver(Map<String, Object> body);
      CityDataResponse getCityDataByCode(int cityId);
      BridgeAddressResponse getBridgeAddress(String city);
      CheckDriverRegistrationResponse checkDriverRegistration(String contractNumber, String password);
      ForbiddenAppsResponse getForbiddenApps();
      CitiesArrayResponse getCities();
      CitiesArrayResponse getCitiesList();
      Single<AuthResponse> authorize(String phone, String password);
      /**
       * The city, driver and contract number go with the credential map.
       */
      Single<LoginResponse> authorizeDriver(Map<String, String> body, int cityId, int driverId, int contractNumber);
      BaseResponse postAction(Map<String, String> params, String filePath, String fileName);
      Single<OrderResponse> getOrder(Map<String, Object> body);
      Single<DesiredPlaceResponse> setDesiredPlace(Map<String, Object> body);
      Single<DesiredPlaceResponse> getDesiredPlace();
      Single<BaseResponse> setDesiredCities(Map<String, Object> body);
      Single<BaseResponse> sendMessage(Map<String, Object> body);
      Single<MessagesResponse> getNewMessages(Map<String, Object> body);
      boolean isLoggedIn();
      Single<BaseResponse> putGps(Map<String, Object> body);
      /**
       * The three booleans match the query flags of ApiService.getOrders. The city, driver and
       * contract number make up its "hash" header.
       */
      Single<OrdersResponse> getOrders(Map<String, Object> body, boolean needAvailableOrders, boolean needCurrentOrder,
          boolean needReservationOrdersForEndPoint, int cityId, int driverId, int contractNumber);
      Single<InfoTextResponse> getInfoText(Map<String, Object> body);
}
