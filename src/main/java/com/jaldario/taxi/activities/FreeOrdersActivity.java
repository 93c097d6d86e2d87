package com.jaldario.taxi.activities;

import android.content.Intent;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.DetailedParking;
import com.jaldario.taxi.data.Orders;
import com.jaldario.taxi.net.packets.PlaceQueryPacket;
import com.jaldario.taxi.services.NetworkService;

import java.util.List;

/**
 * Free orders: those of a parking (opened from its tile, extra "parking"), the list the taximeter
 * hands over (extra "orders"), or the free orders of the server's latest order list.
 */
public class FreeOrdersActivity extends OrdersActivity {
    private DetailedParking parking;

    @Override
    protected int getLayoutId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_free_orders : R.layout.activity_free_orders_day;
    }

    @Override
    protected DetailedOrder.OrderType getDefaultOrderType() {
        return DetailedOrder.OrderType.freeOrder;
    }

    @Override
    protected boolean readGivenOrders() {
        Orders given = (Orders) getIntent().getSerializableExtra("orders");
        if (given == null) {
            return false;
        }
        setOrders(given.getOrders());
        return true;
    }

    @Override
    protected String getScreenTitle() {
        parking = (DetailedParking) getIntent().getSerializableExtra("parking");
        if (parking != null) {
            return getString(R.string.Free_order_from_parking, parking.getName());
        }
        return getString(R.string.Free_orders);
    }

    @Override
    protected List<DetailedOrder> pickOrders(Orders orders) {
        return orders.getOrders();
    }

    @Override
    protected void requestOrders() {
        NetworkService.getInstance().sendPlaceQuery(PlaceQueryPacket.QUERY_TYPE_1, parking != null ? parking.getId() : -1);
    }

    @Override
    protected void putOrderExtras(Intent intent) {
        if (parking != null) {
            intent.putExtra("parking", parking);
        }
    }
}
