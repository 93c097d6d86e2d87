/*
 * Base class for a city used as a CityWrapper location that has no street, house or label. The
 * address getters return the short name, the long name or an empty string, depending on whether
 * they ask for a short form, a long form or a street part. Subclasses supply JSON loading and
 * saving and report whether they are the home city, and toJson builds a fresh object through
 * saveToJson.
 */
package com.jaldario.taxi.bridge.data;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class City implements CityWrapper
{
	private static final long serialVersionUID = -367729846894154473L;

	protected String  name;
	protected String  longName;
	protected GeoPoint pos;
	private  boolean                my;
	protected String                domain;
	/**
	 * Distance in kilometres as set through setDistance; it starts at 0.
	 */
	private   double                distance  = 0;

	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public String getShortCity()
	{
		return name;
	}

	@Override
	public String getShortCityStreetHouse()
	{
		return name;
	}

	@Override
	public String getShortCityStreet(String currentCityName)
	{
		return name;
	}

	@Override
	public String getShortCityStreetHouse(String currentCityName)
	{
		return name;
	}

	@Override
	public String getLongCity()
	{
		return longName;
	}

	@Override
	public String getStreet()
	{
		return "";
	}

	@Override
	public String getHouse()
	{
		return "";
	}

	@Override
	public String getLongCityStreet()
	{
		return longName;
	}

	@Override
	public String getLongCityStreetHouse()
	{
		return longName;
	}

	@Override
	public String getStreetHouse()
	{
		return "";
	}

	@Override
	public String getShortCityStreet()
	{
		return name;
	}

	/**
	 * Always returns 0, so a city carries no id through this interface.
	 */
	@Override
	public int getId()
	{
		return 0;
	}

	@Override
	public GeoPoint getGeoPoint()
	{
		return pos;
	}

	/**
	 * The cost point is the same object as the position.
	 */
	@Override
	public GeoPoint getCostGeoPoint()
	{
		return pos;
	}

	@Override
	public boolean isMy()
	{
		return my;
	}
	
	/**
	 * Returns the value just assigned.
	 */
	@Override
	public boolean setMy(boolean my)
	{
		return this.my = my;
	}
	
	@Override
	public String getLabel()
	{
		return "";
	}

	@Override
	public double getDistance()
	{
		return distance;
	}

	@Override
	public void setDistance(double km)
	{
		distance = km;
	}
	
	@Override
	public CityWrapper getCity()
	{
		return this;
	}
	
	/**
	 * Requires pos to be set; a point for which GeoPoint.isZero is true counts as having no
	 * position.
	 */
	@Override
	public boolean hasPos()
	{
		return !pos.isZero();
	}
	
	@Override
	public boolean hasLabel()
	{
		return false;
	}

	
	@Override
	public boolean hasStreet()
	{
		return false;
	}
	
	@Override
	public boolean hasHouse()
	{
		return false;
	}
	
	/**
	 * City holds none of these three flags, so calling any of them on a City, or on a subclass
	 * that doesn't override them, throws IllegalStateException.
	 */
	@Override
	public boolean isBigCity()
	{
		throw new IllegalStateException("Neither home city, neither desired city has no information about 'big city'");
	}
	
	@Override
	public boolean isInexactCoords()
	{
		throw new IllegalStateException("Neither home city, neither desired city has no information about 'inexact coords'");
	}

	@Override
	public boolean hasStreets()
	{
		throw new IllegalStateException("Neither home city, neither desired city has no information about 'has streets'");
	}

	abstract public boolean isHomeCity();

	public abstract void loadFromJson(JSONObject jobj) throws JSONException;
	public abstract void saveToJson(JSONObject jobj) throws JSONException;

	public JSONObject toJson() throws JSONException
	{
		JSONObject ret = new JSONObject();
		this.saveToJson (ret);
		return ret;
	}
}
