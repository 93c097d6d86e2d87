/*
 * Shows a list of orders and passes the driver's choice on one of them back to the screen that
 * opened it. onCreate reads the type, source and bridge flag from the intent. It then fills
 * displayedOrders from an "orders" array in the intent (a fixed list) or, when there is none, from
 * the server: onResume registers with NetworkService and requests the list, onOrdersReceived
 * refills it, and onPause unregisters. A row opens OrderActivity, and a RESULT_OK from it or from
 * FreeOrdersActivity becomes this screen's result before it finishes. Subclasses change the
 * default type, title, request, chosen part and card extras through the protected hooks.
 */
package com.jaldario.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Orders;
import com.jaldario.taxi.net.packets.OrdersPacket;
import com.jaldario.taxi.net.packets.PlaceQueryPacket;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.OrderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.OrdersListener;

/**
 * A list of orders: the offers of one batch from NewOrdersService ("orders"), or the pre-orders
 * the server sends in its order lists. A row opens OrderActivity; its answer comes back as this
 * screen's result.
 */
public class OrdersActivity extends OrdersKtActivity implements AdapterView.OnItemClickListener, OrdersListener {
    /**
     * Request code for both child screens, OrderActivity and FreeOrdersActivity, so
     * onActivityResult treats an OK from either the same way.
     */
    protected static final int REQUEST_ORDER = 16;

    protected DetailedOrder.OrderType orderType;
    protected String orderSource;
    /**
     * When true, the adapter gets no position and the flag is passed on to each order card.
     */
    protected boolean bridgeMode;
    /**
     * True when the intent carried the orders; then the screen never registers with NetworkService
     * and never shows the loading state.
     */
    protected boolean fixedList;
    /**
     * The list object handed to the adapter in onCreate; setOrders clears and refills this same
     * object instead of assigning a new one, then notifies the adapter.
     */
    protected final List<DetailedOrder> displayedOrders = new ArrayList<>();
    protected OrderAdapter orderAdapter;
    private View loadingProgress;
    private TextView loadingText;

    @Override
    protected int getLayoutId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_orders : R.layout.activity_orders_day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An absent extra gives null, so the subclass default (pre-orders here) is used.
        orderType = (DetailedOrder.OrderType) getIntent().getSerializableExtra("order_type");
        if (orderType == null) {
            orderType = getDefaultOrderType();
        }
        orderSource = getIntent().getStringExtra("order_source");
        bridgeMode = getIntent().getBooleanExtra("is_bridge_mode", false);

        setTitleText(getScreenTitle());

        loadingProgress = findViewById(R.id.loadingProgress);
        loadingText = (TextView) findViewById(R.id.loadingText);

        ListView listView = (ListView) findViewById(R.id.listView);
        // Bridge mode passes null in place of the position from NetworkService.
        orderAdapter = new OrderAdapter(this, adapterCallback, displayedOrders, orderType,
                bridgeMode ? null : NetworkService.getInstance().getGeoPoint(), AppConfig.isNightMode(this), bridgeMode);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this);

        View freeOrdersButton = findViewById(R.id.buttonFreeOrders);
        if (freeOrdersButton != null) {
            // Pre-orders offer a way over to the free orders; a batch of offers does not.
            freeOrdersButton.setVisibility(orderType == DetailedOrder.OrderType.preOrder ? View.VISIBLE : View.GONE);
            freeOrdersButton.setOnClickListener(v -> openFreeOrders());
        }

        // Must run after the adapter exists, because setOrders notifies it. A given list shows at
        // once with no progress; otherwise the loading text stays until the first server list
        // arrives.
        fixedList = readGivenOrders();
        showLoading(!fixedList);
    }

    /**
     * The orders handed over in the intent; false when the list has to come from the server.
     */
    protected boolean readGivenOrders() {
        // Example: an intent with a three-order array gives a fixed list of three rows; without
        // the extra the result is false and no rows are shown yet.
        DetailedOrder[] given = (DetailedOrder[]) getIntent().getSerializableExtra("orders");
        if (given == null) {
            return false;
        }
        setOrders(Arrays.asList(given));
        return true;
    }

    protected DetailedOrder.OrderType getDefaultOrderType() {
        return DetailedOrder.OrderType.preOrder;
    }

    protected String getScreenTitle() {
        return getString(orderType == DetailedOrder.OrderType.newOrder ? R.string.New_orders_was_received : R.string.Preliminary_orders);
    }

    /**
     * The part of a received order list this screen shows.
     */
    protected List<DetailedOrder> pickOrders(Orders orders) {
        return orders.getPreOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a server-fed list listens; registering on each resume and clearing on each pause
        // means the request is sent again every time the screen comes back to the front.
        if (!fixedList) {
            NetworkService.getInstance().setMessagesListener(this);
            requestOrders();
        }
    }

    /**
     * Asks the server for the list this screen shows (pre-orders here).
     */
    protected void requestOrders() {
        NetworkService.getInstance().sendPlaceQuery(PlaceQueryPacket.QUERY_TYPE_2, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!fixedList) {
            NetworkService.getInstance().setMessagesListener(null);
        }
    }

    @Override
    public void onOrdersReceived(List<OrdersPacket> packets) {
        // A null or empty batch changes nothing, so the loading state stays as it is.
        if (packets == null || packets.isEmpty()) {
            return;
        }
        // Only the newest list counts.
        Orders orders = packets.get(packets.size() - 1).getOrders();
        // The part to show is chosen on the calling thread; a packet without orders, or a null
        // pick, becomes an empty list, which ends loading with the No orders text.
        List<DetailedOrder> picked = orders != null ? pickOrders(orders) : null;
        // The list, the adapter and the views are touched only inside runOnUiThread, on the main
        // thread.
        runOnUiThread(() -> {
            setOrders(picked != null ? picked : new ArrayList<>());
            showLoading(false);
        });
    }

    protected void setOrders(List<DetailedOrder> orders) {
        displayedOrders.clear();
        displayedOrders.addAll(orders);
        orderAdapter.notifyDataSetChanged();
        // This only hides the text once rows exist; showing it again for an empty list is left to
        // showLoading.
        if (loadingText != null && !displayedOrders.isEmpty()) {
            loadingText.setVisibility(View.GONE);
        }
    }

    private void showLoading(boolean loading) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (loadingText != null) {
            loadingText.setText(loading ? R.string.Loading_orders : R.string.No_orders);
            // The text is visible while loading, and after loading only when no rows are shown.
            loadingText.setVisibility(loading || displayedOrders.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void openFreeOrders() {
        Intent intent = new Intent(this, FreeOrdersActivity.class);
        if (orderSource != null) {
            intent.putExtra("order_source", orderSource);
        }
        startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position with no matching order is ignored rather than indexing out of range.
        if (position < 0 || position >= displayedOrders.size()) {
            return;
        }
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("order", displayedOrders.get(position));
        intent.putExtra("order_type", orderType);
        intent.putExtra("is_bridge_mode", bridgeMode);
        // Only a batch of new offers marks the card as one of many.
        intent.putExtra("partOfManyOrders", orderType == DetailedOrder.OrderType.newOrder);
        if (orderSource != null) {
            intent.putExtra("order_source", orderSource);
        }
        // Called after the common extras, so a subclass can add to them or replace one by putting
        // the same key.
        putOrderExtras(intent);
        startActivityForResult(intent, REQUEST_ORDER);
    }

    /**
     * Extras a subclass adds to the order card.
     */
    protected void putOrderExtras(Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled card, leaves this list open for another choice.
        if (requestCode == REQUEST_ORDER && resultCode == RESULT_OK) {
            // The answer goes back to the opener, which sends it; an offer from NewOrdersService
            // has already been answered by the card itself.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
