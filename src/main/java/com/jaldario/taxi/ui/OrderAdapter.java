/*
 * Fills order list rows. getView reuses or inflates list_order_item, sets fonts, then hands the
 * views to OrderViewUtils.bindOrderItem together with the order and the adapter's order type,
 * night mode and bridge mode. Text sizes are scaled once per inflated row, tracked by a Boolean
 * tag on the address view. Rows and the count both come from the list passed in, which is held by
 * reference.
 */
package com.jaldario.taxi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.OrderViewUtils;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class OrderAdapter extends ArrayAdapter<DetailedOrder> {
    /**
     * This is the same list given to ArrayAdapter; getCount and getView both read it directly.
     */
    private List<DetailedOrder> orders;
    private DetailedOrder.OrderType orderType;
    private GeoPoint currentPoint;
    private boolean nightMode;
    private boolean bridgeMode;
    private Float scaleFactor;

    public OrderAdapter(Context context, Float factor, List<DetailedOrder> objects, DetailedOrder.OrderType type,
                        GeoPoint point, boolean night, boolean bridge) {
        super(context, R.layout.list_order_item, R.id.text_address, objects);
        orders = objects;
        orderType = type;
        currentPoint = point;
        nightMode = night;
        bridgeMode = bridge;
        scaleFactor = factor;
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater service is unavailable, convertView stays null and the binding block
            // below is skipped.
            if (inflater != null) convertView = inflater.inflate(R.layout.list_order_item, null);
        }
        // The position must be within orders; it is read before the view check.
        DetailedOrder order = orders.get(position);
        if (convertView != null) {
            TextView pickupAddress = (TextView) convertView.findViewById(R.id.text_address);
            TextView dateText = (TextView) convertView.findViewById(R.id.text_time);
            TextView tariffText = (TextView) convertView.findViewById(R.id.text_place);
            TextView priceText = (TextView) convertView.findViewById(R.id.text_price);
            TextView distanceText = (TextView) convertView.findViewById(R.id.text_distance);
            LinearLayout iconsWrapper = (LinearLayout) convertView.findViewById(R.id.wrapper_icons);
            // BridgeOrder rows swap font weights, with a Medium address and a Bold tariff. Other
            // orders get a Bold address and a Medium tariff. Date, distance and price use Medium
            // in both cases.
            boolean simpleOrder = (order instanceof BridgeOrder);
            pickupAddress.setTypeface(TextViewUtils.loadTypeface(simpleOrder ? "fonts/Roboto-Medium.ttf" : "fonts/Roboto-Bold.ttf", getContext()));
            dateText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getContext()));
            tariffText.setTypeface(TextViewUtils.loadTypeface(simpleOrder ? "fonts/Roboto-Bold.ttf" : "fonts/Roboto-Medium.ttf", getContext()));
            distanceText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getContext()));
            priceText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getContext()));
            View rootWrapper = convertView.findViewById(R.id.bg_wrapper);
            // Binding runs on every call, before the scaling check, so a recycled row gets fresh
            // content while keeping its scaled sizes.
            OrderViewUtils.bindOrderItem(getContext(), rootWrapper, pickupAddress, dateText, tariffText, distanceText, iconsWrapper, priceText, order,
                    orderType, nightMode, bridgeMode);

            // A true Boolean tag means this row's five text views are already scaled. Any other
            // tag, or none, counts as not scaled, which keeps a recycled row from being scaled
            // twice.
            Object obj = pickupAddress.getTag();
            boolean hasTag = false;
            if (obj != null) {
                try {
                    hasTag = (boolean) obj;
                } catch (Exception err) {
                    hasTag = false;
                }
            }
            if (!hasTag) {
                TextScaleUtils.setScaledTextSize(pickupAddress, scaleFactor);
                TextScaleUtils.setScaledTextSize(dateText, scaleFactor);
                TextScaleUtils.setScaledTextSize(tariffText, scaleFactor);
                TextScaleUtils.setScaledTextSize(priceText, scaleFactor);
                TextScaleUtils.setScaledTextSize(distanceText, scaleFactor);
            }
            // Set after scaling so that every later bind of this view skips it.
            pickupAddress.setTag(true);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Size of the held list, which is the one ArrayAdapter also wraps.
        return orders.size();
    }

    public void setCurrentPoint(GeoPoint currentPoint) {
        this.currentPoint = currentPoint;
    }
}
