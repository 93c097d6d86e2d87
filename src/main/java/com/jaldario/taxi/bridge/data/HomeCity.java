/*
 * Represents the home city, which is read from and written to the keys homeCityName, homeCityLat
 * and homeCityLon, either in a JSONObject or in a plain request map through put. The short name is
 * the trimmed text before the first comma of the long name. The distance is always 0, and the
 * domain falls back to a fixed default when it is empty.
 */
package com.jaldario.taxi.bridge.data;

import android.text.TextUtils;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;

import java.util.Map;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCity extends City
{
	private static final long serialVersionUID = 2326720536091123001L;

	public HomeCity(JSONObject jobj) throws JSONException
	{
		loadFromJson(jobj);
	}

	@Override
	public void loadFromJson(JSONObject jobj) throws JSONException
	{
		this.longName = jobj.getString("homeCityName");

		// Ignore long part of city name if we can...
		String[] parts = this.longName.split(",");
		// For "Springfield, Region" the name becomes "Springfield"; if the first part is blank, as
		// in ", Region", the whole long name is used.
		if (parts.length > 0 && parts[0].trim().length() > 0)
			this.name = parts[0].trim();
		else   // from some reason there is no short part... look at long
			this.name = this.longName;

		// getDouble throws JSONException when a coordinate is missing or is not a number.
		double lat = jobj.getDouble("homeCityLat");
		double lon = jobj.getDouble("homeCityLon");
		pos = new GeoPoint(lat,lon);
	}

	public void put(Map<String, Object> reqmap)
	{
		reqmap.put("homeCityName", this.longName);
		reqmap.put("homeCityLat",pos.getLatitude());
		reqmap.put("homeCityLon",pos.getLongitude());
	}

	@Override
	public void saveToJson(JSONObject jobj) throws JSONException
	{
		jobj.put("homeCityName", this.longName);
		jobj.put("homeCityLat",pos.getLatitude());
		jobj.put("homeCityLon",pos.getLongitude());
	}

	/**
	 * Compares only the short names, ignoring case, so the coordinates and long names may differ.
	 */
	public boolean theSame(DesiredCity desiredCity)
	{
		return this.name.equalsIgnoreCase(desiredCity.name);
	}

	public HomeCity(CityWrapper wrapper)
	{
		this.name = wrapper.getShortCity();
		this.longName = wrapper.getLongCity();
		this.pos = wrapper.getGeoPoint();
		// Only this constructor copies a domain; the others leave it null, so getDomain returns
		// the default for them.
		this.domain = wrapper.getDomain();
	}

	public HomeCity(@NonNull String city, double latitude, double longitude)
	{
		this.longName = city;

		// Ignore long part of city name if we can...
		String[] parts = city.split(",");
		if (parts.length > 0 && parts[0].trim().length() > 0)
			this.name = parts[0].trim();
		else   // from some reason there is no short part... look at long
			this.name = city;
		this.pos = new GeoPoint(latitude,longitude);
	}

	/**
	 * Always returns 0, and setDistance below ignores its argument.
	 */
	@Override
	public double getDistance()
	{
		return 0;
	}

	@Override
	public void setDistance(double km)
	{
	}

	@Override
	public String getDomain()
	{
		return !TextUtils.isEmpty(domain) ? domain : "izhevsk";
	}

	@Override
	public boolean isHomeCity()
	{
		return true;
	}
}
