/*
 * Collects app-wide constants in one static class: durations in milliseconds plus one in seconds,
 * string keys and file names, small int codes, a dialog tag, and a city-to-channel table. Only the
 * static initializer does work, so every reader gets the same values once the class is loaded.
 */
package com.jaldario.taxi.common;

import com.jaldario.data.Channel;
import com.jaldario.data.CityChannels;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConstants {
    /**
     * Evaluated as the int product 1000*60*60 = 3,600,000, then widened to long; it fits in int,
     * so nothing overflows here.
     */
    private static final long oneHourMillis = 1000 * 60 * 60;
    /**
     * Multiplying the long oneHourMillis keeps this in long arithmetic: 3,600,000 × 24 =
     * 86,400,000.
     */
    private static final long dayInMillis = oneHourMillis * 24;
    public static final long oneDayMillis = dayInMillis;
    /**
     * Thirty days is 2,592,000,000 ms, above Integer.MAX_VALUE (2,147,483,647), so this stays
     * correct only because dayInMillis is already a long; the same product written with int
     * literals alone would overflow.
     */
    private static final long thirtyDaysMillis = dayInMillis * 30;
    public static final long zeroMillis = 0;
    /**
     * Plain int products widened to long: 60,000, 120,000 and 180,000 ms for one, two and three
     * minutes.
     */
    public static final long oneMinuteMillis = 1000 * 60;
    public static final long twoMinutesMillis = 1000 * 60 * 2;
    public static final long threeMinutesMillis = 1000 * 60 * 3;
    private static final long fiveMinutesCacheMillis = 1000 * 60 * 5;
    /**
     * Public alias of the private five-minute value, 300,000 ms.
     */
    public static final long fiveMinutesMillis = fiveMinutesCacheMillis;
    /**
     * Unlike its neighbours this is in seconds, not milliseconds: 600 s, which is 600,000 ms.
     */
    public static final long tenMinutesSecs = 60 * 10;
    /**
     * The same 600-second value under a second name.
     */
    public static final long cacheSeconds = tenMinutesSecs;
    /**
     * Equal to twoMinutesMillis, 120,000 ms, so changing that constant also changes this interval.
     */
    public static final long pollIntervalMillis = twoMinutesMillis;
    public static final long shortDelayMillis = 200;
    /**
     * The string values below are the actual names used as keys and file names, so changing a
     * value changes what gets read or written under it, while renaming a constant does not.
     */
    public static final String intentsKey = "intents";
    public static final String restoreKey = "restore";
    public static final String unreadCountKey = "unread_count";
    public static final String addActionKey = "add_action";
    /**
     * The plain and secure database names differ only by their prefix, which keeps the two files
     * apart.
     */
    public static final String localDbName = "taxi_local.db";
    public static final String secureLocalDbName = "secure_taxi_local.db";
    public static final String appIconResourceIdKey = "appIconResourceId";
    public static final String callIdKey = "callid";
    public static final String cityIdKey = "cityid";
    public static final String titleKey = "title";
    public static final String requestCodeKey = "request_code";
    public static final String messageKey = "message";
    public static final String lastNewsIdKey = "last_news_id";
    public static final String bridgeActionKey = "bridge_action";
    public static final String toKey = "to";
    public static final String answerIdKey = "answer_id";
    public static final String isBridgeModeKey = "is_bridge_mode";
    public static final String debugActionCommentKey = "dbg_action_comment";
    public static final String orderStateKey = "order_state";
    public static final String deleteOnCompleteKey = "delete_on_complete";
    public static final String driverNameKey = "driver_name";
    public static final String phoneKey = "phone";
    public static final String driverIdKey = "driver_id";
    public static final String passwordKey = "password";
    public static final String tokenKey = "token";
    public static final String needToChangePasswordKey = "need_to_change_password";
    public static final String captchaDataKey = "captcha_data";
    public static final String textBodyKey = "text_body";
    public static final String fileNameKey = "file_name";
    public static final String ordersKey = "orders";
    public static final String parkingKey = "parking";
    public static final String requestSourceKey = "request_source";
    public static final String onlyPreOrdersKey = "only_pre_orders";
    public static final String optionsKey = "options";
    public static final String canAcceptCardsKey = "can_accept_cards";
    public static final String messagesKey = "messages";
    public static final String canStartOrderKey = "can_start_order";
    public static final String driverPasswordKey = "driver_password";
    public static final String timeKey = "time";
    public static final String minCostKey = "min_cost";
    public static final String tariffKey = "tariff";
    /**
     * Small int codes; modeNone equals 0, the value the view models compare order status against.
     */
    public static final int modeNone = 0;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final String sharedPrefsName = "shared_prefs_taxi";
    public static final String orderTypeKey = "order_type";
    public static final String orderSourceKey = "order_source";
    public static final String endStateOfTaximeterKey = "end_state_of_taximeter";
    public static final String bridgeOnKey = "bridge_on";
    public static final String bonusBallsKey = "bonus_balls";
    /**
     * Unlike most keys here this value is camelCase, so it must be matched exactly as written.
     */
    public static final String partOfManyOrdersKey = "partOfManyOrders";
    public static final String orderKey = "order";
    public static final String orderIdKey = "order_id";
    /**
     * A public ArrayList filled once by the static initializer below; it is mutable, so any
     * additions at runtime are seen by every reader.
     */
    public static final List<CityChannels> cityChannelList = new ArrayList<>();
    static {
        // Each entry pairs an int id and a city name with a list of Channel(name, number) entries.
        // The ids are not in ascending order and list order is insertion order, so entries are
        // found by id, not by position. Each inner list is copied into a new ArrayList because
        // Arrays.asList is fixed-size; the copy allows channels to be added or removed.
        cityChannelList.add(new CityChannels(16,"Калуга",new ArrayList<>(Arrays.asList(new Channel("Калуга",1),
                new Channel("Тула",2),
                new Channel("Обнинск",3),
                new Channel("Малоярославец",4)))));
        cityChannelList.add(new CityChannels(1,"Ижевск",new ArrayList<>(Arrays.asList(new Channel("Ижевск",1),
                new Channel("Воткинск",2),
                new Channel("Сарапул",3),
                new Channel("Глазов",4),
                new Channel("Агрыз",5),
                new Channel("Можга",6),
                new Channel("Ува",7),
                new Channel("Игра",8),
                new Channel("Балезино",9)))));
        cityChannelList.add(new CityChannels(2,"Казань",new ArrayList<>(Arrays.asList(new Channel("Казань",1),
                new Channel("Чистополь",2),
                new Channel("Чебоксары",3)))));
        // Channel numbers need not be contiguous (here 1, 3, 5, 6), so they act as identifiers,
        // not indexes.
        cityChannelList.add(new CityChannels(4,"Уфа",new ArrayList<>(Arrays.asList(new Channel("Уфа",1),
                new Channel("Стерлитамак",3),
                new Channel("Белорецк",5),
                new Channel("Бирск",6)))));
        cityChannelList.add(new CityChannels(20,"Самара",new ArrayList<>(Arrays.asList(new Channel("Самара",1),
                new Channel("Тольятти",2)))));
        cityChannelList.add(new CityChannels(5,"Пермь",new ArrayList<>(Arrays.asList(new Channel("Пермь",1),
                new Channel("Чайковский",2),
                new Channel("Березники",3)))));
        cityChannelList.add(new CityChannels(6,"Сочи",new ArrayList<>(Arrays.asList(new Channel("Сочи",1),
                new Channel("Адлер",2),
                new Channel("Красная Поляна",3)))));
        cityChannelList.add(new CityChannels(9,"Краснодар",new ArrayList<>(Arrays.asList(new Channel("Краснодар",1),
                new Channel("Тимашевск",4)))));
        cityChannelList.add(new CityChannels(12,"Новороссийск",new ArrayList<>(Arrays.asList(new Channel("Новороссийск",1),
                new Channel("Анапа",2),new Channel("Геленджик",6)))));
        cityChannelList.add(new CityChannels(14,"Киров",new ArrayList<>(Arrays.asList(new Channel("Киров",1),
                new Channel("Советск",2)))));
    }
    /**
     * SOURCE retention discards the annotation after compilation, but the String inside is an
     * implicitly public static final constant, still reachable as
     * AppConstants.DialogTag.desiredPlaceDialogTag.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogTag {
        String desiredPlaceDialogTag = ".desired.place.dialog";
    }
}
