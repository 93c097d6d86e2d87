/*
 * Runs an Android service that holds a batch of incoming orders, keeps the order form on screen
 * and sends at most one answer per run. onStartCommand either passes an answer intent to
 * sendAnswer or starts a run: it reads the orders and timing extras, then starts a daemon Timer
 * whose tasks post to the main thread. One task re-shows the form every second, and the other
 * fires the timeout after timeOutInterval. The timeout goes through sendTimeoutAnswer into
 * sendAnswer, where the answerSent flag blocks a second answer. Subclasses supply the screen id,
 * the form display, the answer delivery and the answer action.
 */
package com.jaldario.taxi.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.sounds.OrderSoundPlayer;
import com.jaldario.taxi.utils.RunningAppUtils;

import java.util.Timer;
import java.util.TimerTask;

public class NewOrdersServiceBase extends DiService {
	// период проверки экрана на то, что форма новых заказов видна, в мс
	private static final int SCREEN_CHECK_PERIOD_MS = 1000;
	public final static String EXTRA_TIME_OUT_INTERVAL = "timeOutInterval";
	public final static String EXTRA_TIME_LEFT_CRITICAL = "timeLeftCritival";
	private final static int DEFAULT_TIME_OUT_INTERVAL = 20000;// время в которое должны принять заказ в мс.
	public final static String EXTRA_TIME_OUT_AFTER_INTERVAL = "timeOutAfterInterval";
	public final static String EXTRA_IS_TAXIMETER_ON = "is_taximeter_on";
	public final static String ACTION_ORDER_ANSWER = "NewOrdersService.ACTION_ORDER_ANSWER";
	private final static String TAG = "NewOrdersService";
	private final static int DEFAULT_TIME_LEFT_CRITICAL = 4000;
	private final static int DEFAULT_TIME_OUT_AFTER_INTERVAL = 300000;

	/**
	 * Replaced by the live service in onStartCommand when a run starts, so before the first run
	 * getInstance returns this plain object.
	 */
	private static NewOrdersServiceBase instance = new NewOrdersServiceBase();

	private Timer showOrdersTimer;
	private DetailedOrder[] orders;
	/**
	 * The defaults are 20000 ms to answer, a 4000 ms critical mark and a 300000 ms (5 min) linger
	 * after the timeout. onStartCommand overwrites all three on every start.
	 */
	private int timeOutInterval = DEFAULT_TIME_OUT_INTERVAL;
	private int timeLeftCritical = DEFAULT_TIME_LEFT_CRITICAL;
	private int timeOutAfterInterval = DEFAULT_TIME_OUT_AFTER_INTERVAL;
	private boolean running = false;
	/**
	 * While true, sendAnswer sends without stopping the service, so a timed-out run stays alive
	 * until its delayed stop. onDestroy clears it.
	 */
	private boolean timeOutRaised = false;
	private long startedAtMs;

	public boolean orderFormActive = false;// показана ли форма нового заказа
	public boolean orderFormPending = false;// форма нового заказа запрошена, но еще не стартовала
	public boolean orderFormLocked = false;

	/**
	 * Reset only when a new run starts, so answers that arrive later in the same run are only
	 * logged.
	 */
	private boolean answerSent;
	private boolean bridgeMode = false;
	private boolean taximeterOn = false;

	/**
	 * Builds the answer from the first order only. Because it goes through sendAnswer, it does
	 * nothing if an answer was already sent.
	 */
	private void sendTimeoutAnswer() {
		if (orders == null || orders.length == 0) {
			LogWriter.debug(TAG, "timeout: новых заказов нет");
			return;
		}
		LogWriter.debug(TAG, "Отправляем таймаут на заказ(ы)");
		Intent intent = new Intent();
		intent.setAction(getAnswerAction());
		intent.putExtra("order_id", orders[0].getId());// orders is not empty
		intent.putExtra("order", orders[0]);
		// The answer code depends only on the taximeter flag: -6 when it is on, -1 otherwise.
		intent.putExtra("answer_id", taximeterOn ? (byte) -6 : (byte) -1);
		intent.putExtra("min_cost", orders[0].getMinCostRushHour());
		intent.putExtra("bonus_balls", (double) orders[0].getBonusBalls());
		intent.putExtra("is_bridge_mode", bridgeMode);
		sendAnswer(intent);
	}

	private void showOrderForm() {
		if (orders.length == 0) {
			LogWriter.debug(TAG, "show: новых заказов нет");
			return;
		}
		LogWriter.debug(TAG, "Показываем форму новых заказов");
		displayOrders(bridgeMode, taximeterOn, orders);
	}

	/**
	 * Отправляет ответ по тайм-ауту и планирует остановку сервиса через заданный интервал.
	 */
	private void scheduleStop(int timeoutAfterInterval) {
		// Must be set before sendTimeoutAnswer so that sendAnswer skips its immediate stopSelf.
		// With the default 300000 ms, the service then stops five minutes later.
		timeOutRaised = true;
		sendTimeoutAnswer();
		showOrdersTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on the timer thread; posting to the main looper keeps stopSelf
				// and the flag reads on the main thread. The running check drops tasks that were
				// queued before onDestroy.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (!running) {
						return;
					}
					stopSelf();
				});
			}
		}, timeoutAfterInterval);
	}

	/**
	 * Отправляет ответ на заказ только один раз, повторные запросы лишь логируются.
	 */
	private synchronized void sendAnswer(Intent answerIntent) {
		// onSendAnswer runs before the flag is set. Because the method is synchronized, a
		// concurrent second call waits and then takes the log branch.
		if (!answerSent) {
			onSendAnswer(bridgeMode, answerIntent);
			answerSent = true;
			// A normal answer ends the run at once, while a timeout answer leaves the stop to
			// scheduleStop or onOrderClosed.
			if (!timeOutRaised) {
				stopSelf();
			}
		} else {
			LogWriter.warn(TAG, "Запрос на отправку ответа с кодом " + answerIntent.getByteExtra("answer_id", (byte) 0)
				+ " на новый заказ id = " + answerIntent.getIntExtra("order_id", 0) + ", когда ответ уже отправлен");
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// running is false if the service is destroyed before a run was set up, for example after
		// a null or empty start. In that case there is no timer to cancel.
		if (running) {
			OrderSoundPlayer.stopNewOrder();
			if (showOrdersTimer == null) {
				LogWriter.warn(TAG, "NetworkService.onDestroy(): showNewOrdersTimer == null!");
			} else {
				showOrdersTimer.cancel();
				showOrdersTimer.purge();
				showOrdersTimer = null;
			}
			orderFormActive = false;
			orderFormPending = false;
		} else {
			LogWriter.warn(TAG, "NewOrdersService.onDestroy() running = false");
		}
		stopForeground(true);
		LogWriter.info(TAG, "NewOrdersService остановлен");
		// Cleared so that the next run's answer stops the service normally.
		timeOutRaised = false;
		running = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Если intent == null, сервис стартовал после смерти системы
		if (intent == null) {
			// A sticky restart delivers no intent. If orders is still null, sendTimeoutAnswer only
			// logs, and the service stops.
			LogWriter.warn(TAG, "intent is null");
			LogWriter.warn(TAG, "Восстановление системой после сбоя сервиса - NewOrdersService");
			if (!answerSent) {
				LogWriter.debug(TAG, "answerSended == false; => timeOutRise()");
				sendTimeoutAnswer();
			}
			stopSelf();
			return START_STICKY;
		} else if (ACTION_ORDER_ANSWER.equals(intent.getAction()) || BridgeOuterService.instance.getOrderAnswerAction().equals(intent.getAction())) {
			// это ответ на заказ — отправляем его
			sendAnswer(intent);
			return START_STICKY;
		}

		// A later start while a run is active replaces the orders and the flags read below, but
		// the timers keep their original schedule.
		orders = (DetailedOrder[]) intent.getSerializableExtra("orders");
		if (orders == null || orders.length == 0) {
			LogWriter.error(TAG, "NewOrdersService.onStartCommand() orderspos is null закрываемся!");
			stopSelf();
			return START_STICKY;
		}

		bridgeMode = intent.getBooleanExtra("is_bridge_mode", false);
		taximeterOn = intent.getBooleanExtra(NewOrdersServiceBase.EXTRA_IS_TAXIMETER_ON, false);

		// In bridge mode the interval comes from the extra. Otherwise it comes from
		// NetworkService, falling back to 20000 ms on any exception.
		if (bridgeMode) {
			timeOutInterval = intent.getIntExtra(NewOrdersServiceBase.EXTRA_TIME_OUT_INTERVAL, DEFAULT_TIME_OUT_INTERVAL);
		} else {
			try {
				timeOutInterval = NetworkService.getInstance().getNewOrderTimeout();
			} catch (Exception e) {
				timeOutInterval = DEFAULT_TIME_OUT_INTERVAL;
			}
		}
		timeLeftCritical = intent.getIntExtra(NewOrdersServiceBase.EXTRA_TIME_LEFT_CRITICAL, DEFAULT_TIME_LEFT_CRITICAL);
		// With the taximeter on the linger is 0, so the timeout task answers and stops at once
		// instead of calling scheduleStop.
		timeOutAfterInterval = taximeterOn ? 0 : intent.getIntExtra(NewOrdersServiceBase.EXTRA_TIME_OUT_AFTER_INTERVAL, DEFAULT_TIME_OUT_AFTER_INTERVAL);

		// тайм-аут уже наступал — сразу отвечаем тайм-аутом
		if (timeOutRaised) {
			sendTimeoutAnswer();
		}
		// Если сервис перезапущен после смерти системы
		if ((flags & START_FLAG_REDELIVERY) != 0) {
			// START_FLAG_REDELIVERY means the system re-sent this intent after killing the
			// service. With no answer sent, the run is ended with a timeout answer.
			LogWriter.warn(TAG, "Восстановление системой после сбоя сервиса - NewOrdersService");
			if (!answerSent) {
				LogWriter.debug(TAG, "answerSended == false; => timeOutRise()");
				sendTimeoutAnswer();
				stopSelf();
				return START_STICKY;
			}
		}
		LogWriter.debug(TAG, "NewOrdersService, получаем список заказов");
		// Only the first start of a run sets up the timers, the sound and the form. Later starts
		// only show a toast.
		if (!running) {
			LogWriter.info(TAG, "NewOrdersService запустился, проверяем параметры");
			instance = this;
			running = true;
			timeOutRaised = false;
			answerSent = false;
			// elapsedRealtime keeps counting through deep sleep and does not follow wall-clock
			// changes.
			startedAtMs = SystemClock.elapsedRealtime();

			// One daemon thread serves both tasks and does not keep the process alive by itself.
			showOrdersTimer = new Timer("showNewOrdersTimer", true);

			// The first check comes 1000 ms after the start, then one every
			// SCREEN_CHECK_PERIOD_MS.
			showOrdersTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(() -> {
						if (!running) {
							return;
						}
						LogWriter.debug(TAG, "Проверяем на экране ли новые заказы");
						// Идентификатор экрана формы новых заказов
						String newVisibleOrdersScreen = getActiveScreenId();
						// The form is shown when the screen id is empty or differs from the
						// foreground package. With the base getActiveScreenId returning "", the
						// form is re-shown every second unless a form flag is set.
						boolean needToShow = !((newVisibleOrdersScreen.length() > 0)
							&& RunningAppUtils.getForegroundPackage(getApplicationContext()).equals(newVisibleOrdersScreen));
						if (needToShow && !(orderFormActive || orderFormPending || orderFormLocked)) {
							showOrderForm();
						}
					});
				}
			}, 1000, SCREEN_CHECK_PERIOD_MS);

			// Таймер на прекращение показа новых заказов
			showOrdersTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(() -> {
						if (!running) {
							return;
						}
						// Runs once, timeOutInterval ms after the start.
						if (timeOutAfterInterval > 0) {
							scheduleStop(timeOutAfterInterval);
						} else {
							sendTimeoutAnswer();
							stopSelf();
						}
					});
				}
			}, timeOutInterval);

			onStarted();
			OrderSoundPlayer.playNewOrder(this, bridgeMode, !taximeterOn, null);
			showOrderForm();
		} else {
			LogWriter.warn(TAG, "NewOrdersService был уже запущен! Не запускаем, обновляем данные только");
			try {
				// Any exception from the toast is ignored, so a repeated start never fails here.
				Toast.makeText(this, R.string.Got_new_orders, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}

		}
		// Asks the system to restart the service and redeliver the last intent if it is killed,
		// which the redelivery branch above handles.
		return START_REDELIVER_INTENT | START_STICKY;
	}

	/**
	 * An empty result means the foreground check never matches, so the form keeps being shown.
	 */
	protected String getActiveScreenId() {
		return "";
	}

	public static NewOrdersServiceBase getInstance() {
		return instance;
	}

	public long getStartedAtMs() {
		return startedAtMs;
	}

	protected void displayOrders(boolean isBridge, boolean isTaximeterOn, DetailedOrder[] orders) {
	}

	protected void onSendAnswer(boolean isBridge, Intent answerIntent) {
	}

	protected void onStarted() {
	}

	protected String getAnswerAction() {
		return ACTION_ORDER_ANSWER;
	}

	public int getTimeOutInterval() {
		return timeOutInterval;
	}

	public int getTimeOutAfterInterval() {
		return timeOutAfterInterval;
	}

	public int getTimeLeftCritical() {
		return timeLeftCritical;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The running check ignores calls made outside a run.
	 */
	public void stopIfRunning() {
		if (running) {
			stopSelf();
		}
	}

	/**
	 * The driver closed the order form after its timeout: the timeout answer is sent if no answer
	 * went out yet, and the service stops.
	 */
	public void onOrderClosed() {
		orderFormActive = false;
		orderFormPending = false;
		// Marking the timeout first makes sendAnswer skip its own stop, leaving the single stop to
		// stopIfRunning.
		if (!answerSent) {
			timeOutRaised = true;
			sendTimeoutAnswer();
		}
		stopIfRunning();
	}

	/**
	 * Whether the standalone bridge (BridgeOuterService) is running in this app.
	 */
	protected BridgeRunState getBridgeState() {
		return new BridgeRunState(this);
	}

	/**
	 * Keeps only the context and asks BridgeOuterService on each isActive call, so the result is
	 * never cached.
	 */
	protected static class BridgeRunState {
		private final Context context;

		BridgeRunState(Context context) {
			this.context = context;
		}

		public boolean isActive() {
			return BridgeOuterService.isRunning(context);
		}
	}
}
