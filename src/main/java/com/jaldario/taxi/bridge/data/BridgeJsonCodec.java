/*
 * Converts taxi bridge cities, addresses and orders between their data objects and org.json
 * objects, using a fixed set of JSON keys for each type. City lists are parsed from a raw string
 * or from a section of an already parsed object, with each element going through jsonToCity;
 * citiesToJson builds the reverse array through cityToJson. Orders go through jsonToOrder and
 * orderToJson, which fill or read the package-private fields of BridgeOrderBase directly and pass
 * the nested from, to and extra addresses through the private address helpers. All methods are
 * static and keep no state.
 */
package com.jaldario.taxi.bridge.data;

import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.JsonDataStore;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.constants.BridgeOrderStateChild;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BridgeJsonCodec {



	/**
	 * Writes the position as a nested "pos" object via GeoPoint.save, which is the layout
	 * jsonToCity reads back through the JsonDataStore constructor of GeoPoint.
	 */
	private static JSONObject cityToJson(BridgeCity c) throws Exception
	{
		JSONObject jAddress = new JSONObject();

		jAddress.put("city", c.name);
		jAddress.put("longCity", c.longName);
		JSONObject jPos = new JSONObject();
		c.pos.save(new JsonDataStore(jPos));
		jAddress.put("pos", jPos);
		jAddress.put("population", c.population);
		jAddress.put("importance", c.importance);
		jAddress.put("id", c.id);
		jAddress.put("hasStreets", c.hasStreets);
		jAddress.put("bigCity", c.bigCity);

		return jAddress;
	}


	/**
	 * With a null objName the whole content must be a JSON array; otherwise it must be an object
	 * holding the array under that key. The result keeps the array order, and an empty array gives
	 * an empty list.
	 */
	public static ArrayList<BridgeCity> parseCities(String content, String objName) throws JSONException
	{
		ArrayList<BridgeCity> res = new ArrayList<BridgeCity>();
		JSONArray jAddings = null;

		if (objName == null)
		{
			jAddings = new JSONArray(content);
		}
		else
			jAddings = new JSONObject(content).optJSONArray(objName);

		for (int i = 0; i < jAddings.length(); i++)
		{
			res.add(jsonToCity(jAddings.getJSONObject(i)));
		}
		return res;
	}
	
	/**
	 * The "city", "longCity" and "pos" keys are required, and getString or getJSONObject throws
	 * JSONException when one is absent. A missing population or id becomes 0 and a missing
	 * importance becomes NaN; hasStreets defaults to true and bigCity to false.
	 */
	private static BridgeCity jsonToCity(JSONObject  o) throws JSONException
	{
		BridgeCity city = new BridgeCity();

		city.name = o.getString("city");
		city.longName =  o.getString("longCity");
			
		JsonDataStore dataStore = new JsonDataStore(o.getJSONObject("pos"));
		city.pos =  new GeoPoint(dataStore);
		
		city.population = o.optLong("population");
		city.importance =  o.optDouble("importance");
		city.id =  o.optInt("id");
		city.hasStreets = o.optBoolean("hasStreets", true);
		city.bigCity = o.optBoolean("bigCity", false);
		
		return city;
	}
	
	/**
	 * Both coordinate pairs are flattened into separate latitude/longitude and
	 * costLatitude/costLongitude numbers rather than nested like a city position.
	 */
	private static JSONObject addressToJson(BridgeAddress a) throws JSONException
	{
		JSONObject jAddress = new JSONObject();

		jAddress.put("latitude", a.coord.getLatitude());
		jAddress.put("longitude", a.coord.getLongitude());
		jAddress.put("city", a.cityName);
		jAddress.put("street", a.street);
		jAddress.put("house", a.house);
		jAddress.put("poi", a.poi);
		jAddress.put("costLatitude", a.costCoord.getLatitude());
		jAddress.put("costLongitude", a.costCoord.getLongitude());
		jAddress.put("bigCity", a.bigCity);
		jAddress.put("inexactCoords", a.inexactCoords);

		return jAddress;
	}
	
	/**
	 * Uses the same element conversion as parseCities, but reads the array from an already parsed
	 * object under the key sec.
	 */
	public static ArrayList<BridgeCity> parseCitiesAt(JSONObject obj, String sec) throws JSONException
	{
		ArrayList<BridgeCity> res = new ArrayList<BridgeCity>();
			
		JSONArray jAddings = obj.optJSONArray(sec);

		for(int i = 0; i <jAddings.length(); i++)
		{
			res.add(jsonToCity(jAddings.getJSONObject(i)));
		}

	return res;
	}

	/**
	 * Converted to a string, the returned array has the shape that parseCities accepts when it is
	 * called with a null objName.
	 */
	public static JSONArray citiesToJson(List<BridgeCity> cities) throws Exception
	{
		JSONArray result = new JSONArray();
		for (BridgeCity city : cities)
		{
			result.put(cityToJson(city));
		}
		return result;
	}


	/**
	 * Only "city" is required. Missing coordinates default to 0, which gives a point at 0,0, and a
	 * missing street or house becomes an empty string.
	 */
	private static BridgeAddress jsonToAddress(JSONObject  o) throws JSONException
	{
		BridgeAddress addr = new BridgeAddress();
			
		double lat = o.optDouble("latitude", 0);
		double lon = o.optDouble("longitude", 0);
		addr.coord =  new GeoPoint(lat,lon);

		addr.cityName = o.getString("city");
		addr.street = o.optString("street");
		addr.house =  o.optString("house");
		
		// Checking isNull as well as has means that a missing key and an explicit JSON null both
		// give an empty string.
		addr.poi =  o.has("poi") && !o.isNull("poi")?  o.getString("poi"):"";

		 double lat_c = o.optDouble("costLatitude", 0);
		 double lon_c = o.optDouble("costLongitude", 0);
		addr.costCoord =  new GeoPoint(lat_c,lon_c);

		addr.comment = o.has("comment") && !o.isNull("comment")?  o.getString("comment"):"";
		addr.bigCity = o.optBoolean("bigCity");
	 	addr.inexactCoords = o.optBoolean("inexactCoords");


		return addr;
	}

	static BridgeOrderBase jsonToOrder(JSONObject o) throws JSONException {
		BridgeOrderBase order = new BridgeOrderBase();

		order.clientPhone = o.optString("clientPhone");
		order.clientName = o.optString("clientName");
		order.desiredTime = o.optLong("desiredTime");

		order.addressFrom = jsonToAddress(o.optJSONObject("addressFrom"));
		order.addressTo = jsonToAddress(o.optJSONObject("addressTo"));

		// isNull is true both for an absent key and for an explicit null, so either case leaves
		// the state, and likewise the child state on the next line, null without a name lookup.
		order.currentState = o.isNull("currentState") ? null : BridgeOrderState.getByName(o.optString("currentState"));
		order.currentStateChild = o.isNull("currentStateChild") ? null : BridgeOrderStateChild.getByName(o.optString("currentStateChild"));
		order.cost = o.optDouble("cost");
		order.totalDistance = o.optDouble("totalDistance", 0);
		// An absent totalDistanceForDriver, differenceStateTime or stateTime is read as -1. Most
		// other absent numbers fall back to 0, while an absent cost becomes NaN.
		order.totalDistanceForDriver = o.optDouble("totalDistanceForDriver", -1);
		order.dispatcherComment = stripDispatcherNote(o.optString("dispatcherComment"));
		order.orderId = o.optInt("orderId");
		// The JSON key "costTaking" maps to the field costExecution, and orderToJson writes it
		// back under the same key.
		order.costExecution = o.optInt("costTaking");
		order.costReservation = o.optInt("costReservation");
		order.showFullAddress = o.optBoolean("showFullAddress");
		order.thereAndBackAgain = o.optBoolean("thereAndBackAgain", false);
		order.differenceStateTime = o.optLong("differenceStateTime", -1);
		order.stateTime = o.optLong("stateTime", -1);

		JSONArray addings = o.optJSONArray("additionalAddresses");
		// The list is assigned only when the array is present and non-empty; otherwise
		// additionalAddresses stays null rather than empty.
		if (addings != null && addings.length() > 0)
		{
			List<BridgeAddress> addis = new ArrayList<>();
			for (int i = 0; i < addings.length(); i++)
			{
				addis.add(jsonToAddress(addings.getJSONObject(i)));
			}
			order.additionalAddresses = addis;
		}

		order.timeForArrival = o.optLong("timeForArrival");
		order.timeForArrivalDecrement = o.optLong("timeForArrivalDecrement");
		order.timeForArrivalDecrementForDriver = o.optLong("timeForArrivalDecrementForDriver");
		return order;
	}

	public static JSONObject orderToJson(BridgeOrderBase order) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("clientPhone", order.clientPhone);
		obj.put("clientName", order.clientName);
		obj.put("desiredTime", order.desiredTime);

		obj.put("addressFrom", BridgeJsonCodec.addressToJson(order.addressFrom));
		obj.put("addressTo", BridgeJsonCodec.addressToJson(order.addressTo));

		obj.put("currentState", order.currentState);
		obj.put("currentStateChild", order.currentStateChild);
		// A zero cost is put as null, which org.json treats as removing the key, so the output
		// then has no "cost" entry.
		obj.put("cost", order.cost == 0 ? null : Double.valueOf(order.cost));
		obj.put("totalDistance", order.totalDistance);
		obj.put("totalDistanceForDriver", order.totalDistanceForDriver);
		// A null comment is written as an empty string.
		obj.put("dispatcherComment", order.dispatcherComment == null ? "" : order.dispatcherComment);
		obj.put("orderId", order.orderId);
		obj.put("costTaking", order.costExecution);
		obj.put("costReservation", order.costReservation);
		obj.put("showFullAddress", order.showFullAddress);
		obj.put("thereAndBackAgain", order.thereAndBackAgain);
		obj.put("differenceStateTime", order.differenceStateTime);
		obj.put("stateTime", order.stateTime);
		return obj;
	}

	/**
	 * Removes every match of a fixed marker, then a time written as digits, a colon and digits
	 * (for example 9:05 or 12:30), then a fixed suffix. The escaped dot matches only a literal
	 * dot, and the text around each match, spaces included, is left as is. jsonToOrder passes the
	 * result of optString, which is never null.
	 */
	private static String stripDispatcherNote(String s)
	{
		return s.replaceAll("КОРРЕКТ\\.ВРЕМЯ ПОДАЧИ \\d+:\\d+ МСК", "");
	}

}
