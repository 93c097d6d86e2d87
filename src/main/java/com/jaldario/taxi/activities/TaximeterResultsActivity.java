/*
 * Shows the fare, time and distance of a finished taximeter trip and controls when the driver may
 * close the screen or start the next trip. onCreate either hands control back to a running
 * taximeter (and sets redirected, so onPause and onResume then do nothing) or builds the views and
 * locks both main buttons. onResume fills in the figures and starts a one-second timer whose ticks
 * call refreshButtons on the UI thread. refreshButtons reads the order's payment state and unlocks
 * the buttons once the state allows closing and the spoken-sum wait is over; unlocking also stops
 * the timer. The canFinish and canStart flags it sets decide what onClick and the dialog callbacks
 * will do.
 */
package com.jaldario.taxi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.messaging.DateFormatter;
import app.messaging.ScreenUtils;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.fragments.bottom.FareBottomSheetFragment;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.ui.AddressListAdapter;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.ParkingUiUtils;
import com.jaldario.taxi.utils.NumberPadUtils;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.taxi.utils.intents.map.MapIntents;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides the button clicks, it handles the rating dialog (code 700), the question dialog (code 1)
 * and the result of the next-trip tariff selector (request 17).
 */
public class TaximeterResultsActivity extends TaximeterResultsKtActivity implements View.OnClickListener {

    /**
     * Intent extra; when it is true and the taximeter service is running, onCreate shows the
     * taximeter form instead of this screen.
     */
    public static final String KEY_SHOW_TAXIMETER = "key_show_taximeter";

    /**
     * Window in milliseconds after taximeterService.stopTime during which refreshButtons keeps the
     * buttons locked until the service reports stopRequested.
     */
    private static final long UPDATE_TIMEOUT_MS = 30_000;

    private static final String KEY_PAYMENT_MODE_COUNTER = "key_payment_mode_counter";

    /**
     * Starting value of paymentCountdown, which drops by one on each one-second refresh in the
     * PAYMENT state, so cash can be taken after about 91 ticks.
     */
    private static final int MAX_PAYMENT_COUNTER = 90;

    private TaximeterService taximeterService;
    /**
     * Screen width in dp divided by height in dp, used in onResume to pick the cost text size.
     */
    private float screenScale;
    /**
     * Read from the "end_state_of_taximeter" intent extra (default 0); the value 1 enables
     * payment-state handling and stopping the order, and the values 1 or 2 send the completion
     * notice.
     */
    private int endState;
    private TextView rightButton;
    private TextView leftButton;
    private RelativeLayout rightWrapper;
    private RelativeLayout leftWrapper;
    /**
     * Timer created in onResume and cancelled in onPause or once the buttons unlock; null while no
     * timer runs.
     */
    private Timer updateTimer;
    private TextView costLabel;
    private TextView timeLabel;
    private TextView lengthLabel;
    private TextView minCostLabel;
    private TextView messageLabel;
    private View messageLayout;
    private boolean isLandscape;
    private RecyclerView tariffList;
    private View tariffInfoView;
    /**
     * Restored from the saved state, so a rotation does not restart the countdown.
     */
    private int paymentCountdown = MAX_PAYMENT_COUNTER;
    /**
     * Payment type read once in onCreate; a non-zero value makes the Close button open the rating
     * dialog instead of finishing directly.
     */
    private int paymentModeCode;
    private TextView messageCounterLabel;
    private TextView navigationButton;
    /**
     * Set only when onCreate redirected to the taximeter form; the rest of the setup was skipped
     * then, so the lifecycle methods must not touch the views.
     */
    private boolean redirected;

    //Разрешено ли завершение поездки
    private boolean canFinish = false;
    //Разрешено ли начало следующей поездки
    private boolean canStart = false;

    /**
     * Text for messageLabel plus a flag that puts a check icon above it.
     */
    private static class PaymentMessage {
        private String text;
        private boolean showCheck;

        private PaymentMessage(String message, boolean check) {
            this.text = message;
            this.showCheck = check;
        }
    }

    /**
     * Maps a payment state to the message shown in place of the tariff list, or null when no
     * message applies. For INIT the lost-connection line is added when the network is offline or
     * the spoken-sum wait is over; for PAYMENT, CASH and CASH_ACCEPTED only when offline. The two
     * successful close states show the check icon.
     */
    @Nullable
    private PaymentMessage buildPaymentMessage(@Nullable CurrentOrder.PaymentState paymentMode, boolean soundPlaybackTimeout) {
        if (paymentMode == null) {
            return null;
        }

        switch (paymentMode) {

            case INIT:
                String clientShouldPressPaymentButtonMessage = getString(R.string.client_should_press_pay_button);
                String messageText = soundPlaybackTimeout || !NetworkService.getInstance().isOnline() ?
                        clientShouldPressPaymentButtonMessage + "\n" + getString(R.string.payment_failed_because_of_lost_connection) :
                        clientShouldPressPaymentButtonMessage;
                return new PaymentMessage(messageText, false);

            case CLOSE_PAYMENT_BY_CASH_SUCCESSFUL:
                String orderWasPaidByCashMessage = getString(R.string.order_was_paid_by_cash);
                return new PaymentMessage(orderWasPaidByCashMessage, true);

            case CLOSE_PAYMENT_BY_CARD_SUCCESSFUL:
                String orderWasPaidByBankCard = getString(R.string.order_was_paid_by_bank_card);
                return new PaymentMessage(orderWasPaidByBankCard, true);

            // PAYMENT and CASH share one message; unlike INIT, the timeout has no effect here.
            case PAYMENT:
            case CASH:
                clientShouldPressPaymentButtonMessage = getString(R.string.client_should_press_pay_button);
                messageText = NetworkService.getInstance().isOnline() ?
                        clientShouldPressPaymentButtonMessage :
                        clientShouldPressPaymentButtonMessage + "\n" + getString(R.string.payment_failed_because_of_lost_connection);
                return new PaymentMessage(messageText, false);

            // Adds a line saying the cash payment is being processed under the usual prompt.
            case CASH_ACCEPTED:
                String cashAccepted = getString(R.string.client_should_press_pay_button) + "\n" + getString(R.string.processing_payment_by_cash);
                messageText = NetworkService.getInstance().isOnline() ?
                        cashAccepted :
                        cashAccepted + "\n" + getString(R.string.payment_failed_because_of_lost_connection);
                return new PaymentMessage(messageText, false);
        }

        // Any other state, CLOSE for example, gives no message, so refreshButtons shows the tariff
        // list.
        return null;
    }


    /**
     * Runs on each timer tick and sets the button labels, icons, enabled state and the
     * canFinish/canStart flags from the payment state and the time since the taximeter stopped.
     * The buttons stay locked while the wait is running or the state forbids closing; otherwise
     * they unlock and the timer stops, which ends the refreshes.
     */
    private void refreshButtons() {

        final CurrentOrder currentOrder = CurrentOrder.getInstance();

        // The payment state is only read when an order exists, endState is 1 and the payment type
        // is 2; in every other case it stays null, and canClose treats null as closable.
        CurrentOrder.PaymentState currentState = null;

        final byte orderStatus = CurrentOrder.getCurrentPaymentType();
        if (currentOrder != null) {
            if (endState == 1) {
                if (orderStatus == 2) {
                    currentState = currentOrder.getPaymentState();
                }
            }
        }

        final boolean canClose = canClose(currentState);

        LogWriter.infoDefaultTag("state = " + currentState + "; canClose = " + canClose);

        // Example: stopped 10,000 ms ago gives 10000, not over 30000, so still waiting; a stopTime
        // equal to or after now gives 0 or less, which is also treated as a timeout.
        final long elapsedMillis = SystemClock.elapsedRealtime() - taximeterService.stopTime;
        final boolean soundPlaybackTimeout = elapsedMillis > UPDATE_TIMEOUT_MS || elapsedMillis <= 0;

        LogWriter.infoDefaultTag("soundComplete = " + taximeterService.stopRequested + "; elapsedFromStop = " + elapsedMillis + "; elapsed = " + soundPlaybackTimeout);

        // Only logs that the wait ran out before the spoken sum completed; the buttons still
        // unlock below.
        if (soundPlaybackTimeout && !taximeterService.stopRequested) {

            LogWriter.warnDefaultTag("Результаты поездки: время ожидания истекло, а сумма всё ещё не произнесена!");

        }

        // Whenever a message is shown, the tariff list is hidden, and the reverse.
        final PaymentMessage message = buildPaymentMessage(currentState, soundPlaybackTimeout);

        if (message != null) {

            messageLabel.setText(message.text);
            messageLabel.setCompoundDrawablesWithIntrinsicBounds(0, message.showCheck ? R.drawable.ic_check : 0, 0, 0);
            messageLabel.setCompoundDrawablePadding(message.showCheck ? ScreenUtils.dpToPx(8) : 0);
            messageLayout.setVisibility(View.VISIBLE);
            tariffList.setVisibility(View.GONE);

        } else {

            messageLayout.setVisibility(View.GONE);
            tariffList.setVisibility(View.VISIBLE);

        }

        // As && binds tighter than ||, the buttons stay locked when the wait is still running with
        // no stop request, or when the state forbids closing. Unlocking needs canClose plus either
        // the timeout or stopRequested.
        if (!soundPlaybackTimeout && !taximeterService.stopRequested || !canClose) {

            updateNavigationState();
            if (currentState == CurrentOrder.PaymentState.PAYMENT) {

                // Once the countdown has gone below zero, the Take cash button is enabled and the
                // counter is hidden. Example: from 90, each tick shows the value and then lowers
                // it, so the 91st tick leaves -1.
                if (paymentCountdown < 0) {

                    leftButton.setText(R.string.Close);
                    setWrapperButtons(rightWrapper, true);
                    setWrapperButtons(leftWrapper, false);
                    rightButton.setText(R.string.Take_cash);
                    messageCounterLabel.setVisibility(View.GONE);
                    canFinish = false;
                    canStart = false;
                    if (isLandscape) {

                        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay, 0, 0);
                        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

                    }


                } else {

                    // Both buttons stay disabled while the remaining count is shown; the decrement
                    // below makes the next tick show one less.
                    leftButton.setText(R.string.Close);
                    setWrapperButtons(rightWrapper, false);
                    setWrapperButtons(leftWrapper, false);
                    rightButton.setText(getString(R.string.Take_cash));
                    messageCounterLabel.setVisibility(View.VISIBLE);
                    messageCounterLabel.setText(DateFormatter.formatMinutes(paymentCountdown));
                    canFinish = false;
                    canStart = false;
                    paymentCountdown--;
                    if (isLandscape) {

                        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay, 0, 0);
                        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

                    }

                }

            } else if (currentState == CurrentOrder.PaymentState.CASH_ACCEPTED || currentState == CurrentOrder.PaymentState.CASH) {

                // In the cash states the Take cash button is available at once; onClick picks the
                // cash-confirmation dialog by comparing this label text.
                leftButton.setText(R.string.Close);
                setWrapperButtons(rightWrapper, true);
                setWrapperButtons(leftWrapper, false);
                rightButton.setText(R.string.Take_cash);
                canFinish = false;
                canStart = false;

                if (isLandscape) {

                    rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay, 0, 0);
                    leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

                }

            } else {

                // Any other state that cannot close yet, such as INIT, leaves both buttons
                // disabled with the Start label.
                leftButton.setText(R.string.Close);
                setWrapperButtons(rightWrapper, false);
                setWrapperButtons(leftWrapper, false);
                rightButton.setText(R.string.Start);
                canFinish = false;
                canStart = false;
                if (isLandscape) {

                    rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_start, 0, 0);
                    leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

                }

            }

        } else {

            // Unlocked branch: both buttons are enabled, the offline status strip is hidden and
            // both flags allow finishing and starting.
            hideButtonsStub();
            leftButton.setText(R.string.Close);
            setWrapperButtons(rightWrapper, true);
            setWrapperButtons(leftWrapper, true);
            rightButton.setText(R.string.Start);
            if (isLandscape) {

                rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_start, 0, 0);
                leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

            }
            canFinish = true;
            canStart = true;
            // No more refreshes are needed after unlocking, and stopping here keeps the timer from
            // redoing this branch every second.
            stopTimer();

            // With answers still pending, the rating dialog opens right away instead of waiting
            // for the Close button.
            if (NetworkService.getInstance().hasPendingAnswers()) {

                updateDistanceStub();

            }

        }
    }

    /** Hides the status strip that marks a lost connection while the buttons are locked. */
    private void hideButtonsStub() {
        View status = findViewById(R.id.custom_status);
        if (status != null) {
            status.setVisibility(View.GONE);
        }
    }

    /** Shows the status strip above the buttons in the given colour (no connection). */
    private void setButtonColorStub(int color) {
        View status = findViewById(R.id.custom_status);
        if (status != null) {
            status.setBackgroundColor(color);
            status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the final trip distance from the taximeter in dialog 700 with the client's rating
     * (onDialogItemClick); closing that dialog ends the trip once finishing is allowed.
     */
    private void updateDistanceStub() {
        // The distance is refreshed before it is read from lengthLabel, so the dialog shows the
        // final value; without a service the label keeps its last text.
        if (taximeterService != null) {
            updateDistance();
        }
        showRateDialog(700, getString(R.string.Trip_was_compete), lengthLabel.getText().toString());
    }

    /**
     * Cancel, purge and null out, so calling this again (from onPause and from refreshButtons)
     * does nothing.
     */
    private void stopTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
            updateTimer = null;
        }
    }

    /**
     * Splits the distance in metres into kilometres and the remainder; 12345 gives "12" and 345
     * padded to three digits, joined as "12,345".
     */
    private void updateDistance() {
        int roundLen = taximeterService.getDistance();
        String kilometers = String.valueOf(roundLen / 1000);
        String meters = NumberPadUtils.padToThreeDigits(roundLen % 1000);
        lengthLabel.setText(getString(R.string.distance, kilometers + "," + meters));
    }

    @Override
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    /**
     * The Start and Close buttons begin disabled here and are only enabled by refreshButtons or by
     * the no-order branch of onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Если тег не пустой и таксометр запущен: показать таксометр.
        if (getIntent() != null && getIntent().hasExtra(KEY_SHOW_TAXIMETER) && getIntent().getBooleanExtra(KEY_SHOW_TAXIMETER, false) &&
                TaximeterService.getInstance() != null && TaximeterService.getInstance()
                .isRunning()) {

            // Returns before any view is looked up, so the redirected flag must guard every later
            // method that uses the views.
            redirected = true;
            TaximeterService.getInstance().showTaximeterForm();
            return;

        }

        // The activity reports RESULT_CANCELED unless something else sets a result.
        setResult(RESULT_CANCELED);

        setTitle(R.string.Trip_was_compete);

        taximeterService = TaximeterService.getInstance();
        // Feeds the size thresholds in onResume: portrait compares it with 0.7, landscape with
        // 1.5.
        screenScale = ScreenUtils.getScreenWidthDp(this) / ScreenUtils.getScreenHeightDp(this);

        View leftClickArea = findViewById(R.id.left_click);
        View rightClickArea = findViewById(R.id.right_click);

        RelativeLayout wrapperMessages = findViewById(R.id.wrapperMessages);
        LinearLayout wrapperNavigation = findViewById(R.id.wrapperNavigation);
        leftWrapper = findViewById(R.id.wrapperLeft);
        rightWrapper = findViewById(R.id.wrapperRight);
        LinearLayout wrapperAlarm = findViewById(R.id.wrapperAlarm);


        rightButton = findViewById(com.appboy.ui.R.id.right);
        leftButton = findViewById(com.appboy.ui.R.id.left);
        tariffInfoView = findViewById(R.id.infoTariff);

        rightButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
        leftButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));

        View titleBgView = findViewById(R.id.title_bg);
        if (titleBgView != null) {

            titleBgView.setVisibility(View.GONE);

        }

        navigationButton = findViewById(R.id.buttonNavigation);
        final DetailedOrder order = CurrentOrder.getCurrentOrder();

        // The navigation button is only clickable when at least one map intent can be built for
        // the current order.
        if (MapIntents.buildMapIntents(this, order, null, null, null, null, AppConfig.mapActivityClass, AppConfig
                .getMapPackage(this), R.drawable.icon, false, false).length > 0) {

            navigationButton.setOnClickListener(this);
            setWrapperEnabled(wrapperNavigation, true);

        } else {

            setWrapperEnabled(wrapperNavigation, false);

        }

        int orientation = getResources().getConfiguration().orientation;

        isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (rightClickArea != null) {

            rightClickArea.setOnClickListener(this);
        }

        if (leftClickArea != null) {

            leftClickArea.setOnClickListener(this);
        }

        leftButton.setText(R.string.Close);
        rightButton.setText(R.string.Start);

        // Landscape layouts show icons above the button labels; refreshButtons repeats this
        // whenever it changes the labels.
        if (isLandscape) {
            try {

                rightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_start, 0, 0);
                leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_tax, 0, 0);

            } catch (Exception ignored) {
            }

        }

        // Starts locked, so no button can end the trip before the first refresh has checked the
        // payment state.
        canFinish = false;
        canStart = false;
        setWrapperButtons(leftWrapper, false);
        setWrapperButtons(rightWrapper, false);
        ImageView logoImage = findViewById(R.id.LogoImage);
        if (logoImage != null) {
            logoImage.setImageResource(AppConfig.getLogoResId(this, getSession().getLogoKey()));
        }

        TextView rideTimeTitle = findViewById(R.id.ride_time_title);
        TextView rideLengthTitle = findViewById(R.id.ride_length_title);
        TextView rideMinCostTitle = findViewById(R.id.ride_mincost_title);

        TextView clientLabel = findViewById(R.id.clientLabel);
        TextView clientLabel2 = findViewById(R.id.clientLabel2);
        TextView pauseText = findViewById(R.id.pauseText);
        costLabel = (TextView) findViewById(R.id.costValueLabel);
        timeLabel = (TextView) findViewById(R.id.FullTimeLabel);
        lengthLabel = (TextView) findViewById(R.id.LengthLabel);
        minCostLabel = (TextView) findViewById(R.id.minCostLabel);
        final LinearLayout pauseLabel = (LinearLayout) findViewById(R.id.pauseLabel);
        pauseLabel.setVisibility(View.GONE);
        messageLabel = (TextView) findViewById(R.id.messageLabel);
        messageCounterLabel = (TextView) findViewById(R.id.messageLabelCounter);
        messageLayout = findViewById(R.id.messageLayout);
        tariffList = (RecyclerView) findViewById(R.id.tariffInfoField);
        messageLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Thin.ttf", this));
        messageCounterLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        clientLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        clientLabel2.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        pauseText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        rideTimeTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", this));
        rideLengthTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", this));
        rideMinCostTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", this));
        costLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        timeLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        lengthLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        minCostLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        TextView currencyName = (TextView) findViewById(R.id.currencyName);
        currencyName.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", this));
        currencyName.setText(AppConfig.getRubleString(getApplicationContext()));

        setWrapperButtons(wrapperMessages, false);
        setWrapperState(wrapperAlarm, false);
        // endState and paymentModeCode are read here, before any click or refresh can use them.
        endState = getIntent().getByteExtra("end_state_of_taximeter", (byte) 0);
        paymentModeCode = CurrentOrder.getCurrentPaymentType();

        ParkingUiUtils.setClientLabels(this, clientLabel, clientLabel2);

        // Opening the results marks the client chat as read when a message store exists.
        MessageStore store = NetworkService.getInstance().getMessageStore();
        if (store != null) {

            store.markClientChatRead();

        }

        // Icon tinting only; any failure is swallowed so the screen still opens with default
        // icons.
        try {


            if (!AppConfig.isNightMode(this)) {

                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.day_status));
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.day_status));

                final Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_navigation);
                final Drawable alarmIcon = ContextCompat.getDrawable(this, R.drawable.ic_mess_w);
                final Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_tax);
                final Drawable continueIcon = ContextCompat.getDrawable(this, R.drawable.ic_pay);

                // mutate() gives these drawables their own state so the tint does not change other
                // users of the same resource; the close and pay icons are tinted without it.
                navigationIcon.mutate();
                alarmIcon.mutate();

                navigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
                alarmIcon.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
                closeIcon.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
                continueIcon.setColorFilter(ContextCompat.getColor(this, R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);

                final TextView NavigationBtn = (TextView) wrapperNavigation.getChildAt(0);
                final TextView AlarmBtn = (TextView) wrapperMessages.getChildAt(0);

                if (NavigationBtn != null) {

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                        NavigationBtn.setCompoundDrawablesWithIntrinsicBounds(null, navigationIcon, null, null);

                    } else {

                        NavigationBtn.setCompoundDrawablesWithIntrinsicBounds(navigationIcon, null, null, null);

                    }

                }
                if (AlarmBtn != null) {

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                        AlarmBtn.setCompoundDrawablesWithIntrinsicBounds(null, alarmIcon, null, null);

                    } else {

                        AlarmBtn.setCompoundDrawablesWithIntrinsicBounds(alarmIcon, null, null, null);

                    }

                }


            } else {

                // In night mode the close and pay icons have their colour filters removed.
                final Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_tax);
                final Drawable continueIcon = ContextCompat.getDrawable(this, R.drawable.ic_pay);
                closeIcon.clearColorFilter();
                continueIcon.clearColorFilter();

            }

        } catch (Exception ignored) {
            //Ошибка обработки UI
        }

        // Each text size is read in pixels, passed through scaleTextSize and written back in
        // pixels, so the cost label's size here is replaced again in onResume.
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(rightButton.getTextSize()));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(leftButton.getTextSize()));
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(timeLabel.getTextSize()));
        lengthLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(lengthLabel.getTextSize()));
        minCostLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(minCostLabel.getTextSize()));
        messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(messageLabel.getTextSize()));
        navigationButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(navigationButton.getTextSize()));

        costLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(costLabel.getTextSize()));

        messageCounterLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(messageCounterLabel.getTextSize()));

        log("intent: " + getIntent().getExtras());

        // The tariff list shows the order's addresses; without an order it gets no adapter.
        if (order != null) {

            tariffList.setAdapter(new AddressListAdapter(activityContext, order.getAddressList()));

        }
    }

    /**
     * Stopping the timer here keeps it from updating the screen while paused; onResume creates a
     * new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (redirected) {

            return;

        }
        stopTimer();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing key falls back to the full countdown.
        paymentCountdown = savedInstanceState.getInt(KEY_PAYMENT_MODE_COUNTER, MAX_PAYMENT_COUNTER);
    }

    /**
     * Runs on every return to the screen: shows an error when no taximeter exists, unlocks
     * directly when there is neither a taximeter nor an order, and otherwise fills the figures and
     * starts the refresh timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (redirected) {

            return;

        }
        if (taximeterService == null) {
            LogWriter.errorDefaultTag("Запущено окно результатов поездки, но таксометр не инициализирован!");
            // Dialog code 1 is shared with the cash question, but onDialogButtonClick checks that
            // taximeterService is not null, so this error dialog never confirms a payment.
            showMessageDialog(1, getString(R.string.Error), getString(R.string.Taxi_service_is_null));
        } else if (!taximeterService.hasTaximeter() && !CurrentOrder.hasOrder()) {

            // No trip to settle: the buttons unlock at once and no timer is started.
            hideButtonsStub();
            leftButton.setText(R.string.Close);
            setWrapperButtons(rightWrapper, true);
            rightButton.setText(R.string.Start);
            canFinish = true;
            canStart = true;
            setWrapperButtons(leftWrapper, true);
            setWrapperButtons(rightWrapper, true);

        } else {

            final boolean isTablet = getResources().getBoolean(R.bool.tablet);
            final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // The shown sum is the taximeter cost, replaced for fixed-price rides. Example fixed
            // ride: price 500, contract limit 200, shown 300; a limit of 500 or more shows 0.
            int summa = taximeterService.getCost();
            if ((CurrentOrder.getCurrentOrder() != null) && (CurrentOrder.getCurrentOrder().isFixRide())) {
                int fixPrice = CurrentOrder.getCurrentOrder().getFixPrice();
                double minimumPayment = CurrentOrder.getCurrentOrder().getContractLimit();
                if (minimumPayment < fixPrice) {
                    summa = (int) (fixPrice - CurrentOrder.getCurrentOrder().getContractLimit());
                } else {
                    summa = 0;
                }
            } else if ((CurrentOrder.getCurrentOrder() != null) && (CurrentOrder.getCurrentOrder().getContractLimit() > 0)) {
                // For other rides with a positive contract limit the limit is subtracted from the
                // cost: 450 with limit 100 shows 350, and a limit at or above the cost shows 0.
                double minimumPayment = CurrentOrder.getCurrentOrder().getContractLimit();
                if (minimumPayment < summa) {
                    summa = (int) (summa - CurrentOrder.getCurrentOrder().getContractLimit());
                } else {
                    summa = 0;
                }
            }

            // Tablets use 230 dip in both orientations; phones choose by digit count and screen
            // ratio.
            if (isTablet) {

                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 230.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 230.0f);

                }

            } else if (summa > 9999) {

                // More digits get smaller text. Example: a sum of 12000 on a portrait phone with
                // ratio above 0.7 gets 70 dip, otherwise 90.
                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale > 0.7 ? 70.0f : 90.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale < 1.5 ? 60.0f : 70.0f);

                }

            } else if (summa > 999) {

                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale > 0.7 ? 90.0f : 120.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale < 1.5 ? 80.0f : 100.0f);

                }

            } else if (summa > 99) {

                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale > 0.7 ? 100.0f : 130.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale < 1.5 ? 90.0f : 130.0f);

                }

            } else if (summa > 9) {

                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale > 0.7 ? 100.0f : 130.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale < 1.5 ? 90.0f : 130.0f);

                }

            } else {

                if (isPortrait) {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale > 0.7 ? 110.0f : 130.0f);

                } else {

                    costLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, screenScale < 1.5 ? 100.0f : 130.0f);

                }

            }
            // The displayed sum is the adjusted value, not necessarily taximeterService.getCost().
            costLabel.setText(String.valueOf(summa));


            // Splits seconds into three parts; 3725 gives hrNum 1, a remainder of 125, hr 2 from
            // that remainder and sec 5, printed as two-digit fields.
            final int fullTime = taximeterService.getElapsedSec();
            final int hrNum = (int) Math.floor(fullTime / 3600);
            final int minNum = fullTime - hrNum * 3600;
            final int hr = (int) Math.floor(minNum / 60);
            final int sec = minNum - hr * 60;
            timeLabel.setText(getString(R.string.trip_time, NumberPadUtils.padToTwoDigits(hrNum), NumberPadUtils.padToTwoDigits(hr), NumberPadUtils
                    .padToTwoDigits(sec)));
            updateDistance();
            showMinCost();
            // The first tick runs at once, so the buttons update without a one-second delay.
            startUpdateTimer();
        }

    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAYMENT_MODE_COUNTER, paymentCountdown);
    }


    /**
     * Dismissing the rating dialog finishes the trip only when refreshButtons has allowed it;
     * otherwise the screen stays open.
     */
    @Override
    public void onDialogDismissed(final int dialogCode) {
        super.onDialogDismissed(dialogCode);
        if (dialogCode == 700) {
            if (canFinish) {
                stopCurrentOrder();
                finish();
            }
        }
    }

    @Override
    public void onDialogItemClick(final int dialogCode, final int button, final int position) {
        super.onDialogItemClick(dialogCode, button, position);
        if (dialogCode == 700) {
            // Feedback is sent only for the positive button with a position above 0, together with
            // the payment type.
            if (button == DialogInterface.BUTTON_POSITIVE && position > 0) {
                NetworkService.getInstance().sendFeedback(position, paymentModeCode);
            }
            if (canFinish) {
                stopCurrentOrder();
                finish();
            }
        }
    }

    /**
     * The tag lookup keeps repeated taps from stacking several fare sheets.
     */
    private void showFareSheet(final Fare fare, final View v) {
        if (getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet Fare") == null) {
            FareBottomSheetFragment.Companion.newInstance(fare, activityContext).show
                    (getSupportFragmentManager(), "Custom Bottom Sheet Fare");
        }
    }

    /**
     * Shows the tariff's minimum cost divided by 100 with no decimals (15000 gives "150") and
     * makes the tariff info view open the fare sheet for that same tariff.
     */
    private void showMinCost() {
        final Fare fare = taximeterService.getTariff();
        minCostLabel.setText(String.format(Locale.getDefault(), "%.0f", (double) fare.getMinCost() / 100) + " " + AppConfig.getRubleString(getApplicationContext()));

        tariffInfoView.setOnClickListener(v -> showFareSheet(fare, v));
    }

    /**
     * Updates the UI.
     * MUST be called in the UI thread!
     */
    private void updateNavigationState() {
        // The coloured status strip is shown only while offline.
        if (NetworkService.getInstance().isOnline()) {

            hideButtonsStub();

        } else {

            setButtonColorStub(ContextCompat.getColor(this, R.color.bonus_btn));

        }

    }

    /**
     * Empty on purpose: back does nothing, so the screen can only be left through its buttons or
     * dialogs.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Handles the cash question (code 1): the positive button confirms cash payment with the
     * payment type read in onCreate.
     */
    public void onDialogButtonClick(int dialogCode, final DialogInterface dialog, final DialogParams params, final int button) {
        if (dialogCode == 1 && taximeterService != null) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                NetworkService.getInstance().confirmCashPayment(paymentModeCode);
            }
        }
    }

    /**
     * Sets the wrapper's background by theme and enables and fades its first child; in the light
     * theme it also tints the siren icon white or inactive and places it by orientation.
     */
    private void setWrapperState(final LinearLayout wrapper, boolean enable) {
        final View button = wrapper.getChildAt(0);
        TextView buttonTextView;
        Drawable alarmIcon;
        final boolean isDarkTheme = AppConfig.isNightMode(this);

        if (isDarkTheme) {

            wrapper.setBackgroundResource(enable ? R.drawable.menu_alarm_button : R.drawable.parking_button);

        } else {

            wrapper.setBackgroundResource(enable ? R.drawable.menu_alarm_button : R.drawable.parking_button_light);

            if (button != null) {
                alarmIcon = ContextCompat.getDrawable(this, R.drawable.ic_sirena);
                alarmIcon.mutate();
                alarmIcon.setColorFilter(ContextCompat.getColor(this, enable ? R.color.white : R.color.inactive_btn_text), PorterDuff.Mode.SRC_ATOP);
                buttonTextView = (TextView) button;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    buttonTextView.setCompoundDrawablesWithIntrinsicBounds(null, alarmIcon, null, null);

                } else {

                    buttonTextView.setCompoundDrawablesWithIntrinsicBounds(alarmIcon, null, null, null);

                }

            }

        }

        if (button != null) {

            button.setEnabled(enable);
            button.setAlpha(enable ? 1.0f : 0.1f);

        }
    }

    /**
     * Enables or disables the wrapper's first child and fades it to 0.1 alpha when disabled.
     */
    private void setWrapperEnabled(final LinearLayout wrapper, boolean enable) {
        final View button = wrapper.getChildAt(0);
        if (button != null) {
            button.setEnabled(enable);
            button.setAlpha(enable ? 1.0f : 0.1f);
        }
    }

    /**
     * The first child is both enabled and faded, while the second child only has its enabled state
     * changed, so it stays fully opaque.
     */
    private void setWrapperButtons(final RelativeLayout wrapper, boolean enable) {
        final View button = wrapper.getChildAt(0);
        final View layout = wrapper.getChildAt(1);
        if (button != null) {
            button.setEnabled(enable);
            button.setAlpha(enable ? 1.0f : 0.1f);
        }
        if (layout != null) {
            layout.setEnabled(enable);
        }
    }

    /**
     * Routes clicks from the left and right click areas and the navigation button.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.left_click) {
            // With a payment type set, Close always goes through the rating dialog, whose
            // callbacks honour canFinish; otherwise Close finishes directly only when allowed.
            if (paymentModeCode != 0) {
//нажатие на "закрыть" при работе с платежной системой
                updateDistanceStub();
            } else if (canFinish) {
//нажатие на "закрыть" при работе с обычной кассой
                stopCurrentOrder();
                finish();
            }
        } else if (v.getId() == R.id.right_click) {
            // The action is chosen by the right button's current label, which refreshButtons
            // switches between Take cash and Start.
            if (((TextView) rightWrapper.getChildAt(0)).getText().toString().equals(getString(R.string.Take_cash))) {
//нажатие на "принял наличные" при работе с платежной системой
                showQuestionDialog(1, getString(R.string.payment_by_cash_question), getString(R.string.payment_by_cash_confirmation));
            } else {
                // Starting a new trip is refused with a toast while answers are pending; otherwise
                // the current order is stopped when endState is 1 and the tariff selector opens.
                if (canStart) {
//нажатие на "начать" при работе с обычной кассой
                    if (NetworkService.getInstance().hasPendingAnswers()) {
                        Toast.makeText(this, R.string.alarm_taken_order, Toast.LENGTH_LONG).show();
                    } else {

                        if (endState == 1) {

                            LogWriter.infoDefaultTag("Останавливаем текущий заказ");
                            CurrentOrder.stopOrder(getSession().getProfile(), true);

                        }

                        // Request 17 is matched in onActivityResult, which closes this screen once
                        // a tariff has been chosen.
                        startActivityForResult(new Intent(this, TariffSelectorActivity.class), 17);
                    }
                }
            }
        } else if ((v.getId() == R.id.buttonNavigation)) {

            AppConfig.openMapDefault(this, CurrentOrder.getCurrentOrder(), null, null, null);

        }
    }


    /**
     * Only a successful tariff selection closes the screen; cancelling it returns here with the
     * buttons unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * A null state counts as closable, so orders without payment-state handling never block the
     * buttons; only CLOSE and the two successful close states do as well.
     */
    private boolean canClose(CurrentOrder.PaymentState state) {
        if (state == null) {
            return true;
        }

        switch (state) {
            case CLOSE:
            case CLOSE_PAYMENT_BY_CARD_SUCCESSFUL:
            case CLOSE_PAYMENT_BY_CASH_SUCCESSFUL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Ends the trip: stops the order when endState is 1, resets the taximeter, and sends the
     * completion notice when the profile is ready for orders and endState is 1 or 2.
     */
    private void stopCurrentOrder() {
        if (endState == 1) {

            LogWriter.infoDefaultTag("Останавливаем текущий заказ");
            CurrentOrder.stopOrder(getSession().getProfile(), true);

        }

        if (taximeterService != null) {

            taximeterService.reset();

        }

        if (getSession().getProfile().isReadyForOrders()
                && (endState == 1 || endState == 2)) {
            NetworkService.getInstance().sendOrderCompleted();
        }
    }

    /**
     * When the chosen map app is remembered, its icon is shown at the left of the navigation
     * button.
     */
    @Override
    public void onChooserItemSelected(final ChooserItem info, final boolean remember) {
        if (remember) {
            final Drawable d = info.getIcon();
            navigationButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

        }
    }

    /**
     * Logs and swallows any exception from a refresh, so one failing tick does not crash the
     * screen and later ticks still run.
     */
    private void updateButtonsSafely() {
        try {
            refreshButtons();
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при выполнении проверки активности кнопки в результатах таксометра", e);
        }
    }

    /**
     * A daemon timer that first fires at once and then every 1000 ms, posting each refresh to the
     * UI thread because refreshButtons touches views.
     */
    private void startUpdateTimer() {
        updateTimer = new Timer("updateButtonStateTimer", true);
        updateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(TaximeterResultsActivity.this::updateButtonsSafely);
            }
        }, 0, 1000);
    }

    /**
     * Night mode selects the night layout, otherwise the day layout; onCreate's tinting and
     * setWrapperState also branch on the same setting.
     */
    protected int getLayoutId() {

        if (AppConfig.isNightMode(this)) {

            return R.layout.activity_taxometer_night;

        } else {

            return R.layout.activity_taxometer;

        }
    }

    /**
     * No back button is shown, in line with the empty onBackPressed.
     */
    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Losing GPS on this screen only shows the provider-disabled dialog for "GPS".
     */
    @Override
    public void onGpsDisabled() {
        showProviderDisabledDialog("GPS");
    }
}
