package app.data;

import com.jaldario.taxi.common.PasswordHasher;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.jaldario.data.AppData;
import com.jaldario.data.CallData;
import com.jaldario.data.CityAddressData;
import com.jaldario.data.CityChannels;
import com.jaldario.data.CityData;
import com.jaldario.data.LogData;
import com.jaldario.db.LogDataStore;
import com.jaldario.db.AppDataSource;
import com.jaldario.db.PreferenceStorage;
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
import com.jaldario.network.DriverRepository;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.net.packets.OrderTimeoutConfigPacket;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Менеджер данных, предоставляющий единый интерфейс к сетевому хелперу,
 * хелперу настроек, хелперам баз данных и сериализации в JSON.
 *
 * Реализует контракт AppDependencies, делегируя каждый вызов соответствующему хелперу.
 */
public class AppDataManager implements AppDependencies {
    // Контекст приложения для работы с системными ресурсами
    private final Context context;

    // Хелпер для работы с настройками приложения
    private final PreferenceStorage preferencesHelper;

    // Хелпер для работы с базой данных
    private final AppDataSource dbHelper;

    // Хелпер для работы с защищённой базой данных
    private final LogDataStore secureDbHelper;

    // Хелпер для работы с системной информацией
    private final AppInfo systemHelper;

    // Хелпер для работы с сетевыми запросами
    private final DriverRepository networkHelper;

    // Gson для сериализации данных в JSON
    private final Gson gson;

    /**
     * Конструктор с явной инъекцией всех зависимостей.
     *
     * @param context              Контекст приложения
     * @param preferencesHelper    Хелпер для работы с настройками
     * @param dbHelper             Хелпер для работы с незащищённой БД
     * @param secureDbHelper       Хелпер для работы с защищённой БД
     * @param networkHelper        Хелпер для работы с сетью
     * @param systemHelper         Хелпер для получения системной информации
     * @param gson                 Парсер JSON
     */
    public AppDataManager(Context context,
                          PreferenceStorage preferencesHelper,
                          AppDataSource dbHelper,
                          LogDataStore secureDbHelper,
                          DriverRepository networkHelper,
                          AppInfo systemHelper,
                          Gson gson) {
        // No argument is checked for null. Each field is final and is assigned once here, so a
        // null dependency is stored as is and fails only when a method first uses it. The
        // assignment order has no effect, because nothing is read until construction ends.
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.dbHelper = dbHelper;
        this.secureDbHelper = secureDbHelper;
        this.gson = gson;
        this.networkHelper = networkHelper;
        this.systemHelper = systemHelper;
    }

    /**
     * Получает информацию о заказе по переданным параметрам.
     *
     * @param queryParams Параметры запроса
     * @return Цепочка с ответом сервера, представляющим заказ
     */
    @Override
    public Single<OrderResponse> getOrder(Map<String, Object> queryParams) {
        // subscribeOn starts the subscription, and so the request, on the Schedulers.io()
        // scheduler instead of the subscribing thread. No observeOn is added, so results arrive on
        // whatever thread the upstream emits from. A caller that must update views has to switch
        // to the main thread itself.
        return networkHelper.getOrder(queryParams)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получает список городов из сети.
     *
     * @return Цепочка с ответом сервера, представляющим список городов
     */
    @Override
    public Single<TaxiCityDataResponses> getTaxiCities() {
        // This is the same subscribeOn pattern as getOrder: the work starts on the scheduler, and
        // the delivery thread is left to the caller.
        return networkHelper.getTaxiCities()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Отправляет данные геолокации на сервер.
     *
     * @param coordinates Данные местоположения
     * @return Цепочка с ответом сервера
     */
    @Override
    public Single<BaseResponse> putGps(Map<String, Object> coordinates) {
        return networkHelper.putGps(coordinates)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Запрашивает список доступных заказов.
     *
     * @param queryParams  Параметры запроса
     * @param available    Фильтр по доступным заказам
     * @param current      Фильтр по текущим заказам
     * @param preorder     Фильтр по предварительным заказам
     * @param cityId       ID города
     * @param userId       ID водителя
     * @param contractId   ID контракта
     * @return Цепочка с ответом сервера, содержащим список заказов
     */
    @Override
    public Single<OrdersResponse> getOrders(Map<String, Object> queryParams,
                                                  boolean available,
                                                  boolean current,
                                                  boolean preorder,
                                                  int cityId,
                                                  int userId,
                                                  int contractId) {
        // The booleans and the ints are passed on in the order received. The three flags share a
        // type and the three ids share a type, so swapping two of them still compiles and silently
        // sends the wrong filter or id.
        return networkHelper.getOrders(queryParams, available, current, preorder,
                        cityId, userId, contractId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Отправляет предпочитаемые города пользователя.
     *
     * @param cityData Данные о городах
     * @return Цепочка с ответом сервера
     */
    @Override
    public Single<BaseResponse> setDesiredCities(Map<String, Object> cityData) {
        return networkHelper.setDesiredCities(cityData)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Отправляет сообщение.
     *
     * @param message Сообщение в формате Map
     * @return Цепочка с ответом сервера
     */
    @Override
    public Single<BaseResponse> sendMessage(Map<String, Object> message) {
        return networkHelper.sendMessage(message)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Авторизация водителя.
     *
     * @param loginData   Данные для авторизации
     * @param cityId      ID города
     * @param driverId    ID водителя
     * @param contractId  ID контракта
     * @return Цепочка с ответом сервера, содержащим результат авторизации
     */
    @Override
    public Single<LoginResponse> authorizeDriver(Map<String, String> loginData,
                                                       int cityId,
                                                       int driverId,
                                                       int contractId) {
        // cityId, driverId and contractId are all int and go through in this order. A swapped pair
        // compiles without any warning.
        return networkHelper.authorizeDriver(loginData, cityId, driverId, contractId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получает данные о желаемом месте.
     *
     * @return Цепочка с ответом сервера, содержащим данные о месте
     */
    @Override
    public Single<DesiredPlaceResponse> getDesiredPlace() {
        return networkHelper.getDesiredPlace()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Устанавливает желаемое место.
     *
     * @param placeData Данные о месте
     * @return Цепочка с ответом сервера, содержащим обновлённые данные
     */
    @Override
    public Single<DesiredPlaceResponse> setDesiredPlace(Map<String, Object> placeData) {
        return networkHelper.setDesiredPlace(placeData)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получает список новых сообщений.
     *
     * @param queryParams Параметры запроса
     * @return Цепочка с ответом сервера, содержащим список сообщений
     */
    @Override
    public Single<MessagesResponse> getNewMessages(Map<String, Object> queryParams) {
        return networkHelper.getNewMessages(queryParams)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получает информационное текстовое сообщение.
     *
     * @param queryParams Параметры запроса
     * @return Цепочка с ответом сервера, содержащим текстовое сообщение
     */
    @Override
    public Single<InfoTextResponse> getInfoText(Map<String, Object> queryParams) {
        return networkHelper.getInfoText(queryParams)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получает токен доступа.
     *
     * @return Строка токена
     */
    @Override
    public String getAccessToken() {
        return preferencesHelper.getAccessToken();
    }

    /**
     * Получает список записей логов файла начиная со смещения.
     *
     * @param fileName  Имя файла
     * @param offset    Смещение
     * @return Список записей логов
     * @throws Exception Если произошла ошибка доступа к БД
     */
    @NonNull
    @Override
    public List<LogData> getLogsPage(@NonNull String fileName, int offset) throws Exception {
        // Exceptions from secureDbHelper pass straight through, since nothing here catches or
        // wraps them. The @NonNull on fileName is not checked in this method.
        return secureDbHelper.getLogsPage(fileName, offset);
    }

    /**
     * Сохраняет данные о городе.
     *
     * @param cityData  Данные города
     */
    @Override
    public void saveCityData(CityDataResponse cityData) {
        preferencesHelper.saveCityData(cityData);
    }

    /**
     * Устанавливает флаг для указанного ключа.
     *
     * @param key       Ключ флага
     * @param enabled   Значение флага
     */
    @Override
    public void setFlag(String key, boolean enabled) {
        preferencesHelper.setFlag(key, enabled);
    }

    /**
     * Добавляет запись в лог.
     *
     * @param logEntry  Запись лога
     * @throws Exception Если произошла ошибка доступа к БД
     */
    @Override
    public void addLogData(@NonNull LogData logEntry) throws Exception {
        // Any exception from the secure store reaches the caller unchanged. The @NonNull on
        // logEntry is not checked here.
        secureDbHelper.addLogData(logEntry);
    }

    /**
     * Получает время последней синхронизации.
     *
     * @return Время последней синхронизации
     */
    @Override
    public long getLastSyncTime() {
        return preferencesHelper.getLastSyncTime();
    }

    /**
     * Проверяет статус авторизации.
     *
     * @return true, если пользователь авторизован
     */
    @Override
    public boolean isAuthorized() {
        // Authorization is read from preferences, unlike isLoggedIn, which asks networkHelper.
        return preferencesHelper.isAuthorized();
    }

    /**
     * Получает значение long-параметра.
     *
     * @param key Ключ параметра
     * @return Значение параметра
     */
    @Override
    public long getLongPref(@NonNull String key) {
        // This calls the helper's getLongPref, which is a separate method from getLong.
        return preferencesHelper.getLongPref(key);
    }

    /**
     * Проверяет статус входа в систему.
     *
     * @return true, если пользователь вошёл в систему
     */
    @Override
    public boolean isLoggedIn() {
        // Login state comes from networkHelper, while isAuthorized reads preferencesHelper. The
        // two come from separate sources, so they can disagree.
        return networkHelper.isLoggedIn();
    }

    /**
     * Получает код версии приложения.
     *
     * @return Код версии
     */
    @Override
    public int getVersionCode() {
        return preferencesHelper.getVersionCode();
    }

    /**
     * Получает время последнего обновления.
     *
     * @return Время последнего обновления
     */
    @Override
    public long getLastUpdateTime() {
        return preferencesHelper.getLastUpdateTime();
    }

    /**
     * Очищает все логи.
     */
    @Override
    public void clearLogs() {
        // Log data is cleared only in secureDbHelper. Preferences and dbHelper are not touched.
        // Unlike the other log methods, this one declares no checked exception.
        secureDbHelper.clearLogs();
    }

    /**
     * Устанавливает идентификатор города.
     *
     * @param cityId ID города
     */
    @Override
    public void setCityId(int cityId) {
        preferencesHelper.setCityId(cityId);
    }

    /**
     * Получает номер телефона пользователя.
     *
     * @return Номер телефона
     */
    @Override
    public String getPhone() {
        return preferencesHelper.getPhone();
    }

    /**
     * Очищает все каналы из базы данных.
     */
    @Override
    public void clearChannels() {
        // Only the channels in dbHelper are cleared. Cities and apps stay.
        dbHelper.clearChannels();
    }

    /**
     * Устанавливает идентификатор водителя.
     *
     * @param driverId ID водителя
     */
    @Override
    public void setDriverId(int driverId) {
        preferencesHelper.setDriverId(driverId);
    }

    /**
     * Устанавливает токен доступа.
     *
     * @param token Токен
     */
    @Override
    public void setToken(@Nullable String token) {
        // A null token is passed on to preferencesHelper unchanged. How it is stored is decided
        // there.
        preferencesHelper.setToken(token);
    }

    /**
     * Получает уникальный идентификатор устройства.
     *
     * @return Уникальный ID устройства
     */
    @Override
    public String getDeviceGuid() {
        return preferencesHelper.getDeviceGuid();
    }

    /**
     * Получает сохранённый пароль пользователя.
     *
     * @return Пароль пользователя
     */
    @Override
    public String getPassword() {
        return preferencesHelper.getPassword();
    }

    /**
     * Устанавливает автоматический вход.
     *
     * @param autoLogin Флаг автоматического входа
     */
    @Override
    public void setAutoLogin(boolean autoLogin) {
        preferencesHelper.setAutoLogin(autoLogin);
    }

    /**
     * Загружает документ на сервер.
     *
     * @param formData Данные формы
     * @param filePath Путь к файлу
     * @param fileName Имя файла
     * @param callback Обратный вызов для прогресса
     * @return Ответ сервера
     */
    @Override
    public BaseResponse uploadDocument(Map<String, String> formData,
                                       String filePath,
                                       String fileName,
                                       com.jaldario.network.utils.ProgressRequestBody.ProgressListener callback) {
        // The response comes back as a value, not a chain. The calling thread therefore waits for
        // whatever networkHelper does to produce it. Progress is reported to the callback, which
        // is passed on unchanged.
        return networkHelper.uploadDocument(formData, filePath, fileName, callback);
    }

    /**
     * Получает имя пользователя.
     *
     * @return Имя пользователя
     */
    @Override
    public String getUserName() {
        return preferencesHelper.getUserName();
    }

    /**
     * Устанавливает уникальный идентификатор устройства.
     *
     * @param deviceGuid Уникальный ID устройства
     */
    @Override
    public void setDeviceGuid(String deviceGuid) {
        preferencesHelper.setDeviceGuid(deviceGuid);
    }

    /**
     * Получает время сессии.
     *
     * @return Время сессии
     */
    @Override
    public long getSessionTime() {
        return preferencesHelper.getSessionTime();
    }

    /**
     * Устанавливает long-параметр.
     *
     * @param key Ключ параметра
     * @param value Значение
     */
    @Override
    public void putLong(String key, long value) {
        // This writes through the helper's putLong. setLong is a separate helper method with the
        // same arguments, and getLong and getLongPref are separate readers.
        preferencesHelper.putLong(key, value);
    }

    /**
     * Получает long-параметр.
     *
     * @param key Ключ параметра
     * @return Значение параметра
     */
    @Override
    public long getLong(String key) {
        return preferencesHelper.getLong(key);
    }

    /**
     * Получает серверное время.
     *
     * @return Серверное время
     */
    @Override
    public long getServerTime() {
        return preferencesHelper.getServerTime();
    }

    /**
     * Устанавливает номер телефона.
     *
     * @param phone Номер телефона
     */
    @Override
    public void setPhone(String phone) {
        preferencesHelper.setPhone(phone);
    }

    /**
     * Получает токен.
     *
     * @return Токен
     */
    @Override
    public String getToken() {
        return preferencesHelper.getToken();
    }

    /**
     * Выполняет очистку данных.
     *
     * @throws Exception Если произошла ошибка
     */
    @Override
    public void flush() throws Exception {
        // This call goes to secureDbHelper only. Its exceptions propagate as is.
        secureDbHelper.flush();
    }

    /**
     * Устанавливает идентификатор пользователя.
     *
     * @param userId ID пользователя
     */
    @Override
    public void setUserId(int userId) {
        // The value is stored as an int. getUserId hands it back as a String.
        preferencesHelper.setUserId(userId);
    }

    /**
     * Получает данные по позывному.
     *
     * @param callId   Позывной
     * @param cityId   ID города
     * @return Цепочка с данными
     */
    @NonNull
    @Override
    public Single<CallData> getTaxData(int callId, int cityId) {
        // This read from the secure store declares no checked exception, so only unchecked ones
        // can leave the call. No scheduler is added.
        return secureDbHelper.getTaxData(callId, cityId);
    }

    /**
     * Авторизация пользователя.
     *
     * @param login   Логин
     * @param password Пароль
     * @return Цепочка с ответом сервера
     */
    @Override
    public Single<AuthResponse> login(String login, String password) {
        // This chain gets no subscribeOn, unlike the other networkHelper chains. It subscribes on
        // the caller's thread unless the helper or the caller picks a scheduler.
        return networkHelper.login(login, password);
    }

    /**
     * Получает данные о городе по ID.
     *
     * @param cityId ID города
     * @return Данные города
     */
    @Override
    public CityDataResponse getCityDataById(int cityId) {
        // The result is returned directly rather than as a chain, so the calling thread waits
        // until the helper returns.
        return networkHelper.getCityDataById(cityId);
    }

    /**
     * Добавляет канал в базу данных.
     *
     * @param cityChannel Данные канала
     */
    @Override
    public void addChannel(CityChannels cityChannel) {
        dbHelper.addChannel(cityChannel);
    }

    /**
     * Получает количество сохранённых городов.
     *
     * @return Количество городов
     */
    @Override
    public int getCityCount() {
        return preferencesHelper.getCityCount();
    }

    /**
     * Заменяет все каналы.
     *
     * @param channels Список каналов
     */
    @Override
    public void replaceChannels(List<CityChannels> channels) {
        // The whole list is handed to dbHelper in a single call.
        dbHelper.replaceChannels(channels);
    }

    /**
     * Сохраняет данные позывного.
     *
     * @param data Данные
     * @throws Exception Если произошла ошибка доступа к БД
     */
    @Override
    public void saveTaxData(@NonNull CallData data) throws Exception {
        // The data is written to secureDbHelper, not to preferences. Exceptions reach the caller
        // unchanged.
        secureDbHelper.saveTaxData(data);
    }

    /**
     * Получает данные города по коду.
     *
     * @param cityCode Код города
     * @return Данные города
     */
    @Override
    public CityDataResponse getCityDataByCode(int cityCode) {
        // The result is returned directly, so the calling thread waits until the helper returns.
        return networkHelper.getCityDataByCode(cityCode);
    }

    /**
     * Заменяет список городов.
     *
     * @param cities Список городов
     */
    @Override
    public void replaceCities(List<CityData> cities) {
        // The whole list is handed to dbHelper in a single call.
        dbHelper.replaceCities(cities);
    }

    /**
     * Получает адрес моста по имени.
     *
     * @param name Имя
     * @return Ответ с адресом моста
     */
    @Override
    public BridgeAddressResponse getBridgeAddress(String name) {
        // The response is returned directly, so the caller's thread waits for the network lookup.
        return networkHelper.getBridgeAddress(name);
    }

    /**
     * Получает идентификатор пользователя.
     *
     * @return ID пользователя
     */
    @Override
    public String getUserId() {
        // The id is returned as a String, while setUserId takes an int.
        return preferencesHelper.getUserId();
    }

    /**
     * Получает идентификатор водителя.
     *
     * @return ID водителя
     */
    @Override
    public int getDriverId() {
        return preferencesHelper.getDriverId();
    }

    /**
     * Проверяет регистрацию водителя.
     *
     * @param callId   Позывной
     * @param password Пароль
     * @return Ответ с данными регистрации
     */
    @Override
    public CheckDriverRegistrationResponse checkDriverRegistration(String callId, String password) {
        // The response is returned directly. The caller's thread waits while the call and password
        // are checked.
        return networkHelper.checkDriverRegistration(callId, password);
    }

    /**
     * Сохраняет список мостов.
     *
     * @param bridges Список мостов
     */
    @Override
    public void saveBridgeCities(List<BridgeCity> bridges) {
        // The list is stored in preferences, not in the database.
        preferencesHelper.saveBridgeCities(bridges);
    }

    /**
     * Авторизация пользователя по телефону и паролю.
     *
     * @param phone    Телефон
     * @param password Пароль
     * @return Цепочка с ответом сервера
     */
    @Override
    public Single<AuthResponse> authorize(String phone, String password) {
        // This chain has no subscribeOn, the same as login. It starts on the subscribing thread
        // unless a scheduler is chosen elsewhere.
        return networkHelper.authorize(phone, password);
    }

    /**
     * Проверяет наличие ключа.
     *
     * @param key Ключ
     * @return true, если ключ существует
     */
    @Override
    public boolean hasKey(String key) {
        return preferencesHelper.hasKey(key);
    }

    /**
     * Получает контекст приложения.
     *
     * @return Контекст
     */
    @Override
    public Context getContext() {
        // The Context passed to the constructor is returned. Which kind of Context that is depends
        // on the code that built this manager.
        return this.context;
    }

    /**
     * Сериализует объект в JSON строку.
     *
     * @param object Объект для сериализации
     * @return JSON строка
     */
    @Override
    public String serialize(Object object) {
        // The injected Gson is used, so any adapters or naming policy it was built with apply.
        // Gson turns a null object into the string "null".
        return gson.toJson(object);
    }

    /**
     * Получает таймаут звонка.
     *
     * @return Таймаут
     */
    @Override
    public long getCallTimeout() {
        return preferencesHelper.getCallTimeout();
    }

    /**
     * Получает флаг по ключу.
     *
     * @param key Ключ
     * @return Значение флага
     */
    @Override
    public boolean getFlag(String key) {
        return preferencesHelper.getFlag(key);
    }

    /**
     * Получает идентификатор города.
     *
     * @return ID города
     */
    @Override
    public int getCityId() {
        return preferencesHelper.getCityId();
    }

    /**
     * Устанавливает пароль.
     *
     * @param password Пароль
     */
    @Override
    public void setPassword(String password) {
        preferencesHelper.setPassword(password);
    }

    /**
     * Получает список запрещенных приложений.
     *
     * @return Ответ с данными о запрещенных приложениях
     */
    @Override
    public ForbiddenAppsResponse getForbiddenApps() {
        // The response is returned directly, so the caller's thread waits until it arrives.
        return networkHelper.getForbiddenApps();
    }

    /**
     * Получает список городов.
     *
     * @return Ответ с данными о городах
     */
    @Override
    public CitiesArrayResponse getCities() {
        // The response is returned directly. This is a separate helper call from getCitiesList and
        // from the getTaxiCities chain.
        return networkHelper.getCities();
    }

    /**
     * Устанавливает флаг уведомлений.
     *
     * @param enabled Включены ли уведомления
     */
    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferencesHelper.setNotificationsEnabled(enabled);
    }

    /**
     * Устанавливает boolean-параметр.
     *
     * @param key Ключ
     * @param value Значение
     */
    @Override
    public void putBoolean(String key, boolean value) {
        preferencesHelper.putBoolean(key, value);
    }

    /**
     * Получает идентификатор устройства.
     *
     * @return ID устройства
     */
    @Override
    public String getDeviceId() {
        return preferencesHelper.getDeviceId();
    }

    /**
     * Получает string-параметр.
     *
     * @param key Ключ
     * @return Значение параметра
     */
    @Override
    public String getString(@NonNull String key) {
        return preferencesHelper.getString(key);
    }

    /**
     * Проверяет онлайн-статус.
     *
     * @return true, если устройство онлайн
     */
    @Override
    public boolean isOnline() {
        return preferencesHelper.isOnline();
    }

    /**
     * Получает информацию о системе.
     *
     * @return Объект с системной информацией
     */
    @Override
    public AppInfo getAppInfo() {
        // The same AppInfo instance given to the constructor is returned, so all callers share it.
        return systemHelper;
    }

    /**
     * Получает идентификатор сессии.
     *
     * @return ID сессии
     */
    @Override
    public String getSessionId() {
        return preferencesHelper.getSessionId();
    }

    /**
     * Устанавливает string-параметр.
     *
     * @param key Ключ
     * @param value Значение
     */
    @Override
    public void putString(String key, String value) {
        preferencesHelper.putString(key, value);
    }

    /**
     * Проверяет режим тестирования.
     *
     * @return true, если режим тестирования
     */
    @Override
    public boolean isTestMode() {
        return preferencesHelper.isTestMode();
    }


    /**
     * Регистрация водителя.
     *
     * @param driverData Данные водителя
     * @return Ответ с данными регистрации
     */
    @Override
    public RegisterDriverResponse registerDriver(Map<String, Object> driverData) {
        // The response is returned directly, so the caller's thread waits for the registration
        // request.
        return networkHelper.registerDriver(driverData);
    }

    /**
     * Получает количество попыток обновления.
     *
     * @return Количество попыток
     */
    @Override
    public long getRetryCount() {
        return preferencesHelper.getRetryCount();
    }

    /**
     * Получает все записи логов в виде потока.
     *
     * @return Поток с записями логов
     * @throws Exception Если произошла ошибка доступа к БД
     */
    @NonNull
    @Override
    public Flowable<List<LogData>> getAllLogDataRx() throws Exception {
        // The stream comes straight from secureDbHelper, and no scheduler is added here. The
        // throws clause covers only failures raised while the stream is obtained.
        return secureDbHelper.getAllLogDataRx();
    }

    /**
     * Заменяет список приложений.
     *
     * @param apps Список приложений
     */
    @Override
    public void replaceApps(List<AppData> apps) {
        // The whole list is handed to dbHelper in a single call.
        dbHelper.replaceApps(apps);
    }

    /**
     * Очищает все настройки.
     */
    @Override
    public void clearPreferences() {
        // Only the preference store is cleared. Channels, cities and apps in dbHelper stay, and so
        // do the logs and call data in secureDbHelper.
        preferencesHelper.clearPreferences();
    }

    /**
     * Устанавливает таймаут.
     *
     * @param timeout Таймаут
     */
    @Override
    public void setTimeout(int timeout) {
        preferencesHelper.setTimeout(timeout);
    }

    /**
     * Получает интервал обновления.
     *
     * @return Интервал
     */
    @Override
    public long getUpdateInterval() {
        return preferencesHelper.getUpdateInterval();
    }

    /**
     * Обновляет канал в базе данных.
     *
     * @param cityChannel Канал для обновления
     */
    @Override
    public void updateChannel(CityChannels cityChannel) {
        dbHelper.updateChannel(cityChannel);
    }

    /**
     * Получает последний идентификатор города.
     *
     * @return ID последнего города
     */
    @Override
    public int getLastCityId() {
        return preferencesHelper.getLastCityId();
    }

    /**
     * Проверяет автоматическое принятие.
     *
     * @return true, если включено автоматическое принятие
     */
    @Override
    public boolean isAutoAccept() {
        return preferencesHelper.isAutoAccept();
    }

    /**
     * Проверяет включен ли звук.
     *
     * @return true, если звук включен
     */
    @Override
    public boolean isSoundEnabled() {
        return preferencesHelper.isSoundEnabled();
    }

    /**
     * Получает версию приложения.
     *
     * @return Версия приложения
     */
    @Override
    public String getAppVersion() {
        return preferencesHelper.getAppVersion();
    }

    /**
     * Проверяет включена ли геолокация.
     *
     * @return true, если геолокация включена
     */
    @Override
    public boolean isLocationEnabled() {
        return preferencesHelper.isLocationEnabled();
    }

    /**
     * Устанавливает источник данных.
     *
     * @param source Источник данных
     */
    @Override
    public void setSource(int source) {
        preferencesHelper.setSource(source);
    }

    /**
     * Проверяет темный режим.
     *
     * @return true, если включен темный режим
     */
    @Override
    public boolean isDarkMode() {
        return preferencesHelper.isDarkMode();
    }

    /**
     * Отправляет запрос с загрузкой файла.
     *
     * @param formData Данные формы
     * @param filePath Путь к файлу
     * @param fileName Имя файла
     * @return Ответ сервера
     */
    @Override
    public BaseResponse postAction(Map<String, String> formData,
                                   String filePath,
                                   String fileName) {
        // The response is returned directly, so the caller's thread waits for it. Unlike
        // uploadDocument, no progress callback is passed.
        return networkHelper.postAction(formData, filePath, fileName);
    }

    /**
     * Устанавливает устаревший режим.
     *
     * @param legacyMode Включен ли устаревший режим
     */
    @Override
    public void setLegacyMode(boolean legacyMode) {
        preferencesHelper.setLegacyMode(legacyMode);
    }

    /**
     * Удаляет оповещение по идентификатору.
     *
     * @param alertId ID оповещения
     */
    @Override
    public void removeAlert(int alertId) {
        preferencesHelper.removeAlert(alertId);
    }

    /**
     * Проверяет активность приложения.
     *
     * @return true, если приложение активно
     */
    @Override
    public boolean isAppActive() {
        return preferencesHelper.isAppActive();
    }

    /**
     * Устанавливает идентификатор сессии.
     *
     * @param sessionId ID сессии
     */
    @Override
    public void setSessionId(String sessionId) {
        preferencesHelper.setSessionId(sessionId);
    }

    /**
     * Получает тип устройства.
     *
     * @return Тип устройства
     */
    @Override
    public int getDeviceType() {
        return preferencesHelper.getDeviceType();
    }

    /**
     * Получает список городов в виде потока.
     *
     * @return Поток со списком городов
     */
    @Override
    public Flowable<List<CityData>> fetchCities() {
        // The stream comes from dbHelper, and no scheduler is added, unlike the network chains.
        return dbHelper.fetchCities();
    }

    /**
     * Получает максимальное количество попыток.
     *
     * @return Максимальное число попыток
     */
    @Override
    public int getMaxRetries() {
        return preferencesHelper.getMaxRetries();
    }

    /**
     * Устанавливает автоматическое принятие.
     *
     * @param autoAccept Включить ли автоматическое принятие
     */
    @Override
    public void setAutoAccept(boolean autoAccept) {
        preferencesHelper.setAutoAccept(autoAccept);
    }

    /**
     * Получает интервал опроса.
     *
     * @return Интервал
     */
    @Override
    public int getPollInterval() {
        return preferencesHelper.getPollInterval();
    }

    /**
     * Устанавливает онлайн-статус.
     *
     * @param online Онлайн ли устройство
     */
    @Override
    public void setOnline(boolean online) {
        preferencesHelper.setOnline(online);
    }

    /**
     * Сохраняет адрес.
     *
     * @param address Данные адреса
     */
    @Override
    public void saveAddress(CityAddressData address) {
        // The address goes to preferences, not to dbHelper.
        preferencesHelper.saveAddress(address);
    }

    /**
     * Проверяет первый запуск.
     *
     * @return true, если это первый запуск
     */
    @Override
    public boolean isFirstLaunch() {
        return preferencesHelper.isFirstLaunch();
    }

    /**
     * Получает LiveData с каналами.
     *
     * @return LiveData со списком каналов
     */
    @Override
    public LiveData<List<CityChannels>> observeChannels() {
        // The LiveData comes straight from dbHelper. LiveData observers must be registered on the
        // main thread.
        return dbHelper.observeChannels();
    }

    /**
     * Получает сохраненные города мостов.
     *
     * @return Список мостов
     */
    @Override
    public List<BridgeCity> getBridgeCities() {
        // The bridge list is read from preferences, where saveBridgeCities writes it.
        // getBridgeAddress, by contrast, goes to the network.
        return preferencesHelper.getBridgeCities();
    }

    /**
     * Устанавливает активный город.
     *
     * @param cityId ID города
     */
    @Override
    public void setActiveCity(int cityId) {
        preferencesHelper.setActiveCity(cityId);
    }

    /**
     * Устанавливает собственный телефон.
     *
     * @param phone Телефон
     */
    @Override
    public void setOwnPhone(String phone) {
        preferencesHelper.setOwnPhone(phone);
    }

    /**
     * Сохраняет конфигурацию таймаута.
     *
     * @param config Конфигурация таймаута
     */
    @Override
    public void saveOrderTimeoutConfig(OrderTimeoutConfigPacket config) {
        // The packet is stored through preferencesHelper. No network request is made here.
        preferencesHelper.saveOrderTimeoutConfig(config);
    }

    /**
     * Удаляет канал из базы данных.
     *
     * @param cityChannel Канал для удаления
     */
    @Override
    public void removeChannel(CityChannels cityChannel) {
        dbHelper.removeChannel(cityChannel);
    }

    /**
     * Сохраняет credentials.
     *
     * @param contractNumber Номер контракта
     * @param password       Пароль
     * @param phone          Телефон
     */
    @Override
    public void saveCredentials(String contractNumber, String password, String phone) {
        // All three arguments are Strings, taken in the order contract number, password, phone.
        // Swapping two of them still compiles.
        preferencesHelper.saveCredentials(contractNumber, password, phone);
    }

    /**
     * Проверяет регистрацию.
     *
     * @return true, если устройство зарегистрировано
     */
    @Override
    public boolean isRegistered() {
        return preferencesHelper.isRegistered();
    }

    /**
     * Устанавливает значение идентификатора устройства.
     *
     * @param deviceId ID устройства
     */
    @Override
    public void setDeviceIdValue(int deviceId) {
        preferencesHelper.setDeviceIdValue(deviceId);
    }

    /**
     * Устанавливает базовый URL.
     *
     * @param baseUrl Базовый URL
     */
    @Override
    public void setBaseUrl(String baseUrl) {
        preferencesHelper.setBaseUrl(baseUrl);
    }

    /**
     * Получает список городов.
     *
     * @return Ответ с городами
     */
    @Override
    public CitiesArrayResponse getCitiesList() {
        // The response is returned directly. This calls a different helper method from getCities.
        return networkHelper.getCitiesList();
    }

    /**
     * Получает токен устройства.
     *
     * @return Токен устройства
     */
    @Override
    public String getDeviceToken() {
        return preferencesHelper.getDeviceToken();
    }

    /**
     * Устанавливает токен устройства.
     *
     * @param token Токен устройства
     */
    @Override
    public void setDeviceToken(String token) {
        preferencesHelper.setDeviceToken(token);
    }

    /**
     * Получает доменное имя.
     *
     * @return Доменное имя
     */
    @Override
    public String getDomain() {
        return preferencesHelper.getDomain();
    }

    /**
     * Устанавливает доменное имя.
     *
     * @param domain Доменное имя
     */
    @Override
    public void setDomain(String domain) {
        preferencesHelper.setDomain(domain);
    }

    /**
     * Получает время последнего входа.
     *
     * @return Время последнего входа
     */
    @Override
    public long getLastLoginTime() {
        return preferencesHelper.getLastLoginTime();
    }

    /**
     * Получает информацию о версии.
     *
     * @param driverId ID водителя
     * @param version  Версия
     * @return Информация о версии
     */
    @Override
    public String getVersionInfo(int driverId, String version) {
        // The value is read from preferencesHelper using both arguments. No network request is
        // made here.
        return preferencesHelper.getVersionInfo(driverId, version);
    }

    /**
     * Устанавливает темный режим.
     *
     * @param darkMode Включить тёмный режим
     */
    @Override
    public void setDarkMode(boolean darkMode) {
        preferencesHelper.setDarkMode(darkMode);
    }

    /**
     * Устанавливает время последней синхронизации.
     *
     * @param syncTime Время синхронизации
     */
    @Override
    public void setLastSyncTime(long syncTime) {
        preferencesHelper.setLastSyncTime(syncTime);
    }

    /**
     * Получает язык приложения.
     *
     * @return Код языка
     */
    @Override
    public String getLanguage() {
        return preferencesHelper.getLanguage();
    }

    /**
     * Устанавливает включение геолокации.
     *
     * @param locationEnabled Включить геолокацию
     */
    @Override
    public void setLocationEnabled(boolean locationEnabled) {
        preferencesHelper.setLocationEnabled(locationEnabled);
    }

    /**
     * Устанавливает время последнего обновления.
     *
     * @param updateTime Время обновления
     */
    @Override
    public void setLastUpdateTime(long updateTime) {
        preferencesHelper.setLastUpdateTime(updateTime);
    }

    /**
     * Устанавливает long-параметр.
     *
     * @param key   Ключ
     * @param value Значение
     */
    @Override
    public void setLong(String key, long value) {
        // This calls preferencesHelper.setLong, not putLong, even though the two take the same
        // arguments.
        preferencesHelper.setLong(key, value);
    }

    /**
     * Получает задержку повторных попыток.
     *
     * @return Задержка
     */
    @Override
    public int getRetryDelay() {
        return preferencesHelper.getRetryDelay();
    }

    /**
     * Проверяет синхронизацию.
     *
     * @return true, если данные синхронизированы
     */
    @Override
    public boolean isSynced() {
        return preferencesHelper.isSynced();
    }

    /**
     * Получает тип пользователя.
     *
     * @return Тип пользователя
     */
    @Override
    public String getUserType() {
        return preferencesHelper.getUserType();
    }

    /**
     * Получает список приложений.
     *
     * @return Список приложений
     */
    @Override
    public List<AppData> getApps() {
        return dbHelper.getApps();
    }

    /**
     * Проверяет автоматический вход.
     *
     * @return true, если включен автоматический вход
     */
    @Override
    public boolean isAutoLogin() {
        return preferencesHelper.isAutoLogin();
    }

    /**
     * Получает данные по телефону.
     *
     * @param phone  Телефон
     * @param cityId ID города
     * @return Цепочка с данными
     */
    @NonNull
    @Override
    public Single<CallData> getTaxDataByPhone(@NonNull String phone, int cityId) {
        // The @NonNull on phone is not checked here. The chain is returned without a scheduler.
        return secureDbHelper.getTaxDataByPhone(phone, cityId);
    }

    /**
     * Устанавливает режим тестирования.
     *
     * @param testMode Включить режим тестирования
     */
    @Override
    public void setTestMode(boolean testMode) {
        preferencesHelper.setTestMode(testMode);
    }

    /**
     * Устанавливает включение звука.
     *
     * @param soundEnabled Включен ли звук
     */
    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        preferencesHelper.setSoundEnabled(soundEnabled);
    }

    /**
     * Удаляет записи логов по имени файла.
     *
     * @param fileName Имя файла
     * @throws Exception Если произошла ошибка доступа к БД
     */
    @Override
    public void deleteLogsByFile(@NonNull String fileName) throws Exception {
        // Exceptions propagate unchanged. The @NonNull on fileName is not enforced here.
        secureDbHelper.deleteLogsByFile(fileName);
    }

    /**
     * Устанавливает имя пользователя.
     *
     * @param userName Имя пользователя
     */
    @Override
    public void setUserName(String userName) {
        preferencesHelper.setUserName(userName);
    }

    /**
     * Получает размер кэша.
     *
     * @return Размер кэша
     */
    @Override
    public long getCacheSize() {
        return preferencesHelper.getCacheSize();
    }

    /**
     * Получает LiveData с городами.
     *
     * @return LiveData со списком городов
     */
    @Override
    public LiveData<List<CityData>> observeCities() {
        // The LiveData comes straight from dbHelper and has the same main-thread rule as
        // observeChannels.
        return dbHelper.observeCities();
    }

    /**
     * Проверяет режим отладки.
     *
     * @return true, если режим отладки
     */
    @Override
    public boolean isDebug() {
        return preferencesHelper.isDebug();
    }

    /**
     * Устанавливает включение вибрации.
     *
     * @param vibrationEnabled Включена ли вибрация
     */
    @Override
    public void setVibrationEnabled(boolean vibrationEnabled) {
        preferencesHelper.setVibrationEnabled(vibrationEnabled);
    }

    /**
     * Получает таймаут города.
     *
     * @return Таймаут
     */
    @Override
    public int getCityTimeout() {
        return preferencesHelper.getCityTimeout();
    }

    // The rest of AppDependencies, handed on the same way.

    @Override
    public void setSilent(boolean isSilent) {
        preferencesHelper.setSilent(isSilent);
    }

    @Override
    public void setFlagForKey(String key, boolean value) {
        preferencesHelper.setFlagForKey(key, value);
    }

    @Override
    public String getCityName() {
        return preferencesHelper.getCityName();
    }

    @Override
    public void saveCities(List<BridgeCity> cityList) {
        preferencesHelper.saveCities(cityList);
    }

    @Override
    public void setCityName(String cityName) {
        preferencesHelper.setCityName(cityName);
    }

    @Override
    public long getBranchId() {
        return preferencesHelper.getBranchId();
    }

    @Override
    public int getPriority() {
        return preferencesHelper.getPriority();
    }

    @Override
    public void setUseFreeCall(boolean isUseFreeCall) {
        preferencesHelper.setUseFreeCall(isUseFreeCall);
    }

    @Override
    public boolean isUseFreeCall() {
        return preferencesHelper.isUseFreeCall();
    }

    @Override
    public boolean isFirstLogin() {
        return preferencesHelper.isFirstLogin();
    }

    @Override
    public void setFirstRun(boolean firstRun) {
        preferencesHelper.setFirstRun(firstRun);
    }

    @Override
    public void saveServerTime(long serverTime) {
        preferencesHelper.saveServerTime(serverTime);
    }

    @Override
    public void setOrderTimeoutConfig(OrderTimeoutConfigPacket config) {
        preferencesHelper.setOrderTimeoutConfig(config);
    }

    @Override
    public void setUseFreeTrial(boolean isUseFreeTrial) {
        preferencesHelper.setUseFreeTrial(isUseFreeTrial);
    }

    @Override
    public boolean isUseFreeTrial() {
        return preferencesHelper.isUseFreeTrial();
    }

    @Override
    public void useFreeLead(boolean isUseFreeLead) {
        preferencesHelper.useFreeLead(isUseFreeLead);
    }

    @Override
    public boolean isFreeLeadAccount() {
        return preferencesHelper.isFreeLeadAccount();
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        preferencesHelper.setDebugMode(isDebugMode);
    }

    @Override
    public boolean isDebugMode() {
        return preferencesHelper.isDebugMode();
    }

    @Override
    public long getBalance() {
        return preferencesHelper.getBalance();
    }

    @Override
    public void setBalance(long balance) {
        preferencesHelper.setBalance(balance);
    }

    @Override
    public long getCreditLimit() {
        return preferencesHelper.getCreditLimit();
    }

    @Override
    public long getLongForKey(String key) {
        return preferencesHelper.getLongForKey(key);
    }

    @Override
    public void setLongByKey(String key, long value) {
        preferencesHelper.setLongByKey(key, value);
    }

    @Override
    public void setWarnURL(String warnURL) {
        preferencesHelper.setWarnURL(warnURL);
    }

    @Override
    public long getSubcity() {
        return preferencesHelper.getSubcity();
    }

    @Override
    public String getChannels() {
        return preferencesHelper.getChannels();
    }

    @Override
    public void setChannels(String channels) {
        preferencesHelper.setChannels(channels);
    }

    @Override
    public String getPhoneNumber() {
        return preferencesHelper.getPhoneNumber();
    }

    @Override
    public String getCityServerUrl() {
        return preferencesHelper.getCityServerUrl();
    }

    @Override
    public void setCityServerUrl(String cityUrl) {
        preferencesHelper.setCityServerUrl(cityUrl);
    }

    @Override
    public String getStringForId(int id, String defValue) {
        return preferencesHelper.getStringForId(id, defValue);
    }

    @Override
    public int getRadius() {
        return preferencesHelper.getRadius();
    }

    @Override
    public void setRadius(int radius) {
        preferencesHelper.setRadius(radius);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        preferencesHelper.setPhoneNumber(phoneNumber);
    }

    @Override
    public String getEmail() {
        return preferencesHelper.getEmail();
    }

    @Override
    public void setEmail(String email) {
        preferencesHelper.setEmail(email);
    }

    @Override
    public long getLastLocationTime() {
        return preferencesHelper.getLastLocationTime();
    }

    @Override
    public boolean isTaxStartedUiAccessible() {
        return preferencesHelper.isTaxStartedUiAccessible();
    }

    @Override
    public boolean getSoundEnabled() {
        return preferencesHelper.getSoundEnabled();
    }

    @Override
    public boolean getVibrationEnabled() {
        return preferencesHelper.getVibrationEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean isNotificationEnabled) {
        preferencesHelper.setNotificationEnabled(isNotificationEnabled);
    }

    @Override
    public boolean getNotificationEnabled() {
        return preferencesHelper.getNotificationEnabled();
    }

    @Override
    public void setStringValue(String key, String value) {
        preferencesHelper.setStringValue(key, value);
    }

    @Override
    public void setLongValue(String key, long value) {
        preferencesHelper.setLongValue(key, value);
    }

    @Override
    public long getLongValue(@NonNull String key) {
        return preferencesHelper.getLongValue(key);
    }

    @Override
    public String getStringValue(@NonNull String key) {
        return preferencesHelper.getStringValue(key);
    }

    @Override
    public void setDriverId(@Nullable String driverId) {
        preferencesHelper.setDriverId(driverId);
    }

    @Override
    public long getLastPacketId() {
        return preferencesHelper.getLastPacketId();
    }

    @Override
    public void setOrderStatus(int orderStatus) {
        preferencesHelper.setOrderStatus(orderStatus);
    }

    @Override
    public int getOrderStatus() {
        return preferencesHelper.getOrderStatus();
    }

    @Override
    public int getMaxOrders() {
        return preferencesHelper.getMaxOrders();
    }

    @Override
    public void setTripStatus(int tripStatus) {
        preferencesHelper.setTripStatus(tripStatus);
    }

    @Override
    public int getTripStatus() {
        return preferencesHelper.getTripStatus();
    }

    @Override
    public int getTariffId() {
        return preferencesHelper.getTariffId();
    }

    @Override
    public void setTariffId(int id) {
        preferencesHelper.setTariffId(id);
    }

    @Override
    public boolean isFirstRun() {
        return preferencesHelper.isFirstRun();
    }

    @Override
    public boolean isSetFlag(String key) {
        return preferencesHelper.isSetFlag(key);
    }

    @Override
    public void clearSession() {
        preferencesHelper.clearSession();
    }

    @Override
    public String getCarNumber() {
        return preferencesHelper.getCarNumber();
    }

    @Override
    public void setDriverStatus(int driverStatus) {
        preferencesHelper.setDriverStatus(driverStatus);
    }

    @Override
    public int getDriverStatus() {
        return preferencesHelper.getDriverStatus();
    }

    @Override
    public String getCarColor() {
        return preferencesHelper.getCarColor();
    }

    @Override
    public String getCarModel() {
        return preferencesHelper.getCarModel();
    }

    @Override
    public void saveCarInfo(String color, String model, String number) {
        preferencesHelper.saveCarInfo(color, model, number);
    }

    @Override
    public void setMaxOrders(int maxOrders) {
        preferencesHelper.setMaxOrders(maxOrders);
    }

    @Override
    public int getTimeout() {
        return preferencesHelper.getTimeout();
    }

    @Override
    public String getNotComingText() {
        return preferencesHelper.getNotComingText();
    }

    @Override
    public void setCallId(int callId) {
        preferencesHelper.setCallId(callId);
    }

    @Override
    public int getCallId() {
        return preferencesHelper.getCallId();
    }

    @Override
    public int getTripType() {
        return preferencesHelper.getTripType();
    }

    @Override
    public String getDriverToken() {
        return preferencesHelper.getDriverToken();
    }

    @Override
    public String getTaxTime() {
        return preferencesHelper.getTaxTime();
    }

    @Override
    public void saveDriverToken(@Nullable String driverToken) {
        preferencesHelper.saveDriverToken(driverToken);
    }

    @Override
    public String getDriverPassword() {
        return preferencesHelper.getDriverPassword();
    }

    @Override
    public String getDriverReservePassword() {
        return preferencesHelper.getDriverReservePassword();
    }

    @Override
    public void saveGuid(String guid) {
        preferencesHelper.saveGuid(guid);
    }

    @Override
    public long getCitiesUpdateTime(String key) {
        return preferencesHelper.getCitiesUpdateTime(key);
    }

    @Override
    public String getCityDataWebPort() {
        return preferencesHelper.getCityDataWebPort();
    }

    @Override
    public void saveTaxiDriverPwd(String taxDrPass) {
        preferencesHelper.saveTaxiDriverPwd(taxDrPass);
    }

    @Override
    public boolean isReadyForTaxi() {
        return preferencesHelper.isReadyForTaxi();
    }

    @Override
    public String getGuid() {
        return preferencesHelper.getGuid();
    }

    @Override
    public void clearDriverPassword() {
        preferencesHelper.clearDriverPassword();
    }

    @Override
    public void clearLegacyCityData(boolean clearServerAddresses) {
        preferencesHelper.clearLegacyCityData(clearServerAddresses);
    }

    @Override
    public void saveCityAddresses(CityAddressData cityAddressData) {
        preferencesHelper.saveCityAddresses(cityAddressData);
    }

    @Override
    public void saveOrderTimeouts(OrderTimeoutConfigPacket packet) {
        preferencesHelper.saveOrderTimeouts(packet);
    }

    @Override
    public void saveDriverCredentials(String contractNumber, String driverPassword, String driverPhone) {
        preferencesHelper.saveDriverCredentials(contractNumber, driverPassword, driverPhone);
    }

    @Override
    public String getServerUrl() {
        return preferencesHelper.getServerUrl();
    }

    @Override
    public void saveTaxTime(String taxTime) {
        preferencesHelper.saveTaxTime(taxTime);
    }

    @Override
    public String getTaxiDriverPwd() {
        return preferencesHelper.getTaxiDriverPwd();
    }

    @Override
    public void saveCitiesUpdateTime(String key, long time) {
        preferencesHelper.saveCitiesUpdateTime(key, time);
    }

    @Override
    public boolean hasCityDataIps() {
        return preferencesHelper.hasCityDataIps();
    }

    @Override
    public int getCityDataPort() {
        return preferencesHelper.getCityDataPort();
    }

    @Override
    public void putFlag(String key, boolean flag) {
        preferencesHelper.putFlag(key, flag);
    }

    @Override
    public long getReachRadius() {
        return preferencesHelper.getReachRadius();
    }

    @Override
    public boolean isNightMode() {
        return preferencesHelper.isNightMode();
    }

    @Override
    public long getLongByKey(@NonNull String key) {
        return preferencesHelper.getLongByKey(key);
    }

    @Override
    public int getCityChangeTime() {
        return preferencesHelper.getCityChangeTime();
    }

    @Override
    public long getNotComingAgainTime() {
        return preferencesHelper.getNotComingAgainTime();
    }

    @Override
    public void setTaxiPrimary(int primary) {
        preferencesHelper.setTaxiPrimary(primary);
    }

    @Override
    public void setAutoRefresh(int count) {
        preferencesHelper.setAutoRefresh(count);
    }

    @Override
    public String getDesiredCity() {
        return preferencesHelper.getDesiredCity();
    }

    @Override
    public void setNightMode(boolean flag) {
        preferencesHelper.setNightMode(flag);
    }

    @Override
    public long getNotComingTime() {
        return preferencesHelper.getNotComingTime();
    }

    @Override
    public void putLong2(String key, long value) {
        preferencesHelper.putLong2(key, value);
    }

    @Override
    public long getCallOffOrderTime() {
        return preferencesHelper.getCallOffOrderTime();
    }

    @Override
    public void setTaxiDriverPhone(String phoneNumber) {
        preferencesHelper.setTaxiDriverPhone(phoneNumber);
    }

    @Override
    public String getDriverPhone() {
        return preferencesHelper.getDriverPhone();
    }

    @Override
    public void setTaxiLastDriverId(int driverId) {
        preferencesHelper.setTaxiLastDriverId(driverId);
    }

    @Override
    public int getTaxiCallId() {
        return preferencesHelper.getTaxiCallId();
    }

    @Override
    public int getAutoRefreshCount() {
        return preferencesHelper.getAutoRefreshCount();
    }

    @Override
    public boolean isDoNotShowAgain(String tag) {
        return preferencesHelper.isDoNotShowAgain(tag);
    }

    @Override
    public long getTaxiPausedUiAccessTime() {
        return preferencesHelper.getTaxiPausedUiAccessTime();
    }

    @Override
    public int getTaxiLastDriverId() {
        return preferencesHelper.getTaxiLastDriverId();
    }

    @Override
    public void setAutoChecking(boolean autoChecking) {
        preferencesHelper.setAutoChecking(autoChecking);
    }

    @Override
    public void setDoNotShowAgain(String tag, boolean flag) {
        preferencesHelper.setDoNotShowAgain(tag, flag);
    }

    @Override
    public int getCityChannelId() {
        return preferencesHelper.getCityChannelId();
    }

    @Override
    public String getStringByKey(@NonNull String key) {
        return preferencesHelper.getStringByKey(key);
    }

    @Override
    public void putString2(String key, String value) {
        preferencesHelper.putString2(key, value);
    }

    @Override
    public boolean isCityTest() {
        return preferencesHelper.isCityTest();
    }

    @Override
    public long getTaxiStartedUiAccessTime() {
        return preferencesHelper.getTaxiStartedUiAccessTime();
    }

    @Override
    public void setCityChangeTime(int seconds) {
        preferencesHelper.setCityChangeTime(seconds);
    }

    @Override
    public long getLastBirthdayAlert() {
        return preferencesHelper.getLastBirthdayAlert();
    }

    @Override
    public int getContractNumber() {
        return preferencesHelper.getContractNumber();
    }

    @Override
    public boolean isUseOldCamera() {
        return preferencesHelper.isUseOldCamera();
    }

    @Override
    public String getHomeCity() {
        return preferencesHelper.getHomeCity();
    }

    @Override
    public boolean isAudioAlert() {
        return preferencesHelper.isAudioAlert();
    }

    @Override
    public void setSwitchSource(int source) {
        preferencesHelper.setSwitchSource(source);
    }

    @Override
    public boolean isUseAutoRegistration() {
        return preferencesHelper.isUseAutoRegistration();
    }

    @Override
    public void setCityChannelId(int channelId) {
        preferencesHelper.setCityChannelId(channelId);
    }

    @Override
    public boolean isReadyForOrders() {
        return preferencesHelper.isReadyForOrders();
    }

    @Override
    public void setHomeCity(String city) {
        preferencesHelper.setHomeCity(city);
    }

    @Override
    public int getCityTaxiPrimary() {
        return preferencesHelper.getCityTaxiPrimary();
    }

    @Override
    public void setAudioAlert(boolean isEnabled) {
        preferencesHelper.setAudioAlert(isEnabled);
    }

    @Override
    public int getMyCityId() {
        return preferencesHelper.getMyCityId();
    }

    @Override
    public void setUseFirstIp(boolean flag) {
        preferencesHelper.setUseFirstIp(flag);
    }

    @Override
    public boolean isGreenWave() {
        return preferencesHelper.isGreenWave();
    }

    @Override
    public void setDriverPhone(String phoneNumber) {
        preferencesHelper.setDriverPhone(phoneNumber);
    }

    @Override
    public boolean isUseAutoChecking() {
        return preferencesHelper.isUseAutoChecking();
    }

    @Override
    public void setTaxiCallId(int callId) {
        preferencesHelper.setTaxiCallId(callId);
    }

    @Override
    public void setServerUrl(String url) {
        preferencesHelper.setServerUrl(url);
    }

    @Override
    public String getTaxiDriverPhone() {
        return preferencesHelper.getTaxiDriverPhone();
    }

    @Override
    public void setParkingDomain(String domain) {
        preferencesHelper.setParkingDomain(domain);
    }

    @Override
    public long getNotComingAgainCallOffTime() {
        return preferencesHelper.getNotComingAgainCallOffTime();
    }

    @Override
    public String buildNewsPageUrl(int driverId, String version) {
        return preferencesHelper.buildNewsPageUrl(driverId, version);
    }

    @Override
    public void setNeedConfirm(boolean flag) {
        preferencesHelper.setNeedConfirm(flag);
    }

    @Override
    public void setLastBirthdayAlert(long time) {
        preferencesHelper.setLastBirthdayAlert(time);
    }

    @Override
    public void setUseAutoRegistration(boolean autoRegister) {
        preferencesHelper.setUseAutoRegistration(autoRegister);
    }

    @Override
    public void setLastOrderRequest(long time) {
        preferencesHelper.setLastOrderRequest(time);
    }

    @Override
    public int getSwitchSource() {
        return preferencesHelper.getSwitchSource();
    }

    @Override
    public boolean isUseFirstIp() {
        return preferencesHelper.isUseFirstIp();
    }

    @Override
    public String getParkingDomain() {
        return preferencesHelper.getParkingDomain();
    }

    @Override
    public boolean isNeedConfirm() {
        return preferencesHelper.isNeedConfirm();
    }

    @Override
    public void setCityTest(boolean flag) {
        preferencesHelper.setCityTest(flag);
    }

    @Override
    public void setUseOldCamera(boolean flag) {
        preferencesHelper.setUseOldCamera(flag);
    }

    @Override
    public void setDesiredCity(String desiredCity) {
        preferencesHelper.setDesiredCity(desiredCity);
    }

    @Override
    public long getLastOrderRequest() {
        return preferencesHelper.getLastOrderRequest();
    }

    @Override
    public void setGreenWave(boolean greenWave) {
        preferencesHelper.setGreenWave(greenWave);
    }

    @Override
    public boolean isRideActive() {
        return preferencesHelper.isRideActive();
    }

    @Override
    public void setMode(int mode) {
        preferencesHelper.setMode(mode);
    }

    @Override
    public String getDriverInfo() {
        return preferencesHelper.getDriverInfo();
    }

    @Override
    public int getPolicyState() {
        return preferencesHelper.getPolicyState();
    }

    @Override
    public boolean isConsentGiven() {
        return preferencesHelper.isConsentGiven();
    }

    @Override
    public void setConsent(boolean consent) {
        preferencesHelper.setConsent(consent);
    }

    @Override
    public void setParentContact(String contact) {
        preferencesHelper.setParentContact(contact);
    }

    @Override
    public String getParentName() {
        return preferencesHelper.getParentName();
    }

    @Override
    public void setStep(int step) {
        preferencesHelper.setStep(step);
    }

    @Override
    public boolean isBridgeMode(String userId) {
        return preferencesHelper.isBridgeMode(userId);
    }

    @Override
    public void setBridgeState(int state) {
        preferencesHelper.setBridgeState(state);
    }

    @Override
    public int getMessageCount() {
        return preferencesHelper.getMessageCount();
    }

    @Override
    public void markRead(int count) {
        preferencesHelper.markRead(count);
    }

    @Override
    public int getMinCost() {
        return preferencesHelper.getMinCost();
    }

    @Override
    public String signRequest(int driverId, String secret) {
        return PasswordHasher.hashPassword(driverId + secret);
    }
}
