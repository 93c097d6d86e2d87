/*
 * Runs the live-meter screen for the current ride. It attaches itself to the shared
 * TaximeterService, and while it is in the foreground two timers run: one redraws cost, elapsed
 * time, distance, minimum cost and the GPS title bar every second, and one polls the network
 * service. The two bottom buttons move the service between running and paused, and end the trip
 * when it is paused; refreshControls relabels them after each change. The actionInProgress flag
 * blocks repeat taps until a dialog or a launched screen reports back.
 */
package com.jaldario.taxi.activities;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.Appboy;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.messages.ChatMessageActivity;
import com.jaldario.taxi.activities.messages.ComplexMessageActivity;
import com.jaldario.taxi.activities.messages.SelectMessageThreadActivity;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.data.Orders;
import com.jaldario.taxi.fragments.bottom.FareBottomSheetFragment;
import com.jaldario.taxi.net.packets.OrdersPacket;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.program.TaxiChecker;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.ui.AddressListAdapter;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.DeviceInfoUtils;
import com.jaldario.taxi.utils.NumberPadUtils;
import com.jaldario.taxi.utils.ParkingUiUtils;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.taxi.utils.intents.map.MapIntents;

import app.callback.Message;
import app.callback.OrdersListener;
import app.messaging.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for every button it wires up, so all taps arrive in onClick and are
 * told apart by view id; as an OrdersListener it receives order packets that feed the orders badge
 * and dialog.
 */
public class TaximeterActivity extends TaximeterKtActivity implements View.OnClickListener, OrdersListener {
    /**
     * Bundle keys written in onSaveInstanceState: the navigator packages already launched, the
     * last brightness applied, and the start time of the call-button lockout.
     */
    private static final String NAVIGATORS_KEY = "TaximeterActivity.startedNavigators";
    private static final String BRIGHTNESS_KEY = "TaximeterActivity.brightness";
    private static final String CALL_TIME_KEY = "CALL_TIME";
    /**
     * Lower and upper clamp for adjustBrightness; the floor is 0.01 rather than 0.
     */
    private static final float MIN_BRIGHTNESS = 0.01f;
    private static final float MAX_BRIGHTNESS = 1;
    private static final float BRIGHTNESS_STEP = 0.1f;
    /**
     * Width-to-height ratio in dp, read once in onCreate; updateTaximeterDisplay picks smaller
     * cost font sizes when a portrait ratio is above 0.7 or a landscape ratio is below 1.5.
     */
    private float screenRatio;
    /**
     * Read once at creation; refreshControls sets the icons on the two bottom labels only when
     * this is true.
     */
    private boolean isLandscape;
    public static final boolean DEBUG = false;

    /**
     * Id of the order current at creation, or null without one; hasChat also requires an order, so
     * every use guarded by hasChat finds it set.
     */
    private Integer orderId;
    private boolean hasChatFlag;
    private boolean hasChat = false;
    /**
     * Tap guard: set when a dialog or screen is opened, cleared by its result, a dialog cancel,
     * onResume or a back press; while set, most buttons in onClick return at once.
     */
    private boolean actionInProgress;
    /**
     * Static so other code can check it; true from onCreate until onDestroy.
     */
    public static boolean isVisible;

    /* Пакеты навигаторов, уже запущенных из таксометра */
    private ArrayList<String> startedNavigators = new ArrayList<String>();

    /**
     * -1 until this screen applies a brightness; adjustBrightness and setBrightness store the
     * value they set, and it is written to the saved state.
     */
    private float savedBrightness = -1f;
    /**
     * Wall-clock start of the call-button lockout in ms, 0 when no lockout runs; saved and
     * restored so recreation keeps the time that remains.
     */
    private long callStartMs = 0;


    /* Виджеты */
    private View callButton;
    private View leftClickButton;
    private View rightClickButton;
    private TextView messagesCountView;
    private TextView ordersCountView;
    private LinearLayout pauseLayout;
    private RecyclerView tariffInfoList;
    private View tariffInfoButton;

    private TextView titleView;
    private TextView distanceLabel;
    private TextView timeLabel;
    private TextView costLabel;
    private TextView minCostLabel;

    private TextView messageLabel;
    private View messageLayout;

    private TextView leftButtonLabel;
    private TextView rightButtonLabel;
    private View titleBackground;

    private RelativeLayout messagesWrapper;
    private LinearLayout alarmWrapper;
    private RelativeLayout leftWrapper;
    private RelativeLayout rightWrapper;

    private Integer pendingCount;

    /**
     * Shared singleton holding the meter state; every display tick and button action reads or
     * changes it.
     */
    private TaximeterService taximeterService;

    /**
     * Latest free and pre-orders, null until the first onOrdersReceived; the dialog and
     * FreeOrdersActivity get an empty Orders in that case.
     */
    private Orders orders;

    /**
     * Repeating poll timer, created in onResume and cancelled and dropped in onPause, so each
     * resume builds a new one.
     */
    private Timer networkTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the Appboy analytics user to the session's user id, so the "success_trip" event
        // logged in onClick is tied to that user.
        Appboy.getInstance(this).changeUser(String.valueOf(getSession().getUserId()));
        // Cleared only in onDestroy.
        TaximeterActivity.isVisible = true;
        screenRatio = ScreenUtils.getScreenWidthDp(this) / ScreenUtils.getScreenHeightDp(this);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        taximeterService = TaximeterService.getInstance();

        messagesCountView = findViewById(R.id.messagesCount);

        TextView alarm = findViewById(R.id.alarm);
        ordersCountView = (TextView) findViewById(R.id.buttonOrdersCount);
        callButton = findViewById(R.id.callImage);
        titleBackground = findViewById(R.id.title_bg);
        leftClickButton = findViewById(R.id.left_click);
        rightClickButton = findViewById(R.id.right_click);
        titleView = findViewById(com.appboy.ui.R.id.title);
        messagesWrapper = (RelativeLayout) findViewById(R.id.wrapperMessages);
        LinearLayout navigationWrapper = (LinearLayout) findViewById(R.id.wrapperNavigation);
        RelativeLayout ordersWrapper = (RelativeLayout) findViewById(R.id.wrapperOrders);
        leftWrapper = (RelativeLayout) findViewById(R.id.wrapperLeft);
        rightWrapper = (RelativeLayout) findViewById(R.id.wrapperRight);
        alarmWrapper = (LinearLayout) findViewById(R.id.wrapperAlarm);
        rightButtonLabel = findViewById(com.appboy.ui.R.id.right);
        leftButtonLabel = findViewById(com.appboy.ui.R.id.left);
        tariffInfoButton = findViewById(R.id.infoTariff);
        TextView navigation = (TextView) findViewById(R.id.buttonNavigation);
        TextView orders2 = (TextView) findViewById(R.id.buttonOrders);
        // Font loading for these three labels is wrapped so that a failed asset load leaves the
        // default typeface and onCreate continues.
        try {
            rightButtonLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
            leftButtonLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
            titleView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        } catch(Exception e) {
            e.printStackTrace();
        }
        try {
            titleBackground.setVisibility(View.GONE);
        } catch(Exception e) {
            e.printStackTrace();
        }

        DetailedOrder currentOrder = CurrentOrder.getCurrentOrder();

        // Chat needs a current order that allows driver chat; hasChat decides both
        // openChatActivity and which screen the messages button opens.
        hasChat = currentOrder != null && currentOrder.isAvailableForChatDriver();

        if(null != currentOrder) {
            orderId = currentOrder.getId();
        }


        // Навигация
        ChooserItem[] mapIntents = MapIntents.buildMapIntents(
                this, currentOrder, null, null, null, null, AppConfig.mapActivityClass,
                AppConfig.getMapPackage(this), R.drawable.icon, false, false
        );

        // With no map app or map activity able to serve the order, the navigation button gets no
        // listener and stays faded to 10%.
        if(mapIntents.length > 0) {
            navigation.setOnClickListener(this);
            setWrapperChildEnabled(navigationWrapper, true);
        } else {
            setWrapperChildEnabled(navigationWrapper, false);
        }

        // The two bottom buttons, the alarm and the orders button all go to onClick.
        rightClickButton.setOnClickListener(this);
        leftClickButton.setOnClickListener(this);
        alarm.setOnClickListener(this);
        orders2.setOnClickListener(this);

        // The activity is attached to the service on every creation, including when it is rebuilt
        // from saved state.
        taximeterService.setTaximeterActivity(this);

        ImageView logoImage = (ImageView) findViewById(R.id.LogoImage);
        logoImage.setImageResource(AppConfig.getLogoResId(this, getSession().getLogoKey()));


        TextView textRideTimeTitle = findViewById(R.id.ride_time_title);
        TextView textRideLenghtTitle = findViewById(R.id.ride_length_title);
        TextView ride_mincost_title = findViewById(R.id.ride_mincost_title);
        TextView pauseText = findViewById(R.id.pauseText);
        TextView clientLabel = findViewById(R.id.clientLabel);
        TextView clientLabel2 = findViewById(R.id.clientLabel2);

        costLabel = findViewById(R.id.costValueLabel);
        timeLabel = findViewById(R.id.FullTimeLabel);
        distanceLabel = findViewById(R.id.LengthLabel);
        minCostLabel = findViewById(R.id.minCostLabel);
        pauseLayout = (LinearLayout) findViewById(R.id.pauseLabel);
        messageLabel = findViewById(R.id.messageLabel);
        final TextView messageLabelCounter = findViewById(R.id.messageLabelCounter);
        messageLayout = findViewById(R.id.messageLayout);
        tariffInfoList = findViewById(R.id.tariffInfoField);

        // A fixed-price ride has no minimum cost, so its title and value are hidden; INVISIBLE
        // rather than GONE keeps their space in the layout.
        if(currentOrder != null && currentOrder.isFixRide()){
            ride_mincost_title.setVisibility(View.INVISIBLE);
            minCostLabel.setVisibility(View.INVISIBLE);
        } else {
            ride_mincost_title.setVisibility(View.VISIBLE);
            minCostLabel.setVisibility(View.VISIBLE);
        }

        messageLabel.     setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        clientLabel.      setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        clientLabel2.     setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        pauseText.        setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        textRideTimeTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf",   this));
        textRideLenghtTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", this));
        ride_mincost_title.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf",     this));
        costLabel.        setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",      this));
        timeLabel.        setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",      this));
        distanceLabel.    setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",      this));
        minCostLabel.     setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",      this));
        TextView currencyName = findViewById(R.id.currencyName);
        currencyName.     setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",      this));
        currencyName.setText(AppConfig.getRubleString(getApplicationContext()));

        // The counter beside the message label is always hidden; unread counts are shown on
        // messagesCountView instead.
        messageLabelCounter.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.buttonMessages)).setOnClickListener(this);

        // Messages stay reachable in every state; updateTaximeterDisplay enables them again on
        // each tick.
        setRelativeWrapperEnabled(messagesWrapper, true);

        // Labels the bottom buttons for the current paused or running state before the first timer
        // tick.
        refreshControls();

        ParkingUiUtils.setClientLabels(this, clientLabel, clientLabel2);

        // The call button is shown and wired only while an order exists; otherwise it keeps its
        // layout visibility and has no listener.
        if(CurrentOrder.getCurrentOrder() != null) {
            callButton.setVisibility(View.VISIBLE);
            callButton.setOnClickListener(this);
        }

        View customStatus  = findViewById(R.id.custom_status);
        customStatus.setVisibility(View.GONE);

        // Day theme only: both system bars get the day colour, and the navigation and message
        // icons are tinted with the inactive text colour. mutate() gives each drawable its own
        // state, so the colour filter does not spread to other users of the same resource.
        if (!AppConfig.isNightMode(this)) {
            getWindow().setNavigationBarColor(
                    ContextCompat.getColor(this, R.color.day_status)
            );

            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.day_status));

            Drawable ic_nav = ContextCompat.getDrawable(this, R.drawable.ic_navigation);
            Drawable ic_mess = ContextCompat.getDrawable(this, R.drawable.ic_mess_w);

            ic_nav.mutate();
            ic_mess.mutate();

            ic_nav.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
            ic_mess.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);

            // Child 0 of each wrapper is taken to be its text button; the icon goes above the text
            // in portrait and to its left in landscape.
            TextView buttonNavigation = (TextView) navigationWrapper.getChildAt(0);
            TextView buttonMessages = (TextView) messagesWrapper.getChildAt(0);

            if (buttonNavigation != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    buttonNavigation.setCompoundDrawablesWithIntrinsicBounds(null, ic_nav, null, null);
                } else {
                    buttonNavigation.setCompoundDrawablesWithIntrinsicBounds(ic_nav, null, null, null);
                }
            }

            if (buttonMessages != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    buttonMessages.setCompoundDrawablesWithIntrinsicBounds(null, ic_mess, null, null);
                } else {
                    buttonMessages.setCompoundDrawablesWithIntrinsicBounds(ic_mess, null, null, null);
                }
            }
        }

        // Запрос доступа к режиму "Не беспокоить" либо к показу поверх других окон
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 23 and up, missing Do Not Disturb access shows the "ALARM_POLICY" message only
        // when the settings screen exists, DeviceInfoUtils.isLgMarshmallow() is false and alarm
        // sound is on. The overlay check runs only when that access is granted or the manager is
        // null.
        int sdkInt = Build.VERSION.SDK_INT;

        if(sdkInt >= Build.VERSION_CODES.M && nm != null && !nm.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            if(intent.resolveActivity(getPackageManager()) != null
                    && !DeviceInfoUtils.isLgMarshmallow() && getSession().isAlarmSoundEnabled()) {
                showOverlayMsg("ALARM_POLICY");
            }
        } else if(sdkInt >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayMsg("OVERLAY");
        }

        // Each size is read in pixels, scaled, and set back in pixels, so the unit stays the same
        // on both sides.
        rightButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(rightButtonLabel.getTextSize()));
        leftButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(leftButtonLabel.getTextSize()));
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(timeLabel.getTextSize()));
        distanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(distanceLabel.getTextSize()));
        minCostLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(minCostLabel.getTextSize()));
        messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(messageLabel.getTextSize()));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(titleView.getTextSize()));

        // Without an order the route list gets no adapter.
        if(currentOrder != null) {
            tariffInfoList.setAdapter(new AddressListAdapter(this, currentOrder.getAddressList()));
        }

        /**
         * Обработка сообщений
         */
        getSession().unreadChats.observe(this, count -> showMessagesCount(count));

        // Seeds the unread badge: client-chat messages not yet read are counted and written to
        // unreadChats, and the observer set above renders the count. With no store, the badge
        // shows whatever value unreadChats already holds.
        MessageStore messageStore = NetworkService.getInstance().getMessageStore();
        if(messageStore != null) {
            List<Message> clientMessages = messageStore.getMessages();
            int countNewMessage = 0;

            for (int i = 0; i < clientMessages.size(); i++) {
                if(clientMessages.get(i).isClientChat() && !clientMessages.get(i).isRead()) {
                    ++countNewMessage;
                }
            }

            L1SetUnread(countNewMessage);
        }
    }

    /**
     * Writes the session LiveData with setValue, which must run on the main thread; the only
     * caller is onCreate.
     */
    private void L1SetUnread(int count) {
        getSession().unreadChats.setValue(count);
    }

    /**
     * Null, zero or a negative count hides the badge; 3 shows "3".
     */
    private void showMessagesCount(Integer newMessages) {
        if (newMessages != null && newMessages > 0) {
            messagesCountView.setVisibility(View.VISIBLE);
            messagesCountView.setText(String.valueOf(newMessages));
        } else {
            messagesCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the held orders completely rather than merging them. Example: two packets with 2
     * and 1 free orders and 1 pre-order between them give 3 free orders and 1 pre-order. Each
     * element is cast to OrdersPacket, so any other element type throws ClassCastException.
     */
    private void updateOrders(List ordersPackets) {
        this.orders = new Orders();

        List<DetailedOrder> freePackets = new ArrayList<>(),
                                                         prePackets  = new ArrayList<>();

        for(Object ordersPacket : ordersPackets) {
            OrdersPacket packet = (OrdersPacket) ordersPacket;

            freePackets.addAll(
                    packet.getOrders().getOrders()
            );

            prePackets.addAll(
                    packet.getOrders().getPreOrders()
            );
        }

        orders.setOrders(freePackets);
        orders.setPreOrders(prePackets);

        updateOrdersBadge();
    }

    /**
     * Вызов фрагмента с инфо о тарифе
     */
    private void showFareBottomSheet(Fare fare, View view) {
        // Looking up the tag first means repeated taps cannot stack a second sheet while one is
        // already showing.
        String tag = "Custom Bottom Sheet Fare";
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FareBottomSheetFragment.Companion.newInstance(fare, this)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Runs once a second on the UI thread from the update timer; one tick does the validity check,
     * title bar, cost, time, distance and tariff, then enables the messages button.
     */
    private void updateTaximeterDisplay() {
        /* Определение планшета и портретной ориентации экрана */
        boolean isTabletConfiguration = getResources().getBoolean(R.bool.tablet);
        boolean isPortraitConfiguration = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Проверка, можно ли было запускать таксометр
        if(!TaxiChecker.isTimeValid(NetworkService.getInstance())) {
            // When TaxiChecker rejects the clock, the reason is logged, a toast is shown and the
            // service is stopped; the rest of this tick still runs.
            LogWriter.warnDefaultTag("Таксометр нельзя было запускать! Закрываемся, причина - " + TaxiChecker.getStatusMessage(getApplicationContext()));
            try {
                // A failing toast is ignored so that the stop below still happens.
                Toast.makeText(this, R.string.Taximeter_was_blocked, Toast.LENGTH_LONG).show();
            } catch(Exception e) { }

            taximeterService.stopTaximeter();
        }

        updateTitleBar();

        // Обновление стоимости поездки
        int cost = taximeterService.getRoundedCost();

        // A fixed-price ride shows the order's fixed price instead of the metered rounded cost.
        if(CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) {
            cost = CurrentOrder.getCurrentOrder().getFixPrice();
        }

        // Размер шрифта зависит от числа цифр и пропорций экрана
        if(isTabletConfiguration) {
            // Tablets always get 230dip, whatever the digit count or orientation; only phones step
            // down the size as the number grows.
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 230);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 230);
            }
        } else if(cost > 9999) {
            // Example: a cost of 12000 in portrait gives 90dip at ratio 0.56 and 70dip at ratio
            // 0.75. The 100–999 and 10–99 bands use the same sizes.
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio > 0.7 ? 70 : 90);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio < 1.5 ? 60 : 70);
            }
        } else if (cost > 999) {
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio > 0.7 ? 90 : 120);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio < 1.5 ? 80 : 100);
            }
        } else if(cost > 99) {
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio > 0.7 ? 100 : 130);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio < 1.5 ? 90 : 130);
            }
        } else if (cost > 9) {
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio > 0.7 ? 100 : 130);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio < 1.5 ? 90 : 130);
            }
        } else {
            if(isPortraitConfiguration) {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio > 0.7 ? 110 : 130);
            } else {
                costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenRatio < 1.5 ? 100 : 130);
            }
        }

        // Only the integer is shown here; the currency sits in its own view, set once in onCreate.
        costLabel.setText(String.valueOf(cost));
        LogWriter.debugDefaultTag("Сумма в таксометре = " + cost);

        // Обновление времени поездки
        int time = taximeterService.getElapsedSec();
        LogWriter.debugDefaultTag("Время в таксометре = " + time);

        // A negative elapsed time from the service is shown as zero.
        if(time < 0) {
            time = 0;
        }

        // time / 3600 is integer division, so it already truncates before floor. Example: 3725 s
        // gives hours 1, minutes (3725 − 3600) / 60 = 2 and seconds 3725 − 3600 − 120 = 5, each
        // padded and put into trip_time.
        int hours = (int) Math.floor(time / 3600);
        int minutes = (int) Math.floor((time - 3600 * hours) / 60);
        int seconds = time - hours * 3600 - minutes * 60;
        timeLabel.setText(getString(R.string.trip_time, NumberPadUtils.padToTwoDigits(hours), NumberPadUtils.padToTwoDigits(minutes), NumberPadUtils.padToTwoDigits(seconds)));

        // Distance and tariff come last, so a failure in them leaves the cost and time of this
        // tick already drawn.
        updateDistance();
        updateTariffInfo();

        setRelativeWrapperEnabled(messagesWrapper, true);
    }


    /**
     * Обновляет поле пройденного расстояния
     */
    private void updateDistance() {
        // Splits the integer distance at 1000: 12345 gives d1 = 12 and d2 = 345, shown as "12,345"
        // through the distance string; the remainder goes through padToThreeDigits.
        int distance = taximeterService.getDistance();
        int d1 = distance / 1000;
        int d2 = distance % 1000;
        distanceLabel.setText(getString(R.string.distance, d1 + "," + NumberPadUtils.padToThreeDigits(d2)));
    }

    /**
     * Управление активностью и внешним видом части панели кнопок
     */
    private void setAlarmWrapperState(LinearLayout wrapper, boolean state) {
        // In night mode only the background swaps. In day mode the siren icon is also recoloured,
        // white when enabled and the inactive colour when not, and placed by orientation. In both
        // themes a disabled button is faded to 10% and stops taking taps.
        View btn = wrapper.getChildAt(0);
        if (AppConfig.isNightMode(this)) {
            wrapper.setBackgroundResource(state?R.drawable.menu_alarm_button:R.drawable.parking_button);
        } else {
            wrapper.setBackgroundResource(state?R.drawable.menu_alarm_button:R.drawable.parking_button_light);
            if (btn != null) {
                Drawable ic = ContextCompat.getDrawable(this, R.drawable.ic_sirena);
                ic.mutate();
                ic.setColorFilter(getResources().getColor(state?R.color.white:R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((TextView) btn).setCompoundDrawablesWithIntrinsicBounds(null, ic, null, null);
                } else {
                    ((TextView) btn).setCompoundDrawablesWithIntrinsicBounds(ic, null, null, null);
                }
            }

        }
        if(btn != null) {
            btn.setEnabled(state);
            btn.setAlpha(state ? 1.0f : 0.1f);
        }
    }

    /**
     * Only the first child is changed; the wrapper's own background is left alone.
     */
    private void setWrapperChildEnabled(LinearLayout wrapper, boolean state) {
        View btn = wrapper.getChildAt(0);
        if(btn != null) {
            btn.setEnabled(state);
            btn.setAlpha(state ? 1.0f : 0.1f);
        }
    }

    /**
     * Child 0 is the button and child 1 its background; the background is enabled or disabled but
     * never faded.
     */
    private void setRelativeWrapperEnabled(RelativeLayout wrapper, boolean state) {
        View btn = wrapper.getChildAt(0);
        View bg = wrapper.getChildAt(1);
        if(btn != null) {
            btn.setEnabled(state);
            btn.setAlpha(state ? 1.0f : 0.1f);
        }
        if (bg != null) {
            bg.setEnabled(state);
        }
    }

    /**
     * Null-safe, since the call button may not be set up; used for the lockout of the call button.
     */
    private void setViewEnabled(View view, boolean state) {
        if(view != null) {
            view.setEnabled(state);
            view.setAlpha(state ? 1.0f : 0.1f);
        }
    }

    /**
     * Title text and colours come from the service on each tick. The system bars follow:
     * main_background gives primary_dark, white gives day_status, and any other colour gets a
     * darkened copy of itself.
     */
    private void updateTitleBar() {
        String gpsMessage = taximeterService.getGpsMessage();
        titleView.setText(gpsMessage);
        titleBackground.setBackgroundResource(taximeterService.getGpsIconColor());
        titleView.setTextColor(getResources().getColor(taximeterService.getGpsTextColor()));
        if (taximeterService.getGpsIconColor() == R.color.main_background || taximeterService.getGpsIconColor() == R.color.white) {
            if (taximeterService.getGpsIconColor() == R.color.main_background) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.primary_dark));
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
            } else {
                getWindow().setNavigationBarColor(
                        ContextCompat.getColor(this, R.color.day_status)
                );
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.day_status));
            }
        } else {
            getWindow().setNavigationBarColor(AppBaseActivity.darkenColor(ContextCompat.getColor(this, taximeterService.getGpsIconColor())));
            getWindow().setStatusBarColor(AppBaseActivity.darkenColor(ContextCompat.getColor(this, taximeterService.getGpsIconColor())));
        }
    }

    /**
     * The local count shadows the field of the same name. It is capped for display: 3 free orders
     * and 120 pre-orders show "99"; with no orders received, the badge is hidden.
     */
    private void updateOrdersBadge() {
        int pendingCount = 0;
        if(orders != null) {
            pendingCount += (orders.getOrders().size() + orders.getPreOrders().size());
        }
        if(pendingCount > 0) {
            ordersCountView.setVisibility(View.VISIBLE);
            int displayCount = Math.min(pendingCount, 99);
            ordersCountView.setText(String.valueOf(displayCount));
        } else {
            ordersCountView.setVisibility(View.GONE);
        }
    }

    /** Блокирует кнопку вызова клиента и разблокирует её через timeMs миллисекунд */
    private void scheduleCallTimeout(final long timeMs) {
        // Cancelling first keeps at most one timer able to enable the button again; the start time
        // is recorded so a recreated screen can resume the lockout.
        cancelCallTimer();
        setViewEnabled(callButton, false);
        // A daemon Timer thread, so a pending lockout does not keep the process alive.
        callTimer = new Timer("callTimer", true);
        callStartMs = System.currentTimeMillis();
        callTimer.schedule(new TimerTask() {
            private void onCallTimeout() {
                callStartMs = 0;
                setViewEnabled(callButton, true);
            }

            @Override
            public void run() {
                // The task runs on the timer's thread, so the view change is posted to the UI
                // thread.
                runOnUiThread(this::onCallTimeout);
            }
        }, timeMs);
    }

    /**
     * updateTimer drives the one-second display tick; callTimer runs the call-button lockout.
     */
    private Timer updateTimer;
    private Timer callTimer;

    private void cancelCallTimer() {
        // Zeroing the start means a save after cancelling stores 0, and onRestoreInstanceState
        // then schedules nothing.
        callStartMs = 0;
        if(callTimer != null) {
            callTimer.cancel();
            // purge drops the cancelled task; the reference is cleared because a cancelled Timer
            // cannot schedule again, so the next call builds a new one.
            callTimer.purge();
            callTimer = null;
        }
    }

    private void startNetworkTimer() {
        // The first run waits one full period and then repeats every period, both taken from
        // getPreOrderQueryPeriod in ms; each tick calls clearMessages on the UI thread.
        networkTimer = new Timer();
        networkTimer.scheduleAtFixedRate(new TimerTask() {
            private void pollNetwork() {
                NetworkService.getInstance().clearMessages();
            }

            @Override
            public void run() {
                runOnUiThread(() -> pollNetwork());
            }
        }, NetworkService.getInstance().getPreOrderQueryPeriod(), NetworkService.getInstance().getPreOrderQueryPeriod());
    }

    private void cancelNetworkTimer() {
        if(networkTimer != null) {
            networkTimer.cancel();
            networkTimer.purge();
            networkTimer = null;
        }
    }

    private void startUpdateTimer() {
        // Delay 0 draws at once and then every 1000 ms; at a fixed rate, ticks delayed by a stall
        // run in quick succession to catch up.
        updateTimer = new Timer();
        updateTimer.scheduleAtFixedRate(new TimerTask() {

            private void refreshTaximeter() {
                try {
                    // Caught so that one failing tick is logged instead of throwing on the UI
                    // thread, and the next tick tries again.
                    updateTaximeterDisplay();
                } catch(Exception e) {
                    LogWriter.errorDefaultTagWithThrowable("Ошибка во время ежесекундного выполнения таксомера",  e);
                }
            }

            @Override
            public void run() {
                TaximeterActivity.this.runOnUiThread(this::refreshTaximeter);
            }
        }, 0, 1000);
    }

    /**
     * Stopped in onPause, so no ticks touch views while the screen is in the background.
     */
    private void cancelUpdateTimer() {
        if(updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
            updateTimer = null;
        }
    }

    private void updateTariffInfo() {
        Fare fare = taximeterService.getTariff();
        // The minimum cost is divided by 100 and printed with no decimals: 15000 becomes "150"
        // plus a space and the currency. The sheet listener is replaced every tick, so it always
        // opens the tariff read last.
        minCostLabel.setText(String.format(Locale.getDefault(), "%.0f", fare.getMinCost() / 100.0).concat(" ")
                .concat(AppConfig.getRubleString(getApplicationContext())));
        tariffInfoButton.setOnClickListener(view -> showFareBottomSheet(fare, view));
    }

    private void adjustBrightness(float increaseBy) {
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // A negative screenBrightness means the window follows the system setting, so a real
        // starting level is looked up first.
        float initial = params.screenBrightness;
        if(initial < 0) {
            // яркость окна не задана явно - берём системную
            Float systemBrightness = readSystemBrightness();
            if(systemBrightness != null) {
                // Without a manual system level, the start is the far end in the direction of
                // change: 1.0 when raising and 0.01 when lowering.
                initial = systemBrightness;
            } else if(increaseBy >= 0) {
                initial = MAX_BRIGHTNESS;
            } else {
                initial = MIN_BRIGHTNESS;
            }
        }
        float result = initial + increaseBy;
        // Clamped to [0.01, 1]. Example: a manual system level of 128 gives 128 / 255 ≈ 0.502, and
        // +0.1 gives ≈ 0.602; starting from 0.3, −1 clamps to 0.01.
        result = result < MIN_BRIGHTNESS ? MIN_BRIGHTNESS : result > MAX_BRIGHTNESS ? MAX_BRIGHTNESS : result;
        savedBrightness = result;
        params.screenBrightness = result;
        window.setAttributes(params);
    }

    /**
     * Unlike adjustBrightness, the value is not clamped; it is stored and applied as given.
     */
    private void setBrightness(float val) {
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        savedBrightness = val;
        params.screenBrightness = val;
        window.setAttributes(params);
    }

    private boolean hasLightSensor() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // True only when the device reports a default light sensor.
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }

    /** Системная яркость в диапазоне 0..1 при ручном режиме, иначе null */
    @TargetApi(8)
    private Float readSystemBrightness() {
        // Scales the 0–255 setting: 255 gives 1.0 and 128 ≈ 0.502. Automatic mode and a missing
        // setting both give null; the missing setting is also logged.
        final ContentResolver cr = this.getContentResolver();
        if (cr == null) {
            log("content resolver is null");
            return null;
        }
        try {
            if (Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                return Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            }
            return null;
        } catch (Settings.SettingNotFoundException e) {
            logError("can't get brightness", e);
            return null;
        }
    }

    @Override
    protected void openChatActivity() {
        // Does nothing without chat; request code 11 is the one the messages button uses, so
        // onActivityResult recounts unread chats after either.
        if(hasChat) {
            startActivityForResult(
                    ChatMessageActivity.Companion.newIntent(this, orderId.intValue()),
                    11
            );
        }
    }

    @Override
    protected void onRefreshUi() {
        // The base refresh runs first, then the bottom buttons are relabelled for the current
        // state.
        super.onRefreshUi();
        refreshControls();
    }

    @Override
    public void onNavigatorSelected(ChooserItem navigator, boolean rememberChoice) {
        // Does what the navigation button does after a launch: sets the service interval to 40 s
        // when paused or 15 s when running, and records the package once.
        boolean paused = TaximeterService.getInstance().isTaximeterPaused();
        TaximeterService.getInstance().setIntervalMs(paused ? 40000 : 15000);
        // запоминаем запущенный навигатор
        String packageName = navigator.getPackageName2();
        if(null != packageName && !startedNavigators.contains(packageName)) {
            startedNavigators.add(packageName);
        }
    }

    @Override
    public void onDialogItemClick(int dialogId, int itemIndex, int itemId) {
        super.onDialogItemClick(dialogId, itemIndex, itemId);
        // Dialog 5 is the orders dialog built in showOrdersDialog; item 200 opens OrdersActivity
        // for pre-orders and item 100 opens FreeOrdersActivity with the held orders, or an empty
        // set. Both use request code 16, whose result onActivityResult hands to the network
        // service.
        if(dialogId == 5) {
            actionInProgress = false;
            if(itemId == 200) {
                final Intent intent = new Intent(this, OrdersActivity.class);

                intent.putExtra(
                        "order_type",
                        DetailedOrder.OrderType.preOrder
                );

                intent.putExtra(
                        "order_source",
                        "taximeter"
                );

                startActivityForResult(intent, 16);
            } else if (itemId == 100) {
                final Intent intent = new Intent(this, FreeOrdersActivity.class);

                if(null != orders) {
                    intent.putExtra("orders", orders);
                } else {
                    intent.putExtra("orders", new Orders());
                }

                intent.putExtra(
                        "order_source",
                        "taximeter"
                );

                startActivityForResult(intent, 16);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes release the tap guard whatever the result. Code 11 (message screens)
        // recounts unread client chats on OK; code 16 (order screens) passes the returned data to
        // handleAnswerIntent on OK.
        if(requestCode == 11) {
            actionInProgress = false;

            if(resultCode == RESULT_OK) {
                MessageStore messageStore = NetworkService.getInstance().getMessageStore();
                if(null != messageStore) {
                    getSession().unreadChats.setValue(messageStore.countUnreadClientChats());
                }
            }
        } else if(requestCode == 16) {
            actionInProgress = false;

            if(resultCode == RESULT_OK) {
                NetworkService.getInstance().handleAnswerIntent(data);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            // Call, orders, navigation, alarm and messages are handled by id first; any other id
            // falls through to the bottom-button handling, which depends on whether the meter is
            // paused.
            final int id = view.getId();
            if(id == R.id.callImage) { // Клик по кнопке вызова клиента
                if(actionInProgress) {
                    return;
                }

                // Both wordings open dialog 4; when connectClientAmount is above 0 the message
                // states that charge with the currency. The guard is not set here; after
                // confirmation the 15 s lockout limits repeat calls instead.
                if(Fare.connectClientAmount > 0) {
                    DialogParams params = new DialogParams();
                    params.setMessage(getString(R.string.Call_the_client_question, Fare.connectClientAmount, AppConfig.getRubleString(this)));
                    params.setPositiveButton(getString(R.string.Continue));
                    params.setNegativeButton(getString(R.string.Cancel));
                    showConfirmDialog(4, params);
                } else {
                    DialogParams params = new DialogParams();
                    params.setMessage(getString(R.string.Call_the_client_question_free));
                    params.setPositiveButton(getString(R.string.Continue));
                    params.setNegativeButton(getString(R.string.Cancel));
                    showConfirmDialog(4, params);
                }
                return;
            } else if(id == R.id.buttonOrders) {
                // The dialog gets a snapshot of the current orders, or an empty set. Unlike the
                // branches below, this one ends without return, so control goes on to the later id
                // checks.
                if(actionInProgress) {
                    return;
                }
                actionInProgress = true;
                Bundle args = new Bundle();

                args.putInt("dialog.id", 5);
                args.putString("dialog.title", getString(R.string.taximeter_orders_dialog_title));
                args.putString("dialog.positive.btn", getString(R.string.taximeter_orders_dialog_btn));
                args.putBoolean("dialog.flag.cancelable", true);

                if(orders != null) {
                    args.putSerializable("dialog.orders", orders);
                } else {
                    args.putSerializable("dialog.orders", new Orders());
                }

                showOrdersDialog(args, AppConfig.isNightMode(this));
            }
            if(id == R.id.buttonNavigation) {
                // openMap receives the packages already launched. No result is awaited, so the
                // guard is released right after, whether or not a navigator started.
                if(actionInProgress) {
                    return;
                }
                actionInProgress = true;
                ChooserItem navigator = AppConfig.openMap(this, CurrentOrder.getCurrentOrder(), null, null, null, startedNavigators, false, false);

                if(null != navigator) {
                    boolean paused = TaximeterService.getInstance().isTaximeterPaused();
                    TaximeterService.getInstance().setIntervalMs(paused ? 40000 : 15000);

                    // запоминаем запущенный навигатор
                    String packageName = navigator.getPackageName2();

                    if(null != packageName && !startedNavigators.contains(packageName)) {
                        startedNavigators.add(packageName);
                    }
                }

                actionInProgress = false;
                return;
            } else if(R.id.alarm == id) {
                // Dialog 3 asks for confirmation; onDialogButtonClick sends the alarm and releases
                // the guard.
                if(actionInProgress) {
                    return;
                }

                actionInProgress = true;
                showConfirmDialog(3, null, getString(R.string.Send_alarm_question));
                return;
            } else if(id == R.id.buttonMessages) {
                // With chat, the thread selector opens with the unread count (0 when the LiveData
                // is empty); otherwise the general message screen opens. Both use request code 11.
                if(actionInProgress) {
                    return;
                }

                actionInProgress = true;

                if(hasChat) {
                    Intent intent = SelectMessageThreadActivity.Companion.newIntent(
                            this, orderId,
                            getSession().unreadChats.getValue() == null ? 0 : getSession().unreadChats.getValue()
                    );
                    startActivityForResult(intent, 11);
                } else {
                    startActivityForResult(new Intent(this, ComplexMessageActivity.class), 11);
                }

                return;
            }

            // Paused: left resumes, and right stops the meter and logs the "success_trip" event.
            // Running: right pauses, and left acts only on a fixed-price ride, setting the fixed
            // price to 0 and sending settings so the ride is billed by tariff.
            if(taximeterService.isTaximeterPaused()) {
                LogWriter.debugDefaultTag("Нажата кнопка левая " + (com.appboy.ui.R.id.left == id) + " в режиме - На паузе");
                if(R.id.left_click == id) {
                    taximeterService.resume();
                } else if(R.id.right_click == id) {
                    Appboy.getInstance(this).logCustomEvent("success_trip");
                    taximeterService.stopTaximeter();
                } else {
                    LogWriter.warnDefaultTag("В таксометре нажата неизвестная кнопка с id = " + id);
                }

            } else {
                LogWriter.debugDefaultTag("Нажата кнопка левая " + (com.appboy.ui.R.id.left == id) + " в режиме - Обычный");
                if(R.id.right_click == id) {
                    taximeterService.pause();
                } else if(R.id.left_click == id) {
                    if(CurrentOrder.getCurrentFixPrice() > 0) {
                        LogWriter.warnDefaultTag("В таксометре нажата кнопка возврата к тарифной поездке (отказ от фикс прайс)");
                        CurrentOrder.setCurrentFixPrice(0);
                        NetworkService.getInstance().sendSettingsRequest();
                        refreshControls();
                    }
                } else {
                    LogWriter.warnDefaultTag("В таксометре нажата неизвестная кнопка с id = " + id);
                }
            }

            // Relabels the buttons after whatever state change the tap made.
            refreshControls();


        } catch(Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при обработки нажатий кнопки в таксометре", e);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and app-switch get the same default handling as all other keys; only back is
        // intercepted.
        switch(keyCode) {
            // Кнопка "назад" в таксометре не работает
            case KeyEvent.KEYCODE_BACK:
                return false;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_APP_SWITCH:
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Bridge messages are ignored on this screen.
     */
    @Override
    protected void onBridgeMessages(BridgeMessage[] messages) {    }

    @Override
    protected int getLayoutId() {
        return getLayoutForTheme();
    }

    /**
     * The night theme gets its own layout, and onCreate styles the day layout further.
     */
    private int getLayoutForTheme() {
        if (AppConfig.isNightMode(this)) {
            return R.layout.activity_taxometer_night;
        }
        return R.layout.activity_taxometer;
    }

    @Override
    protected void onChatCountChanged(int count) {
        // The count goes into the session LiveData, and the observer from onCreate updates the
        // badge.
        getSession().unreadChats.setValue(count);
    }

    @Override
    protected void resetSession() {
        getSession().reset();
    }

    @Override
    protected boolean useAlarmSound() {
        return getSession().isAlarmSoundEnabled();
    }

    @Override
    protected void onPause() {
        // Removes the messages listener and stops both timers so nothing updates while in the
        // background; the service's paused field goes back to false, which onResume set to true.
        super.onPause();
        NetworkService.getInstance().setMessagesListener(null);
        onPauseCleanup();
        taximeterService.paused = false;
        cancelNetworkTimer();
        cancelUpdateTimer();
        refreshControls();
    }

    private void refreshControls() {
        // Paused: Continue and Complete, both enabled, the right one on next_button, the pause
        // banner shown and the route list hidden. Running: left enabled only with a fixed price,
        // then labelled ToTaximeter, and right labelled Pause.
        boolean idle = taximeterService.isTaximeterPaused();

        if(idle) {
            LogWriter.debugDefaultTag("Корректировка кнопок таксометра, режим = На паузе");
            setAlarmWrapperState(alarmWrapper, true);
            leftButtonLabel.setText(R.string.Continue);
            rightButtonLabel.setText(R.string.Complete);

            if(isLandscape) {
                leftButtonLabel.setCompoundDrawablesWithIntrinsicBounds(0, AppConfig.isNightMode(this) ?
                                R.drawable.ic_continue : R.drawable.ic_continue_b,
                        0, 0);
                rightButtonLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_exit_tax, 0, 0);
            }

            setRelativeWrapperEnabled(leftWrapper, true);
            setRelativeWrapperEnabled(rightWrapper, true);
            rightWrapper.setBackgroundResource(R.drawable.next_button);
            pauseLayout.setVisibility(View.VISIBLE);
            tariffInfoList.setVisibility(View.GONE);
        } else {
            LogWriter.debugDefaultTag("Корректировка кнопок таксометра, режим = Обычный");
            boolean disabled = CurrentOrder.getCurrentFixPrice() > 0;
            setAlarmWrapperState(alarmWrapper, true);
            leftButtonLabel.setText(disabled ? R.string.ToTaximeter : R.string.Continue);
            rightButtonLabel.setText(R.string.Pause);
            if(isLandscape) {
                leftButtonLabel.setCompoundDrawablesWithIntrinsicBounds(0, disabled ? (AppConfig.isNightMode(this) ?
                                R.drawable.ic_route_chan_w : R.drawable.ic_route_chan_b)
                                : (AppConfig.isNightMode(this) ? R.drawable.ic_continue : R.drawable.ic_continue_b),
                        0, 0);
                rightButtonLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_tax, 0, 0);
            }
            // Running without a fixed price, the left button is faded and ignores taps; onClick's
            // running branch acts on it only when a fixed price is set.
            setRelativeWrapperEnabled(leftWrapper, disabled);
            setRelativeWrapperEnabled(rightWrapper, true);
            rightWrapper.setBackgroundResource(R.drawable.pause_button);
            tariffInfoList.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
        }

        // The message layout is hidden in both states.
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen; it only releases the tap guard.
        actionInProgress = false;
    }

    /**
     * Окно таксометра показывается поверх экрана блокировки
     */
    @Override
    public void setContentView(int layoutResID) {
        // Besides the lock-screen flags, the window turns the screen on, dismisses the keyguard
        // and lays out over the full screen, all before super installs the layout.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        super.setContentView(layoutResID);
    }

    @Override
    public void onDialogButtonClick(final int dialogId, final DialogInterface dialog, final DialogParams params, final int whichButton) {
        if(dialogId == 3) { // alarm
            // The alarm goes out only on the positive button, but the guard is released for any
            // button; for dialog 4, only the positive button sends the call and starts the 15 s
            // lockout.
            if(whichButton == DialogInterface.BUTTON_POSITIVE) {
                NetworkService.getInstance().sendAlarm();
                try {
                    Toast.makeText(this, R.string.Alarm_message_was_sent, Toast.LENGTH_LONG).show();
                } catch(Exception e) {
                }
            }
            actionInProgress = false;
        } else if(dialogId == 4 && whichButton == DialogInterface.BUTTON_POSITIVE) { // call client
            NetworkService.getInstance().sendClientCall();
            scheduleDefaultCallTimeout();
        }
    }

    private void scheduleDefaultCallTimeout() {
        // 15 s, the same span onRestoreInstanceState measures a saved lockout against.
        scheduleCallTimeout(15000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the badge from the held orders, attaches as messages listener and clears a tap
        // guard left over from before.
        updateOrdersBadge();

        NetworkService.getInstance().setMessagesListener(this);

        actionInProgress = false;

        onResumeSetup();

        // If the service has already stopped, the screen closes before any timer starts, so no
        // ticks run against a stopped meter.
        if(!taximeterService.isRunning()) {
            LogWriter.warnDefaultTag("Показана форма таксометра, а сервис уже остановлен! Закрываемся.");
            finish();
            return;
        }

        startNetworkTimer();
        startUpdateTimer();

        // Set only after the timers start; onPause sets it back to false.
        taximeterService.paused = true;
    }

    @TargetApi(8)
    private void onPauseCleanup() {

    }

    @TargetApi(8)
    private void onResumeSetup() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved list replaces the current one through an unchecked cast.
        startedNavigators = (ArrayList<String>) savedInstanceState.getSerializable(NAVIGATORS_KEY);

        /* Восстановить таймер кнопки вызова */
        callStartMs = savedInstanceState.getLong(CALL_TIME_KEY);
        // Example: a lockout started 6000 ms before saving gives elapsed 6000 and a new 9000 ms
        // timer; scheduleCallTimeout sets callStartMs to now, so it is then moved back by elapsed
        // to keep the original start. A saved 0 gives a huge elapsed, so no timer is scheduled.
        long elapsed = System.currentTimeMillis() - callStartMs;
        if(elapsed < 15000) {
            scheduleCallTimeout(15000 - elapsed);
            callStartMs = System.currentTimeMillis() - elapsed;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored as is, including -1 when no brightness was applied.
        savedInstanceState.putFloat(BRIGHTNESS_KEY, savedBrightness);
        savedInstanceState.putSerializable(NAVIGATORS_KEY, startedNavigators);
        savedInstanceState.putLong(CALL_TIME_KEY, callStartMs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set in onCreate.
        TaximeterActivity.isVisible = false;
    }

    @Override
    public void onDialogCancelled(int dialogId) {
        super.onDialogCancelled(dialogId);
        // Every dialog cancel, including the orders dialog's button and back-cancel, releases the
        // tap guard after the base handling.
        actionInProgress = false;
    }

    @Override
    public void onOrdersReceived(final List<OrdersPacket> ordersPackets) {
        // The rebuild is posted to the UI thread because it updates the orders badge view.
        runOnUiThread(() -> updateOrders(ordersPackets));
    }

    @Override
    protected boolean shouldUseCustomTitle() {
        // This screen uses no custom title from the base class; the GPS title bar is drawn by
        // updateTitleBar.
        return false;
    }

    @Override
    public void onGpsUnavailable() {
        // Lost GPS is shown through the same overlay message path as the permission prompts in
        // onCreate.
        showOverlayMsg("GPS");
    }

    /**
     * Orders dialog: free orders (item 100) and pre-orders (item 200) with their counts. A choice
     * goes to onDialogItemClick, the button or a cancel to onDialogCancelled.
     */
    private void showOrdersDialog(Bundle args, boolean nightMode) {
        // Row index maps to item id: 0 gives 100 (free orders) and 1 gives 200 (pre-orders).
        // Counts fall back to 0 when a list is null, and cancelability comes from the args, which
        // onClick sets to true.
        final int dialogId = args.getInt("dialog.id");
        Orders dialogOrders = (Orders) args.getSerializable("dialog.orders");
        int freeCount = dialogOrders.getOrders() != null ? dialogOrders.getOrders().size() : 0;
        int preCount = dialogOrders.getPreOrders() != null ? dialogOrders.getPreOrders().size() : 0;
        final int[] itemIds = {100, 200};
        String[] items = {getString(R.string.Taximeter_free_orders, freeCount), getString(R.string.Taximeter_pre_orders, preCount)};
        new android.app.AlertDialog.Builder(this, nightMode ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(args.getString("dialog.title"))
                .setItems(items, (dialog, which) -> onDialogItemClick(dialogId, which, itemIds[which]))
                .setPositiveButton(args.getString("dialog.positive.btn"), (dialog, which) -> onDialogCancelled(dialogId))
                .setOnCancelListener(dialog -> onDialogCancelled(dialogId))
                .setCancelable(args.getBoolean("dialog.flag.cancelable"))
                .show();
    }
}
