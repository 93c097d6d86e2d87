/*
 * Runs a taxi meter through the states INIT, RUN, PAUSE and STOPED. Each GPS fix, or a null fix
 * when none arrives, becomes a TrackPiece that is charged to a Measurements object as either
 * movement or stay. When fixes turn invalid, it snapshots the measurements into a backup and
 * charges stay. On the next valid fix it prices the gap as movement on the backup and keeps
 * whichever result is dearer. Pause, resume, stop and every RUN fix are logged in order by a
 * one-thread executor to the repository and Firebase Analytics. toCallData saves the timing state
 * and restore rebuilds it, shifting elapsed-realtime stamps across the gap.
 */
package com.jaldario.taxi.taximeter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import app.data.AppDependencies;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jaldario.data.CallData;
import com.jaldario.data.LogData;
import com.jaldario.data.Measurement;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.program.CurrentOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Taximeter {
	public static final boolean ENABLED = true;
	private final static String TAG = "Taximeter";

	private final static int PIECE_LIMIT = 5;
	public static final String RESTORED_MARK = "RESTORED";

	public static final String LOG_EXTENSION = ".log.gz";

	/**
	 * Window distance threshold, compared against the summed TrackPiece.getDistance values of
	 * recentPieces.
	 */
	private static final double MIN_STAY_DISTANCE = 0.2;
	/**
	 * Five minutes in milliseconds: both the sliding-window length and the minimum time before
	 * staying can become true.
	 */
	private static final long STAY_WINDOW_MILLIS = 5 * 60 * 1000;
	private String logFileName = null;

	/**
	 * Last valid fix. It is cleared by resume and put back by restore.
	 */
	public GpsPosition prevPosition;
	private double lastSpeed = 0;
	/**
	 * Non-null only while fixes are invalid. It holds the measurements as they were before the
	 * first invalid piece of that run.
	 */
	private Measurements backupMeasurements = null;

	/**
	 * The time fields below are SystemClock.elapsedRealtime stamps. resume shifts startTime and
	 * lastUpdateTime forward by the pause length.
	 */
	private long startTime = 0;
	private long endTime = 0;
	private long lastUpdateTime = 0;
	private long pauseTime = 0;
	public long lastValidTime;
	/**
	 * Wall-clock time given to start. It names the log file and is saved in CallData.
	 */
	private long logStartTime = 0;
	private GpsPosition stayPosition;
	private long stopTime = 0;
	/**
	 * Count of valid fixes, used as the numerator of calcTcq.
	 */
	private int validCount = 0;
	private long lastLogTime;

	private FirebaseAnalytics analytics;

	/**
	 * One worker with an unbounded queue, so log writes run off the caller thread in submission
	 * order. The thread exits after 10 s idle.
	 */
	private Executor executor = newLogExecutor();

	private static Executor newLogExecutor() {
		ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	// Объект для получения расчёта
	public Measurements measurements;

	private boolean staying;
	private long staySince;
	private long windowTime;

	private TaximeterState state = TaximeterState.INIT;

	/**
	 * Sliding window of pieces whose time deltas sum to windowTime.
	 */
	private List<TrackPiece> recentPieces = new ArrayList<>();

	public interface StopCallback {
		void onStopped(final String data);
	}

	/**
	 * Protected; instances come from create, which picks a subclass by fare type.
	 */
	protected Taximeter(Fare tariff, Context ctx) {
		this.measurements = new Measurements(tariff);
		analytics = FirebaseAnalytics.getInstance(ctx);
	}

	private static void saveRestoredEntry(AppDependencies appRepo) {
		try {
			LogData info = new LogData();
			info.setTimestamp(System.currentTimeMillis());
			info.setTaxState(RESTORED_MARK);
			appRepo.addLogData(info);
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Ошибка при записи отметки о восстановлении в БД", e);
		}
	}

	// Признак стоянки: за последние 5 минут пройдено меньше минимального расстояния
	private void updateStayState(TrackPiece piece) {
		// Zero-length pieces are skipped so they never enter the window.
		if (piece.getTimeDelta() == 0) {
			return;
		}
		// staySince is set once, from the first non-empty piece, so the time condition is measured
		// from there.
		if (staySince == 0) {
			staySince = piece.getPreviousTime();
		}
		windowTime += piece.getTimeDelta();
		recentPieces.add(piece);
		// Drops the oldest pieces until the window is at most five minutes. For example, pieces of
		// 2, 2 and 2 min total 6 min, so the first is dropped, leaving 4 min.
		while (windowTime > STAY_WINDOW_MILLIS) {
			TrackPiece first = recentPieces.get(0);
			windowTime -= first.getTimeDelta();
			recentPieces.remove(0);
		}
		double dist = 0;
		for (TrackPiece trackPiece : recentPieces) {
			dist += trackPiece.getDistance();
		}
		long time = piece.getCurrentTime() - staySince;
		// Staying is true only if less than MIN_STAY_DISTANCE was covered in the window and more
		// than five minutes have passed since staySince.
		staying = (dist < MIN_STAY_DISTANCE) && (time > STAY_WINDOW_MILLIS);
	}

	// Сохраняем запись в БД и в Firebase
	private void writeTrackLog(GpsPosition coord, long mayBePrevTime, double distance, long timeDelta, String state, AppDependencies appRepo) {
		try {
			LogData info = new LogData();
			info.setTimestamp(System.currentTimeMillis());
			info.setOrderId(CurrentOrder.getCurrentOrderId());
			info.setLogFileName(logFileName());
			info.setPosition(coord);
			info.setLastHighSpeedJsonPos(stayPosition);
			info.setInnerStartTime(startTime);
			info.setInnerStopTime(endTime);
			info.setPrevTime(lastUpdateTime);
			info.setElapsedRealTime(mayBePrevTime);
			info.setLastValidCoordTime(lastValidTime);
			info.setUptimeMillis(SystemClock.uptimeMillis());
			info.setLength(distance);
			info.setTime(timeDelta);
			// Locks this because onPosition and toCallData, both synchronized, replace or mutate
			// measurements.
			synchronized (this) {
				info.setMeasurement(measurements.toMeasurementTrip());
				if(backupMeasurements != null)
					info.setOldMeasurement(backupMeasurements.toMeasurementTrip());
			}
			info.setTaxState(state);
			appRepo.addLogData(info);

			if (analytics != null) {
				analytics.setUserProperty("order_id", String.valueOf(CurrentOrder.getCurrentOrderId()));
				analytics.setUserProperty("call_id", String.valueOf(appRepo.getCallId()));
				analytics.setUserProperty("city_id", String.valueOf(appRepo.getCityId()));
				analytics.setUserProperty("track_time", String.valueOf(System.currentTimeMillis()));
				Bundle bundle = new Bundle();
				bundle.putDouble("length", distance);
				if (measurements != null) {
					// Заполняем все параметры
					measurements.saveToBundle(bundle, false);
				}
				// YES means no invalid-fix run is in progress, because no backup exists.
				bundle.putString("isValid", backupMeasurements == null ? "YES" : "NO");
				bundle.putString("taxState", state);
				analytics.logEvent("track_log_1", bundle);
			}

		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Ошибка при записи лога поездки в БД", e);
		}
	}

	/**
	 * Rebuilds a meter from saved CallData and resumes it at once, throwing if the record has no
	 * fare.
	 */
	public static Taximeter restore(CallData callData, AppDependencies appRepo) throws Exception {
		Fare fare = callData.getTariffData();
		if (fare == null) {
			throw new Exception("No fare data in logs");
		}
		Taximeter taximeter = create(fare, appRepo.getContext());
		taximeter.restoreFrom(callData, appRepo);
		// Forced to PAUSE so that resume accepts the call.
		taximeter.state = TaximeterState.PAUSE;
		// Saved here because resume nulls prevPosition and resets lastValidTime to lastUpdateTime.
		long lastValidTimeSaved = taximeter.lastValidTime;
		GpsPosition prevLastCoord = taximeter.prevPosition;
		taximeter.resume(appRepo);
		// Сдвигаем время последней достоверной координаты на время, прошедшее с паузы, и возвращаем предыдущую позицию
		taximeter.lastValidTime = SystemClock.elapsedRealtime() - (taximeter.pauseTime - lastValidTimeSaved);
		taximeter.prevPosition = prevLastCoord;
		return taximeter;
	}

	private void restoreFrom(CallData callData, AppDependencies appRepo) {
		startTime = callData.getInnerStartTime();
		endTime = callData.getInnerStopTime();
		lastUpdateTime = callData.getPrevTime();
		pauseTime = callData.getPauseTime();
		lastValidTime = callData.getLastValidCoordTime();
		prevPosition = callData.getLastPosition();
		logStartTime = callData.getStartTime();
		stopTime = callData.getStopTime();
		validCount = callData.getValidCoordCount();
		logFileName = callData.getLogFileName();

		measurements.loadFrom(callData.getLastMeasurement());
		lastLogTime = callData.getLastAccessTime();
		// The RESTORED mark is written on the executor, queued before any later log entries.
		executor.execute(() -> saveRestoredEntry(appRepo));
	}

	/**
	 * Types 1, 3 and 4 build HourlyStayTaximeter, the last two passing 2 h and 3 h in ms. Type 2
	 * builds SimpleTaximeter, and any other type builds the base class.
	 */
	public static Taximeter create(Fare tariff, Context context) {
		LogWriter.debugDefaultTag("Создаём таксометр с типом " + tariff.getType());
		switch (tariff.getType()) {
			case 1:
				return new HourlyStayTaximeter(tariff, context);
			case 2:
				return new SimpleTaximeter(tariff, context);
			case 3:
				return new HourlyStayTaximeter(tariff, 7200000L, context);
			case 4:
				return new HourlyStayTaximeter(tariff, 3L * 60 * 60 * 1000, context);
			default:
				return new Taximeter(tariff, context);
		}
	}

	/**
	 * The name is built once and cached. logStartTime 123456 with order 42 gives
	 * "123456_42.log.gz", and order 0 gives "123456_FREE.log.gz". If called before start, the
	 * current time is used and then kept.
	 */
	public String logFileName() {
		if (logFileName != null) {
			return logFileName;
		}
		long fileTime = logStartTime == 0 ? System.currentTimeMillis() : logStartTime;
		String callId = CurrentOrder.getCurrentOrderId() == 0 ? "FREE" : String.valueOf(CurrentOrder.getCurrentOrderId());
		logFileName = fileTime + "_" + callId + LOG_EXTENSION;
		return logFileName;
	}

	/**
	 * Returns whole seconds of trip time with pauses excluded, because resume shifts startTime.
	 */
	public int shownSeconds(AppDependencies appRepo) {
		if (isRunning()) {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			long deltaSecs = elapsedRealtime - lastUpdateTime;
			// The value is in milliseconds. After 1.5 s without an update, a null fix is fed in so
			// stay time keeps being charged.
			if (deltaSecs > 1500) {
				LogWriter.debug(TAG, "От приёмника не поступала никаких координат уже больше 1 секунды, считаем сами");
				onPosition(null, appRepo);
			}
		}
		// Paused: time up to the pause. Stopped: up to endTime. Otherwise: up to now.
		long stopTime = isPaused()
				? pauseTime
				: this.endTime == 0 ? SystemClock.elapsedRealtime() : this.endTime;
		return (int) ((stopTime - startTime) / 1000);
	}

	/**
	 * Allowed only from RUN or PAUSE. It logs STOPPED and passes the fare as JSON to the callback
	 * on the calling thread.
	 */
	public void stop(final long endTime, final AppDependencies appRepo, final StopCallback callback) throws TaximeterException {
		if (state != TaximeterState.RUN && state != TaximeterState.PAUSE)
			throw new TaximeterException("Can't stop Taximeter state is " + state.toString());
		// When stopping from pause, the trip ends at the pause moment, so the pause is not
		// counted.
		long stoppedAt = state == TaximeterState.PAUSE ? pauseTime : SystemClock.elapsedRealtime();
		state = TaximeterState.STOPED;
		stopTime = endTime;
		this.endTime = stoppedAt;
		double lastPiece = 0;
		// If the car was last standing, the distance from the stay point to the last valid fix is
		// added as free mileage.
		if (lastSpeed <= 10) {
			if (stayPosition != null && prevPosition != null) {
				lastPiece = distanceBetween(prevPosition, stayPosition);
				measurements.addFreeMileage(lastPiece);
			}
		}
		writeLogAsync(appRepo, null, lastPiece, 0, 0, this.endTime, "STOPPED");
		String tariffJson = new Gson().toJson(measurements.f);
		callback.onStopped(tariffJson);
	}

	/**
	 * Allowed only from PAUSE. It shifts the clock stamps so the pause does not count as trip
	 * time.
	 */
	public void resume(AppDependencies appRepo) throws TaximeterException {
		if (state != TaximeterState.PAUSE) {
			throw new TaximeterException("Can't resume Taximeter state is " + state.toString());
		}
		// Cleared, so the first fix after resuming has no previous point to measure from.
		prevPosition = null;
		state = TaximeterState.RUN;
		long resumedTime = SystemClock.elapsedRealtime();
		// For example, start 1000, pause 61000 and resume 121000 give startTime 61000, so
		// shownSeconds shows 60 right after resuming.
		lastUpdateTime = resumedTime - (pauseTime - lastUpdateTime);
		startTime = resumedTime - (pauseTime - startTime);
		lastValidTime = lastUpdateTime;
		writeLogAsync(appRepo, null, 0, 0, 0, resumedTime, "RESUME");
	}

	public void pause(AppDependencies appRepo) throws TaximeterException {
		if (state != TaximeterState.RUN) {
			throw new TaximeterException("Can't pause Taximeter state is " + state.toString());
		}
		state = TaximeterState.PAUSE;
		pauseTime = SystemClock.elapsedRealtime();
		writeLogAsync(appRepo, null, 0, 0, 0, pauseTime, "PAUSE");
	}

	/**
	 * Snapshots everything restoreFrom reads back. As a side effect it also updates lastLogTime.
	 */
	public synchronized CallData toCallData(String phone, int orderId, int cityId) {
		CallData callData = new CallData();
		callData.setCallId(orderId);
		callData.setCityId(cityId);
		callData.setPhone(phone);
		callData.setInnerStartTime(startTime);
		callData.setInnerStopTime(endTime);
		callData.setPrevTime(lastUpdateTime);
		// When running, the save moment is stored as the pause time, so restore measures the gap
		// from this call.
		callData.setPauseTime(isPaused() ? pauseTime : SystemClock.elapsedRealtime());
		callData.setLastValidCoordTime(lastValidTime);
		callData.setLastPosition(prevPosition);
		callData.setStartTime(logStartTime);
		callData.setStopTime(stopTime);
		callData.setValidCoordCount(validCount);
		callData.setLogFileName(logFileName());
		lastLogTime = System.currentTimeMillis();
		callData.setLastAccessTime(lastLogTime);
		callData.setTariffData(measurements.f);

		// The argument order must match the Measurement constructor and what measurements.loadFrom
		// expects.
		Measurement measurement = new Measurement(measurements.startCost, measurements.dayMileage, measurements.nightMileage, measurements.dayStay,
				measurements.nightStay, measurements.freeMileage, measurements.freeStayDay, measurements.freeStayNight, measurements.mileageTime,
				measurements.freeStayedTime,
				measurements.freeStayedMileage);
		callData.setLastMeasurement(measurement);
		return callData;
	}

	/**
	 * Called with null by shownSeconds when fixes stop. Only the RUN state changes anything.
	 */
	public synchronized void onPosition(GpsPosition coord, AppDependencies appRepo) {
		LogWriter.debug(TAG, "Получили координату " + coord);
		if (state == TaximeterState.RUN) {
			// current coord time
			long currentTime = SystemClock.elapsedRealtime();
			// create TrackPiece from last point and current point;
			TrackPiece piece = new TrackPiece(prevPosition, coord, lastUpdateTime, currentTime, lastValidTime, true, this instanceof HourlyStayTaximeter);
			if (piece.isValid()) {
				// This is the first valid fix after an invalid run, so the two ways of pricing
				// that gap are compared.
				if (backupMeasurements != null) {
					LogWriter.debug(TAG,
							"Появилась достоверная координата, а до этого считали стоянку, проверяем что дороже");
					// Сохраняем в другую переменную текущее значение - измерения со стоянки
					TrackPiece stayPiece = new TrackPiece(piece);
					// The stay-mode measurements receive a copy of the piece.
					measurements.applyMovement(stayPiece);
					double stayCost = measurements.calculateMoney();
					// Movement alternative: time starts from the last valid fix and is charged to
					// the backup taken before the invalid run.
					TrackPiece piece1 = new TrackPiece(prevPosition, coord, lastValidTime, currentTime, this.lastValidTime, false, this instanceof HourlyStayTaximeter);
					backupMeasurements.applyMovement(piece1);
					double kmCost = backupMeasurements.calculateMoney();
					boolean isGoodMoving = kmCost > stayCost;
					LogWriter.debug(TAG, "Движение дороже стоянки - " + isGoodMoving + " stayCost = " + stayCost + " kmCost = " + kmCost);
					Measurements betterResult = null;
					if (isGoodMoving) {
						betterResult = backupMeasurements;
						piece = piece1;
					} else {
						betterResult = measurements;
						// If stay wins, the distance moved is still recorded as free mileage.
						betterResult.addFreeMileage(piece.getDistance());
					}
					measurements = betterResult;
					backupMeasurements = null;

					LogWriter.debug(TAG, "Забываем старые данные суммы");
				} else {
					measurements.applyMovement(piece);
				}
				// Установка точки стоянки
				// Если изначально стояли
				if (piece.getSpeed() > 10) {
					if (lastSpeed <= 10 && stayPosition != null) {
						// Distance drifted while standing, beyond this piece, is clamped at 0 and
						// added as free mileage. For example, 0.5 to the stay point minus a 0.3
						// piece gives 0.2.
						double distance = distanceBetween(coord, stayPosition) - piece.getDistance();
						if (distance < 0) {
							distance = 0;
						}
						measurements.addFreeMileage(distance);
					}
					stayPosition = coord;
				} else {
					if (stayPosition == null) {
						stayPosition = coord;
					}
				}
				lastSpeed = piece.getSpeed();
				LogWriter.debug(TAG, "Проверяем бесплатную стоянку по параметрам длина пути=" + piece.getDistance() + ","
						+ "скорость=" + piece.getSpeed() + "," + "время=" + piece.getTimeDelta());
				LogWriter.debug(TAG, "Бесплатно стоять нужно=" + measurements.calcFreeStay(piece));
				prevPosition = coord;
				lastValidTime = currentTime;
				LogWriter.debug(TAG, "lastValidCoordTime = " + lastValidTime);
				validCount++;
			} else {
				// An invalid zero-length piece moves lastValidTime to now.
				if (piece.getTimeDelta() == 0) {
					this.lastValidTime = currentTime;
					LogWriter.debug(TAG, "force setup lastValidCoordTime = " + lastValidTime);
				}
				LogWriter.debug(TAG, "Ждём координаты");
				try {
					// The backup is taken only at the start of an invalid run. Later invalid
					// pieces keep it.
					if (backupMeasurements == null) {
						LogWriter.debug(TAG, "Результат:Запоминаем все данные и начинаем расчёт новых");
						// Сохраняем в другую переменную текущее значение
						backupMeasurements = measurements.copy();
					}
				} catch (Exception e) {
					LogWriter.error(TAG, "Ошибка при клонировании объекта Measurments", e);
				}
				// Invalid pieces are always charged as stay.
				measurements.applyStay(piece);
			}
			// Updated for every RUN piece, valid or not, so the next piece starts from here.
			lastUpdateTime = currentTime;
			writeLogAsync(appRepo, coord, piece.getDistance(), piece.getSpeed(), piece.getTimeDelta(), currentTime, "RUN");
			// Runs after the log is queued. It uses the chosen piece, which may be the movement
			// alternative.
			updateStayState(piece);
		} else {
			LogWriter.debug(TAG, "Статус не Run - ничего не делаем");
			// Outside RUN, the car is never reported as staying.
			staying = false;
		}
	}

	/**
	 * Valid fixes per shown second. For example, 90 fixes over 120 s give 0.75. shownSeconds may
	 * itself feed a null fix.
	 */
	public double calcTcq(AppDependencies appRepo) {
		double seconds = shownSeconds(appRepo);
		LogWriter.debugDefaultTag("TCQ time = " + measurements.totalStaySeconds() + " shownTime = " + shownSeconds(appRepo) + " validCount = " + validCount
				+ " TCQ = " + (validCount / seconds));
		// Returns 0 when no time has passed, instead of dividing by zero.
		return seconds == 0 ? 0.0 : validCount / seconds;
	}

	/**
	 * Allowed only once, from INIT. It sets all three clock stamps to now and charges the start
	 * cost, writing no log entry.
	 */
	public void start(long dateTime) throws TaximeterException {
		if (state != TaximeterState.INIT) {
			throw new TaximeterException("Can't start Taximeter state is " + state.toString());
		}
		state = TaximeterState.RUN;
		long resumedTime = SystemClock.elapsedRealtime();
		lastUpdateTime = startTime = lastValidTime = resumedTime;
		logStartTime = dateTime;

		measurements.applyStartCost();
	}

	/**
	 * deltaTime is in milliseconds. For example, 0.5 over 60000 ms gives 30.
	 */
	static double speedKmh(double deltaKm, long deltaTime) {
		return (deltaKm / deltaTime) * 3600.0 * 1000.0;
	}

	static double distanceBetween(GpsPosition from, GpsPosition to) {
		return from.getDistanceTo(to);
	}

	private enum TaximeterState {INIT, RUN, PAUSE, STOPED}

	/**
	 * The constructor is private, so only this class throws this exception.
	 */
	public static class TaximeterException extends Exception {
		private static final long serialVersionUID = 4L;

		private TaximeterException(final String message) {
			super(message);
		}
	}

	/**
	 * Запись лога в БД и в firebase асинхронно
	 */
	private void writeLogAsync(final AppDependencies repository, final GpsPosition coord, final double distance, final double speed, final long timeDelta,
			final long currentTime, final String state) {
		// currentTime is stored as the entry's elapsed real time. Entries are written in queue
		// order.
		executor.execute(() -> writeTrackLog(coord, currentTime, distance, timeDelta, state, repository));
	}

	/**
	 * Признак активной поездки, возвращает true, когда поездка в работе или на паузе
	 */
	public boolean isActive() {
		return state == TaximeterState.RUN || state == TaximeterState.PAUSE;
	}

	/**
	 * Признак стояния
	 */
	public boolean isStaying() {
		return staying;
	}

	/**
	 * Возвращает требуемую сумму после округления
	 */
	public final double getAdjustedCost() {
		// Passes getCost, which may be overridden through calculateCost, through the tariff's
		// minimum-cost rule.
		return measurements.applyMinCost(getCost());
	}

	/**
	 * Возвращает объект с найстроками тарифа
	 */
	public Fare getTariff() {
		return measurements.f;
	}

	/**
	 * @return общий пробег
	 */
	public double getTotalMileage() {
		return measurements.totalMileage();
	}

	/**
	 * @return true, если таксометр в работе
	 */
	public boolean isRunning() {
		return state == TaximeterState.RUN;
	}

	/**
	 * @return true, если таксометр на паузе
	 */
	public boolean isPaused() {
		return state == TaximeterState.PAUSE;
	}

	/**
	 * @return время последней записи
	 */
	public long getLastLogTime() {
		return lastLogTime;
	}

	/**
	 * Возвращает сумму по счётчику до округления
	 */
	public double getCost() {
		return calculateCost();
	}

	/**
	 * Сумма по измерениям; подклассы считают по своим правилам
	 */
	public double calculateCost() {
		return measurements.calculateMoney();
	}

	/**
	 * Возвращает заголовок тарифа
	 */
	public String getTariffCaption(Context ctx) {
		return measurements.f.getCaption(ctx);
	}
}
