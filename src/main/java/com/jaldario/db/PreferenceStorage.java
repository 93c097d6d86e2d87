package com.jaldario.db;

import com.jaldario.data.CityAddressData;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.net.packets.OrderTimeoutConfigPacket;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Settings for session, city, car and trip state. Typed accessors cover fixed entries. The
 * key-based methods (ForKey, ByKey, Value, Flag, hasKey) address entries by a caller-supplied
 * string, so a value is found again only under the identical key.
 */
public interface PreferenceStorage {

    void setSilent(boolean isSilent);
    void setFlagForKey(String key, boolean value);
    void saveCityData(CityDataResponse cityResponse);
    void saveAddress(CityAddressData data);
    List<BridgeCity> getCities();
    String getCityName();
    void saveCities(List<BridgeCity> cityList);
    void setCityName(String cityName);
    long getCityId();
    long getBranchId();
    int getPriority();
    String getToken();
    void setUseFreeCall(boolean isUseFreeCall);
    boolean isUseFreeCall();
    long getUserId();
    boolean isFirstLogin();
    void setFirstRun(boolean firstRun);
    void saveServerTime(long serverTime);
    void setOrderTimeoutConfig(OrderTimeoutConfigPacket config);
    void setUseFreeTrial(boolean isUseFreeTrial);
    boolean isUseFreeTrial();
    void useFreeLead(boolean isUseFreeLead);
    boolean isFreeLeadAccount();
    void setLocationEnabled(boolean isLocationEnabled);
    void setDebugMode(boolean isDebugMode);
    boolean isDebugMode();
    void setToken(String token);
    long getBalance();
    void setBalance(long balance);
    long getCreditLimit();
    long getLongForKey(String key);
    void setLongByKey(String key, long value);
    boolean isRegistered();
    void setWarnURL(String warnURL);
    void setDeviceToken(String deviceToken);
    long getSubcity();
    String getChannels();
    void setChannels(String channels);
    String getPhoneNumber();
    String getCityServerUrl();
    void setCityServerUrl(String cityUrl);
    String getSessionId();
    void setSessionId(String sessionId);
    /**
     * defValue is supplied by the caller for the case where no string exists for the id.
     */
    String getStringForId(int id, String defValue);
    int getRadius();
    void setRadius(int radius);
    void setPhoneNumber(String phoneNumber);
    String getEmail();
    void setEmail(String email);
    String getUserName();
    long getLastLocationTime();
    long getServerTime();
    boolean isTaxStartedUiAccessible();
    void setSoundEnabled(boolean isSoundEnabled);
    boolean getSoundEnabled();
    void setVibrationEnabled(boolean isVibrationEnabled);
    boolean getVibrationEnabled();
    void setNotificationEnabled(boolean isNotificationEnabled);
    boolean getNotificationEnabled();
    void setStringValue(String key, String value);
    void setLongValue(String key, long value);
    long getLongValue(@NonNull String key);
    String getStringValue(@NonNull String key);
    void setDriverId(@Nullable String driverId);
    long getLastPacketId();
    boolean isOnline();
    void setOrderStatus(int orderStatus);
    int getOrderStatus();
    boolean isAutoAccept();
    int getMaxOrders();
    void setTripStatus(int tripStatus);
    int getTripStatus();
    int getTariffId();
    int getVersionCode();
    void setTariffId(int id);
    String getDeviceId();
    boolean isFirstRun();
    boolean isSetFlag(String key);
    void setFlag(String key, boolean value);
    boolean hasKey(String key);
    void clearSession();
    String getCarNumber();
    void setDriverStatus(int driverStatus);
    int getDriverStatus();
    String getCarColor();
    String getCarModel();
    void saveCarInfo(String color, String model, String number);
    void setMaxOrders(int maxOrders);
    void setTimeout(int timeout);
    int getTimeout();
    String getNotComingText();
    void setCallId(int callId);
    int getCallId();
    int getTripType();
}
