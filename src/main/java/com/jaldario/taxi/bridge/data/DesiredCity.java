package com.jaldario.taxi.bridge.data;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Destination city. It uses its own "desiredPlace..." keys, so its JSON never collides with
 * HomeCity's.
 */
public class DesiredCity extends City
{
	private static final long serialVersionUID = 2865291445176048086L;
	private static final String DESIRED_PLACE_LONG_NAME = "desiredPlaceName";
	private static final String DESIRED_PLACE_LAT = "desiredPlaceLat";
	private static final String DESIRED_PLACE_LON = "desiredPlaceLon";

	public DesiredCity(JSONObject jobj) throws JSONException
	{
		loadFromJson(jobj);
	}

	@Override
	public void loadFromJson(JSONObject jobj) throws JSONException
	{
		this.longName = jobj.getString(DESIRED_PLACE_LONG_NAME);

		// Ignore long part of city name if we can...
		String[] parts = this.longName.split(",");
		// Short name is the trimmed text before the first comma, e.g. "Town, Region" gives "Town".
		// A blank first part, or a string of only commas (which split returns as an empty array),
		// falls back to the full name.
		if (parts.length > 0 && parts[0].trim().length() > 0)
			this.name = parts[0].trim();
		else   // from some reason there is no short part... look at long
			this.name = this.longName;

		// getDouble throws when a key is missing or not numeric, so the constructor fails rather
		// than using a default.
		double lat = jobj.getDouble(DESIRED_PLACE_LAT);
		double lon = jobj.getDouble(DESIRED_PLACE_LON);
		pos = new GeoPoint(lat, lon);
	}

	@Override
	public void saveToJson(JSONObject jobj) throws JSONException
	{
		// Only the long name and position are stored. The short name is derived again on load, and
		// distance and "my" are not kept.
		jobj.put(DESIRED_PLACE_LONG_NAME, this.longName);
		jobj.put(DESIRED_PLACE_LAT, pos.getLatitude());
		jobj.put(DESIRED_PLACE_LON, pos.getLongitude());
	}

	public DesiredCity(CityWrapper wrapper)
	{
		this.name = wrapper.getShortCity();
		this.longName = wrapper.getLongCity();
		this.pos = wrapper.getGeoPoint();
	}

	public DesiredCity(@NonNull String city, double latitude, double longitude)
	{
		// Ignore long part of city name if we can...
		this.longName = city;
		String[] parts = city.split(",");
		if (parts.length > 0 && parts[0].trim().length() > 0)
			this.name = parts[0].trim();
		else   // from some reason there is no short part... look at long
			this.name = city;
		this.pos = new GeoPoint(latitude, longitude);
	}
	/**
	 * Nothing in this class assigns domain, so this returns whatever the inherited field holds,
	 * possibly null.
	 */
	@Override
	public String getDomain()
	{
		return domain;
	}
	@Override
	public boolean isHomeCity()
	{
		return false;
	}
}
