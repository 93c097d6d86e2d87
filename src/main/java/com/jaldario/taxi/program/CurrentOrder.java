/*
 * Holds the one current taxi order for the process as a singleton. It is built either from a
 * server packet or from gzip-compressed bytes stored under the "currentOrder" key, and it tells
 * callers whether to open the order screen, request fresh data, or do nothing. State changes,
 * payment changes, creation and same-id updates call saveData, which writes the fields through
 * writeState into a CachedDataSaver; readState reads them back in the same order. Timers are
 * offsets from startTime on the monotonic clock, and updateElapsedTime realigns that clock to
 * server time when an offset is known. Outside the order zone the instance listens to GPS via
 * NetworkService and unregisters once a fix falls within zoneRadius.
 */
package com.jaldario.taxi.program;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.activities.CurrentOrderActivity;
import com.jaldario.taxi.activities.TaximeterResultsActivity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.datasavers.CachedDataSaver;
import com.jaldario.taxi.datasavers.DataSaver;
import com.jaldario.taxi.net.packets.CurrentOrderPacket;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.utils.RunningAppUtils;

import app.data.AppDependencies;
import app.location.GpsListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.List;

public class CurrentOrder implements GpsListener {

    /**
     * One hour: 3600 * 1000 = 3,600,000 ms. A restored order whose age in server time exceeds this
     * is dropped by expireOldOrder.
     */
    private static final long MAX_ORDER_AGE_MS = 3600 * 1000;

    /**
     * Every saver here is opened with this key, so restore, save and stop all address the same
     * stored entry.
     */
    public static final String CURRENT_ORDER_KEY = "currentOrder";

    /**
     * Restore outcome for callers: DO_OPEN when an order is in memory and should be shown,
     * DO_REQUEST when the order must come from the server, and DO_NOTHING otherwise.
     */
    public enum RestoreIfNeededResult {
        DO_NOTHING,
        DO_OPEN,
        DO_REQUEST
    }

    /**
     * Returned by getOrderStatus: the state, plus the milliseconds left before its timed
     * transition. The value is 0 when no timer applies or when time has run out.
     */
    public static class OrderStateInfo {
        public OrderStateInfo(CurrentOrderState state, long time) {
            this.state = state;
            this.time = time;
        }

        public CurrentOrderState state;
        public long time;
    }

    /**
     * Constants are stored by name in writeState and read back with valueOf. Renaming one makes
     * previously stored data fail to restore.
     */
    public enum PaymentState {
        INIT,
        PAYMENT,
        CASH,
        CASH_ACCEPTED,
        CLOSE,
        CLOSE_PAYMENT_BY_CASH_SUCCESSFUL,
        CLOSE_PAYMENT_BY_CARD_SUCCESSFUL
    }

    /**
     * Also stored by name, so renaming breaks restore of saved orders. initOrder starts at
     * GoToOrder. Timeouts in getOrderStatus move OnPlaceConfirmed to NotComing, NotComingConfirmed
     * to NotComingAgain, and the last two confirm states to CallOffOrder. finishTaximeter sets
     * EndOfTrip.
     */
    public enum CurrentOrderState {
        WaitForOrder,
        GoToOrder,
        IsOnPlace,
        OnPlaceConfirmed,
        NotComing,
        NotComingConfirmed,
        NotComingAgain,
        NotComingAgainConfirm,
        WaitFor3MinutesDialFailed,
        CallOffOrder,
        EndOfTrip
    }

    /**
     * The single current order; null means there is none. Only static methods replace or clear it,
     * and they always release the old listener and saver first.
     */
    private static CurrentOrder instance = null;

    private DetailedOrder order;
    /**
     * Server time in ms when the order began. It is compared with server "now" to age the order
     * and to rebuild startTime.
     */
    private long startServerTime;
    private long elapsedTime;
    /**
     * Monotonic elapsedRealtime value at which the order is taken to have started. Every duration
     * here is elapsedRealtime() minus startTime.
     */
    private long startTime;
    /**
     * Milliseconds the driver has to reach the client; packets carry seconds, which are multiplied
     * by 1000.
     */
    private long timeToOrder;
    private Fare[] tariffs;

    /**
     * Offsets from startTime, in ms, recorded when the matching confirm state is entered. Each
     * stays 0 until then and drives the countdowns in getOrderStatus.
     */
    private long onPlaceTime;
    private long notComingTime;
    private long notComingAgainTime;
    private long dialFailedTime;
    // признак того, что мы находимся в радиусе заказа
    private boolean inZone;
    // Радиус зоны заказа
    private double zoneRadius;

    private double totalCost = 0;

    /**
     * Null until initOrder or readState sets it. getOrderStatus reports WaitForOrder while it is
     * null.
     */
    private CurrentOrderState state = null;
    private PaymentState paymentState = PaymentState.INIT;

    /**
     * Set in initFields and nulled by closeDataSaver. After that, saveData only logs, so a dropped
     * instance can no longer overwrite storage.
     */
    private DataSaver dataSaver;

    // свойства таксометра
    public int cost;
    public int waitCost;
    public int distance;
    public int timeSec;
    public Fare fare;

    /**
     * Used by readState, which passes a zoneRadius of 0. Counters start at zero and initFields
     * then sets the radius. No state, GPS listener or save happens here; readState and the restore
     * methods do that.
     */
    private CurrentOrder(DetailedOrder order, long timeToOrder, Fare[] tariffs, double zoneRadius, AppDependencies appDependencies) {
        onPlaceTime = 0;
        notComingTime = 0;
        notComingAgainTime = 0;
        dialFailedTime = 0;
        inZone = false;
        this.zoneRadius = 200;
        this.paymentState = PaymentState.INIT;
        initFields(order, timeToOrder, tariffs, zoneRadius, appDependencies);
    }

    /**
     * Packet time to reach the client is in seconds (for example 600 becomes 600,000 ms).
     * initOrder then starts the clock, registers for GPS and saves.
     */
    private CurrentOrder(CurrentOrderPacket newOrderPacket, long serverTime, AppDependencies appDependencies) {
        initFields(newOrderPacket.getOrderModel().getOrder(), newOrderPacket.getOrderModel().getTimeToOrder() * 1000, newOrderPacket.getOrderModel().getTariffs(), newOrderPacket.getOrderModel().getArriveZone(), appDependencies);
        initOrder(serverTime);
    }

    /**
     * Called at startup. An existing instance only gets a screen check; otherwise the stored order
     * is read. Unlike restoreIfNeeded, this never returns DO_REQUEST: a missing, unreadable or
     * expired order gives DO_NOTHING.
     */
    public synchronized static RestoreIfNeededResult restoreOnStart(AppDependencies appDependencies) {
        if (instance != null) {
            return checkScreenState(appDependencies);
        }

        DataSaver tmpSaver = null;
        try {
            // Saver choice used throughout: an empty token selects the city, call id and password
            // form, otherwise the token form. Keeping one rule means every path reaches the same
            // stored entry.
            if (TextUtils.isEmpty(appDependencies.getToken())) {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getCityId(), appDependencies.getCallId(), appDependencies.getPassword());
            } else {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getToken());
            }
            if (tmpSaver.exists2()) {
                LogWriter.debugDefaultTag("Найдены данные текущего заказа - пытаемся восстановить");

                // восстанавливаем текущий заказ из прошлых данных
                byte[] data = tmpSaver.readData();

                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                // Any read failure, including an unknown enum name, throws before this assignment,
                // so instance stays null and the catch below closes the saver.
                instance = CurrentOrder.readState(new DataReader(bis), appDependencies);
            }
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при восстановлении текущего заказа", e);
            if (tmpSaver != null) {
                tmpSaver.close();
            }
        }

        if (instance == null) {
            // не нужно запрашивать и показывать ничего на экране
            return RestoreIfNeededResult.DO_NOTHING;
        }

        // Aging is checked before refining, so a stale order is not realigned and re-saved.
        if (expireOldOrder()) {
            return RestoreIfNeededResult.DO_NOTHING;
        }

        Log.d("MMMMM", "restore if need 282");
        // Realigns startTime to server time so countdowns include the time the app was not
        // running, then saves.
        refineCurrentOrder();

        // слушаем GPS, пока не оказались в зоне заказа
        if (!instance.inZone) {
            // The restored inZone flag is honoured, so an order already reached is not tracked
            // again.
            NetworkService.getInstance().addGpsListener(instance);
        }
        return RestoreIfNeededResult.DO_OPEN;
    }

    /**
     * Precondition: instance is non-null. Without a server time offset the age cannot be judged
     * and the order is kept. Example: server now 5,000,000 minus start 1,000,000 gives 4,000,000,
     * which is more than 3,600,000, so the order is dropped and true is returned.
     */
    private static boolean expireOldOrder() {
        // проверка, что сохраненный текущий заказ не старый
        if (NetworkService.getInstance().getServerTimeOffset() > 0) {
            long orderAge = NetworkService.getInstance().getServerTime() - instance.startServerTime;
            if (orderAge > MAX_ORDER_AGE_MS) {
                LogWriter.errorDefaultTag("Сохраненный текущий заказ просрочен, с начала заказа прошло миллисекунд - " + orderAge);
                instance.removeListener();
                instance.closeDataSaver();
                instance = null;
                return true;
            }
        }
        return false;
    }

    /**
     * Called with the order id reported by the server. Id 0 drops the order unless the trip has
     * ended. A live order with a different id is dropped and DO_REQUEST returned; the same id gets
     * a screen check. With no live order, storage is read, and a missing, expired or mismatched
     * record yields DO_REQUEST.
     */
    public synchronized static RestoreIfNeededResult restoreIfNeeded(AppDependencies appDependencies, int curOrderId) {
        if (curOrderId == 0) {
            // нулевой orderId - значит нужно отключить рабочую логику
            if (instance != null) {
                LogWriter.warnDefaultTag("С сервера при подключении пришёл 0 ->");
                // getOrderStatus can itself advance a timed state and save before this comparison.
                if (instance.getOrderStatus(appDependencies).state == CurrentOrderState.EndOfTrip) {
                    // сняться нельзя - нужно дождаться закрытия сохраненного заказа
                    LogWriter.warnDefaultTag("НЕ снимаемся с заказа, ждем закрытия таксометра");
                } else {
                    LogWriter.warnDefaultTag("снимаемся с заказа");
                    instance.removeListener();
                    instance.closeDataSaver();
                    instance = null;
                }
            }
            // не нужно запрашивать и показывать ничего на экране
            return RestoreIfNeededResult.DO_NOTHING;
        }

        if (instance != null) {
            // isSameOrderId also clears instance on a mismatch, so the caller must not touch
            // instance afterwards.
            if (!isSameOrderId(curOrderId)) {
                // сохранённый и новый заказ отличаются - обновляем всё
                return RestoreIfNeededResult.DO_REQUEST;
            }

            // это и есть текущий заказ - проверяем на каком экране находимся
            return checkScreenState(appDependencies);
        }

        DataSaver tmpSaver = null;
        try {
            if (TextUtils.isEmpty(appDependencies.getToken())) {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getCityId(), appDependencies.getCallId(), appDependencies.getPassword());
            } else {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getToken());
            }
            if (tmpSaver.exists2()) {
                LogWriter.debugDefaultTag("Найдены данные текущего заказа - пытаемся восстановить");

                // восстанавливаем текущий заказ из прошлых данных
                byte[] data = tmpSaver.readData();

                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                instance = CurrentOrder.readState(new DataReader(bis), appDependencies);
            }
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при восстановлении текущего заказа", e);
            if (tmpSaver != null) {
                tmpSaver.close();
            }
        }

        if (instance == null) {
            return RestoreIfNeededResult.DO_REQUEST;
        }

        if (expireOldOrder()) {
            // пытаемся получить с сервера то, что на экране
            return RestoreIfNeededResult.DO_REQUEST;
        }

        // Restored order belongs to another id; it has just been dropped, so the server must send
        // the right one.
        if (!isSameOrderId(curOrderId)) {
            // сохранённый и новый заказ отличаются - обновляем всё
            return RestoreIfNeededResult.DO_REQUEST;
        }
        Log.d("MMMMM", "restore if need 229");
        refineCurrentOrder();

        // слушаем GPS, пока не оказались в зоне заказа
        if (!instance.inZone) {
            NetworkService.getInstance().addGpsListener(instance);
        }
        return RestoreIfNeededResult.DO_OPEN;
    }

    /**
     * Precondition: instance is non-null. The activity compared depends on state: EndOfTrip checks
     * TaximeterResultsActivity, other states check CurrentOrderActivity. DO_OPEN is returned only
     * when the taximeter service is stopped and that activity is not in the foreground.
     */
    private static RestoreIfNeededResult checkScreenState(AppDependencies appDependencies) {
        boolean serviceOn = TaximeterService.getInstance().isRunning();
        String appName = RunningAppUtils.getForegroundPackage(appDependencies.getContext());

        LogWriter.infoDefaultTag("Предложено восстановить текущий заказ, когда уже на заказе");
        if (instance.getOrderStatus(appDependencies).state == CurrentOrderState.EndOfTrip) {
            boolean taxometerForwardShown = appName.equals(TaximeterResultsActivity.class.getName());
            if (!serviceOn && !taxometerForwardShown) {
                return RestoreIfNeededResult.DO_OPEN;
            } else {
                return RestoreIfNeededResult.DO_NOTHING;
            }
        } else {
            boolean currentOrderForwardShown = appName.equals(CurrentOrderActivity.class.getName());
            if (!serviceOn && !currentOrderForwardShown) {
                return RestoreIfNeededResult.DO_OPEN;
            } else {
                return RestoreIfNeededResult.DO_NOTHING;
            }
        }
    }

    /**
     * Returns true when a new instance was made, either because there was none or because the id
     * differs. Returns false when the same-id order was updated in place. An in-place update keeps
     * state, timers and zoneRadius, refreshes order, time to order and tariffs, realigns the clock
     * and saves.
     */
    public synchronized static boolean createOrUpdate(CurrentOrderPacket newOrderPacket, long serverTime, AppDependencies appDependencies) {
        if (instance != null) {
            // если новый заказ != старому заказу
            int oldId = instance.order.getId();
            int newId = newOrderPacket.getOrderModel().getOrder().getId();
            LogWriter.warnDefaultTag("Запрос начать новый текущий заказ, когда есть старый oldId = " + oldId + " newId = " + newId);
            if (oldId != newId) {
                // заданы разные id - снимаемся со старого заказа
                LogWriter.warnDefaultTag("Новый заказ не совпадает со старым! Завершаем старый и начинаем новый!");
                instance.removeListener();
                instance.closeDataSaver();

                // делаем новый заказ текущим
                instance = new CurrentOrder(newOrderPacket, serverTime, appDependencies);
                return true;
            }

            // обновляем данные заказа на новые
            LogWriter.debugDefaultTag("Пришли обновленные данные для текущего заказа");
            instance.order = newOrderPacket.getOrderModel().getOrder();
            instance.timeToOrder = newOrderPacket.getOrderModel().getTimeToOrder() * 1000;
            instance.tariffs = newOrderPacket.getOrderModel().getTariffs();
            instance.updateElapsedTime();
            // сохраняемся, сохраняя новые данные
            instance.saveData();
        } else {
            // делаем заказ текущим
            instance = new CurrentOrder(newOrderPacket, serverTime, appDependencies);
            return true;
        }
        return false;
    }

    /**
     * May return null, so callers must check it.
     */
    public static synchronized CurrentOrder getInstance() {
        return instance;
    }

    public static synchronized boolean hasOrder() {
        return instance != null;
    }

    /**
     * success is only logged. With no instance in memory, a saver for the same key and credentials
     * is closed, the same step the live path takes through closeDataSaver.
     */
    public synchronized static void stopOrder(AppDependencies appDependencies, boolean success) {
        LogWriter.debugDefaultTag("Остановка режима текущего заказа success = " + success);
        if (instance != null) {
            // стадия тарифа завершена - снимаемся с заказа
            instance.removeListener();
            instance.closeDataSaver();

            // сбрасываем текущий заказ
            instance = null;
        } else {
            DataSaver tmpSaver = null;
            if (TextUtils.isEmpty(appDependencies.getToken())) {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getCityId(), appDependencies.getCallId(), appDependencies.getPassword());
            } else {
                tmpSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getToken());
            }
            tmpSaver.close();
        }
    }

    /**
     * A non-positive radius falls back to the app reach radius. readState passes 0, so a restored
     * order uses the reach radius unless stored data carries its own.
     */
    private void initFields(DetailedOrder order, long timeToOrder, Fare[] tariffs, double zoneRadius, AppDependencies appDependencies) {
        this.order = order;
        this.timeToOrder = timeToOrder;
        this.tariffs = tariffs;
        this.zoneRadius = zoneRadius > 0 ? zoneRadius : appDependencies.getReachRadius();

        if (TextUtils.isEmpty(appDependencies.getToken())) {
            dataSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getCityId(), appDependencies.getCallId(), appDependencies.getPassword());
        } else {
            dataSaver = new CachedDataSaver(CURRENT_ORDER_KEY, appDependencies.getContext(), appDependencies.getToken());
        }
    }

    /**
     * elapsedTime is 0, so startTime equals now. State must be set before saveData, because
     * writeState writes state.name(), and a null state would fail there and the save would be
     * lost.
     */
    private void initOrder(long serverTime) {
        startServerTime = serverTime;
        elapsedTime = 0;
        startTime = SystemClock.elapsedRealtime();
        startTime -= elapsedTime;
        state = CurrentOrderState.GoToOrder;

        NetworkService.getInstance().addGpsListener(this);
        saveData();
    }

    /**
     * Precondition: instance is non-null. On a mismatch it also unregisters, closes the saver and
     * clears instance before returning false.
     */
    private static boolean isSameOrderId(int curOrderId) {
        // Если сохранённый и новый заказ различны - обновляем всё полностью
        int oldId = instance.order.getId();
        if (oldId != curOrderId) {
            LogWriter.errorDefaultTag("При подключении пришёл заказ с id = " + curOrderId + " отличным от того, который сохранен " + oldId + "!");

            instance.removeListener();
            instance.closeDataSaver();

            instance = null;
            return false;
        }
        return true;
    }

    /**
     * Afterwards saveData on this object only logs, so a discarded order cannot rewrite the stored
     * entry.
     */
    private void closeDataSaver() {
        dataSaver.close();
        dataSaver = null;
    }

    /**
     * Confirm times are recorded only on a real change of state. The state is assigned and saved
     * even when unchanged. Example: startTime 10,000 and now 70,000 give onPlaceTime = 60,000.
     */
    public void setState(CurrentOrderState newState) {
        if (state != newState) {
            LogWriter.debugDefaultTag("Статус сменился с " + state + " на " + newState);
            switch (newState) {
                case OnPlaceConfirmed:
                    onPlaceTime = SystemClock.elapsedRealtime() - startTime;
                    break;
                case NotComingConfirmed:
                    notComingTime = SystemClock.elapsedRealtime() - startTime;
                    break;
                case NotComingAgainConfirm:
                    notComingAgainTime = SystemClock.elapsedRealtime() - startTime;
                    break;
                case WaitFor3MinutesDialFailed:
                    // A dial failure coming from NotComingAgainConfirm is turned into
                    // CallOffOrder, and no dial-failed time is recorded.
                    if (state == CurrentOrderState.NotComingAgainConfirm) {
                        LogWriter.debugDefaultTag("TODO: проверить заходит сюда или нет (Иван)");
                        newState = CurrentOrderState.CallOffOrder;
                    } else {
                        dialFailedTime = SystemClock.elapsedRealtime() - startTime;
                    }
                    break;
            }
        }
        state = newState;
        saveData();
    }

    private void removeListener() {
        LogWriter.debugDefaultTag("CurrentOrder removeListener");
        NetworkService.getInstance().removeGpsListener(this);
    }

    /**
     * Reads the monotonic time once and passes it with the position. After entering the zone it
     * stops listening, so later fixes do nothing.
     */
    @Override
    public void onPositionChanged(GpsPosition currentPosition) {
        long silentTime = SystemClock.elapsedRealtime();
        checkCoord(currentPosition, silentTime);

        if (inZone) {
            // убираемся из списка GPS осведомлений
            NetworkService.getInstance().removeGpsListener(this);
            LogWriter.debugDefaultTag("Мы в зоне заказа - отключаемся от обработчика");
        }
    }

    @Override
    public void onGpsLost() {

    }

    @Override
    public void onPositionFinal(GpsPosition position) {

    }

    /**
     * Reading the status can advance state: when a countdown goes below zero, setState moves on
     * and saves, and 0 is returned. Example: limit 300,000, onPlaceTime 60,000, current offset
     * 200,000 gives 140,000 elapsed and 160,000 left.
     */
    public OrderStateInfo getOrderStatus(AppDependencies appDependencies) {
        if (state == null) {
            LogWriter.errorDefaultTag("Ошибка при запросе статуса текущего заказа:state == null!");
            return new OrderStateInfo(CurrentOrderState.WaitForOrder, 0);
        }
        long curTime, tmpTime;
        switch (state) {
            case GoToOrder:
            case IsOnPlace:
                // No transition is triggered here, and the result can be negative. Example:
                // timeToOrder 600,000 with 650,000 elapsed returns -50,000.
                curTime = SystemClock.elapsedRealtime() - startTime;
                return new OrderStateInfo(state, timeToOrder - curTime);
            case OnPlaceConfirmed:
                tmpTime = SystemClock.elapsedRealtime() - startTime - onPlaceTime;
                tmpTime = appDependencies.getNotComingTime() - tmpTime;
                if (tmpTime < 0) {
                    setState(CurrentOrderState.NotComing);
                    return new OrderStateInfo(state, 0);
                }

                return new OrderStateInfo(state, tmpTime);

            case NotComingConfirmed:
                tmpTime = SystemClock.elapsedRealtime() - startTime - notComingTime;
                tmpTime = appDependencies.getNotComingAgainTime() - tmpTime;
                if (tmpTime < 0) {
                    setState(CurrentOrderState.NotComingAgain);
                    return new OrderStateInfo(state, 0);
                }
                return new OrderStateInfo(state, tmpTime);

            case NotComingAgainConfirm:
                tmpTime = SystemClock.elapsedRealtime() - startTime - notComingAgainTime;
                tmpTime = appDependencies.getNotComingAgainCallOffTime() - tmpTime;
                if (tmpTime < 0) {
                    setState(CurrentOrderState.CallOffOrder);
                    return new OrderStateInfo(state, 0);
                }
                return new OrderStateInfo(state, tmpTime);

            case WaitFor3MinutesDialFailed:
                tmpTime = SystemClock.elapsedRealtime() - startTime - dialFailedTime;
                tmpTime = appDependencies.getCallOffOrderTime() - tmpTime;
                if (tmpTime < 0) {
                    setState(CurrentOrderState.CallOffOrder);
                    return new OrderStateInfo(state, 0);
                }
                return new OrderStateInfo(state, tmpTime);

            default:
                return new OrderStateInfo(state, 0);
        }
    }

    /**
     * The full timeToOrder until OnPlaceConfirmed sets onPlaceTime. Example: 600,000 minus 420,000
     * gives 180,000 ms.
     */
    public long getRemainingTime() {
        return timeToOrder - onPlaceTime;
    }

    @SuppressLint("DefaultLocale")
    private void checkCoord(GpsPosition currentPosition, long silentTime) {
        if (inZone) {
            // зона уже достигнута - слушатель не должен был быть добавлен
            LogWriter.warnDefaultTag("checkCoord() когда итак уже находимся в координатах.");
            return;
        }

        if (currentPosition != null) {
            if (order.hasCoord() && (currentPosition.getGeoPoint().getDistanceTo(order.getPoint()) < zoneRadius)) {
                NetworkService.getInstance().sendCoordinate(currentPosition, silentTime);
                inZone = true;

                LogWriter.debugDefaultTag(String.format("Оказались в радиусе %.3f км. от заказа!", zoneRadius));
            }
        } else {
            LogWriter.warnDefaultTag("checkCoord(null) должна быть проверка до вызова!!!");
        }
    }

    /**
     * Accepted only from IsOnPlace; any other state is just logged.
     */
    public void onPlaceConfirmed() {
        if (state == CurrentOrderState.IsOnPlace)
            setState(CurrentOrderState.OnPlaceConfirmed);
        else {
            LogWriter.warnDefaultTag("CurrentOrder.onPlaceConfirmed() когда неверное состояние " + state.toString());
        }
    }

    public void onNotComingConfirmed() {
        if (state == CurrentOrderState.NotComing)
            setState(CurrentOrderState.NotComingConfirmed);
        else
            LogWriter.warnDefaultTag("CurrentOrder.notComingConfirmed() когда неверное состояние " + state.toString());
    }

    public void onNotComingAgainConfirmed() {
        if (state == CurrentOrderState.NotComingAgain)
            setState(CurrentOrderState.NotComingAgainConfirm);
        else
            LogWriter.warnDefaultTag("CurrentOrder.notComingAgainConfirmed() когда неверное состояние " + state.toString());
    }

    /**
     * Any of the four not-coming states goes straight to CallOffOrder; other states are only
     * logged.
     */
    public void onDialFailed() {
        LogWriter.debugDefaultTag("CurrentOrder.dialFailed() state = " + state.toString());
        if (state == CurrentOrderState.NotComingAgain || state == CurrentOrderState.NotComingAgainConfirm) {
            setState(CurrentOrderState.CallOffOrder);
        } else if (state == CurrentOrderState.NotComing || state == CurrentOrderState.NotComingConfirmed) {
            setState(CurrentOrderState.CallOffOrder);
        } else {
            LogWriter.warnDefaultTag("Вызвано dialFailed() в неверном состоянии " + state.toString());
        }
    }


    // запоминаем итоги таксометра и завершаем поездку
    public void finishTaximeter(TaximeterService taxService) {
        // Payment restarts at INIT. Results are copied before setState, whose save then stores
        // them together with EndOfTrip.
        LogWriter.debugDefaultTag("taximeter: " + paymentState + " -> " + PaymentState.INIT);
        paymentState = PaymentState.INIT;

        cost = taxService.getCost();
        waitCost = taxService.getWaitCost();
        distance = taxService.getDistance();
        timeSec = taxService.getElapsedSec();
        fare = taxService.getTariff();

        setState(CurrentOrderState.EndOfTrip);
    }

    /**
     * Saved immediately so the payment step survives a restart.
     */
    public void setPaymentState(PaymentState paymentState) {
        LogWriter.debugDefaultTag("taximeter: " + this.paymentState + " -> " + paymentState);
        this.paymentState = paymentState;
        saveData();
    }

    public PaymentState getPaymentState() {
        return paymentState;
    }

    /**
     * Rewrites the whole state on every call. Failures are logged, not thrown, so memory and
     * storage can differ until the next successful save.
     */
    private void saveData() {
        if (dataSaver != null) {
            try {
                LogWriter.debugDefaultTag("Сохраняем данные текущего заказа");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                writeState(new GzipDataWriter(bos));

                dataSaver.writeData(bos.toByteArray());
            } catch (Exception e) {
                LogWriter.errorDefaultTagWithThrowable("Ошибка при сохранении данных текущего заказа", e);
            }
        } else {
            LogWriter.errorDefaultTag("data saver is already destroyed");
        }
    }

    /**
     * Field order here is the storage format and must match readState step by step; adding,
     * dropping or reordering a write without the matching read shifts every later value.
     * zoneRadius and the fields after it go last because readState reads each only if bytes remain.
     */
    private void writeState(GzipDataWriter dos) throws Exception {
        dos.writeLong(startServerTime);
        // Stores the elapsed offset rather than startTime, because elapsedRealtime counts from
        // boot. Example: startTime 10,000 and now 130,000 store 120,000; after a reboot with now
        // 5,000, readState sets startTime to -115,000.
        dos.writeLong(SystemClock.elapsedRealtime() - startTime);
        dos.writeJson(new Gson().toJson(order));
        dos.writeLong(timeToOrder);
        dos.writeJson(new Gson().toJson(tariffs));
        dos.writeLong(onPlaceTime);
        dos.writeLong(notComingTime);
        dos.writeLong(dialFailedTime);
        dos.writeBoolean(inZone);
        dos.writeDouble(totalCost);
        // Needs a non-null state; otherwise the exception is caught in saveData and nothing is
        // written.
        dos.writeUTF(state.name());
        dos.writeUTF(paymentState.name());
        dos.writeInt(cost);
        dos.writeInt(waitCost);
        dos.writeInt(distance);
        // The field itself is replaced, so after any save fare is never null in memory.
        if (fare == null) {
            fare = new Fare();
        }
        dos.writeJson(new Gson().toJson(fare));
        dos.writeDouble(zoneRadius);
        dos.writeInt(timeSec);
        dos.writeLong(notComingAgainTime);
    }

    /**
     * Reads fields in exactly the writeState order. The last three are optional, so stored data
     * that ends after fare still loads with defaults.
     */
    private static CurrentOrder readState(DataReader dis, AppDependencies appDependencies) throws Exception {
        long serverTime = dis.readLong();
        long elapsedTime = dis.readLong();
        String jsonOrder = dis.readString();
        DetailedOrder order = new Gson().fromJson(jsonOrder, DetailedOrder.class);
        long timeToOrder = dis.readLong();
        String jsonTariffs = dis.readString();
        // Tariffs are stored as a JSON array and decoded as a list, then copied to an array.
        Type tariffsType = new TypeToken<List<Fare>>() {
        }.getType();
        List<Fare> tariffsList = new Gson().fromJson(jsonTariffs, tariffsType);
        Fare[] tariffs = tariffsList.toArray(new Fare[tariffsList.size()]);

        CurrentOrder newOrder = new CurrentOrder(order, timeToOrder, tariffs, 0, appDependencies);
        newOrder.startServerTime = serverTime;
        newOrder.elapsedTime = elapsedTime;
        long systemClockTime = SystemClock.elapsedRealtime();
        newOrder.startTime = systemClockTime;
        // Rebuilds startTime from the stored offset on today's monotonic clock, keeping every
        // countdown in place.
        newOrder.startTime -= elapsedTime;
        LogWriter.debugDefaultTag("debug: startTime " + systemClockTime + " - " + elapsedTime + " = " + newOrder.startTime);

        newOrder.onPlaceTime = dis.readLong();
        newOrder.notComingTime = dis.readLong();
        newOrder.dialFailedTime = dis.readLong();
        newOrder.inZone = dis.readBoolean();

        newOrder.totalCost = dis.readDouble();

        String value = dis.readUTF();
        LogWriter.debugDefaultTag("Восстановлено состояние заказа - " + value);
        // valueOf throws on an unknown name; the restore callers catch this and keep instance
        // null.
        newOrder.state = CurrentOrderState.valueOf(value);

        value = dis.readUTF();
        LogWriter.debugDefaultTag("Восстановлено состояние оплаты - " + value);
        newOrder.paymentState = PaymentState.valueOf(value);

        newOrder.cost = dis.readInt();
        newOrder.waitCost = dis.readInt();
        newOrder.distance = dis.readInt();

        jsonOrder = dis.readString();
        newOrder.fare = new Gson().fromJson(jsonOrder, Fare.class);

        // Missing trailing values leave the reach radius, timeSec 0 and notComingAgainTime 0.
        if (dis.available() > 0) {
            newOrder.zoneRadius = dis.readDouble();
        }
        if (dis.available() > 0) {
            newOrder.timeSec = dis.readInt();
        }
        if (dis.available() > 0) {
            newOrder.notComingAgainTime = dis.readLong();
        }

        return newOrder;
    }

    /**
     * Locks the class like the other static entry points. It saves only when the server time was
     * available.
     */
    public static void refineCurrentOrder() {
        synchronized (CurrentOrder.class) {
            if (instance != null) {
                Log.d("MMMMM", "refine");

                if (getInstance().updateElapsedTime()) {
                    // если удалось обновить время, сохраняемся
                    instance.saveData();
                }
            }
        }
    }

    /**
     * Example: server 1,000,500,000 minus start 1,000,000,000 gives 500,000 elapsed; with
     * elapsedRealtime 2,000,000, startTime becomes 1,500,000. Without a server offset it returns
     * false and leaves startTime as it was.
     */
    private boolean updateElapsedTime() {
        if (NetworkService.getInstance().getServerTimeOffset() > 0) {
            long serverTime = NetworkService.getInstance().getServerTime();
            long newElapsedTime = serverTime - startServerTime;
            LogWriter.debugDefaultTag("debug: elapsed " + serverTime + " - " + startServerTime + " = " + newElapsedTime);
            Log.d("MMMMM", "debug: elapsed " + serverTime + " - " + startServerTime + " = " + newElapsedTime);
            elapsedTime = newElapsedTime;
            long systemClockTime = SystemClock.elapsedRealtime();
            startTime = systemClockTime - elapsedTime;
            Log.d("MMMMM", "debug: startTime " + systemClockTime + " - " + elapsedTime + " = " + startTime);
            LogWriter.debugDefaultTag("debug: startTime " + systemClockTime + " - " + elapsedTime + " = " + startTime);
            return true;
        }
        return false;
    }

    public boolean isInZone() {
        return inZone;
    }

    public DetailedOrder getOrder() {
        return order;
    }

    public Fare[] getTariffs() {
        return tariffs;
    }

    /**
     * Returns null when there is no order; the sibling getters below return "" or 0 instead.
     */
    public static DetailedOrder getCurrentOrder() {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            return curOrder.order;
        }

        return null;
    }


    public static String getCurrentClient() {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            return curOrder.order.getClient();
        }

        return "";
    }

    public static int getCurrentOrderId() {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            return curOrder.order.getId();
        }

        return 0;
    }

    public static byte getCurrentPaymentType() {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            return curOrder.order.getPaymentType();
        }

        return 0;
    }

    public static int getCurrentFixPrice() {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            return curOrder.order.getFixPrice();
        }

        return 0;
    }

    /**
     * Changes the order only in memory; the value reaches storage on the next saveData call.
     */
    public static void setCurrentFixPrice(int value) {
        CurrentOrder curOrder = CurrentOrder.getInstance();
        if (curOrder != null) {
            curOrder.order.setFixPrice(value);
        }
    }
}
