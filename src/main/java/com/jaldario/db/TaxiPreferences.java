/*
 * Stores the taxi app's driver credentials, city server addresses, order timeouts and UI flags in
 * one private SharedPreferences file, and works out login readiness and portal URLs from them.
 * Sensitive values (token, passwords, GUID, server IPs, ports, tax time) pass through
 * StringCrypter with DefaultDesKeyProvider on every write and every read. A crypto or parse
 * failure is printed and becomes an empty string or zero instead of being thrown. Server data
 * comes in through saveCityData or saveCityAddresses and saveOrderTimeouts; getServerUrl,
 * buildBaseUrl and buildPortalUrl read those values back to form URLs. Many PreferenceStorage
 * methods near the end only delegate to the accessors above them, so both names share one stored
 * value.
 */
package com.jaldario.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaldario.crypt.DefaultDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.data.CityAddressData;
import com.jaldario.log.LogWriter;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.BuildInfo;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.bridge.data.BridgeJsonParser;
import com.jaldario.taxi.common.PasswordHasher;
import com.jaldario.taxi.net.packets.OrderTimeoutConfigPacket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

public class TaxiPreferences implements PreferenceStorage {

    /**
     * Public key name that getCitiesUpdateTime and saveCitiesUpdateTime act on; any other key
     * passed to them reads 0 and is not saved.
     */
    public static final String ADDRESSES_KEY = "addresses.key";

    public static final String NOTIFY_POLICY_DIALOG_KEY = "notify.policy.dialog";

    /**
     * Stored as an int; 0 is the default when absent, which fails the cityId > 0 checks in
     * isReadyForOrders, while buildBaseUrl compares it to 151.
     */
    private static final String KEY_TAXI_CITY_ID = "pref.key.taxi.city.id";
    private static final String KEY_HOME_CITY = "pref.key.home.city.object";
    private static final String KEY_DESIRED_CITY = "pref.key.desired.city.object";

    private static final String KEY_TAXI_LAST_DRIVER_ID = "pref.key.taxi.last.driver.id";
    private static final String KEY_TAXI_CALL_ID = "pref.key.taxi.call.id";
    /**
     * Encrypted password for the call-id login, read by getTaxiDriverPwd; it is a separate entry
     * from KEY_DRIVER_PASSWORD, which saveDriverCredentials fills and isLoggedIn checks.
     */
    private static final String KEY_TAXI_DRIVER_PWD = "pref.key.taxi.driver.pwd";

    /**
     * Plain-text phone checked by isReadyForOrders and returned by getPhone and getPhoneNumber;
     * KEY_DRIVER_PHONE below is a different entry checked by isLoggedIn, so setting one does not
     * update the other.
     */
    private static final String KEY_TAXI_DRIVER_PHONE = "pref.key.taxi.driver.phone";
    /**
     * Plain-text host override; getServerUrl honours it only when AppConfig.isDebug() is true and
     * the stored value is non-empty.
     */
    private static final String KEY_TAXI_SERVER_URL = "pref.key.url.taxi.server";

    private static final String KEY_DRIVER_CONTRACT_NUMBER = "pref.key.driver.contract.number";
    /**
     * Encrypted driver password written by saveDriverCredentials, which writes the same password
     * to KEY_DRIVER_RESERVE_PASSWORD; clearDriverPassword blanks only this entry, so the reserve
     * copy stays readable through getDriverReservePassword.
     */
    private static final String KEY_DRIVER_PASSWORD = "pref.key.driver.password";
    private static final String KEY_DRIVER_PHONE = "pref.key.driver.phone";
    private static final String KEY_DRIVER_TOKEN = "pref.key.driver.token";
    private static final String KEY_DRIVER_RESERVE_PASSWORD = "pref.key.driver.reserve.password";

    /**
     * Both IP entries and both port entries hold encrypted strings; the socket port is parsed to
     * int only on read, in getCityDataPort.
     */
    private static final String KEY_CITY_DATA_FIRST_IP = "pref.key.taxi.city.data.first.ip";
    private static final String KEY_CITY_DATA_SECOND_IP = "pref.key.taxi.city.data.second.ip";

    /**
     * The two UI access times are stored exactly as the OrderTimeoutConfigPacket delivers them,
     * unlike the not-coming and call-off times, which are scaled to milliseconds on save.
     */
    private static final String KEY_TAXI_STARTED_UI_ACCESS_TIME = "pref.key.settings.taxi.started.UI.access.time";

    private static final String KEY_TAXI_PAUSED_UI_ACCESS_TIME = "pref.key.settings.taxi.paused.UI.access.time";

    /**
     * Holds milliseconds, because saveOrderTimeouts multiplies the packet's seconds by 1000 before
     * writing.
     */
    private static final String KEY_NOT_COMING_TIME = "pref.key.settings.not.coming.time";

    private static final String KEY_NOT_COMING_AGAIN_TIME = "pref.key.settings.not.coming.again.time";

    private static final String KEY_NOT_COMING_AGAIN_CALL_OFF_TIME = "pref.key.settings.not.coming.again.call.off.time";

    private static final String KEY_CALL_OFF_ORDER_TIME = "pref.key.settings.call.off.order.time";

    private static final String KEY_SETTINGS_REACH_RADIUS = "pref.key.settings.reach.radius";

    private static final String KEY_CITY_DATA_PORT = "pref.key.taxi.city.data.port";

    private static final String KEY_CITY_DATA_WEB_PORT = "pref.key.taxi.city.data.web.port";

    /**
     * Int seconds written by setCityChangeTime and removed by clearLegacyCityData, after which
     * getCityChangeTime reads 0.
     */
    private static final String KEY_CITY_CHANGE_TIME = "pref.key.taxi.city.change.time";

    private static final String KEY_CITY_TAX_TIME = "pref.key.taxi.city.tax.time";

    /**
     * Compared with the TYPE_ constants below; isReadyForTaxi requires TYPE_SECOND, and the
     * default when absent is 0, equal to TYPE_NONE.
     */
    private static final String KEY_CITY_TAXI_PRIMARY = "pref.key.taxi.city.taxi.primary";

    private static final String KEY_CITY_CHANNEL_ID = "pref.key.taxi.city.channel.id";

    private static final String KEY_CITIES_UPDATE_TIME = "pref.key.cities.update.time";

    private static final String KEY_GUID = "pref.key.guid";

    private static final String KEY_MY_CITY_ID = "pref.key.my.city.id";

    private static final String KEY_CITY_IS_TEST = "pref.key.taxi.city.is.test";

    private static final String KEY_SWITCH_SOURCE = "pref.key.switch.source";

    private static final String KEY_PARKING_DOMAIN = "pref.key.parking.domain";

    private static final String KEY_LAST_BIRTHDAY_ALERT = "pref.key.last.birthday.alert";

    private static final String KEY_AUTO_REFRESH = "pref.key.auto.refresh";

    /**
     * Prefix only: setDoNotShowAgain and isDoNotShowAgain append the caller's tag with no
     * separator, so tag "x" maps to "pref.key.do.not.show.againx".
     */
    private static final String KEY_DO_NOT_SHOW_AGAIN = "pref.key.do.not.show.again";

    private static final String KEY_AD_ID = "pref.key.ad.id";

    private static final String KEY_AUDIO_ALERT = "pref.key.audio.alert";

    private static final String KEY_GREEN_WAVE = "pref.key.green.wave";

    private static final String KEY_CITY_USE_AUTO_REGISTRATION = "pref.key.taxi.city.use.auto.registration";

    private static final String KEY_CITY_USE_AUTO_CHECKING = "pref.key.taxi.city.use.auto.checking";

    /**
     * isUseFirstIp defaults to true, so getServerUrl reads the first stored IP until
     * setUseFirstIp(false) is called.
     */
    private static final String KEY_CITY_USE_FIRST_IP = "pref.key.taxi.city.use.first.ip";

    private static final String KEY_CITY_USE_OLD_CAMERA = "pref.key.taxi.city.use.old.camera";

    private static final String KEY_CITY_NEED_CONFIRM = "pref.key.taxi.city.need.confirm";

    private static final String KEY_LAST_ORDER_REQUEST = "pref.key.last.order.request";

    private static final String KEY_NIGHT_MODE = "pref.key.night.mode";

    /**
     * Holds the JSON text produced by BridgeJsonParser.citiesToJson, stored without encryption.
     */
    private static final String KEY_BRIDGE_CITIES = "pref.key.bridge.cities";

    /**
     * Values for KEY_CITY_TAXI_PRIMARY as written by setTaxiPrimary and read by
     * getCityTaxiPrimary.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * The single store behind every accessor; each write ends in apply(), which updates the
     * in-memory map at once and persists to disk asynchronously, so a read right after a write
     * already sees the new value.
     */
    private final SharedPreferences prefs;

    /**
     * MODE_PRIVATE keeps the file readable only by this app; every instance built from any Context
     * of the app opens the same named file and therefore shares all values.
     */
    public TaxiPreferences(Context context) {
        prefs = context.getSharedPreferences("shared_prefs_taxi", Context.MODE_PRIVATE);
    }

    private String buildPortalUrl() {
        return buildBaseUrl() + ":" + getCityDataWebPort() + "/driverPortal/";
    }

    private String buildBaseUrl() {
        String baseUrl = "http://";

        // city 151 always uses a fixed local address
        if (getCityId() == 151) {
            baseUrl += "192.168.0.151";
        } else {
            baseUrl += getServerUrl();
        }

        return baseUrl;
    }

    /**
     * The query depends on whether a driver token is stored. With a token, only token and version
     * are sent; without one, the call id, the hashed call-id password and driverId are sent
     * instead. Example: no token, call id 42, driverId 7, version "3.1" gives
     * "news.html?callid=42&passwd=<hash>&driverId=7&version=3.1".
     */
    private String buildNewsUrl(int driverId, String version) {
        if (TextUtils.isEmpty(getDriverToken())) {
            String urlHashedPassword = PasswordHasher.hashPassword(getTaxiDriverPwd());
            return "news.html?callid=" + getTaxiCallId() + "&passwd=" + urlHashedPassword + "&driverId=" + driverId + "&version="+version;
        } else {
            return "news.html?token=" + getDriverToken() + "&version="+version;
        }
    }

    /**
     * Decrypts the stored token on every call; if StringCrypter throws, the exception is printed
     * and "" is returned, which buildNewsUrl and isReadyForOrders treat as no token.
     */
    @Override
    public String getDriverToken() {
        String token = "";
        try {
            token = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_DRIVER_TOKEN, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Stores the city server endpoints from a response and writes nothing if data or its IP list
     * is null or empty. With a single IP, that IP fills both the first and second slots, so
     * hasCityDataIps sees two non-empty IPs and getServerUrl has a host whichever slot
     * isUseFirstIp selects. Each value is encrypted and applied in its own try block, so a failure
     * on one still leaves the others written.
     */
    @Override
    public void saveCityData(CityDataResponse cityDataResponse) {
        if (cityDataResponse.getData() == null) {
            return;
        }

        CityDataResponse.Data data = cityDataResponse.getData();

        if (data.getIps() == null || data.getIps().size() == 0) {
            return;
        }

        try {
            prefs.edit().putString(KEY_CITY_DATA_FIRST_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(data.getIps().get(0))).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (data.getIps().size() > 1) {
                prefs.edit().putString(KEY_CITY_DATA_SECOND_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(data.getIps().get(1))).apply();
            } else {
                prefs.edit().putString(KEY_CITY_DATA_SECOND_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(data.getIps().get(0))).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The ports arrive as strings and are encrypted as they are; a non-numeric socket port
            // shows up only later, when getCityDataPort fails to parse it and returns 0.
            prefs.edit().putString(KEY_CITY_DATA_PORT, new StringCrypter(new DefaultDesKeyProvider()).encryptString(data.getTsPort())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            prefs.edit().putString(KEY_CITY_DATA_WEB_PORT, new StringCrypter(new DefaultDesKeyProvider()).encryptString(data.getDpPort())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTaxTime() {
        String time = "";
        try {
            time = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_TAX_TIME, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }



    /**
     * A null token removes the entry. If encryption throws, the entry is also removed, so an
     * earlier token does not outlive a failed update. clearSession and setToken both route through
     * here.
     */
    @Override
    public void saveDriverToken(@Nullable String driverToken) {
        if (driverToken != null) {
            try {
                prefs.edit().putString(KEY_DRIVER_TOKEN, new StringCrypter(new DefaultDesKeyProvider()).encryptString(driverToken)).apply();
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().remove(KEY_DRIVER_TOKEN).apply();
            }
        } else {
            prefs.edit().remove(KEY_DRIVER_TOKEN).apply();
        }
    }

    /**
     * An empty stored value, such as the one clearDriverPassword leaves, skips decryption and
     * comes back as "".
     */
    @Override
    public String getDriverPassword() {
        String password = prefs.getString(KEY_DRIVER_PASSWORD, "");
        if (!TextUtils.isEmpty(password)) {
            try {
                password = new StringCrypter(new DefaultDesKeyProvider()).decryptString(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    /**
     * Same read path as getDriverPassword but for the reserve copy, which clearDriverPassword does
     * not blank.
     */
    @Override
    public String getDriverReservePassword() {
        String password = prefs.getString(KEY_DRIVER_RESERVE_PASSWORD, "");
        if (!TextUtils.isEmpty(password)) {
            try {
                password = new StringCrypter(new DefaultDesKeyProvider()).decryptString(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    /**
     * GUID stored encrypted; getGuid, getDeviceId and getDeviceGuid all read it back through
     * decryption.
     */
    @Override
    public void saveGuid(String guid) {
        try {
            prefs.edit().putString(KEY_GUID, new StringCrypter(new DefaultDesKeyProvider()).encryptString(guid)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A switch on a null String throws NullPointerException, so the key must be non-null; any key
     * other than ADDRESSES_KEY returns 0 as if never updated.
     */
    @Override
    public long getCitiesUpdateTime(String key) {
        switch (key) {
            case ADDRESSES_KEY:
                return prefs.getLong(KEY_CITIES_UPDATE_TIME, 0);
        }
        return 0;
    }

    /**
     * Returned as a string, unlike getCityDataPort, because buildPortalUrl only concatenates it.
     */
    @Override
    public String getCityDataWebPort() {
        String port = "";
        try {
            port = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_WEB_PORT, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return port;
    }

    /**
     * A null or empty list removes the entry, so getBridgeCities later returns an empty list. A
     * serialisation error is logged and leaves any earlier JSON in place.
     */
    @Override
    public void saveBridgeCities(List<BridgeCity> cities) {
        if (cities == null || cities.size() == 0) {
            prefs.edit().remove(KEY_BRIDGE_CITIES).apply();
            return;
        }

        try {
            String json = BridgeJsonParser.citiesToJson(cities).toString();
            prefs.edit().putString(KEY_BRIDGE_CITIES, json).apply();
        } catch (Exception e) {
            LogWriter.warnWithThrowableDefaultTag("can't save bridge cities", e);
        }
    }

    /**
     * Encrypted under KEY_TAXI_DRIVER_PWD; setPassword delegates here, and getTaxiDriverPwd feeds
     * both isReadyForOrders and the hashed passwd parameter in buildNewsUrl.
     */
    @Override
    public void saveTaxiDriverPwd(String taxDrPass) {
        try {
            prefs.edit().putString(KEY_TAXI_DRIVER_PWD, new StringCrypter(new DefaultDesKeyProvider()).encryptString(taxDrPass)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three checks as isLoggedIn plus getCityTaxiPrimary() == TYPE_SECOND (2); a stored
     * primary of 0 or 1 makes this false even for a logged-in driver.
     */
    @Override
    public boolean isReadyForTaxi() {
        return getContractNumber() != 0 &&
                getDriverPassword().length() > 0 &&
                getDriverPhone().length() > 0 &&
                getCityTaxiPrimary() == TYPE_SECOND;
    }

    @Override
    public String getGuid() {
        String guid = "";
        try {
            guid = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_GUID, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guid;
    }

    /**
     * Writes "" instead of removing the key, so getDriverPassword returns "" without decrypting
     * and isLoggedIn and isReadyForTaxi turn false; contract number and phone stay stored.
     */
    @Override
    public void clearDriverPassword() {
        try {
            prefs.edit().putString(KEY_DRIVER_PASSWORD, "").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoggedIn() {
        return getContractNumber() != 0 && getDriverPassword().length() > 0 && getDriverPhone().length() > 0;
    }

    /**
     * With false, the encrypted IPs and ports stay, and only the city change time and parking
     * domain are removed; getParkingDomain then falls back to "empty". Each removal uses its own
     * apply.
     */
    @Override
    public void clearLegacyCityData(boolean clearServerAddresses) {
        if (clearServerAddresses) {
            prefs.edit().remove(KEY_CITY_DATA_FIRST_IP).apply();
            prefs.edit().remove(KEY_CITY_DATA_SECOND_IP).apply();
            prefs.edit().remove(KEY_CITY_DATA_PORT).apply();
            prefs.edit().remove(KEY_CITY_DATA_WEB_PORT).apply();
        }
        prefs.edit().remove(KEY_CITY_CHANGE_TIME).apply();
        prefs.edit().remove(KEY_PARKING_DOMAIN).apply();
    }

    /**
     * Same storage rules as saveCityData, with endpoints taken from CityAddressData; saveAddress
     * delegates here. A null or empty IP list writes nothing and keeps any earlier addresses.
     */
    @Override
    public void saveCityAddresses(CityAddressData cityAddressData) {

        if (cityAddressData.getIps() == null || cityAddressData.getIps().size() == 0) {
            return;
        }

        try {
            prefs.edit().putString(KEY_CITY_DATA_FIRST_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(cityAddressData.getIps().get(0))).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cityAddressData.getIps().size() > 1) {
                prefs.edit().putString(KEY_CITY_DATA_SECOND_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(cityAddressData.getIps().get(1))).apply();
            } else {
                prefs.edit().putString(KEY_CITY_DATA_SECOND_IP, new StringCrypter(new DefaultDesKeyProvider()).encryptString(cityAddressData.getIps().get(0))).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            prefs.edit().putString(KEY_CITY_DATA_PORT, new StringCrypter(new DefaultDesKeyProvider()).encryptString(cityAddressData.getTsPort())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            prefs.edit().putString(KEY_CITY_DATA_WEB_PORT, new StringCrypter(new DefaultDesKeyProvider()).encryptString(cityAddressData.getDpPort())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing entry yields Collections.emptyList(), which is immutable; a JSONException is
     * logged and also gives an empty list.
     */
    @Override
    public List<BridgeCity> getBridgeCities() {
        String json = prefs.getString(KEY_BRIDGE_CITIES, null);
        if (json == null) {
            return Collections.emptyList();
        }

        try {
            return BridgeJsonParser.parseCities(json, null);
        } catch (JSONException e) {
            LogWriter.warnWithThrowableDefaultTag("can't load bridge cities", e);
            return Collections.emptyList();
        }
    }

    /**
     * The packet's not-coming and call-off times are converted from seconds to milliseconds. Each
     * field is cast to long before the multiply, so int arithmetic cannot overflow: 3000000
     * seconds gives 3000000000 ms, above 2147483647. Reach radius and the two UI access times are
     * stored unscaled. setOrderTimeoutConfig and saveOrderTimeoutConfig delegate here.
     */
    @Override
    public void saveOrderTimeouts(OrderTimeoutConfigPacket packet) {
        prefs.edit().putLong(KEY_NOT_COMING_TIME, (long) packet.notComingTime * 1000).apply();
        prefs.edit().putLong(KEY_NOT_COMING_AGAIN_TIME, (long) packet.notComingAgainTime * 1000).apply();
        prefs.edit().putLong(KEY_CALL_OFF_ORDER_TIME, (long) packet.callOffOrderTime * 1000).apply();
        prefs.edit().putLong(KEY_NOT_COMING_AGAIN_CALL_OFF_TIME, (long) packet.notComingAgainCallOffTime * 1000).apply();
        prefs.edit().putLong(KEY_SETTINGS_REACH_RADIUS, (long) packet.reachRadius).apply();
        prefs.edit().putLong(KEY_TAXI_STARTED_UI_ACCESS_TIME, (long) packet.taxStartedUIAccessibleTime).apply();
        prefs.edit().putLong(KEY_TAXI_PAUSED_UI_ACCESS_TIME, (long) packet.taxPausedUIAccessibleTime).apply();
    }

    /**
     * The phone is stored in plain text, and the password is encrypted separately into the main
     * and reserve slots. The contract number is parsed to int, so text such as "A12" throws inside
     * its try, is printed, and leaves any earlier contract number unchanged. The new phone and
     * password are still saved.
     */
    @Override
    public void saveDriverCredentials(String contractNumber, String driverPassword, String driverPhone) {
        prefs.edit().putString(KEY_DRIVER_PHONE, driverPhone).apply();

        try {
            prefs.edit().putString(KEY_DRIVER_PASSWORD, new StringCrypter(new DefaultDesKeyProvider()).encryptString(driverPassword)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            prefs.edit().putString(KEY_DRIVER_RESERVE_PASSWORD, new StringCrypter(new DefaultDesKeyProvider()).encryptString(driverPassword)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            prefs.edit().putInt(KEY_DRIVER_CONTRACT_NUMBER, Integer.parseInt(contractNumber)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getServerUrl() {
        if (AppConfig.isDebug() && !TextUtils.isEmpty(prefs.getString(KEY_TAXI_SERVER_URL, ""))) {
            return prefs.getString(KEY_TAXI_SERVER_URL, "");
        }

        String serverUrl = "";

        if (isUseFirstIp()) {
            try {
                serverUrl = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_FIRST_IP, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                serverUrl = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_SECOND_IP, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return serverUrl;
    }

    /**
     * Encrypted before storing; getTaxTime decrypts it and returns "" if that throws.
     */
    @Override
    public void saveTaxTime(String taxTime) {
        try {
            prefs.edit().putString(KEY_CITY_TAX_TIME, new StringCrypter(new DefaultDesKeyProvider()).encryptString(taxTime)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTaxiDriverPwd() {
        String pass = "";
        try {
            pass = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_TAXI_DRIVER_PWD, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pass;
    }

    /**
     * Mirror of getCitiesUpdateTime: only ADDRESSES_KEY is written, any other key is ignored, and
     * a null key throws from the String switch.
     */
    @Override
    public void saveCitiesUpdateTime(String key, long time) {
        switch (key) {
            case ADDRESSES_KEY:
                prefs.edit().putLong(KEY_CITIES_UPDATE_TIME, time).apply();
                break;
        }
    }

    /**
     * True only when both decrypted IPs are non-empty and getCityDataPort parses to a non-zero
     * port. Because saveCityData copies a single IP into both slots, one IP from the server is
     * enough; the web port is not checked.
     */
    @Override
    public boolean hasCityDataIps() {
        String first = "";
        String second = "";

        try {
            first = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_FIRST_IP, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            second = new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_SECOND_IP, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return first.length() > 0 && second.length() > 0 && getCityDataPort() != 0;
    }

    /**
     * Decrypts, then parses; a failure in either step (for example "" or "80a") is printed and 0
     * is returned, which hasCityDataIps treats as missing.
     */
    @Override
    public int getCityDataPort() {
        int port = 0;
        try {
            port = Integer.parseInt(new StringCrypter(new DefaultDesKeyProvider()).decryptString(prefs.getString(KEY_CITY_DATA_PORT, "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return port;
    }

    /**
     * Generic boolean writer that shares the namespace with the named keys, so passing one of the
     * KEY_ constants overwrites that setting; setFlagForKey, setFlag and putBoolean delegate here.
     */
    @Override
    public void putFlag(String key, boolean flag) {
        prefs.edit().putBoolean(key, flag).apply();
    }

    /**
     * Defaults to 200 when nothing was saved; saveOrderTimeouts and setRadius both write this key
     * as a long.
     */
    @Override
    public long getReachRadius() {
        return prefs.getLong(KEY_SETTINGS_REACH_RADIUS, 200);
    }

    @Override
    public boolean isNightMode() {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    /**
     * Returns 0 for an absent key; SharedPreferences throws ClassCastException if the key holds
     * another type, such as KEY_TAXI_CITY_ID, which is stored as an int. getLongForKey,
     * getLongValue, getLong and getLongPref all delegate here.
     */
    @Override
    public long getLongByKey(@NonNull String key) {
        return prefs.getLong(key, 0);
    }

    @Override
    public int getCityChangeTime() {
        return prefs.getInt(KEY_CITY_CHANGE_TIME, 0);
    }

    /**
     * The default 120 * 1000 = 120000 ms matches the milliseconds written by saveOrderTimeouts.
     */
    @Override
    public long getNotComingAgainTime() {
        return prefs.getLong(KEY_NOT_COMING_AGAIN_TIME, 120 * 1000);
    }

    @Override
    public void setTaxiPrimary(int primary) {
        prefs.edit().putInt(KEY_CITY_TAXI_PRIMARY, primary).apply();
    }

    @Override
    public void setAutoRefresh(int count) {
        prefs.edit().putInt(KEY_AUTO_REFRESH, count).apply();
    }

    /**
     * Returns null when never set, unlike most string getters here, which default to "".
     */
    @Override
    public String getDesiredCity() {
        return prefs.getString(KEY_DESIRED_CITY, null);
    }

    @Override
    public void setNightMode(boolean flag) {
        prefs.edit().putBoolean(KEY_NIGHT_MODE, flag).apply();
    }

    /**
     * The default 3 * 60 * 1000 = 180000 ms applies until a timeout packet is saved.
     */
    @Override
    public long getNotComingTime() {
        return prefs.getLong(KEY_NOT_COMING_TIME, 3 * 60 * 1000);
    }

    /**
     * Generic long writer; setLongByKey, setLongValue, putLong and setLong delegate here.
     */
    @Override
    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public long getCallOffOrderTime() {
        return prefs.getLong(KEY_CALL_OFF_ORDER_TIME, 120 * 1000);
    }

    /**
     * Writes the phone that isReadyForOrders checks, not the KEY_DRIVER_PHONE entry that
     * setDriverPhone writes.
     */
    @Override
    public void setTaxiDriverPhone(String phoneNumber) {
        prefs.edit().putString(KEY_TAXI_DRIVER_PHONE, phoneNumber).apply();
    }

    /**
     * Reads KEY_DRIVER_PHONE, written by saveDriverCredentials and setDriverPhone; "" when absent,
     * which makes isLoggedIn false.
     */
    @Override
    public String getDriverPhone() {
        return prefs.getString(KEY_DRIVER_PHONE, "");
    }

    @Override
    public void setTaxiLastDriverId(int driverId) {
        prefs.edit().putInt(KEY_TAXI_LAST_DRIVER_ID, driverId).apply();
    }

    /**
     * 0 when no call id is stored, which fails the call-id branch of isReadyForOrders.
     */
    @Override
    public int getTaxiCallId() {
        return prefs.getInt(KEY_TAXI_CALL_ID, 0);
    }

    @Override
    public int getAutoRefreshCount() {
        // Defaults to 10 when setAutoRefresh was never called.
        return prefs.getInt(KEY_AUTO_REFRESH, 10);
    }

    @Override
    public boolean isDoNotShowAgain(String tag) {
        return prefs.getBoolean(KEY_DO_NOT_SHOW_AGAIN + tag, false);
    }

    /**
     * Defaults to 10 * 60 = 600, in whatever unit the packet supplies, since saveOrderTimeouts
     * does not scale this value.
     */
    @Override
    public long getTaxiPausedUiAccessTime() {
        return prefs.getLong(KEY_TAXI_PAUSED_UI_ACCESS_TIME, 10 * 60);
    }

    @Override
    public boolean getFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    @Override
    public int getTaxiLastDriverId() {
        return prefs.getInt(KEY_TAXI_LAST_DRIVER_ID, 0);
    }

    @Override
    public void setAutoChecking(boolean autoChecking) {
        prefs.edit().putBoolean(KEY_CITY_USE_AUTO_CHECKING, autoChecking).apply();
    }

    @Override
    public void setDoNotShowAgain(String tag, boolean flag) {
        prefs.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN + tag, flag).apply();
    }

    @Override
    public int getCityChannelId() {
        return prefs.getInt(KEY_CITY_CHANNEL_ID, 0);
    }

    /**
     * Returns null for absent keys; getStringValue and getString delegate here.
     */
    @Override
    public String getStringByKey(@NonNull String key) {
        return prefs.getString(key, null);
    }

    /**
     * Generic string writer in the shared namespace; setStringValue and putString delegate here.
     */
    @Override
    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public boolean isCityTest() {
        return prefs.getBoolean(KEY_CITY_IS_TEST, false);
    }

    /**
     * Same 600 default; isTaxStartedUiAccessible is true whenever this is above 0.
     */
    @Override
    public long getTaxiStartedUiAccessTime() {
        return prefs.getLong(KEY_TAXI_STARTED_UI_ACCESS_TIME, 10 * 60);
    }

    @Override
    public void setCityChangeTime(int seconds) {
        prefs.edit().putInt(KEY_CITY_CHANGE_TIME, seconds).apply();
    }

    @Override
    public long getLastBirthdayAlert() {
        return prefs.getLong(KEY_LAST_BIRTHDAY_ALERT, 0);
    }

    /**
     * 0 when absent or when saveDriverCredentials could not parse the contract number; isLoggedIn,
     * isReadyForTaxi and isRegistered all require a non-zero value.
     */
    @Override
    public int getContractNumber() {
        return prefs.getInt(KEY_DRIVER_CONTRACT_NUMBER, 0);
    }

    @Override
    public boolean isUseOldCamera() {
        return prefs.getBoolean(KEY_CITY_USE_OLD_CAMERA, false);
    }

    @Override
    public String getHomeCity() {
        return prefs.getString(KEY_HOME_CITY, null);
    }

    /**
     * Defaults to true, so sound stays on until setAudioAlert(false); setSoundEnabled,
     * getSoundEnabled and isSoundEnabled route here.
     */
    @Override
    public boolean isAudioAlert() {
        return prefs.getBoolean(KEY_AUDIO_ALERT, true);
    }

    @Override
    public void setSwitchSource(int source) {
        prefs.edit().putInt(KEY_SWITCH_SOURCE, source).apply();
    }

    @Override
    public boolean isUseAutoRegistration() {
        return prefs.getBoolean(KEY_CITY_USE_AUTO_REGISTRATION, false);
    }

    @Override
    public void setCityChannelId(int channelId) {
        prefs.edit().putInt(KEY_CITY_CHANNEL_ID, channelId).apply();
    }

    /**
     * Because && binds tighter than ||, this reads as (token, taxi phone, city > 0) or (city > 0,
     * call id > 0, taxi phone, taxi password). Example: city 5, call id 42, a taxi phone and a
     * password stored but no token passes through the second group. The token and password are
     * decrypted on every call.
     */
    @Override
    public boolean isReadyForOrders() {
        // either token login or call id with password login
        return !TextUtils.isEmpty(getDriverToken()) && !TextUtils.isEmpty(getTaxiDriverPhone()) && getCityId() > 0
                || getCityId() > 0 && getTaxiCallId() > 0 && !TextUtils.isEmpty(getTaxiDriverPhone()) && !TextUtils.isEmpty(getTaxiDriverPwd());
    }

    @Override
    public void setHomeCity(String city) {
        prefs.edit().putString(KEY_HOME_CITY, city).apply();
    }

    @Override
    public int getCityTaxiPrimary() {
        return prefs.getInt(KEY_CITY_TAXI_PRIMARY, 0);
    }

    /**
     * Returns 0 when unset; buildBaseUrl compares the value to 151 and isReadyForOrders requires
     * it to be above 0.
     */
    @Override
    public int getCityId() {
        return prefs.getInt(KEY_TAXI_CITY_ID, 0);
    }

    @Override
    public void setAudioAlert(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_AUDIO_ALERT, isEnabled).apply();
    }

    @Override
    public int getMyCityId() {
        return prefs.getInt(KEY_MY_CITY_ID, 0);
    }

    @Override
    public void setUseFirstIp(boolean flag) {
        prefs.edit().putBoolean(KEY_CITY_USE_FIRST_IP, flag).apply();
    }

    @Override
    public boolean isGreenWave() {
        return prefs.getBoolean(KEY_GREEN_WAVE, false);
    }

    @Override
    public void setCityId(int cityId) {
        prefs.edit().putInt(KEY_TAXI_CITY_ID, cityId).apply();
    }

    @Override
    public void setDriverPhone(String phoneNumber) {
        prefs.edit().putString(KEY_DRIVER_PHONE, phoneNumber).apply();
    }

    @Override
    public boolean isUseAutoChecking() {
        return prefs.getBoolean(KEY_CITY_USE_AUTO_CHECKING, false);
    }

    @Override
    public void setTaxiCallId(int callId) {
        prefs.edit().putInt(KEY_TAXI_CALL_ID, callId).apply();
    }

    /**
     * Stored in plain text and used only by getServerUrl in debug builds; setCityServerUrl and
     * setBaseUrl delegate here.
     */
    @Override
    public void setServerUrl(String url) {
        prefs.edit().putString(KEY_TAXI_SERVER_URL, url).apply();
    }

    @Override
    public String getTaxiDriverPhone() {
        return prefs.getString(KEY_TAXI_DRIVER_PHONE, "");
    }

    @Override
    public void setParkingDomain(String domain) {
        prefs.edit().putString(KEY_PARKING_DOMAIN, domain).apply();
    }

    /**
     * The default 60 * 1000 = 60000 ms applies until a timeout packet is saved.
     */
    @Override
    public long getNotComingAgainCallOffTime() {
        return prefs.getLong(KEY_NOT_COMING_AGAIN_CALL_OFF_TIME, 60 * 1000);
    }

    @Override
    public String buildNewsPageUrl(int driverId, String version) {
        return buildPortalUrl() + buildNewsUrl(driverId, version);
    }

    @Override
    public void setNeedConfirm(boolean flag) {
        prefs.edit().putBoolean(KEY_CITY_NEED_CONFIRM, flag).apply();
    }

    @Override
    public void setLastBirthdayAlert(long time) {
        prefs.edit().putLong(KEY_LAST_BIRTHDAY_ALERT, time).apply();
    }

    @Override
    public void setUseAutoRegistration(boolean autoRegister) {
        prefs.edit().putBoolean(KEY_CITY_USE_AUTO_REGISTRATION, autoRegister).apply();
    }

    @Override
    public void setLastOrderRequest(long time) {
        prefs.edit().putLong(KEY_LAST_ORDER_REQUEST, time).apply();
    }

    @Override
    public int getSwitchSource() {
        return prefs.getInt(KEY_SWITCH_SOURCE, 0);
    }

    @Override
    public boolean isUseFirstIp() {
        return prefs.getBoolean(KEY_CITY_USE_FIRST_IP, true);
    }

    /**
     * The default is the literal word "empty", not an empty string, so TextUtils.isEmpty on the
     * result is false when no domain was saved.
     */
    @Override
    public String getParkingDomain() {
        return prefs.getString(KEY_PARKING_DOMAIN, "empty");
    }

    @Override
    public boolean isNeedConfirm() {
        // Defaults to true until setNeedConfirm(false) is stored.
        return prefs.getBoolean(KEY_CITY_NEED_CONFIRM, true);
    }

    @Override
    public void setCityTest(boolean flag) {
        prefs.edit().putBoolean(KEY_CITY_IS_TEST, flag).apply();
    }

    @Override
    public void setUseOldCamera(boolean flag) {
        prefs.edit().putBoolean(KEY_CITY_USE_OLD_CAMERA, flag).apply();
    }

    @Override
    public void setDesiredCity(String desiredCity) {
        prefs.edit().putString(KEY_DESIRED_CITY, desiredCity).apply();
    }

    @Override
    public long getLastOrderRequest() {
        return prefs.getLong(KEY_LAST_ORDER_REQUEST, 0);
    }

    @Override
    public void setGreenWave(boolean greenWave) {
        prefs.edit().putBoolean(KEY_GREEN_WAVE, greenWave).apply();
    }

    // PreferenceStorage members beyond the accessors above. Those with a counterpart above use it;
    // the rest keep their value under a key of their own.
    private static final String KEY_SILENT = "pref.key.silent";
    private static final String KEY_CITY_NAME = "pref.key.city.name";
    private static final String KEY_BRANCH_ID = "pref.key.branch.id";
    private static final String KEY_PRIORITY = "pref.key.priority";
    private static final String KEY_USE_FREE_CALL = "pref.key.use.free.call";
    private static final String KEY_FIRST_RUN = "pref.key.first.run";
    private static final String KEY_SERVER_TIME = "pref.key.server.time";
    private static final String KEY_USE_FREE_TRIAL = "pref.key.use.free.trial";
    private static final String KEY_FREE_LEAD = "pref.key.free.lead";
    private static final String KEY_LOCATION_ENABLED = "pref.key.location.enabled";
    private static final String KEY_DEBUG_MODE = "pref.key.debug.mode";
    private static final String KEY_BALANCE = "pref.key.balance";
    private static final String KEY_CREDIT_LIMIT = "pref.key.credit.limit";
    private static final String KEY_WARN_URL = "pref.key.warn.url";
    private static final String KEY_DEVICE_TOKEN = "pref.key.device.token";
    private static final String KEY_SUBCITY = "pref.key.subcity";
    private static final String KEY_CHANNELS = "pref.key.channels";
    private static final String KEY_SESSION_ID = "pref.key.session.id";
    /**
     * Prefix; getStringForId appends the numeric id directly after its trailing dot.
     */
    private static final String KEY_STRING_FOR_ID = "pref.key.string.for.id.";
    private static final String KEY_EMAIL = "pref.key.email";
    private static final String KEY_USER_NAME = "pref.key.user.name";
    private static final String KEY_LAST_LOCATION_TIME = "pref.key.last.location.time";
    private static final String KEY_VIBRATION_ENABLED = "pref.key.vibration.enabled";
    private static final String KEY_NOTIFICATION_ENABLED = "pref.key.notification.enabled";
    private static final String KEY_LAST_PACKET_ID = "pref.key.last.packet.id";
    private static final String KEY_ONLINE = "pref.key.online";
    private static final String KEY_ORDER_STATUS = "pref.key.order.status";
    private static final String KEY_AUTO_ACCEPT = "pref.key.auto.accept";
    private static final String KEY_MAX_ORDERS = "pref.key.max.orders";
    private static final String KEY_TRIP_STATUS = "pref.key.trip.status";
    private static final String KEY_TARIFF_ID = "pref.key.tariff.id";
    private static final String KEY_DRIVER_STATUS = "pref.key.driver.status";
    private static final String KEY_CAR_NUMBER = "pref.key.car.number";
    private static final String KEY_CAR_COLOR = "pref.key.car.color";
    private static final String KEY_CAR_MODEL = "pref.key.car.model";
    private static final String KEY_TIMEOUT = "pref.key.timeout";
    private static final String KEY_NOT_COMING_TEXT = "pref.key.not.coming.text";
    private static final String KEY_TRIP_TYPE = "pref.key.trip.type";
    private static final String KEY_CACHE_SIZE = "pref.key.cache.size";
    private static final String KEY_CALL_TIMEOUT = "pref.key.call.timeout";
    private static final String KEY_CITY_COUNT = "pref.key.city.count";
    private static final String KEY_CITY_TIMEOUT = "pref.key.city.timeout";
    private static final String KEY_DEVICE_TYPE = "pref.key.device.type";
    private static final String KEY_LANGUAGE = "pref.key.language";
    private static final String KEY_LAST_CITY_ID = "pref.key.last.city.id";
    private static final String KEY_LAST_LOGIN_TIME = "pref.key.last.login.time";
    private static final String KEY_LAST_SYNC_TIME = "pref.key.last.sync.time";
    private static final String KEY_LAST_UPDATE_TIME = "pref.key.last.update.time";
    private static final String KEY_MAX_RETRIES = "pref.key.max.retries";
    private static final String KEY_POLL_INTERVAL = "pref.key.poll.interval";
    private static final String KEY_RETRY_COUNT = "pref.key.retry.count";
    private static final String KEY_RETRY_DELAY = "pref.key.retry.delay";
    private static final String KEY_SESSION_TIME = "pref.key.session.time";
    private static final String KEY_UPDATE_INTERVAL = "pref.key.update.interval";
    private static final String KEY_USER_TYPE = "pref.key.user.type";
    private static final String KEY_APP_ACTIVE = "pref.key.app.active";
    private static final String KEY_AUTO_LOGIN = "pref.key.auto.login";
    private static final String KEY_FIRST_LAUNCH = "pref.key.first.launch";
    private static final String KEY_SYNCED = "pref.key.synced";
    /**
     * Prefix; removeAlert appends the alert id directly after its trailing dot.
     */
    private static final String KEY_ALERT = "pref.key.alert.";
    private static final String KEY_DEVICE_ID_VALUE = "pref.key.device.id.value";
    private static final String KEY_LEGACY_MODE = "pref.key.legacy.mode";
    private static final String KEY_USER_ID_VALUE = "pref.key.user.id.value";

    @Override
    public void setSilent(boolean isSilent) {
        prefs.edit().putBoolean(KEY_SILENT, isSilent).apply();
    }

    @Override
    public void setFlagForKey(String key, boolean value) {
        putFlag(key, value);
    }

    @Override
    public void saveAddress(CityAddressData data) {
        saveCityAddresses(data);
    }

    @Override
    public String getCityName() {
        return prefs.getString(KEY_CITY_NAME, "");
    }

    @Override
    public void setCityName(String cityName) {
        prefs.edit().putString(KEY_CITY_NAME, cityName).apply();
    }

    @Override
    public void saveCities(List<BridgeCity> cityList) {
        saveBridgeCities(cityList);
    }

    @Override
    public long getBranchId() {
        return prefs.getLong(KEY_BRANCH_ID, 0);
    }

    @Override
    public int getPriority() {
        return prefs.getInt(KEY_PRIORITY, 0);
    }

    /**
     * Returns the decrypted driver token, "" if decryption throws; getAccessToken returns the same
     * value.
     */
    @Override
    public String getToken() {
        return getDriverToken();
    }

    @Override
    public void setToken(String token) {
        saveDriverToken(token);
    }

    @Override
    public boolean isUseFreeCall() {
        return prefs.getBoolean(KEY_USE_FREE_CALL, false);
    }

    @Override
    public void setUseFreeCall(boolean isUseFreeCall) {
        prefs.edit().putBoolean(KEY_USE_FREE_CALL, isUseFreeCall).apply();
    }

    @Override
    public String getUserId() {
        // the upload queue keys its file with this (CachedDataSaver: MD5 of the token)
        return getDriverToken();
    }

    /**
     * The negation of isReadyForOrders, so after clearSession removes the token this turns true
     * unless the call-id credentials still satisfy the other branch.
     */
    @Override
    public boolean isFirstLogin() {
        return !isReadyForOrders();
    }

    /**
     * Defaults to true until setFirstRun(false) is stored.
     */
    @Override
    public boolean isFirstRun() {
        return prefs.getBoolean(KEY_FIRST_RUN, true);
    }

    @Override
    public void setFirstRun(boolean firstRun) {
        prefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    @Override
    public long getServerTime() {
        return prefs.getLong(KEY_SERVER_TIME, 0);
    }

    @Override
    public void saveServerTime(long serverTime) {
        prefs.edit().putLong(KEY_SERVER_TIME, serverTime).apply();
    }

    @Override
    public void setOrderTimeoutConfig(OrderTimeoutConfigPacket config) {
        saveOrderTimeouts(config);
    }

    @Override
    public boolean isUseFreeTrial() {
        return prefs.getBoolean(KEY_USE_FREE_TRIAL, false);
    }

    @Override
    public void setUseFreeTrial(boolean isUseFreeTrial) {
        prefs.edit().putBoolean(KEY_USE_FREE_TRIAL, isUseFreeTrial).apply();
    }

    @Override
    public boolean isFreeLeadAccount() {
        return prefs.getBoolean(KEY_FREE_LEAD, false);
    }

    @Override
    public void useFreeLead(boolean isUseFreeLead) {
        prefs.edit().putBoolean(KEY_FREE_LEAD, isUseFreeLead).apply();
    }

    /**
     * Defaults to true until setLocationEnabled(false) is stored.
     */
    @Override
    public boolean isLocationEnabled() {
        return prefs.getBoolean(KEY_LOCATION_ENABLED, true);
    }

    @Override
    public void setLocationEnabled(boolean isLocationEnabled) {
        prefs.edit().putBoolean(KEY_LOCATION_ENABLED, isLocationEnabled).apply();
    }

    @Override
    public boolean isDebugMode() {
        return prefs.getBoolean(KEY_DEBUG_MODE, false);
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        prefs.edit().putBoolean(KEY_DEBUG_MODE, isDebugMode).apply();
    }

    /**
     * Reads the stored debug flag, not the AppConfig.isDebug() that getServerUrl uses, so the two
     * can differ.
     */
    @Override
    public boolean isDebug() {
        return isDebugMode();
    }

    @Override
    public long getBalance() {
        return prefs.getLong(KEY_BALANCE, 0);
    }

    @Override
    public void setBalance(long balance) {
        prefs.edit().putLong(KEY_BALANCE, balance).apply();
    }

    @Override
    public long getCreditLimit() {
        return prefs.getLong(KEY_CREDIT_LIMIT, 0);
    }

    @Override
    public long getLongForKey(String key) {
        return getLongByKey(key);
    }

    @Override
    public void setLongByKey(String key, long value) {
        putLong2(key, value);
    }

    /**
     * Checks only the contract number, not the password or phone that isLoggedIn also requires.
     */
    @Override
    public boolean isRegistered() {
        return getContractNumber() != 0;
    }

    @Override
    public void setWarnURL(String warnURL) {
        prefs.edit().putString(KEY_WARN_URL, warnURL).apply();
    }

    @Override
    public String getDeviceToken() {
        return prefs.getString(KEY_DEVICE_TOKEN, "");
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        prefs.edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    @Override
    public long getSubcity() {
        return prefs.getLong(KEY_SUBCITY, 0);
    }

    @Override
    public String getChannels() {
        return prefs.getString(KEY_CHANNELS, "");
    }

    @Override
    public void setChannels(String channels) {
        prefs.edit().putString(KEY_CHANNELS, channels).apply();
    }

    /**
     * Returns the taxi phone from KEY_TAXI_DRIVER_PHONE, not getDriverPhone.
     */
    @Override
    public String getPhoneNumber() {
        return getTaxiDriverPhone();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        setTaxiDriverPhone(phoneNumber);
    }

    /**
     * Same result as getServerUrl, including the debug override and the first/second IP choice.
     */
    @Override
    public String getCityServerUrl() {
        return getServerUrl();
    }

    @Override
    public void setCityServerUrl(String cityUrl) {
        setServerUrl(cityUrl);
    }

    @Override
    public String getSessionId() {
        return prefs.getString(KEY_SESSION_ID, "");
    }

    @Override
    public void setSessionId(String sessionId) {
        prefs.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    /**
     * The key is the prefix plus the id, so id 5 reads "pref.key.string.for.id.5"; defValue is
     * returned when that entry is absent.
     */
    @Override
    public String getStringForId(int id, String defValue) {
        return prefs.getString(KEY_STRING_FOR_ID + id, defValue);
    }

    /**
     * Reads the long reach radius (default 200) and narrows it to int.
     */
    @Override
    public int getRadius() {
        return (int) getReachRadius();
    }

    /**
     * Widens to long and writes the same key as saveOrderTimeouts, so whichever runs last wins;
     * storing an int here would make getReachRadius throw ClassCastException.
     */
    @Override
    public void setRadius(int radius) {
        prefs.edit().putLong(KEY_SETTINGS_REACH_RADIUS, radius).apply();
    }

    @Override
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    @Override
    public void setEmail(String email) {
        prefs.edit().putString(KEY_EMAIL, email).apply();
    }

    @Override
    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    @Override
    public void setUserName(String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    @Override
    public long getLastLocationTime() {
        return prefs.getLong(KEY_LAST_LOCATION_TIME, 0);
    }

    /**
     * True with the default of 600; only a stored value of 0 or less makes it false.
     */
    @Override
    public boolean isTaxStartedUiAccessible() {
        return getTaxiStartedUiAccessTime() > 0;
    }

    @Override
    public void setSoundEnabled(boolean isSoundEnabled) {
        setAudioAlert(isSoundEnabled);
    }

    @Override
    public boolean getSoundEnabled() {
        return isAudioAlert();
    }

    @Override
    public boolean isSoundEnabled() {
        return isAudioAlert();
    }

    @Override
    public boolean getVibrationEnabled() {
        // Defaults to true until setVibrationEnabled(false) is stored.
        return prefs.getBoolean(KEY_VIBRATION_ENABLED, true);
    }

    @Override
    public void setVibrationEnabled(boolean isVibrationEnabled) {
        prefs.edit().putBoolean(KEY_VIBRATION_ENABLED, isVibrationEnabled).apply();
    }

    @Override
    public boolean getNotificationEnabled() {
        // Defaults to true; setNotificationsEnabled writes the same key.
        return prefs.getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    @Override
    public void setNotificationEnabled(boolean isNotificationEnabled) {
        prefs.edit().putBoolean(KEY_NOTIFICATION_ENABLED, isNotificationEnabled).apply();
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        setNotificationEnabled(enabled);
    }

    @Override
    public void setStringValue(String key, String value) {
        putString2(key, value);
    }

    @Override
    public void setLongValue(String key, long value) {
        putLong2(key, value);
    }

    @Override
    public long getLongValue(@NonNull String key) {
        return getLongByKey(key);
    }

    @Override
    public String getStringValue(@NonNull String key) {
        return getStringByKey(key);
    }

    /**
     * A null or empty string gives 0; any other non-numeric string makes Integer.parseInt throw
     * NumberFormatException to the caller, since nothing here catches it. The int overload writes
     * the same KEY_TAXI_LAST_DRIVER_ID.
     */
    @Override
    public void setDriverId(@Nullable String driverId) {
        setTaxiLastDriverId(TextUtils.isEmpty(driverId) ? 0 : Integer.parseInt(driverId));
    }

    @Override
    public void setDriverId(int driverId) {
        setTaxiLastDriverId(driverId);
    }

    @Override
    public int getDriverId() {
        // Returns the last driver id, 0 if never set.
        return getTaxiLastDriverId();
    }

    @Override
    public long getLastPacketId() {
        return prefs.getLong(KEY_LAST_PACKET_ID, 0);
    }

    @Override
    public boolean isOnline() {
        return prefs.getBoolean(KEY_ONLINE, false);
    }

    @Override
    public void setOnline(boolean online) {
        prefs.edit().putBoolean(KEY_ONLINE, online).apply();
    }

    @Override
    public int getOrderStatus() {
        return prefs.getInt(KEY_ORDER_STATUS, 0);
    }

    @Override
    public void setOrderStatus(int orderStatus) {
        prefs.edit().putInt(KEY_ORDER_STATUS, orderStatus).apply();
    }

    @Override
    public boolean isAutoAccept() {
        return prefs.getBoolean(KEY_AUTO_ACCEPT, false);
    }

    @Override
    public void setAutoAccept(boolean autoAccept) {
        prefs.edit().putBoolean(KEY_AUTO_ACCEPT, autoAccept).apply();
    }

    @Override
    public int getMaxOrders() {
        return prefs.getInt(KEY_MAX_ORDERS, 0);
    }

    @Override
    public void setMaxOrders(int maxOrders) {
        prefs.edit().putInt(KEY_MAX_ORDERS, maxOrders).apply();
    }

    @Override
    public int getTripStatus() {
        return prefs.getInt(KEY_TRIP_STATUS, 0);
    }

    @Override
    public void setTripStatus(int tripStatus) {
        prefs.edit().putInt(KEY_TRIP_STATUS, tripStatus).apply();
    }

    @Override
    public int getTariffId() {
        return prefs.getInt(KEY_TARIFF_ID, 0);
    }

    @Override
    public void setTariffId(int id) {
        prefs.edit().putInt(KEY_TARIFF_ID, id).apply();
    }

    /**
     * Comes from build constants, not preferences, so clearPreferences does not affect it.
     */
    @Override
    public int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    @Override
    public String getAppVersion() {
        return BuildInfo.VERSION_NAME;
    }

    /**
     * Returns the decrypted GUID, "" if decryption throws; this is not the int stored by
     * setDeviceIdValue.
     */
    @Override
    public String getDeviceId() {
        return getGuid();
    }

    @Override
    public boolean isSetFlag(String key) {
        return getFlag(key);
    }

    @Override
    public void setFlag(String key, boolean value) {
        putFlag(key, value);
    }

    /**
     * True for an entry of any type, including one holding "", such as a password blanked by
     * clearDriverPassword.
     */
    @Override
    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    /**
     * Removes the token through saveDriverToken(null) and the session id in two separate commits;
     * credentials, call id and city remain, so isReadyForOrders can still be true through the
     * call-id branch.
     */
    @Override
    public void clearSession() {
        saveDriverToken(null);
        prefs.edit().remove(KEY_SESSION_ID).apply();
    }

    @Override
    public int getDriverStatus() {
        return prefs.getInt(KEY_DRIVER_STATUS, 0);
    }

    @Override
    public void setDriverStatus(int driverStatus) {
        prefs.edit().putInt(KEY_DRIVER_STATUS, driverStatus).apply();
    }

    @Override
    public String getCarNumber() {
        return prefs.getString(KEY_CAR_NUMBER, "");
    }

    @Override
    public String getCarColor() {
        return prefs.getString(KEY_CAR_COLOR, "");
    }

    @Override
    public String getCarModel() {
        return prefs.getString(KEY_CAR_MODEL, "");
    }

    /**
     * One editor chain, so the three car fields are committed together rather than one at a time.
     */
    @Override
    public void saveCarInfo(String color, String model, String number) {
        prefs.edit().putString(KEY_CAR_COLOR, color).putString(KEY_CAR_MODEL, model).putString(KEY_CAR_NUMBER, number).apply();
    }

    @Override
    public int getTimeout() {
        return prefs.getInt(KEY_TIMEOUT, 0);
    }

    @Override
    public void setTimeout(int timeout) {
        prefs.edit().putInt(KEY_TIMEOUT, timeout).apply();
    }

    @Override
    public String getNotComingText() {
        return prefs.getString(KEY_NOT_COMING_TEXT, "");
    }

    @Override
    public int getCallId() {
        return getTaxiCallId();
    }

    @Override
    public void setCallId(int callId) {
        setTaxiCallId(callId);
    }

    @Override
    public int getTripType() {
        return prefs.getInt(KEY_TRIP_TYPE, 0);
    }

    /**
     * Removes every entry in this file, including encrypted credentials, city addresses and flags;
     * getters then return their defaults, for example isFirstRun true, getReachRadius 200 and
     * getParkingDomain "empty".
     */
    @Override
    public void clearPreferences() {
        prefs.edit().clear().apply();
    }

    @Override
    public String getAccessToken() {
        return getDriverToken();
    }

    @Override
    public long getCacheSize() {
        return prefs.getLong(KEY_CACHE_SIZE, 0);
    }

    @Override
    public long getCallTimeout() {
        return prefs.getLong(KEY_CALL_TIMEOUT, 0);
    }

    @Override
    public int getCityCount() {
        return prefs.getInt(KEY_CITY_COUNT, 0);
    }

    @Override
    public int getCityTimeout() {
        return prefs.getInt(KEY_CITY_TIMEOUT, 0);
    }

    @Override
    public String getDeviceGuid() {
        return getGuid();
    }

    @Override
    public void setDeviceGuid(String deviceGuid) {
        saveGuid(deviceGuid);
    }

    @Override
    public int getDeviceType() {
        return prefs.getInt(KEY_DEVICE_TYPE, 0);
    }

    /**
     * Returns the parking domain, so "empty" when none was saved or after clearLegacyCityData.
     */
    @Override
    public String getDomain() {
        return getParkingDomain();
    }

    @Override
    public void setDomain(String domain) {
        setParkingDomain(domain);
    }

    @Override
    public String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, "");
    }

    @Override
    public int getLastCityId() {
        return prefs.getInt(KEY_LAST_CITY_ID, 0);
    }

    @Override
    public long getLastLoginTime() {
        return prefs.getLong(KEY_LAST_LOGIN_TIME, 0);
    }

    @Override
    public long getLastSyncTime() {
        return prefs.getLong(KEY_LAST_SYNC_TIME, 0);
    }

    @Override
    public void setLastSyncTime(long syncTime) {
        prefs.edit().putLong(KEY_LAST_SYNC_TIME, syncTime).apply();
    }

    @Override
    public long getLastUpdateTime() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME, 0);
    }

    @Override
    public void setLastUpdateTime(long updateTime) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME, updateTime).apply();
    }

    @Override
    public long getLong(String key) {
        return getLongByKey(key);
    }

    @Override
    public long getLongPref(@NonNull String key) {
        return getLongByKey(key);
    }

    @Override
    public void putLong(String key, long value) {
        putLong2(key, value);
    }

    @Override
    public void setLong(String key, long value) {
        putLong2(key, value);
    }

    @Override
    public String getString(@NonNull String key) {
        return getStringByKey(key);
    }

    @Override
    public void putString(String key, String value) {
        putString2(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        putFlag(key, value);
    }

    @Override
    public int getMaxRetries() {
        return prefs.getInt(KEY_MAX_RETRIES, 0);
    }

    /**
     * Returns the call-id password from KEY_TAXI_DRIVER_PWD, not getDriverPassword.
     */
    @Override
    public String getPassword() {
        return getTaxiDriverPwd();
    }

    @Override
    public void setPassword(String password) {
        saveTaxiDriverPwd(password);
    }

    @Override
    public String getPhone() {
        return getTaxiDriverPhone();
    }

    @Override
    public void setPhone(String phone) {
        setTaxiDriverPhone(phone);
    }

    /**
     * Writes the same KEY_TAXI_DRIVER_PHONE as setPhone and setPhoneNumber.
     */
    @Override
    public void setOwnPhone(String phone) {
        setTaxiDriverPhone(phone);
    }

    @Override
    public int getPollInterval() {
        return prefs.getInt(KEY_POLL_INTERVAL, 0);
    }

    @Override
    public long getRetryCount() {
        return prefs.getLong(KEY_RETRY_COUNT, 0);
    }

    @Override
    public int getRetryDelay() {
        return prefs.getInt(KEY_RETRY_DELAY, 0);
    }

    @Override
    public long getSessionTime() {
        return prefs.getLong(KEY_SESSION_TIME, 0);
    }

    @Override
    public long getUpdateInterval() {
        return prefs.getLong(KEY_UPDATE_INTERVAL, 0);
    }

    @Override
    public String getUserType() {
        return prefs.getString(KEY_USER_TYPE, "");
    }

    /**
     * Returns the news page URL from buildNewsPageUrl, not version text.
     */
    @Override
    public String getVersionInfo(int driverId, String version) {
        return buildNewsPageUrl(driverId, version);
    }

    @Override
    public boolean isAppActive() {
        return prefs.getBoolean(KEY_APP_ACTIVE, false);
    }

    /**
     * Same as isLoggedIn, which does not look at the driver token.
     */
    @Override
    public boolean isAuthorized() {
        return isLoggedIn();
    }

    @Override
    public boolean isAutoLogin() {
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    /**
     * Reads the same KEY_NIGHT_MODE entry as isNightMode; setDarkMode writes it.
     */
    @Override
    public boolean isDarkMode() {
        return isNightMode();
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        setNightMode(darkMode);
    }

    @Override
    public boolean isFirstLaunch() {
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    @Override
    public boolean isSynced() {
        return prefs.getBoolean(KEY_SYNCED, false);
    }

    /**
     * Reads KEY_CITY_IS_TEST, the same entry as isCityTest.
     */
    @Override
    public boolean isTestMode() {
        return isCityTest();
    }

    @Override
    public void setTestMode(boolean testMode) {
        setCityTest(testMode);
    }

    /**
     * Removes KEY_ALERT plus the id, so id 3 removes "pref.key.alert.3".
     */
    @Override
    public void removeAlert(int alertId) {
        prefs.edit().remove(KEY_ALERT + alertId).apply();
    }

    @Override
    public void saveCredentials(String contractNumber, String password, String phone) {
        saveDriverCredentials(contractNumber, password, phone);
    }

    @Override
    public void saveOrderTimeoutConfig(OrderTimeoutConfigPacket config) {
        saveOrderTimeouts(config);
    }

    /**
     * Writes KEY_TAXI_CITY_ID; setting 151 makes buildBaseUrl use its fixed host instead of
     * getServerUrl.
     */
    @Override
    public void setActiveCity(int cityId) {
        setCityId(cityId);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        setServerUrl(baseUrl);
    }

    /**
     * Stored as an int under its own key, separate from the GUID that getDeviceId returns.
     */
    @Override
    public void setDeviceIdValue(int deviceId) {
        prefs.edit().putInt(KEY_DEVICE_ID_VALUE, deviceId).apply();
    }

    @Override
    public void setLegacyMode(boolean legacyMode) {
        prefs.edit().putBoolean(KEY_LEGACY_MODE, legacyMode).apply();
    }

    @Override
    public void setSource(int source) {
        setSwitchSource(source);
    }

    /**
     * Stored as an int under its own key; getUserId does not read it and returns the driver token
     * instead.
     */
    @Override
    public void setUserId(int userId) {
        prefs.edit().putInt(KEY_USER_ID_VALUE, userId).apply();
    }

    private static final String KEY_BRIDGE_STATE = "pref.key.bridge.state";
    private static final String KEY_BRIDGE_STATE_USER = "pref.key.bridge.state.user";
    private static final String KEY_UNREAD_MESSAGE_COUNT = "pref.key.unread.message.count";
    private static final String KEY_BRIDGE_MIN_COST = "pref.key.bridge.min.cost";

    /**
     * True only when a non-zero bridge state is stored and it was recorded for the same user id;
     * TextUtils.equals also counts two nulls as equal.
     */
    @Override
    public boolean isBridgeMode(String userId) {
        return prefs.getInt(KEY_BRIDGE_STATE, 0) != 0
                && TextUtils.equals(userId, prefs.getString(KEY_BRIDGE_STATE_USER, null));
    }

    /**
     * Tags the state with the current getUserId(), the decrypted driver token, in the same commit,
     * so after a token change isBridgeMode with the new id returns false until the state is set
     * again.
     */
    @Override
    public void setBridgeState(int state) {
        prefs.edit().putInt(KEY_BRIDGE_STATE, state).putString(KEY_BRIDGE_STATE_USER, getUserId()).apply();
    }

    @Override
    public int getMessageCount() {
        return prefs.getInt(KEY_UNREAD_MESSAGE_COUNT, 0);
    }

    /**
     * Clamped at 0: with 3 unread, markRead(5) stores max(0, 3 - 5) = 0.
     */
    @Override
    public void markRead(int count) {
        prefs.edit().putInt(KEY_UNREAD_MESSAGE_COUNT, Math.max(0, getMessageCount() - count)).apply();
    }

    @Override
    public int getMinCost() {
        return prefs.getInt(KEY_BRIDGE_MIN_COST, 0);
    }

    /**
     * SOURCE retention means the compiler drops these annotations, so they leave nothing in the
     * class file or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PasswordSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CitySource {}

    private static final String KEY_MODE = "pref.key.mode";
    private static final String KEY_POLICY_STATE = "pref.key.policy.state";
    private static final String KEY_CONSENT = "pref.key.consent";
    private static final String KEY_PARENT_CONTACT = "pref.key.parent.contact";
    private static final String KEY_STEP = "pref.key.step";

    /**
     * Only mode 1 counts as active; 0 (the default) and every other value read false.
     */
    @Override
    public boolean isRideActive() {
        return prefs.getInt(KEY_MODE, 0) == 1;
    }

    @Override
    public void setMode(int mode) {
        prefs.edit().putInt(KEY_MODE, mode).apply();
    }

    /**
     * Joins model, colour and number with single spaces and trims only the ends: model "Sedan", an
     * empty colour and number "A1" give "Sedan  A1", with two inner spaces.
     */
    @Override
    public String getDriverInfo() {
        return (getCarModel() + " " + getCarColor() + " " + getCarNumber()).trim();
    }

    @Override
    public int getPolicyState() {
        return prefs.getInt(KEY_POLICY_STATE, 0);
    }

    @Override
    public boolean isConsentGiven() {
        return prefs.getBoolean(KEY_CONSENT, false);
    }

    @Override
    public void setConsent(boolean consent) {
        prefs.edit().putBoolean(KEY_CONSENT, consent).apply();
    }

    @Override
    public void setParentContact(String contact) {
        prefs.edit().putString(KEY_PARENT_CONTACT, contact).apply();
    }

    /**
     * Reads the same key that setParentContact writes, so it returns the whole stored contact
     * string, "" when unset.
     */
    @Override
    public String getParentName() {
        return prefs.getString(KEY_PARENT_CONTACT, "");
    }

    @Override
    public void setStep(int step) {
        prefs.edit().putInt(KEY_STEP, step).apply();
    }
}
