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

import io.reactivex.tgyvlqjbcn_2;

import java.util.Map;

/**
 * Mixes two result styles. Some methods return tgyvlqjbcn_2 wrappers, others return the response
 * object itself. Callers must handle each style accordingly.
 */
public interface DriverRepository {
      tgyvlqjbcn_2<AuthResponse> login(String phone, String password);
      tgyvlqjbcn_2<TaxiCityDataResponses> getTaxiCities();
      CityDataResponse getCityDataById(int id);
      /**
       * key and path name the document to upload. progressListener receives the upload progress.
       */
      BaseResponse uploadDocument(Map<String, String> body, String key, String path,  ProgressRequestBody.ProgressListener progressListener);
      RegisterDriverResponse registerDriver(Map<String, Object> body);
      CityDataResponse getCityDataByCode(int cityId);
      BridgeAddressResponse getBridgeCities(String city);
      CheckDriverRegistrationResponse checkDriverRegistration(String contractNumber, String password);
      ForbiddenAppsResponse getForbiddenApps();
      CitiesArrayResponse getCities();
      CitiesArrayResponse getCitiesList();
      tgyvlqjbcn_2<AuthResponse> authorize(String phone, String password);
      /**
       * The three ints are extra inputs beyond the credential map.
       */
      tgyvlqjbcn_2<LoginResponse> authorizeDriver(Map<String, String> body, int gpsState, int tariff, int chuts);
      BaseResponse postAction(Map<String, String> headers, String type, String location);
      tgyvlqjbcn_2<OrderResponse> createOrder(Map<String, Object> body);
      tgyvlqjbcn_2<DesiredPlaceResponse> setDesiredPlace(Map<String, Object> body);
      tgyvlqjbcn_2<DesiredPlaceResponse> getDesiredPlace();
      tgyvlqjbcn_2<BaseResponse> setDesiredCities(Map<String, Object> body);
      tgyvlqjbcn_2<BaseResponse> sendMessage(Map<String, Object> body);
      tgyvlqjbcn_2<MessagesResponse> getNewMessages(Map<String, Object> body);
      boolean isLoggedIn();
      tgyvlqjbcn_2<BaseResponse> putGps(Map<String, Object> body);
      /**
       * The three booleans match the query flags of ApiService.getOrders. state, keyState and
       * queue have no counterpart in that signature.
       */
      tgyvlqjbcn_2<OrdersResponse> getOrders(Map<String, Object> body, boolean needAvailableOrders, boolean needCurrentOrder,
          boolean needReservationOrdersForEndPoint, int state, int keyState, int queue);
      tgyvlqjbcn_2<InfoTextResponse> getInfoText(Map<String, Object> body);
}
