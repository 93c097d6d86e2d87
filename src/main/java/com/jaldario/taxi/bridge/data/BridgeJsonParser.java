/*
 * Turns JSON from the bridge server into arrays of `BridgeOrder` and `BridgeMessage` objects. Each
 * list parser returns an empty array for a null `JSONArray`. Otherwise it parses the elements one
 * by one, in their original order, and lets any `JSONException` from a non-object element
 * propagate. `parseOrder` builds a base record with the inherited `jsonToOrder` and copies its
 * fields onto the order. The city methods only pass through to `BridgeJsonCodec`.
 */
package com.jaldario.taxi.bridge.data;

import java.util.ArrayList;
import java.util.List;

import app.messaging.DateFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeJsonParser extends BridgeJsonCodec {

    /**
     * The result has exactly `orders.length()` entries, with index i taken from element i. One bad
     * element aborts the whole call, so no partial array is returned.
     */
    public static BridgeOrder[] parseOrders(JSONArray orders) throws JSONException {
        if (orders == null)
            return new BridgeOrder[0];
        int count = orders.length();
        BridgeOrder[] result = new BridgeOrder[count];
        for (int i = 0; i < count; i++) {
            JSONObject orderInfo = orders.getJSONObject(i);
            result[i] = parseOrder(orderInfo);
        }
        return result;
    }

    /**
     * The message type comes from the `messageType` field, defaulting to 0 when absent.
     * `optString` and `optLong` give an empty string and 0 for missing `text` and
     * `creationDatetime`.
     */
    private static BridgeMessage parseMessage(JSONObject jsonMessage, int id) {
        BridgeMessage message = new BridgeMessage(jsonMessage.optInt("messageType"), id);
        message.id = jsonMessage.optInt("");
        message.text = jsonMessage.optString("text");
        message.dateTime = jsonMessage.optLong("creationDatetime");
        return message;
    }

    /**
     * Every message in the result is built with the same `id`, which is passed through unchanged
     * to each `parseMessage` call.
     */
    public static BridgeMessage[] parseMessages(JSONArray jsonMessages, int id) throws JSONException {
        if (jsonMessages == null)
            return new BridgeMessage[0];
        int count = jsonMessages.length();
        BridgeMessage[] result = new BridgeMessage[count];

        for (int i = 0; i < count; i++) {
            JSONObject jsonMessage = jsonMessages.getJSONObject(i);
            result[i] = parseMessage(jsonMessage, id);
        }

        return result;
    }

    /**
     * The base record is kept on the order, and its pickup and destination data are also copied
     * into the order's own flat fields.
     */
    public static BridgeOrder parseOrder(JSONObject orderInfo) throws JSONException {
        BridgeOrder order = new BridgeOrder();
        BridgeOrderBase bridgeOrderBase = jsonToOrder(orderInfo);
        order.setBridgeOrderBase(bridgeOrderBase);
        order.setAddress(bridgeOrderBase.getAddressFrom());
        // Both addresses must be present: if `jsonToOrder` leaves either one null, the
        // `getGeoPoint` call for it throws a `NullPointerException`.
        order.setGeoPoint(bridgeOrderBase.getAddressFrom().getGeoPoint());

        // The tariff is stored as the decimal text of the pre-amount, so an amount of 150 becomes
        // "150".
        order.setTariff(order.getPreAmount() + "");
        order.setAddressTo(bridgeOrderBase.getAddressTo());
        order.setGeoPointTo(bridgeOrderBase.getAddressTo().getGeoPoint());
        order.setClient(bridgeOrderBase.getClientName());
        // The desired time is turned into display text by `DateFormatter.formatDateMsk`.
        order.setTime(DateFormatter.formatDateMsk(order.getDesiredTime()));
        order.setComment(bridgeOrderBase.getDispatcherComment());

        order.setId(bridgeOrderBase.getOrderId());
        return order;
    }

    public static ArrayList parseCities(String message, String error) throws JSONException {
        return BridgeJsonCodec.parseCities(message, error);
    }

    public static JSONArray citiesToJson(List cities) throws Exception {
        return BridgeJsonCodec.citiesToJson(cities);
    }
}
