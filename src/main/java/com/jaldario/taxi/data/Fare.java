/*
 * Describes a tariff read from JSON that has separate day and night Prices, and picks one set each
 * time a cost getter is called. The static dayStart and nightStart are shared by every fare and
 * decide the choice through isDay. If either bound is null, every fare uses day prices. When the
 * chosen set is null, the cost getters fall back to the day set and then to a fresh Prices, which
 * holds zeros. The static fields are not part of the Gson or Java serialized form.
 */
package com.jaldario.taxi.data;

import android.content.Context;

import com.jaldario.taptaxi.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;

public class Fare implements Serializable {

	/**
	 * Must be set together with nightStart; while either is null, isDay reports day for all fares.
	 */
	public static TimeOfDay dayStart;

	public static TimeOfDay nightStart;

	public static double reservPre = -1.0f;

	public static double connectClientAmount;

	@SerializedName("id")
	private short id;

	@SerializedName("type")
	private short type;

	@SerializedName("minCost")
	private int minCost;

	@SerializedName("caption")
	private String caption = "";

	@SerializedName("day")
	private Prices day;

	@SerializedName("night")
	private Prices night;

	/**
	 * Boxed, so unlike the other numeric fields it can be null when the key is absent.
	 */
	@SerializedName("choosen")
	private Integer choosen;

	@SerializedName("options")
	private List<String> options = new ArrayList<>();

	public static class Prices implements Serializable {
		@SerializedName("start")
		private int start;

		@SerializedName("stay")
		private int stay;

		@SerializedName("km")
		private int km;

		public int getKm() {
			return km;
		}

		public int getStart() {
			return start;
		}

		public int getStay() {
			return stay;
		}

		/**
		 * A fresh Prices is all zeros, so this is also true for the fallback objects returned by
		 * getDay and getNight.
		 */
		public boolean isDefault() {
			return km == 0 && start == 0 && stay == 0;
		}

		public void setKm(int km) {
			this.km = km;
		}

		public void setStart(int start) {
			this.start = start;
		}

		public void setStay(int stay) {
			this.stay = stay;
		}
	}

	/**
	 * @return Поле "Цена посадки" в данный момент (дневное или ночное).
	 */
	public int Posadka() {
		// Gives the same result as getStartCost through the same fallback rules.
		if (isDay()) {
			if (day != null)
				return day.getStart();
		}

		if (!isDay()) {
			if (night != null)
				return night.getStart();
		}
		// Reached when the chosen set is null. At night with no night prices, the day start is
		// used. In daytime with no day prices, day is also null, so the result is 0 from a new
		// Prices.
		return day != null ? day.getStart() : new Prices().getStart();
	}

	/**
	 * @return Описание с пометкой дня или ночи. Не null.
	 */
	public String getCaption(Context context) {
		// A null context gives the literal words "day" or "night", so this works without Android
		// resources. For example, caption "Econom" in daytime with a null context gives "Econom
		// day".
		String suffix = isDay()
						? " " +
						(context == null ? "day" : context.getString(R.string.day))
					:" " + (context == null ? "night" : context.getString(R.string.night));
		return caption + suffix;
	}

	/**
	 * @return Цена посадки в зависимости от времени суток.
	 */
	public int getStartCost() {
		if (isDay()) {
			if (day != null)
				return day.getStart();
		}

		if (!isDay()) {
			if (night != null)
				return night.getStart();
		}
		return day != null ? day.getStart() : new Prices().getStart();
	}

	/**
	 * @return Цена стойки в зависимости от времени суток.
	 */
	public int getStayCost() {
		if (isDay()) {
			if (day != null)
				return day.getStay();
		}

		if (!isDay()) {
			if (night != null)
				return night.getStay();
		}
		// At night with no night prices this returns the day stay price; with both sets null it
		// returns 0.
		return day != null ? day.getStay() : new Prices().getStay();
	}

	/**
	 * @return Цена за километр в зависимости от времени дня.
	 */
	public int km() {
		if (isDay()) {
			if (day != null)
				return day.getKm();
		}

		if (!isDay()) {
			if (night != null)
				return night.getKm();
		}
		// Uses the same day/night choice and fallback as getStartCost, applied to the per-km
		// price.
		return day != null ? day.getKm() : new Prices().getKm();
	}

	/**
	 * Устанавливает список дополнительных опций.
	 * Значение null обрабатывается, как пустой список.
	 */
	public void setOptions(@Nullable List<String> options) {
		// The given list itself is stored without a copy, so later changes by the caller show up
		// through getOptions.
		if (options == null)
			this.options = new ArrayList<>();
		else
			this.options = options;
	}


	public String getCaption() {
		return caption;
	}

	/**
	 * Проверяет, является ли текущее время дневным.
	 */
	public static boolean isDay() {
		// Without both bounds there is no range to test, so day is assumed.
		if (dayStart == null || nightStart == null)
			return true;
		return TimeOfDay.now().isBetween(dayStart, nightStart);
	}

	public Integer getChoosen() {
		return choosen;
	}

	public Prices getDay() {
		// Each call with day unset returns a new zeroed Prices. Setters on that object do not
		// reach this fare; use setDay instead.
		if (day == null)
			return new Prices();
		return day;
	}

	public short getId() {
		return id;
	}

	public int getMinCost() {
		return minCost;
	}

	public Prices getNight() {
		if (night == null)
			return new Prices();
		return night;
	}

	public List<String> getOptions() {
		return options;
	}

	public short getType() {
		return type;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setChoosen(Integer choosen) {
		this.choosen = choosen;
	}

	public void setDay(Prices day) {
		this.day = day;
	}

	public void setId(short id) {
		this.id = id;
	}

	public void setMinCost(int minCost) {
		this.minCost = minCost;
	}

	public void setNight(Prices night) {
		this.night = night;
	}

	public void setType(short type) {
		this.type = type;
	}

}
