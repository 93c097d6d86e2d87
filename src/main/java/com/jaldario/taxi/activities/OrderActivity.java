/*
 * Shows one taxi order in a screen and collects the driver's answer to it, working either on
 * ordinary orders or on bridge orders (BridgeOrder), depending on the "is_bridge_mode" intent
 * extra. onCreate reads the intent extras, picks a button layout from the mode and the order type
 * (new, preliminary or free), and then calls updateOrderInfo to fill the info rows. A tap is
 * routed through onClick, which may open a confirmation dialog; onDialogButtonClick, or a captcha
 * check, then calls sendAnswer. sendAnswer builds the result intent, hands new orders to
 * NewOrdersService and finishes. For new orders, onResume starts a one-second countdown timer that
 * onPause cancels, and the countdown finishes the screen when time runs out.
 */
package com.jaldario.taxi.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.captcha.SafetyNetCaptcha;
import app.location.GpsListener;

import com.jaldario.location.GeoPoint;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.common.IdRegistry;
import com.jaldario.taxi.data.Answer;
import com.jaldario.taxi.data.AnswerSet;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.DetailedParking;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.NewOrdersService;
import com.jaldario.taxi.services.NewOrdersServiceBase;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.ui.OrderItemContainer;
import com.jaldario.taxi.utils.AddressFormatter;
import com.jaldario.taxi.utils.OrderTextUtils;
import com.jaldario.taxi.utils.OrderViewUtils;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

public class OrderActivity extends OrderKtActivity implements View.OnClickListener, GpsListener {

    /**
     * Answer sets are cached in static fields, so they are shared by every instance in the
     * process. Each is built on first use in getAnswerSet and reused after that.
     */
    static private AnswerSet taximeterAnswers = null, bonusAnswers = null, bridgeAnswers = null;

    private DetailedOrder.OrderType orderType;
    private DetailedOrder order;
    /**
     * Byte.MIN_VALUE marks "no answer chosen yet". onSaveInstanceState skips saving while it holds
     * this value, and onRestoreInstanceState falls back to it.
     */
    private byte answerCode = Byte.MIN_VALUE;
    private String answerText;
    /**
     * Read from the intent. In bridge mode it lets the back key close a new order that would
     * otherwise stay open.
     */
    private boolean partOfManyOrders = false;
    /**
     * onMap decides whether the show-on-map menu items are visible. canStartOrder gates forwarding
     * of bridge state changes to the superclass.
     */
    private boolean onMap = false, canStartOrder = true;
    private boolean bridgeMode;
    /**
     * Tracks whether the countdown has painted the toolbar yellow. onPrepareOptionsMenu uses it to
     * choose which of the two map menu items to show.
     */
    private boolean isYellow = false;
    private boolean taximeterOn;
    private String orderSource;

    // Контейнер для всей информации о заказе:
    private OrderItemContainer orderContainer;
    private TextView closeButton;
    /**
     * Six answer buttons, filled in onCreate. The sixth (index 5) doubles as closeButton, so the
     * answer loops in fillAnswerButtons and getAnswerSet only touch indexes 0 to 4.
     */
    private TextView[] answerButtons = new TextView[6];
    private View wrapperSix;
    private View addActionBtnBar, addFirstLine, addSecondLine, addThirdLine, takeBtn, dropBtn;
    /**
     * Containers around the first five answer buttons. They are hidden or shown as a group when
     * only a single "take" button is needed.
     */
    private View[] wrapperViews = new View[5];
    private OrderInfoRow customerRow, customerDistanceRow, addressRow, timeRow, commentRow,
            toRow, thereRow, pointsRow, distanceRow, tariffRow, paymentRow, typeRow, bonusRow, rushRow, priceRow, sourceRow;

    /**
     * Only created in onResume for new orders, and cancelled and set to null in onPause, so at
     * most one countdown runs at a time.
     */
    private Timer timer;

    // Сброс кнопки-ответа в неактивное состояние
    private void resetButton(TextView button) {
        // A null tag is what onClick treats as "not an answer button", so a reset button can only
        // act as a close button through its text.
        button.setTag(null);
        button.setText("");
        button.setEnabled(false);
    }

    private void resetCloseButton() {
        // Disables the sixth button and hides its wrapper and the third button line, leaving no
        // close action on screen.
        closeButton.setTag(null);
        closeButton.setEnabled(false);
        wrapperSix.setVisibility(View.GONE);
        addThirdLine.setVisibility(View.GONE);
    }

    /**
     * Fills every info row from the current order. It is called from onCreate, from onOrderReady
     * for bridge orders and on each GPS position change, so every row must be fully reset on each
     * call, including its visibility. The first branch reads a plain DetailedOrder; the bridge
     * branch casts to BridgeOrder. The price rows, the text-driven visibility and the container
     * order are then applied to both.
     */
    private void updateOrderInfo() {
        if (!bridgeMode) {
            customerDistanceRow.setVisibility(View.GONE);

            customerRow.setDataWithRating(order.getClient(), order.getClientCategoryIcon(), false, order.getClientRating());
            addressRow.setData(AddressFormatter.getOrderAddress(order));
            timeRow.setData(order.getTime());
            commentRow.setData(order.getComment());

            // Если в заказе есть промежуточная остановка или несколько
            if ((order.getStopPoints() != null) && (!order.getStopPoints().isEmpty())) {
                // Only the first one or two stop points are shown. With three or more, the third
                // and later ones are not displayed in this row.
                if (order.getStopPoints().size() > 1)
                    toRow.setDataWithPoints(AddressFormatter.getDestinationAddress(order), AddressFormatter.getStopPointAddress(order.getStopPoints().get(0)), AddressFormatter.getStopPointAddress(order.getStopPoints().get(1)));
                else
                    toRow.setDataWithPoint1(AddressFormatter.getDestinationAddress(order), AddressFormatter.getStopPointAddress(order.getStopPoints().get(0)));
            } else
                toRow.setData(AddressFormatter.getDestinationAddress(order));

            // For a preliminary order the distance is measured live from the driver's current
            // geopoint to the pickup point, so it changes as onPositionChanged re-runs this
            // method.
            if (orderType == DetailedOrder.OrderType.preOrder)
                distanceRow.setData(AddressFormatter.formatDistanceBetween(this, NetworkService.getInstance().getGeoPoint(), order.getPoint()));
            else
                distanceRow.setData(AddressFormatter.getDistanceText(this, order));

            String tariff = order.getTariff().replace("!", "");
            tariffRow.setData(tariff);

            // Скрыть строку тарифа, если в тарифе присутствует"***"
            if (tariff.contains("***"))
                tariffRow.setVisibility(View.GONE);
            else
                tariffRow.setVisibility(View.VISIBLE);

            typeRow.setData(OrderViewUtils.getOrderTypeLabel(this, order));

            // The quantity string picks the plural form from the bonus count itself; for example 1
            // and 5 points get different word forms.
            if (order.getBonusBalls() > 0) {
                bonusRow.setData(getResources().getQuantityString(R.plurals.numberOfPointsYouCanGet, order.getBonusBalls(), order.getBonusBalls()));
                bonusRow.setAware(OrderInfoRow.Aware.RED);
                bonusRow.setVisibility(View.VISIBLE);
            } else {
                bonusRow.setVisibility(View.GONE);
            }

            if (order.getMinCostRushHour() > 0) {
                rushRow.setData(getString(R.string.rush_hour_for_order, TextScaleUtils.formatNumber(order.getMinCostRushHour()), AppConfig.getRubleString(this)));
                rushRow.setAware(OrderInfoRow.Aware.CHERRY);
                rushRow.setVisibility(View.VISIBLE);
            } else {
                rushRow.setVisibility(View.GONE);
            }

            if (order.isSourceApp()) {
                sourceRow.setData(getString(R.string.order_source_colon_value));
                sourceRow.setVisibility(View.VISIBLE);
            } else {
                sourceRow.setVisibility(View.GONE);
            }

            // The pickup time is only relevant when the order is scheduled: either it belongs to
            // the pre-order group or the screen was opened as a preliminary order.
            timeRow.setVisibility(OrderViewUtils.isPreOrderGroup(order) || (orderType == DetailedOrder.OrderType.preOrder) ? View.VISIBLE : View.GONE);

            if (order.getTariff().contains("!"))
                tariffRow.setAware(OrderInfoRow.Aware.YELLOW);

            // Visibility depends on payment type 2, while the colour and text are set
            // unconditionally, so the row is ready if the same screen later shows such an order.
            paymentRow.setVisibility(order.getPaymentType() == 2 ? View.VISIBLE : View.GONE);
            paymentRow.setAware(OrderInfoRow.Aware.YELLOW);
            paymentRow.setData(getString(R.string.Order_payment_type_is_by_card));

            // For orders that report this source flag, the rush-hour and bonus rows are hidden
            // again even if they were just made visible above.
            if (order.isSourceGett()) {
                rushRow.setVisibility(View.GONE);
                bonusRow.setVisibility(View.GONE);
            }

        } else {  // else для if(!bridgeMode) !!!
            // In bridge mode the order passed in the intent is a BridgeOrder, and the cast relies
            // on this.
            BridgeOrder bridgeOrder = (BridgeOrder) order;

            customerRow.setDataWithRating(bridgeOrder.getClient(), bridgeOrder.getClientCategoryIcon(),false, order.getClientRating());

            boolean showFullAddress = bridgeOrder.isShowFullAddress(orderType);

            // Bridge orders take the driver's position from the bridge connector; otherwise the
            // network service's position is used, matching how GPS listeners are registered in
            // onResume.
            GeoPoint gp;
            if (isBridgeOrder())
                gp = bridgeConnector.getCurrentGeoPoint();
            else
                gp = NetworkService.getInstance().getGeoPoint();

            // The description is computed twice, once for the emptiness check and once for the
            // data, so an empty description hides the row instead of showing a blank line.
            if (!TextUtils.isEmpty(OrderTextUtils.getDistanceDescription(this, bridgeOrder, gp))) {
                customerDistanceRow.setVisibility(View.VISIBLE);
                customerDistanceRow.setData(OrderTextUtils.getDistanceDescription(this, bridgeOrder, gp));
            } else {
                customerDistanceRow.setVisibility(View.GONE);
            }

            addressRow.setData(showFullAddress ? bridgeOrder.getBridgeAddressFrom().getLongCityStreetHouseComment()
                    : bridgeOrder.getBridgeAddressFrom().getLongCityStreet());

            // Время подачи
            String timeStr = OrderTextUtils.getDesiredTimeText(this, bridgeOrder);

            // Minutes until pickup are derived from the desired time minus the state time and the
            // stored difference. For example, desired 1,000,600,000 ms, state 1,000,000,000 ms and
            // difference 0 give 600,000 ms, which is 10 minutes. The integer division truncates,
            // so 659,999 ms also shows 10.
            if (bridgeOrder.isNewNotUrgent() || bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_AWAITING_DRIVERS_APPROVAL) {
                long stubTime = bridgeOrder.getStateTime();
                long diffTime = bridgeOrder.getDifferenceStateTime();
                long ms = bridgeOrder.getDesiredTime() - stubTime - diffTime;
                int minutes = (int) (ms / 60000L);
                timeStr = timeStr.concat(" (").concat(getString(R.string.in_few_minutes, minutes)).concat(")");
            }
            timeRow.setData(timeStr);

            commentRow.setData(bridgeOrder.getComment());
            toRow.setData(showFullAddress ? bridgeOrder.getBridgeAddressTo().getLongCityStreetHouseComment()
                    : bridgeOrder.getBridgeAddressTo().getLongCityStreet());

            // Заказ с возвратом, нужно показать надпись "Туда и обратно"
            if (bridgeOrder.isThereAndBackAgain()) {
                thereRow.setVisibility(View.VISIBLE);
                thereRow.setData(getString(R.string.there_and_back_again));
            } else {
                thereRow.setVisibility(View.GONE);
            }

            if (OrderTextUtils.hasAdditionalAddresses(bridgeOrder)) {
                pointsRow.setVisibility(View.VISIBLE);
                pointsRow.setData(OrderTextUtils.getAdditionalAddressesText(bridgeOrder));
            } else {
                pointsRow.setVisibility(View.GONE);
            }

            tariffRow.setHintText(R.string.cost_colon);
            // The pre-amount is truncated to an int before formatting, so 349.9 is shown as "349"
            // followed by the rouble label.
            String cost = String.valueOf((int) bridgeOrder.getPreAmount()).concat(" ").concat(getString(R.string.rouble));
            tariffRow.setData(cost);

            // Total distance is given in metres and shown in whole kilometres, truncated: 12,345 m
            // becomes 12.
            distanceRow.setData(getString(R.string.distance, String.valueOf((int) (bridgeOrder.getTotalDistance() / 1000.0d))));
            typeRow.setVisibility(View.GONE);
            if (isBridgeOrder() && bridgeOrder.isContract()) {
                paymentRow.setData(getString(R.string.by_contract));
                paymentRow.setAware(OrderInfoRow.Aware.BROWN);
                paymentRow.setVisibility(View.VISIBLE);
            } else {
                paymentRow.setVisibility(View.GONE);
            }
            bonusRow.setVisibility(View.GONE);
            rushRow.setVisibility(View.GONE);
            sourceRow.setVisibility(View.GONE);
        }

        // For a fixed-price ride the reference price is the larger of the mark-up price and the
        // tariff cost. With mark-up 300, tariff 250 and fixed price 400, the reference is 300, and
        // since 400 > 300 the mark-up text with the coin icon is shown. With a fixed price of 250,
        // the plain fixed-price text is used instead.
        if (order.isFixRide()) {
            int price = Math.max(order.getMarkUpPrice(), order.getTariffCost());
            int fixPrice = order.getFixPrice();
            if (price > 0 && fixPrice > price)
                priceRow.setDataWithPrice(getString(R.string.fix_price_mark_up_for_order, fixPrice, price), R.drawable.ic_upcoin, true, fixPrice);
            else
                priceRow.setData(getString(R.string.fix_price_for_order, order.getFixPrice()));
            priceRow.setVisibility(View.VISIBLE);
            priceRow.setHintText(R.string.order_price_colon);
        } else {
            if (order.getEstimateCost() > 0) {
                if (order.isWithExtraUp()) {
                    priceRow.setDataWithPrice(getString(R.string.fix_price_mark_up_for_order, order.getEstimateCost(), order.getTariffCost()), R.drawable.ic_upcoin, true, order.getEstimateCost());
                } else {
                    // When no destination is shown, or the destination text equals the fixed
                    // literal compared here, the alternate estimate wording is used. This depends
                    // on toRow having been filled earlier in this method.
                    if (TextUtils.isEmpty(toRow.getText()) || toRow.getText().toString().trim().equalsIgnoreCase("по городу"))
                        priceRow.setData(getString(R.string.estimate_price_for_order_2, order.getEstimateCost()));
                    else
                        priceRow.setData(getString(R.string.estimate_price_for_order, order.getEstimateCost()));
                }
                priceRow.setVisibility(View.VISIBLE);
                priceRow.setHintText(R.string.order_price_estimate_colon);
            } else {
                priceRow.setVisibility(View.GONE);
            }
        }

        // These visibilities are decided from the row text after every setter above has run, so an
        // empty value in either mode hides its row.
        distanceRow.setVisibility(TextUtils.isEmpty(distanceRow.getText()) ? View.GONE : View.VISIBLE);
        commentRow.setVisibility(TextUtils.isEmpty(commentRow.getText()) ? View.GONE : View.VISIBLE);
        toRow.setVisibility(TextUtils.isEmpty(toRow.getText()) ? View.GONE : View.VISIBLE);

        addressRow.applyThemeColors();
        toRow.applyThemeColors();

        // Bridge orders, fixed-price rides and other orders each get a different integer
        // arrangement passed to the container.
        orderContainer.setItemsOrder(isBridgeOrder() ? 5 : (order.isFixRide() ? 2 : 0));
    }

    /**
     * Kotlin callback from the captcha check, so it returns Unit (null here). It always releases
     * the form lock set in onDialogButtonClick, and then either sends the answer with the captcha
     * data or reports the error.
     */
    private Unit onCaptchaResult(String captchaData, Integer errorCode) {
        NewOrdersServiceBase.getInstance().orderFormLocked = false;
        if (captchaData != null) {
            sendAnswer(captchaData);
        } else {
            // Error codes -1 and -2 get a generic toast, and any other code is shown in the toast.
            // Both are posted to the UI thread, so they work whichever thread the callback runs
            // on.
            if (errorCode == -1 || errorCode == -2)
                runOnUiThread(this::showCaptchaError);
            else
                runOnUiThread(() -> showCaptchaErrorCode(errorCode));
        }
        return null;
    }

    /*
     * Функция для обновления времени для нового заказа.
     */
    private void updateTimer() {
        // Remaining time is measured from the service's start time with elapsedRealtime, so
        // wall-clock changes do not affect it. Example: timeout 15,000 ms and 16,000 ms elapsed
        // give timeLeft −1,000. With a 10,000 ms extension, timeLeftAfter is 9,000, so the screen
        // switches to close-only and shows 9 seconds. Once timeLeftAfter is also negative, the
        // screen finishes.
        long timeElapsed = SystemClock.elapsedRealtime() - NewOrdersServiceBase.getInstance().getStartedAtMs();
        long timeLeft = NewOrdersServiceBase.getInstance().getTimeOutInterval() - timeElapsed;
        long timeLeftAfter = timeLeft + NewOrdersServiceBase.getInstance().getTimeOutAfterInterval();
        if (timeLeft < 0) {
            if (timeLeftAfter < 0) {
                finish();
            } else {
                isYellow = false;
                setToolbarColor(ContextCompat.getColor(OrderActivity.this, R.color.bonus_btn), true);
                showCloseOnly();
                setTitleText(getString(R.string.Order_extended_timeout, (int) (timeLeftAfter / 1000L)));
                invalidateOptionsMenu();
            }
            return;
        }
        // At or below the critical threshold, the toolbar turns to the bonus colour and isYellow
        // is cleared. invalidateOptionsMenu then swaps the map menu item to match.
        if (timeLeft <= NewOrdersServiceBase.getInstance().getTimeLeftCritical()) {
            setToolbarColor(ContextCompat.getColor(OrderActivity.this, R.color.bonus_btn), true);
            isYellow = false;
        } else {
            isYellow = true;
            setToolbarColor(ContextCompat.getColor(OrderActivity.this, R.color.yellow_btn), true);
        }
        invalidateOptionsMenu();
        int secondsLeft = (int) (timeLeft / 1000L);
        setTitleText(bridgeMode ? getString(R.string.Bridge_new_order_remain_title, secondsLeft) : getString(R.string.Few_seconds_remain, secondsLeft));
    }

    private void sendAnswer(String captchaData) {
        // Builds one result intent for every answer path. The message uses answerText, which
        // onClick set from the tapped button.
        String message = getString(R.string.Answer_was_sent_to_server, answerText);

        Intent answer = new Intent();
        answer.setAction(getOrderViewModel().isBridge() ? BridgeOuterService.orderAnswerAction.getAction() : "NewOrdersService.ACTION_ORDER_ANSWER");
        // answer_id is chosen in order: a positive code with the "taximeter" source becomes −7, a
        // positive code with taximeterOn becomes −5, and anything else is sent as is. In both
        // substituted cases the original code is also sent as "time". For example, taximeterOn
        // with code 10 sends answer_id −5 and time 10.
        answer.putExtra("order_id", order.getId());
        answer.putExtra("order", order);
        // Добавляем set -5 или -7 к сетаппу
        answer.putExtra("answer_id", (orderSource != null && orderSource.equals("taximeter") && answerCode > 0) ? (byte) -7 : (taximeterOn && answerCode > 0) ? (byte) -5 : answerCode);
        if (taximeterOn && answerCode > 0) {
            answer.putExtra("time", (int) answerCode);
        } else if (orderSource != null && orderSource.equals("taximeter") && answerCode > 0) {
            answer.putExtra("time", (int) answerCode);
        }
        answer.putExtra("min_cost", order.getMinCostRushHour());
        answer.putExtra("bonus_balls", (double) order.getBonusBalls());
        answer.putExtra("message", message);
        answer.putExtra("is_bridge_mode", bridgeMode);
        if (captchaData != null) answer.putExtra("captcha_data", captchaData);

        // The result is set before finish, so the caller receives it. Only new orders are also
        // delivered to NewOrdersService by turning the same intent into an explicit service start.
        setResult(RESULT_OK, answer);

        if (orderType == DetailedOrder.OrderType.newOrder) {
            answer.setClass(this, NewOrdersService.class);
            startService(answer);
        }

        finish();
    }

    /**
     * Starts from a layout with all three button lines visible and the take/drop pair hidden, and
     * then narrows it by the bridge state. fullButtons is true for new bridge orders and false for
     * free ones.
     */
    private void setupBridgeButtons(BridgeOrder bridgeOrder, boolean fullButtons) {
        takeBtn.setVisibility(View.GONE);
        dropBtn.setVisibility(View.GONE);
        addFirstLine.setVisibility(View.VISIBLE);
        addSecondLine.setVisibility(View.VISIBLE);
        addThirdLine.setVisibility(View.VISIBLE);

        // Помечены предварительные заказы и предварительные заказы в виде свободных
        if (bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION) {
            // In the reservation state, the shared take/drop layout replaces the answer lines
            // entirely.
            setupReservationButtons(bridgeOrder);

            // Состояние "Заказ взят"
        } else if (bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN) {
            // Once the order is taken, only the sixth button remains, tagged −3, together with the
            // third line. The first two lines are hidden.
            for (TextView answerButton : answerButtons) {
                resetButton(answerButton);
            }

            closeButton.setText(R.string.Refuse_from_order);
            closeButton.setEnabled(true);
            closeButton.setTag((byte) -3);
            wrapperSix.setVisibility(View.VISIBLE);
            addFirstLine.setVisibility(View.GONE);
            addSecondLine.setVisibility(View.GONE);

            // Помечены "Срочные" заказы и заказы в виде свободных на время
        } else if (bridgeOrder.isNewNotUrgent() || bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_AWAITING_DRIVERS_APPROVAL) {
            // Два варианта - или есть кнопка "Взять в работу", или нет
            answerButtons[0].setTag((byte) -2);
            // The first button is tagged −2 as the take action. Buttons two to five are cleared,
            // and only the third line (the close button) may remain.
            answerButtons[0].setText(R.string.Take_order);
            resetButton(answerButtons[1]);
            resetButton(answerButtons[2]);
            resetButton(answerButtons[3]);
            resetButton(answerButtons[4]);
            addSecondLine.setVisibility(View.GONE);

            // A new bridge order gets the take/drop pair. A free one keeps just the single green
            // take button with no close action.
            if (fullButtons) {
                setupReservationButtons(bridgeOrder);

            } else {
                resetCloseButton();

                // Hides every wrapper, then shows only the first one. The line visibility calls
                // inside the loop repeat on each pass with the same result.
                for (View wrapperView : wrapperViews) {
                    wrapperView.setVisibility(View.GONE);
                    addSecondLine.setVisibility(View.GONE);
                    addThirdLine.setVisibility(View.GONE);
                }

                wrapperViews[0].setVisibility(View.VISIBLE);
                wrapperViews[0].setBackgroundResource(R.drawable.green_button);
            }

            // Всё остальное - добавляем кнопку "Закрыть", добавляем кнопки ответов
        } else {
            // Any other state gets the numeric answer buttons. A new order can close with tag 0,
            // while a free order has its close button disabled.
            fillAnswerButtons(order);

            if (fullButtons)
                closeButton.setTag((byte) 0);
            else
                resetCloseButton();
        }
    }

    /**
     * Shows the take and drop buttons tagged −2 and −3, and hides all three answer lines. The take
     * button is hidden again when the order is already taken.
     */
    private void setupReservationButtons(BridgeOrder bridgeOrder) {
        takeBtn.setVisibility(View.VISIBLE);
        dropBtn.setVisibility(View.VISIBLE);

        if (bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN)
            takeBtn.setVisibility(View.GONE);

        addFirstLine.setVisibility(View.GONE);
        addSecondLine.setVisibility(View.GONE);
        addThirdLine.setVisibility(View.GONE);
        takeBtn.setTag((byte) -2);
        dropBtn.setTag((byte) -3);
    }

    /**
     * Used once the countdown enters its extended phase. It clears every answer tag and leaves one
     * enabled button whose tag is null, so onClick handles it through the text comparison with the
     * Close string.
     */
    private void showCloseOnly() {
        takeBtn.setVisibility(View.GONE);
        dropBtn.setVisibility(View.GONE);
        addThirdLine.setVisibility(View.VISIBLE);
        for (TextView answerButton : answerButtons) {
            resetButton(answerButton);
        }

        for (View wrapperView : wrapperViews) {
            wrapperView.setVisibility(View.GONE);
            addFirstLine.setVisibility(View.GONE);
            addSecondLine.setVisibility(View.GONE);
        }

        closeButton.setTag(null);
        closeButton.setText(getString(R.string.Close));
        closeButton.setEnabled(true);
        wrapperSix.setVisibility(View.VISIBLE);
    }


    /**
     * Добавляет кнопки, если это предварительный заказ
     */
    private void setupPreOrderButtons() {
        // Two layouts for preliminary orders: a refuse button (tag −3) when the order is already
        // taken, or a single green take button otherwise.
        takeBtn.setVisibility(View.GONE);
        dropBtn.setVisibility(View.GONE);
        addFirstLine.setVisibility(View.VISIBLE);
        addSecondLine.setVisibility(View.VISIBLE);
        addThirdLine.setVisibility(View.VISIBLE);
        if (OrderViewUtils.isOrderTaken(order)) {
            for (TextView answerButton : answerButtons) {
                resetButton(answerButton);
            }

            for (View wrapperView : wrapperViews) {
                wrapperView.setVisibility(View.GONE);
                addFirstLine.setVisibility(View.GONE);
                addSecondLine.setVisibility(View.GONE);
            }

            closeButton.setText(R.string.Refuse_from_order);
            closeButton.setTag((byte) -3);
            closeButton.setEnabled(true);
            wrapperSix.setVisibility(View.VISIBLE);

        } else {
            for (View wrapperView : wrapperViews) {
                wrapperView.setVisibility(View.GONE);
                addSecondLine.setVisibility(View.GONE);
                addThirdLine.setVisibility(View.GONE);
            }

            wrapperViews[0].setVisibility(View.VISIBLE);
            wrapperViews[0].setBackgroundResource(R.drawable.green_button);
            answerButtons[0].setText(R.string.Take_order);
            // The take tag depends on the source: −8 for the "taximeter" source, −2 otherwise.
            // onClick treats both the same way in its reservation-cost branch.
            answerButtons[0].setTag((orderSource != null && orderSource.equals("taximeter")) ? (byte) -8 : (byte) -2);
            resetButton(answerButtons[1]);
            resetButton(answerButtons[2]);
            resetButton(answerButtons[3]);
            resetButton(answerButtons[4]);

            resetCloseButton();
        }

        // The map item is available only when the order carries coordinates.
        onMap = order.hasCoord();
    }

    @Override
    public void onBackPressedOrder() {
        // The back key does nothing for a new order, which can only be left through an answer, the
        // close button or the timeout.
        if (orderType != DetailedOrder.OrderType.newOrder) {
            super.onBackPressedOrder();
        }
    }

    @Override
    protected void onOrderReady() {
        // Only bridge orders refresh here; ordinary orders are already filled in onCreate and on
        // GPS updates.
        if (getOrderViewModel().isBridge()) updateOrderInfo();
    }

    @Override
    protected void onBridgeOrderStateChanged(BridgeOrderState os, BridgeOrder op) {
        // Bridge state changes are forwarded only when the intent allowed starting the order.
        if (canStartOrder) super.onBridgeOrderStateChanged(os, op);
    }

    @Override
    protected void onBridgeMessages(BridgeMessage[] messages) {
        // Bridge messages are not forwarded while a new order is on screen.
        if (orderType != DetailedOrder.OrderType.newOrder) super.onBridgeMessages(messages);
    }

    /**
     * Chooses the answer set by priority: bridge mode first, then the taximeter flag or source,
     * then a positive bonus count, and finally the network service's default set. The three fixed
     * sets are built once and then reused from the static fields.
     */
    public AnswerSet getAnswerSet(DetailedOrder order) {
        if(bridgeMode) {
            // Базовые сетапы для моста
            if (bridgeAnswers == null) {
                Answer[] temp = new Answer[5];
                temp[0] = new Answer((byte) 5);
                temp[1] = new Answer((byte) 10);
                temp[2] = new Answer((byte) 15);
                temp[3] = new Answer((byte) 20);
                temp[4] = new Answer((byte) 30);
                bridgeAnswers = new AnswerSet();
                bridgeAnswers.loadAnswers(temp);
            }
            return bridgeAnswers;
        } else {
            // The taximeter set has three answers, matching the limit of three that
            // fillAnswerButtons uses in that case.
            if ((taximeterOn) || (orderSource != null && orderSource.equals("taximeter"))) {
                // Сетапы Taximeter
                if (taximeterAnswers == null) {
                    Answer[] temp = new Answer[3];
                    temp[0] = new Answer((byte) 5);
                    temp[1] = new Answer((byte) 10);
                    temp[2] = new Answer((byte) 15);
                    taximeterAnswers = new AnswerSet();
                    taximeterAnswers.loadAnswers(temp);
                }
                return taximeterAnswers;
            } else if (order != null && order.getBonusBalls() > 0) {
                // Сетапы бонусные
                if (bonusAnswers == null) {
                    Answer[] temp = new Answer[5];
                    temp[0] = new Answer((byte) 3);
                    temp[1] = new Answer((byte) 6);
                    temp[2] = new Answer((byte) 9);
                    temp[3] = new Answer((byte) 12);
                    temp[4] = new Answer((byte) 15);
                    bonusAnswers = new AnswerSet();
                    bonusAnswers.loadAnswers(temp);
                }
                return bonusAnswers;
            } else {
                // По умолчанию
                return NetworkService.getInstance().getAnswers();
            }
        }
    }

    /**
     * Tags and labels the first three or five buttons with answer minutes from the chosen set.
     * With the taximeter flag or source, buttons four and five are cleared, so nothing from an
     * earlier layout remains there.
     */
    public void fillAnswerButtons(DetailedOrder order) {
        int max;
        AnswerSet answerSet = getAnswerSet(order);
        if (!taximeterOn && !(orderSource != null && orderSource.equals("taximeter"))) {
            max = 5;
        } else {
            max = 3;
        }
        for (int i = 0; i < max; i++) {
            byte answerNum = answerSet.getAnswer(i);
            answerButtons[i].setTag(answerNum);
            answerButtons[i].setText(getString(R.string.few_minutes, (int) answerNum));
        }
        if (taximeterOn || (orderSource != null && orderSource.equals("taximeter"))) {
            resetButton(answerButtons[3]);
            resetButton(answerButtons[4]);
        }
    }


    /**
     * Закрывает экран и добавляет ID заказа в реестр.
     */
    @Override
    public void finish() {
        // Every way out registers the order id in IdRegistry after closing. The null check covers
        // the onCreate path that finishes when no order was passed.
        super.finish();
        if (order != null) IdRegistry.ids.add(order.getId());
    }

    /**
     * При нажатии кнопки "Назад" из заказа с моста:
     * новый заказ закрывается, только если он часть нескольких заказов,
     * остальные заказы закрываются всегда.
     * Вне моста используем стандартный механизм.
     */
    @Override
    public void onBackPressed() {
        // Outside bridge orders, the superclass decides. For a bridge order, a new order closes
        // only when partOfManyOrders is set; other order types always close.
        if (isBridgeOrder()) {
            if (orderType != DetailedOrder.OrderType.newOrder || partOfManyOrders) finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View view) {
        // Any tap is blocked with an alert dialog (id 198) while the relevant location source
        // reports a mock location, so no answer is sent.
        if (isBridgeOrder()) {
            if (bridgeConnector.wasMockLocation()) {
                DialogParams params = new DialogParams();
                params.setMessage(getString(R.string.alarm_fake_gps));
                params.setPositiveButton(getString(R.string.Ok));
                showDialog(198, params);
                return;
            }
        } else if (NetworkService.getInstance().wasMockLocation()) {
            DialogParams params = new DialogParams();
            params.setMessage(getString(R.string.alarm_fake_gps));
            params.setPositiveButton(getString(R.string.Ok));
            showDialog(198, params);
            return;
        }

        Object viewTag = view.getTag();
        // Answer buttons are TextViews, while other clickable views are frames whose first child
        // holds the label. Both are normalised to a TextView for reading the text.
        TextView btn = view instanceof TextView ? (TextView) view : (TextView) ((FrameLayout) view).getChildAt(0);
        if (viewTag != null) {
            answerCode = ((byte) viewTag);
            answerText = btn.getText().toString();

            // In bridge mode, every code except 0 and −3 goes through dialog 333. Its text depends
            // on whether a reservation or execution cost applies, and a positive positive cost is
            // shown explicitly.
            if (bridgeMode && answerCode != 0 && answerCode != -3) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;

                boolean isReservation = bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION;
                double costs = isReservation ? bridgeOrder.getCostReservation() : bridgeOrder.getCostExecution();

                String answerConfirm;
                if (isReservation && costs > 0.0d) {
                    answerConfirm = getString(R.string.Reservation_order_cost_confirm, costs, AppConfig.getRubleString(OrderActivity.this));
                } else if (costs > 0.0d) {
                    answerConfirm = getString(R.string.Answer_question_cost_confirm, costs, AppConfig.getRubleString(OrderActivity.this), answerText);
                } else {
                    answerConfirm = getString(R.string.Answer_question, answerText);
                }

                String message = getString(R.string.Bridge_confirmation_on_driver_take_order_action,
                        String.valueOf((int) bridgeOrder.getPreAmount()), AppConfig.getRubleString(this));
                showConfirmDialog(333, message, answerConfirm);
            } else if ((answerCode == -2 || answerCode == -8) && (Fare.reservPre > 0.0d)) {  // если нет, то даём потвердить...
                if (getOrderViewModel().needAnswerConfirm()) {
                    DialogParams params = new DialogParams();
                    params.setMessage(getString(R.string.Reservation_order_cost_confirm, Fare.reservPre, AppConfig.getRubleString(OrderActivity.this)));
                    params.setPositiveButton(getString(R.string.Continue));
                    params.setNegativeButton(getString(R.string.Cancel));
                    showDialog(1, params);
                } else {
                    sendAnswer(null);
                }
            } else if (taximeterOn && answerCode == -6) {
                // The taximeter close tag −6 set in onCreate is sent without confirmation.
                sendAnswer(null);
            } else if (bridgeMode || answerCode == 0 || answerCode == -3) {    // если на мосту, то даём подтвердить всегда
                // Tags 0 and −3, and any remaining bridge code, always ask for confirmation
                // through dialog 1.
                showConfirmDialog(1, null, getString(R.string.Are_you_sure_you_want_to_answer_question, answerText));
            } else {
                // Plain minute answers are confirmed only when the view model requires it.
                if (getOrderViewModel().needAnswerConfirm()) {
                    showConfirmDialog(1, null, getString(R.string.Are_you_sure_you_want_to_answer_question, answerText));
                } else {
                    sendAnswer(null);
                }
            }
        }

        else if (btn.getText().toString().equals(getString(R.string.Close))) {
            // A null tag means only a button labelled Close acts here. The service is told about
            // the close before the screen finishes.
            NewOrdersServiceBase.getInstance().onOrderClosed();
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The default result is "cancelled", so any exit other than sendAnswer reports no answer.
        // onResume overrides it with 2 when the service is not running.
        setResult(RESULT_CANCELED);

        setSubtitle(null);

        customerRow = findViewById(R.id.customer_row);
        customerDistanceRow = findViewById(R.id.customer_distance_row);
        addressRow = findViewById(R.id.address_row);
        timeRow = findViewById(R.id.time_row);
        commentRow = findViewById(R.id.comment_row);
        toRow = findViewById(R.id.to_row);
        thereRow = findViewById(R.id.there_row);
        pointsRow = findViewById(R.id.points_row);
        distanceRow = findViewById(R.id.distance_row);
        tariffRow = findViewById(R.id.tariff_row);
        paymentRow = findViewById(R.id.payment_row);
        typeRow = findViewById(R.id.type_row);
        bonusRow = findViewById(R.id.bonus_row);
        rushRow = findViewById(R.id.rush_row);
        priceRow = findViewById(R.id.price_row);
        sourceRow = findViewById(R.id.source_row);
        orderContainer = findViewById(R.id.order_container);

        addActionBtnBar = findViewById(R.id.add_action_btn_bar);
        wrapperSix =  findViewById(R.id.wrapperSix);
        addFirstLine = findViewById(R.id.add_first_line);
        addSecondLine = findViewById(R.id.add_second_line);
        addThirdLine = findViewById(R.id.add_third_line);
        takeBtn = findViewById(R.id.b_take_btn);
        dropBtn = findViewById(R.id.b_drop_btn);

        int [] rid_buttons = {R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree, R.id.buttonFour, R.id.buttonFive, R.id.buttonSix};
        int [] rid_wrappers = {R.id.wrapperOne, R.id.wrapperTwo, R.id.wrapperThree, R.id.wrapperFour, R.id.wrapperFive};
        // The loops rely on five wrapper ids and six button ids, matching the sizes of
        // wrapperViews and answerButtons.
        for(int i = 0; i < 5; i ++) {
            wrapperViews[i] = findViewById(rid_wrappers[i]);
        }
        for (int i = 0; i < 6; i++) {
            answerButtons[i] = findViewById(rid_buttons[i]);
            answerButtons[i].setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf",
                    getApplicationContext()));
            answerButtons[i].setOnClickListener(this);
            applyButtonStyle(answerButtons[i]);
        }
        // The sixth button serves as the close/refuse button. Its tag decides whether onClick
        // treats it as an answer.
        closeButton = answerButtons[5];

        takeBtn.setOnClickListener(this);
        dropBtn.setOnClickListener(this);
        // Missing extras default to: can start, not bridge mode, taximeter off, and a null source.
        canStartOrder = getIntent().getBooleanExtra("can_start_order", true);
        bridgeMode = getIntent().getBooleanExtra("is_bridge_mode", false);
        taximeterOn = getIntent().getBooleanExtra("is_taximeter_on", false);
        orderSource = getIntent().getStringExtra("order_source");

        // Both a missing order type and a missing order close the screen, but onCreate continues
        // to run after finish() is called.
        orderType = (DetailedOrder.OrderType) getIntent().getSerializableExtra("order_type");
        if (orderType == null) {
            finish();
        }
        DetailedParking parking = (DetailedParking) getIntent().getSerializableExtra("parking");

        // A free ordinary order without parking is only logged; the title then falls back to the
        // generic free-order text.
        if (!bridgeMode && orderType == DetailedOrder.OrderType.freeOrder && parking == null) {
            LogWriter.errorDefaultTag("Стоянка не задана при открытии свободного заказа");
        }

        order = (DetailedOrder) getIntent().getSerializableExtra("order");
        if (order == null) {
            finish();
        }

        partOfManyOrders = getIntent().getBooleanExtra("partOfManyOrders", false);

        /*
         * Вид главного и единственного контейнера зависит от режима работы и типа заказа:
         */
        if (bridgeMode) {
            // Bridge layout: new orders get the full button set, preliminary ones the take/drop
            // pair, and free ones a reduced set.
            BridgeOrder bridgeOrder = (BridgeOrder) order;
            onMap = bridgeOrder.onMap();

            switch (orderType) {
                case newOrder:
                    setTitleText(getString(R.string.Bridge_new_order_title));
                    setupBridgeButtons(bridgeOrder, true);
                    break;
                case preOrder:
                    setTitleText(getString(R.string.Bridge_preliminary_order_title));
                    setupReservationButtons(bridgeOrder);
                    break;
                case freeOrder:
                    setTitleText(getString(R.string.Bridge_free_order_title));
                    setupBridgeButtons(bridgeOrder, false);
                    break;
                default:
                    LogWriter.errorDefaultTag("Некорректный тип заказов in bridge: " + orderType);
            }

        } else {

            switch (orderType) {
                case newOrder:
                    setHeaderText(getString(R.string.New_order));

                    initNewOrderState();

                    fillAnswerButtons(order);
                    onMap = false;

                    // The close tag for a new order depends on the mode: −6 when the taximeter is
                    // on, −4 when the order has bonus points, and 0 otherwise. onClick sends −6
                    // without a prompt and asks for confirmation on 0.
                    closeButton.setTag(taximeterOn ? (byte) -6 : (order != null && order.getBonusBalls() > 0) ? (byte) -4 : (byte) 0);
                    break;
                case preOrder:
                    // Предварительный заказ
                    setTitleText(getString(R.string.Preliminary_order));
                    setupPreOrderButtons();
                    break;
                case freeOrder:
                    // Свободный заказ
                    if (parking == null) {
                        setTitleText(getString(R.string.Free_order));
                    } else {
                        // Only the part before the first "::" is shown, so a parking name
                        // "North::12" appears as "North".
                        String parkingName = parking.getName().contains("::") ? parking.getName().split("::")[0] : parking.getName();
                        setTitleText(getString(R.string.Free_order_from_parking, parkingName));
                    }

                    fillAnswerButtons(order);
                    onMap = order != null && order.hasCoord();

                    resetCloseButton();
                    // The action button bar is shown only when the program state allows taking
                    // orders.
                    boolean programStateAllowed = isProgramStateAllowed();
                    addActionBtnBar.setVisibility(programStateAllowed ? View.VISIBLE : View.GONE);
                    break;
                default:
                    LogWriter.errorDefaultTag("Некорректный тип заказов: " + orderType);
            }
        }
        invalidateOptionsMenu();

        if (bridgeMode) {
            // Both branches make the same call, so the rows are always filled once the buttons are
            // set up.
            updateOrderInfo();

        } else {
            updateOrderInfo();
        }

        // The type row's background comes from the order's button colour. A fixed-price ride in
        // day mode gets white text; otherwise the inactive text colour is used.
        typeRow.setBgColor(OrderViewUtils.getOrderButtonColor(this, order, AppConfig.isNightMode(OrderActivity.this),false));

        if (order.isFixRide() && !AppConfig.isNightMode(OrderActivity.this)) {
            typeRow.setDataColor(ContextCompat.getColor(this, R.color.white));
            typeRow.setHintColor(ContextCompat.getColor(this, R.color.white));
        } else {
            typeRow.setDataColor(OrderViewUtils.getInactiveTextColor(this, order, AppConfig.isNightMode(OrderActivity.this)));
            typeRow.setHintColor(OrderViewUtils.getInactiveTextColor(this, order, AppConfig.isNightMode(OrderActivity.this)));
        }

        // The type row is hidden when its background equals the page background for the current
        // mode, since it would carry no visible marker.
        if ((AppConfig.isNightMode(OrderActivity.this) && typeRow.getBgColor() == ContextCompat.getColor(this, R.color.main_background))
                || (!AppConfig.isNightMode(OrderActivity.this) && typeRow.getBgColor() == ContextCompat.getColor(this, R.color.white))) {
            typeRow.setVisibility(View.GONE);
        }

        setToolbarColor(OrderViewUtils.getOrderButtonColor(this, order, AppConfig.isNightMode(OrderActivity.this),true),false);

        if (!AppConfig.isNightMode(OrderActivity.this)) {
            applyStatusBar();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.orders_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // Both menu ids open the default map for the order. Any failure is ignored, and the
            // event is still reported as handled.
            case R.id.showOnMapDark:
            case R.id.showOnMap:
                try {
                    AppConfig.openMapDefault(this, order, null, orderType, order.getAddressToShow(this));
                } catch (Exception e) {
                    // Nothing
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Undoes onResume: GPS listening is removed for ordinary orders, and for a new order the
        // pending flag is cleared and the countdown timer is stopped and dropped.
        if (!getOrderViewModel().isBridge()) NetworkService.getInstance().removeGpsListener(this);

        if (orderType == DetailedOrder.OrderType.newOrder) {
            NewOrdersServiceBase.getInstance().orderFormPending = false;
            // disable timer:
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one map item can be visible: the dark one while the toolbar is yellow, the
        // regular one otherwise, and neither when onMap is false.
        MenuItem showItem = menu.findItem(R.id.showOnMap);
        MenuItem showItemDrawable = menu.findItem(R.id.showOnMapDark);
        if (showItem != null) showItem.setVisible(onMap && !isYellow);
        if (showItemDrawable != null) showItemDrawable.setVisible(onMap && isYellow);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the answer picked before a recreate, with Byte.MIN_VALUE again meaning none.
        answerCode = savedInstanceState.getByte("answer", Byte.MIN_VALUE);
        answerText = savedInstanceState.getString("answerText");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a new order, the pending flag is raised first. If the new-orders service is no
        // longer running, the screen returns result 2 and closes before any timer is started.
        if (!getOrderViewModel().isBridge()) NetworkService.getInstance().addGpsListener(this);

        if (orderType == DetailedOrder.OrderType.newOrder) {
            NewOrdersServiceBase.getInstance().orderFormPending = true;
            // проверим, запущен ли сервис:
            if (!NewOrdersServiceBase.getInstance().isRunning()) {
                LogWriter.infoDefaultTag("Показан новый заказ, а NewOrdersService уже остановлен! Закрываемся.");
                setResult(2);
                finish();
                return;
            }

            // A daemon timer fires every second from time zero. Each tick runs updateTimer on the
            // UI thread, and exceptions are logged so that one failing tick does not stop the
            // countdown.
            timer = new Timer("timeLeftNewOrder", true);
            timer.scheduleAtFixedRate( new TimerTask() {
                private void tick() {
                    try {
                        updateTimer();
                    } catch (Exception e) {
                        LogWriter.debugWithThrowableDefaultTag("Ошибка при выполнении таймера обратного отсчёта в новом заказе", e);
                    }
                }
                @Override
                public void run() {
                    runOnUiThread(this::tick);
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
        // Values are saved only when set, so the defaults in onRestoreInstanceState take over
        // otherwise.
        if (answerCode != Byte.MIN_VALUE)
            savedInstanceState.putByte("answer", answerCode);
        if (answerText != null)
            savedInstanceState.putString("answerText", answerText);
    }

    @Override
    public void onDialogButtonClick(int dialogId, DialogInterface dialog, DialogParams params, int buttonId) {
        switch (dialogId) {
            case 1:
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    sendAnswer(null);
                }
                break;
            case 333: {
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    BridgeOrder bridgeOrder = (BridgeOrder) order;
                    // A captcha is required only when taking a preliminary bridge order in the
                    // reservation state or a free bridge order in the new state. All other
                    // confirmed bridge answers are sent directly.
                    boolean showCaptcha = (orderType == DetailedOrder.OrderType.preOrder && bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION) ||
                            (orderType == DetailedOrder.OrderType.freeOrder && bridgeOrder.getCurrentState() == BridgeOrderState.NEW);
                    if (showCaptcha) {
                        // The form lock is held while the captcha check runs, and onCaptchaResult
                        // releases it whatever the outcome.
                        NewOrdersServiceBase.getInstance().orderFormLocked = true;
                        SafetyNetCaptcha.verifyCaptcha(this, this::onCaptchaResult);
                    } else {
                        sendAnswer(null);
                    }
                }
                break;
            }
        }
    }

    /*
     * Определяем, позволяет ли статус программы брать заказ
     */
    private boolean isProgramStateAllowed() {
        // Taking orders is refused for program states −1, 9 and 4, and allowed for any other
        // value.
        byte programState = NetworkService.getInstance().getProgramState();
        return programState != -1 && programState != 9 && programState != 4;
    }

    private int chooseLayout() {
        if (AppConfig.isNightMode(this)) {
            return R.layout.activity_order_new;
        } else {
            return R.layout.activity_order_new_day;
        }
    }

    private void showCaptchaError() {
        Toast.makeText(this, "Ошибка капчи", Toast.LENGTH_LONG).show();
    }

    private void showCaptchaErrorCode(Integer errorCode) {
        Toast.makeText(this, "Ошибка капчи: " + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getContentLayout() {
        return chooseLayout();
    }

    @Override
    protected boolean isBridgeOrder() {
        return getOrderViewModel().isBridge();
    }

    @Override
    protected boolean isMapAvailable() {
        return false;
    }

    @Override
    public void log(String msg) {
        // Prefixes the message with this activity's string form.
        LogWriter.debugDefaultTag(OrderActivity.this + "" + msg);
    }

    @Override
    public void onPositionChanged(GpsPosition position) {
        // Each position update re-renders all rows, so distances based on the current geopoint
        // stay current.
        updateOrderInfo();
    }

    @Override
    public void onGpsConnected() {
        // Losing and regaining GPS both show the same location message.
        showLocationMessage("GPS");
    }

    @Override
    public void onGpsLost() {
        showLocationMessage("GPS");
    }

    @Override
    public void onPositionFinal(GpsPosition position) {}
}
