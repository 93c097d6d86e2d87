/*
 * Stacks the rows of this RelativeLayout in one of five fixed sequences by rewriting each child's
 * BELOW rule. A caller picks a sequence with setItemsOrder, which builds that sequence's list of
 * row keys and hands it to applyRowLayout. applyRowLayout walks the children and maps each row's
 * view id, through ROW_IDS, to the id of the key just above it in the list. OrderInfoRow children
 * are chained one under another, and every other child is placed under the final row.
 * requestLayout then makes the new rules take effect.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaldario.taptaxi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderItemContainer extends RelativeLayout {

    /**
     * Row keys name the rows in the order lists and in ROW_IDS, and each key maps to exactly one
     * view id.
     */
    public final static String TO_ROW_KEY = "to.row";

    public final static String DISTANCE_ROW_KEY = "distance.row";
    public final static String ADDRESS_ROW_KEY = "address.row";

    public final static String SOURCE_ROW_KEY = "source.row";

    public final static String CUSTOMER_DISTANCE_ROW_KEY = "customer.distance.row";
    public final static String CUSTOMER_ROW_KEY = "customer.row";
    public final static String COMMENT_ROW_KEY = "comment.row";
    public final static String TYPE_ROW_KEY = "type.row";
    public final static String BONUS_ROW_KEY = "bonus.row";
    public final static String PRICE_ROW_KEY = "price.row";
    public final static String PAYMENT_ROW_KEY = "payment.row";
    public final static String THERE_ROW_KEY = "there.row";
    public final static String TARIFF_ROW_KEY = "tariff.row";
    public final static String TIME_ROW_KEY = "time.row";
    public final static String POINTS_ROW_KEY = "points.row";
    public final static String RUSH_ROW_KEY = "rush.row";

    /**
     * Values for setItemsOrder; each one that has a case picks one of the five key lists below.
     */
    public final static int ORDER_CLASSIC = 0;
    public final static int ORDER_CLASSIC_CURRENT = 1;
    public final static int ORDER_FIX = 2;
    public final static int ORDER_FIX_CURRENT = 3;
    public final static int ORDER_UNUSED = 4;
    public final static int ORDER_BRIDGE = 5;

    /**
     * Key-to-view-id table used for every anchor lookup. Every key in the five lists, including
     * the CUSTOMER_ROW_KEY fallback, is mapped here, so lookups from this class get a non-null
     * Integer to unbox.
     */
    public final static Map<String, Integer> ROW_IDS = new HashMap<>();

    static {
        ROW_IDS.put(OrderItemContainer.CUSTOMER_ROW_KEY, R.id.customer_row);
        ROW_IDS.put(OrderItemContainer.CUSTOMER_DISTANCE_ROW_KEY, R.id.customer_distance_row);
        ROW_IDS.put(OrderItemContainer.ADDRESS_ROW_KEY, R.id.address_row);
        ROW_IDS.put(OrderItemContainer.TIME_ROW_KEY, R.id.time_row);
        ROW_IDS.put(OrderItemContainer.COMMENT_ROW_KEY, R.id.comment_row);
        ROW_IDS.put(OrderItemContainer.DISTANCE_ROW_KEY, R.id.distance_row);
        ROW_IDS.put(OrderItemContainer.TO_ROW_KEY, R.id.to_row);
        ROW_IDS.put(OrderItemContainer.TARIFF_ROW_KEY, R.id.tariff_row);
        ROW_IDS.put(OrderItemContainer.PAYMENT_ROW_KEY, R.id.payment_row);
        ROW_IDS.put(OrderItemContainer.TYPE_ROW_KEY, R.id.type_row);
        ROW_IDS.put(OrderItemContainer.BONUS_ROW_KEY, R.id.bonus_row);
        ROW_IDS.put(OrderItemContainer.RUSH_ROW_KEY, R.id.rush_row);
        ROW_IDS.put(OrderItemContainer.PRICE_ROW_KEY, R.id.price_row);
        ROW_IDS.put(OrderItemContainer.THERE_ROW_KEY, R.id.there_row);
        ROW_IDS.put(OrderItemContainer.POINTS_ROW_KEY, R.id.points_row);
        ROW_IDS.put(OrderItemContainer.SOURCE_ROW_KEY, R.id.source_row);
    }

    /**
     * Sixteen keys, as in the classic list, except that payment moves up directly under the
     * customer row. SOURCE_ROW_KEY is last, so non-row children end up under the source row.
     */
    private List<String> getOrderByBridge(){
        List<String> result = new ArrayList<>();
        result.add(OrderItemContainer.CUSTOMER_ROW_KEY);
        result.add(OrderItemContainer.PAYMENT_ROW_KEY);
        result.add(OrderItemContainer.CUSTOMER_DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.ADDRESS_ROW_KEY);
        result.add(OrderItemContainer.TIME_ROW_KEY);
        result.add(OrderItemContainer.COMMENT_ROW_KEY);
        result.add(OrderItemContainer.TO_ROW_KEY);
        result.add(OrderItemContainer.THERE_ROW_KEY);
        result.add(OrderItemContainer.POINTS_ROW_KEY);
        result.add(OrderItemContainer.DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.TARIFF_ROW_KEY);
        result.add(OrderItemContainer.TYPE_ROW_KEY);
        result.add(OrderItemContainer.RUSH_ROW_KEY);
        result.add(OrderItemContainer.BONUS_ROW_KEY);
        result.add(OrderItemContainer.PRICE_ROW_KEY);
        result.add(SOURCE_ROW_KEY);
        return result;
    }

    /**
     * All sixteen keys. A key's position matters only through the key just above it, so inserting
     * a key here also re-anchors the key that follows it.
     */
    private List<String> getOrderByClassic(){
        List<String> result = new ArrayList<>();
        result.add(OrderItemContainer.CUSTOMER_ROW_KEY);
        result.add(OrderItemContainer.CUSTOMER_DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.ADDRESS_ROW_KEY);
        result.add(OrderItemContainer.TIME_ROW_KEY);
        result.add(OrderItemContainer.COMMENT_ROW_KEY);
        result.add(OrderItemContainer.TO_ROW_KEY);
        result.add(OrderItemContainer.THERE_ROW_KEY);
        result.add(OrderItemContainer.POINTS_ROW_KEY);
        result.add(OrderItemContainer.DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.TARIFF_ROW_KEY);
        result.add(OrderItemContainer.PAYMENT_ROW_KEY);
        result.add(OrderItemContainer.TYPE_ROW_KEY);
        result.add(OrderItemContainer.RUSH_ROW_KEY);
        result.add(OrderItemContainer.BONUS_ROW_KEY);
        result.add(OrderItemContainer.PRICE_ROW_KEY);
        result.add(SOURCE_ROW_KEY);
        return result;
    }

    /**
     * Thirteen keys, leaving out customer distance, there and points. Those rows still get a BELOW
     * rule: getPreviousRowKey falls back to CUSTOMER_ROW_KEY for keys it cannot find, so they are
     * anchored under the customer row rather than taken out of the layout.
     */
    private List<String> getOrderByClassicCurrent(){
        List<String> result = new ArrayList<>();
        result.add(OrderItemContainer.CUSTOMER_ROW_KEY);
        result.add(OrderItemContainer.ADDRESS_ROW_KEY);
        result.add(OrderItemContainer.TIME_ROW_KEY);
        result.add(OrderItemContainer.COMMENT_ROW_KEY);
        result.add(OrderItemContainer.DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.TO_ROW_KEY);
        result.add(OrderItemContainer.TARIFF_ROW_KEY);
        result.add(OrderItemContainer.PAYMENT_ROW_KEY);
        result.add(OrderItemContainer.TYPE_ROW_KEY);
        result.add(OrderItemContainer.BONUS_ROW_KEY);
        result.add(OrderItemContainer.RUSH_ROW_KEY);
        result.add(OrderItemContainer.PRICE_ROW_KEY);
        result.add(SOURCE_ROW_KEY);
        return result;
    }

    /**
     * Same sixteen keys as classic, but price and then type move up right after points, ahead of
     * distance, tariff and payment.
     */
    private List<String> getOrderByFix(){
        List<String> result = new ArrayList<>();
        result.add(OrderItemContainer.CUSTOMER_ROW_KEY);
        result.add(OrderItemContainer.CUSTOMER_DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.ADDRESS_ROW_KEY);
        result.add(OrderItemContainer.TIME_ROW_KEY);
        result.add(OrderItemContainer.COMMENT_ROW_KEY);
        result.add(OrderItemContainer.TO_ROW_KEY);
        result.add(OrderItemContainer.THERE_ROW_KEY);
        result.add(OrderItemContainer.POINTS_ROW_KEY);
        result.add(OrderItemContainer.PRICE_ROW_KEY);
        result.add(OrderItemContainer.TYPE_ROW_KEY);
        result.add(OrderItemContainer.DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.TARIFF_ROW_KEY);
        result.add(OrderItemContainer.PAYMENT_ROW_KEY);
        result.add(OrderItemContainer.RUSH_ROW_KEY);
        result.add(OrderItemContainer.BONUS_ROW_KEY);
        result.add(SOURCE_ROW_KEY);
        return result;
    }

    /**
     * Thirteen keys, like the classic current list, but price and type come right after the to
     * row, and bonus comes before rush.
     */
    private List<String> getOrderByFixCurrent(){
        List<String> result = new ArrayList<>();
        result.add(OrderItemContainer.CUSTOMER_ROW_KEY);
        result.add(OrderItemContainer.ADDRESS_ROW_KEY);
        result.add(OrderItemContainer.TIME_ROW_KEY);
        result.add(OrderItemContainer.COMMENT_ROW_KEY);
        result.add(OrderItemContainer.DISTANCE_ROW_KEY);
        result.add(OrderItemContainer.TO_ROW_KEY);
        result.add(OrderItemContainer.PRICE_ROW_KEY);
        result.add(OrderItemContainer.TYPE_ROW_KEY);
        result.add(OrderItemContainer.TARIFF_ROW_KEY);
        result.add(OrderItemContainer.PAYMENT_ROW_KEY);
        result.add(OrderItemContainer.BONUS_ROW_KEY);
        result.add(OrderItemContainer.RUSH_ROW_KEY);
        result.add(SOURCE_ROW_KEY);
        return result;
    }

    // Id of the row the given row is placed below, or 0 if it is the first row.
    private int getPreviousRowId(int rowId, List<String> order){
        // Each case finds the predecessor key, maps it to a view id, and returns 0 when that id is
        // the row's own id, which happens when the key is first in the list. With the classic
        // list, address_row gets customer_distance_row, while customer_row gets itself and so 0.
        // An OrderInfoRow whose id has no case also gets 0.
        switch (rowId){
            case R.id.customer_row:
                return R.id.customer_row == ROW_IDS.get(getPreviousRowKey(CUSTOMER_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(CUSTOMER_ROW_KEY, order));
            case R.id.customer_distance_row:
                return R.id.customer_distance_row == ROW_IDS.get(getPreviousRowKey(CUSTOMER_DISTANCE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(CUSTOMER_DISTANCE_ROW_KEY, order));
            case R.id.address_row:
                return R.id.address_row == ROW_IDS.get(getPreviousRowKey(ADDRESS_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(ADDRESS_ROW_KEY, order));
            case R.id.time_row:
                return R.id.time_row == ROW_IDS.get(getPreviousRowKey(TIME_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(TIME_ROW_KEY, order));
            case R.id.comment_row:
                return R.id.comment_row == ROW_IDS.get(getPreviousRowKey(COMMENT_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(COMMENT_ROW_KEY, order));
            case R.id.distance_row:
                return R.id.distance_row == ROW_IDS.get(getPreviousRowKey(DISTANCE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(DISTANCE_ROW_KEY, order));
            case R.id.to_row:
                return R.id.to_row == ROW_IDS.get(getPreviousRowKey(TO_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(TO_ROW_KEY, order));
            case R.id.tariff_row:
                return R.id.tariff_row == ROW_IDS.get(getPreviousRowKey(TARIFF_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(TARIFF_ROW_KEY, order));
            case R.id.payment_row:
                return R.id.payment_row == ROW_IDS.get(getPreviousRowKey(PAYMENT_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(PAYMENT_ROW_KEY, order));
            case R.id.type_row:
                return R.id.type_row == ROW_IDS.get(getPreviousRowKey(TYPE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(TYPE_ROW_KEY, order));
            case R.id.bonus_row:
                return R.id.bonus_row == ROW_IDS.get(getPreviousRowKey(BONUS_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(BONUS_ROW_KEY, order));
            case R.id.rush_row:
                return R.id.rush_row == ROW_IDS.get(getPreviousRowKey(RUSH_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(RUSH_ROW_KEY, order));
            case R.id.price_row:
                return R.id.price_row == ROW_IDS.get(getPreviousRowKey(PRICE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(PRICE_ROW_KEY, order));
            case R.id.there_row:
                return R.id.there_row == ROW_IDS.get(getPreviousRowKey(THERE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(THERE_ROW_KEY, order));
            case R.id.points_row:
                return R.id.points_row == ROW_IDS.get(getPreviousRowKey(POINTS_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(POINTS_ROW_KEY, order));
            case R.id.source_row:
                return R.id.source_row == ROW_IDS.get(getPreviousRowKey(SOURCE_ROW_KEY, order))?0:ROW_IDS.get(getPreviousRowKey(SOURCE_ROW_KEY, order));
            default:
                return 0;
        }
    }

    /**
     * A linear scan for the key's position. A key at index i returns the key at i - 1; at index 0
     * it returns itself, which getPreviousRowId turns into 0. A key missing from the list yields
     * CUSTOMER_ROW_KEY.
     */
    private String getPreviousRowKey(String rowKey, List<String> order){
        for(int i = 0;i < order.size();++i){
            if(order.get(i).equals(rowKey)){
                if(i > 0){
                    return order.get(i - 1);
                }
                return rowKey;
            }
        }
        return CUSTOMER_ROW_KEY;
    }

    /**
     * View id of the row that non-row children are placed under.
     */
    private int getLastRowId(List<String> order){
        return ROW_IDS.get(getLastRowKey(order));
    }

    /**
     * Returns the final element, reached when the index hits size - 1; an empty list skips the
     * loop and yields CUSTOMER_ROW_KEY. For all five lists above, the result is SOURCE_ROW_KEY.
     */
    private String getLastRowKey(List<String> order){
        for(int i = 0;i < order.size();++i){
            if(i == order.size() - 1){
                return order.get(i);
            }
        }
        return CUSTOMER_ROW_KEY;
    }

    // Order rows one below another; other children go below the last row.
    private void applyRowLayout(List<String> order){
        for(int i = 0;i < this.getChildCount();++i){
            // The cast assumes each child holds RelativeLayout.LayoutParams. The rules are edited
            // in place on that object, so the next layout pass picks them up.
            RelativeLayout.LayoutParams params = (LayoutParams) this.getChildAt(i).getLayoutParams();
            // A subject of 0 removes the BELOW anchor. The branch below then sets the anchor for
            // the current order, and a 0 from getPreviousRowId leaves the child with no anchor at
            // the top.
            params.addRule(RelativeLayout.BELOW, 0);
            if(this.getChildAt(i) instanceof OrderInfoRow){
                params.addRule(RelativeLayout.BELOW, getPreviousRowId(this.getChildAt(i).getId(), order));
            } else {
                params.addRule(RelativeLayout.BELOW, getLastRowId(order));
            }
        }
    }

    /**
     * Re-anchors all children for the given order. Values with no case, including ORDER_UNUSED,
     * change no rules, but requestLayout() runs either way.
     */
    public void setItemsOrder(@ItemsOrder int order){
        // Each case builds a fresh key list and passes it straight down without keeping it, so
        // another call with a different value re-anchors every child again.
        switch (order){
            case ORDER_BRIDGE:
                applyRowLayout(getOrderByBridge());
                break;
            case ORDER_CLASSIC:
                applyRowLayout(getOrderByClassic());
                break;
            case ORDER_CLASSIC_CURRENT:
                applyRowLayout(getOrderByClassicCurrent());
                break;
            case ORDER_FIX:
                applyRowLayout(getOrderByFix());
                break;
            case ORDER_FIX_CURRENT:
                applyRowLayout(getOrderByFixCurrent());
                break;
        }
        // Editing rules on existing LayoutParams does not schedule a layout pass by itself, so one
        // is requested here.
        requestLayout();
    }

    public OrderItemContainer(Context context) {
        super(context);
    }

    public OrderItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RowKey {
    }

    /**
     * Source-only marker placed on the order parameter of setItemsOrder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemsOrder {
    }
}
