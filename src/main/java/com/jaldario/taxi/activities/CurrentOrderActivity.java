/*
 * Shows the details of the current order and refreshes its stage and countdown once a second while
 * the screen is resumed. onCreate takes the CurrentOrder singleton, inflates the day or night
 * layout, wires the buttons and fills the rows. The updater then calls updateState between
 * onResume and onPause. updateState redraws the rows when the singleton or its order object
 * changes, moves the stage from driving to on place once the car is in the zone, toggles the stage
 * buttons, and leaves the screen when the order is called off or the trip ends. A click changes
 * the order through CurrentOrder and then refreshes at once.
 */
package com.jaldario.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.utils.AddressFormatter;
import com.jaldario.taxi.utils.OrderViewUtils;
import com.jaldario.taxi.utils.TextScaleUtils;

import java.util.Locale;

import app.binding.CurrentOrderBinding;
import app.data.AppDependencies;
import binding.CurrentOrderDayBinding;

import org.koin.java.KoinJavaComponent;

/**
 * The order the server has made current (CurrentOrderPacket), from the drive to the client until
 * the taximeter starts. Opened by NetworkService when the order arrives or is restored; the stages
 * and their countdowns come from CurrentOrder.getOrderStatus, read once a second.
 */
public class CurrentOrderActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * One second, which is the resolution of the m:ss countdown.
     */
    private static final long UPDATE_PERIOD_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reposts itself until the activity is finishing, and onPause removes the pending
     * post, so polling runs only while the screen is resumed.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateState();
            if (!isFinishing()) {
                handler.postDelayed(this, UPDATE_PERIOD_MS);
            }
        }
    };

    private AppDependencies repo;
    /**
     * Held to compare by reference with the singleton on each tick.
     */
    private CurrentOrder currentOrder;
    // The order object whose data the rows show; CurrentOrder replaces it when updated data comes.
    private DetailedOrder shownOrder;

    private CurrentOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved once from Koin and passed to every getOrderStatus and stopOrder call.
        repo = KoinJavaComponent.get(AppDependencies.class);

        currentOrder = CurrentOrder.getInstance();
        // With no order the activity finishes before binding is set, and onResume checks for that
        // null so the updater never starts.
        if (currentOrder == null) {
            LogWriter.warnDefaultTag("CurrentOrderActivity: нет текущего заказа");
            finish();
            return;
        }

        // Both layouts hold the same ids, so one binding serves the day and the night variant.
        View root = AppConfig.isNightMode(this)
                ? CurrentOrderBinding.inflate(getLayoutInflater()).getRoot()
                : CurrentOrderDayBinding.inflate(getLayoutInflater()).getRoot();
        setContentView(root);
        binding = CurrentOrderBinding.bind(root);

        // Each action has a wrapper and an inner view; both get this listener and onClick treats
        // them as the same action.
        binding.wrapperOnPlace.setOnClickListener(this);
        binding.onPlace.setOnClickListener(this);
        binding.wrapperNotComing.setOnClickListener(this);
        binding.notComing.setOnClickListener(this);
        binding.wrapperCall.setOnClickListener(this);
        binding.callTheClient.setOnClickListener(this);
        binding.wrapperMap.setOnClickListener(this);
        binding.onMap.setOnClickListener(this);
        binding.wrapperTaximeter.setOnClickListener(this);
        binding.taximeter.setOnClickListener(this);

        showOrderInfo(currentOrder.getOrder());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            handler.post(updater);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(updater);
        super.onPause();
    }

    private void showOrderInfo(DetailedOrder order) {
        // Kept so updateState can tell by reference when CurrentOrder holds a different order
        // object.
        shownOrder = order;

        binding.customerRow.setDataWithRating(order.getClient(), order.getClientCategoryIcon(), false, order.getClientRating());
        binding.addressRow.setData(AddressFormatter.getOrderAddress(order));
        binding.timeRow.setData(order.getTime());
        binding.commentRow.setData(order.getComment());

        // With two or more stop points the first two are shown, with one only that one, and with
        // none only the destination.
        if ((order.getStopPoints() != null) && (!order.getStopPoints().isEmpty())) {
            if (order.getStopPoints().size() > 1)
                binding.toRow.setDataWithPoints(AddressFormatter.getDestinationAddress(order), AddressFormatter.getStopPointAddress(order.getStopPoints().get(0)), AddressFormatter.getStopPointAddress(order.getStopPoints().get(1)));
            else
                binding.toRow.setDataWithPoint1(AddressFormatter.getDestinationAddress(order), AddressFormatter.getStopPointAddress(order.getStopPoints().get(0)));
        } else
            binding.toRow.setData(AddressFormatter.getDestinationAddress(order));

        binding.distanceRow.setData(AddressFormatter.getDistanceText(this, order));

        // A tariff such as "Base!" is shown as "Base" and marked yellow, and a tariff containing
        // "***" hides the row.
        String tariff = order.getTariff().replace("!", "");
        binding.tariffRow.setData(tariff);
        binding.tariffRow.setVisibility(tariff.contains("***") ? View.GONE : View.VISIBLE);
        if (order.getTariff().contains("!"))
            binding.tariffRow.setAware(OrderInfoRow.Aware.YELLOW);

        binding.typeRow.setData(OrderViewUtils.getOrderTypeLabel(this, order));

        // Only payment type 2 shows this row, whose text is the by-card string.
        binding.paymentRow.setVisibility(order.getPaymentType() == 2 ? View.VISIBLE : View.GONE);
        binding.paymentRow.setAware(OrderInfoRow.Aware.YELLOW);
        binding.paymentRow.setData(getString(R.string.Order_payment_type_is_by_card));

        if (order.getBonusBalls() > 0) {
            // The bonus count is both the plural quantity and the format argument, e.g. 5 selects
            // the "other" form and prints 5.
            binding.bonusRow.setData(getResources().getQuantityString(R.plurals.numberOfPointsYouCanGet, order.getBonusBalls(), order.getBonusBalls()));
            binding.bonusRow.setAware(OrderInfoRow.Aware.RED);
            binding.bonusRow.setVisibility(View.VISIBLE);
        } else {
            binding.bonusRow.setVisibility(View.GONE);
        }

        if (order.getMinCostRushHour() > 0) {
            binding.rushRow.setData(getString(R.string.rush_hour_for_order, TextScaleUtils.formatNumber(order.getMinCostRushHour()), AppConfig.getRubleString(this)));
            binding.rushRow.setAware(OrderInfoRow.Aware.CHERRY);
            binding.rushRow.setVisibility(View.VISIBLE);
        } else {
            binding.rushRow.setVisibility(View.GONE);
        }

        if (order.isSourceApp()) {
            binding.sourceRow.setData(getString(R.string.order_source_colon_value));
            binding.sourceRow.setVisibility(View.VISIBLE);
        } else {
            binding.sourceRow.setVisibility(View.GONE);
        }

        // A fixed price takes precedence over the estimate; the estimate is shown only when
        // positive, and otherwise the row is hidden.
        if (order.isFixRide()) {
            binding.priceRow.setData(getString(R.string.fix_price_for_order, order.getFixPrice()));
            binding.priceRow.setHintText(R.string.order_price_colon);
            binding.priceRow.setVisibility(View.VISIBLE);
        } else if (order.getEstimateCost() > 0) {
            binding.priceRow.setData(getString(R.string.estimate_price_for_order, order.getEstimateCost()));
            binding.priceRow.setHintText(R.string.order_price_estimate_colon);
            binding.priceRow.setVisibility(View.VISIBLE);
        } else {
            binding.priceRow.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stage of the order and its countdown, and leaves the screen when the order is
     * over: called off (the order is stopped) or finished (the trip results are shown).
     */
    private void updateState() {
        // The singleton is read again on every tick; null means the order is gone, and the screen
        // closes.
        CurrentOrder actual = CurrentOrder.getInstance();
        if (actual == null) {
            finish();
            return;
        }
        // Compared by reference: new data for the same order arrives as a new object, which
        // triggers a redraw of every row.
        if (actual != currentOrder || actual.getOrder() != shownOrder) {
            currentOrder = actual;
            showOrderInfo(actual.getOrder());
        }

        // Entering the zone while driving moves the stage to on place automatically; the next
        // getOrderStatus call then sees the new stage.
        if (currentOrder.getOrderStatus(repo).state == CurrentOrder.CurrentOrderState.GoToOrder && currentOrder.isInZone()) {
            currentOrder.setState(CurrentOrder.CurrentOrderState.IsOnPlace);
        }

        CurrentOrder.OrderStateInfo info = currentOrder.getOrderStatus(repo);
        boolean onPlace = false, notComing = false;
        // GoToOrder and IsOnPlace show the on-place button, the two not-coming stages show the
        // not-coming button, and any other stage hides both.
        switch (info.state) {
            case GoToOrder:
            case IsOnPlace:
                onPlace = true;
                break;
            case NotComing:
            case NotComingAgain:
                notComing = true;
                break;
            case CallOffOrder:
                LogWriter.debugDefaultTag("Текущий заказ снят");
                // The order is stopped before the screen closes; the return skips the view updates
                // below.
                CurrentOrder.stopOrder(repo, false);
                finish();
                return;
            case EndOfTrip:
                startActivity(new Intent(this, TaximeterResultsActivity.class));
                finish();
                return;
            default:
                break;
        }
        binding.wrapperOnPlace.setVisibility(onPlace ? View.VISIBLE : View.GONE);
        binding.wrapperNotComing.setVisibility(notComing ? View.VISIBLE : View.GONE);
        binding.waitingTime.setText(formatTime(info.time));
    }

    // The time left in the stage as m:ss; past the time to the order it runs negative.
    private static String formatTime(long ms) {
        // For example -65000 ms gives "-1:05" and 125000 ms gives "2:05"; the sign is taken from
        // ms and the digits from its absolute value.
        long seconds = Math.abs(ms) / 1000;
        return String.format(Locale.US, "%s%d:%02d", ms < 0 ? "-" : "", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.wrapperOnPlace || v == binding.onPlace) {
            // The stage advances only from GoToOrder, but onPlaceConfirmed is called in every
            // stage.
            if (currentOrder.getOrderStatus(repo).state == CurrentOrder.CurrentOrderState.GoToOrder) {
                currentOrder.setState(CurrentOrder.CurrentOrderState.IsOnPlace);
            }
            currentOrder.onPlaceConfirmed();
        } else if (v == binding.wrapperNotComing || v == binding.notComing) {
            // The repeated confirmation is used only in NotComingAgain; NotComing and every other
            // stage use the first one.
            if (currentOrder.getOrderStatus(repo).state == CurrentOrder.CurrentOrderState.NotComingAgain) {
                currentOrder.onNotComingAgainConfirmed();
            } else {
                currentOrder.onNotComingConfirmed();
            }
        } else if (v == binding.wrapperCall || v == binding.callTheClient) {
            NetworkService.getInstance().sendClientCall();
        } else if (v == binding.wrapperMap || v == binding.onMap) {
            DetailedOrder order = currentOrder.getOrder();
            // The map is opened for this order's address with the curOrder order type.
            AppConfig.openMap(this, order, null, DetailedOrder.OrderType.curOrder, order.getAddressToShow(this), null, false, false);
        } else if (v == binding.wrapperTaximeter || v == binding.taximeter) {
            startActivity(new Intent(this, TariffSelectorActivity.class));
            finish();
            // Returns so updateState does not run for a screen that is closing.
            return;
        }
        // Refreshes at once so the click's effect is shown without waiting up to a second for the
        // next tick.
        updateState();
    }
}
