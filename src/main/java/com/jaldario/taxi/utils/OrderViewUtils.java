/*
 * Turns DetailedOrder data into the look and the sort order of rows in order lists. Group codes
 * from getGroup(), payment type, source flags, fix-ride and bonus data pick colors, type labels,
 * backgrounds and up to four indicator icons. bindOrderItem writes all of this onto views the
 * caller passes in, and finishes with extra overrides when the order is a BridgeOrder. Three
 * comparators rank orders by group-based scores, lower excluded ids by 100, and break ties by
 * distance, desired time or city. State from outside the arguments comes from NetworkService,
 * CurrentOrder and IdRegistry.ids.
 */
package com.jaldario.taxi.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.messaging.DateFormatter;

import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.common.IdRegistry;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Holder of static helpers; its only static fields are constants, and the nested comparators carry
 * their own per-instance state.
 */
public class OrderViewUtils {

    /**
     * Ranks used inside bindOrderItem. A lower value lets the group styling win, because each
     * per-order style (bonus and source at 5, fix ride at 4, contract at 2) is applied only when
     * the priority is at least its own level. For example PRIORITY_MEDIUM (3) from a non-empty
     * group blocks fix styling, which needs 4, but still allows contract styling, which needs 2.
     */
    private static final int PRIORITY_NONE = 0;
    private static final int PRIORITY_LOW = 1;
    private static final int PRIORITY_CONTRACT = 2;
    private static final int PRIORITY_MEDIUM = 3;
    private static final int PRIORITY_FIX = 4;
    private static final int PRIORITY_BONUS = 5;
    private static final int PRIORITY_DEFAULT = 6;

    /**
     * Used to lower-case group codes in getOrderTypeLabel, so Cyrillic case mapping follows
     * Russian rules and not the device default locale.
     */
    private static final Locale RUSSIAN_LOCALE = new Locale("RU");


    public static boolean isRedGroup(DetailedOrder order) {
        return order.getGroup().equals("@2");
    }

    /**
     * Picks the list-button color in passes, each able to replace the previous one: a base color
     * from showCurrentOrder and nightMode, then a group color, then source and fix-ride overrides.
     * The group must be non-null.
     */
    public static int getOrderButtonColor(Context context, DetailedOrder order, boolean nightMode, boolean showCurrentOrder) {
        String group = order.getGroup();
        int color;

        // Base color used when no later rule applies: primary or primary_day for the highlighted
        // current order, otherwise main_background at night and white by day.
        if (showCurrentOrder) {
            color = ContextCompat.getColor(context,
                    nightMode ? R.color.primary : R.color.primary_day);
        } else {
            color = ContextCompat.getColor(context,
                    nightMode ? R.color.main_background : R.color.white);
        }

        // Known group codes map to fixed colors whatever the night mode. Matching is exact and
        // case-sensitive, so an upper-case "ЭКС" is not matched here and falls into the yellow
        // branch below.
        if (group.equals("экс")) {
            color = ContextCompat.getColor(context, R.color.orange_btn);
        } else if (group.equals("@1")) {
            color = ContextCompat.getColor(context, R.color.standard_btn);
        } else if (group.equals("@2")) {
            color = ContextCompat.getColor(context, R.color.red_btn);
        } else if (group.equals("пр")) {
            color = ContextCompat.getColor(context, R.color.blue_btn);
        } else if (group.equals("дг")) {
            color = ContextCompat.getColor(context, R.color.gold_btn);
        } else if (group.equals("бон")) {
            color = ContextCompat.getColor(context, R.color.pink_btn);
        } else if (!group.equals("лоу") && group.length() > 0) {
            color = ContextCompat.getColor(context, R.color.yellow_btn);
        }

        // An order from the Gett or partner source overrides any group color.
        if (order.isSourceGett() || order.isSourcePartner()) {
            color = ContextCompat.getColor(context, R.color.gett_btn);
        }

        // A fix ride overrides both the group and the source colors, except that the "дг" group is
        // set back to gold. Example: group "дг" with Gett source and fix ride goes gold, gett,
        // fix, then gold again, so the result is gold_btn; group "экс" with a fix ride ends as
        // fix_btn.
        if (order.isFixRide()) {

            color = ContextCompat.getColor(context, R.color.fix_btn);

            if (group.equals("дг")) {
                color = ContextCompat.getColor(context, R.color.gold_btn);
            }
        }

        return color;
    }

    /**
     * Builds the order-type caption by overwriting a working title. The raw group code is first
     * replaced by a localized type name, then a contract suffix may be appended, and then the
     * Gett, partner and fix-ride rules may replace the whole title. A group not recognized here,
     * for example "бон" or "xyz", is kept as the raw code.
     */
    public static String getOrderTypeLabel(Context context, DetailedOrder order) {
        String title = order.getGroup();

        if (title.equals("экс")) {
            title = context.getString(R.string.order_type_extra_call);
        } else if (title.equals("лоу")) {
            title = context.getString(R.string.order_type_companion);
        } else if (title.equals("биз")) {
            title = context.getString(R.string.order_type_business);
        } else if (title.toLowerCase(RUSSIAN_LOCALE).equals("биз")) {
            title = context.getString(R.string.order_type_business);
        } else if (title.equals("комф")) {
            title = context.getString(R.string.order_type_comfort);
        } else if (title.toLowerCase(RUSSIAN_LOCALE).equals("комф")) {
            title = context.getString(R.string.order_type_comfort);
        } else if (title.equals("пр")) {
            title = context.getString(R.string.order_type_advance);
        } else if (title.toLowerCase(RUSSIAN_LOCALE).equals("пр")) {
            title = context.getString(R.string.order_type_advance);
        } else if (title.equals("дг") || title.equals("") || title.startsWith("@")) {
            title = context.getString(R.string.order_type_standard);
        }

        // Payment type 1 appends the contract label, with a comma only when the title so far is
        // non-empty. Example: group "комф" gives the comfort label, a comma, then the contract
        // label.
        if (order.getPaymentType() == 1) {
            title = title + (title.length() > 0 ? ", " : "") + context.getString(R.string.by_contract);
        }

        // A Gett source discards everything built so far, contract suffix included. The partner
        // check runs after it, so an order flagged as both ends with the partner label.
        if (order.isSourceGett()) {
            title = context.getString(R.string.by_gett);
        }

        if (order.isSourcePartner()) {
            title = context.getString(R.string.by_contract_partner);
        }

        // Fix rides are checked last and win over every earlier rule; with payment type 1 the
        // combined fix-and-contract label is used instead.
        if (order.isFixRide()) {

            title = context.getString(R.string.by_fix_full);

            if (order.getPaymentType() == 1) {
                title = context.getString(R.string.by_fix_full_contract);
            }
        }

        return title;
    }

    /**
     * Every group branch below and the bonus rule yield inactive_btn_text, so the result differs
     * from that only in night mode for the group "лоу" or the empty group with no bonus balls,
     * which keeps white. The group must be non-null.
     */
    public static int getInactiveTextColor(Context context, DetailedOrder order, boolean nightMode) {
        String group = order.getGroup();

        int textColor = ContextCompat.getColor(context,
                nightMode ? R.color.white : R.color.inactive_btn_text);

        if (group.equals("экс")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (group.equals("@1")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (group.equals("@2")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (group.equals("пр")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (group.equals("дг")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (group.equals("бон")) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        } else if (!group.equals("лоу") && group.length() > 0) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        }

        if (order.getBonusBalls() > 0) {
            textColor = ContextCompat.getColor(context, R.color.inactive_btn_text);
        }

        return textColor;
    }

    /**
     * Fills one order row. It builds the address title, destination, time and distance texts, then
     * works out a priority that settles which of the group, bonus, source, fix or contract styles
     * gets the button background and which indicator icons remain. It lays those icons out
     * right-aligned in indicatorLay, writes the price line and dims rows whose id is in
     * IdRegistry.ids. invert true selects the non-day defaults and keeps white text; tabletTheme
     * is read only for a BridgeOrder.
     */
    public static void bindOrderItem(Context context, View btn, TextView firstLine,
                                      TextView secondLine, TextView thirdLine, TextView fourthLine,
                                      LinearLayout indicatorLay, TextView fifthLine, DetailedOrder order,
                                      DetailedOrder.OrderType orderType, boolean invert,
                                      boolean tabletTheme) {

        // Fallback title when the address has no street and building pair, no place and no city.
        // TextUtils.isEmpty treats null and "" alike, but getAddress() itself must be non-null.
        String title = "Адрес не указан";

        // Street and building are used only as a pair; with both present, city and place are put
        // in front when non-empty. Example: city A, place B, street C, building D gives "A, B, C,
        // D"; without the place it gives "A, C, D".
        if (!TextUtils.isEmpty(order.getAddress().getStreet()) &&!TextUtils.isEmpty(order.getAddress().getBuilding())) {

            if (!TextUtils.isEmpty(order.getAddress().getCity()) && !TextUtils.isEmpty(order.getAddress().getPlace())) {
                title = order.getAddress().getCity()
                        + ", " + order.getAddress().getPlace()
                        + ", " + order.getAddress().getStreet()
                        + ", " + order.getAddress().getBuilding();

            } else if (!TextUtils.isEmpty(order.getAddress().getPlace())) {
                title = order.getAddress().getPlace()
                        + ", " + order.getAddress().getStreet()
                        + ", " + order.getAddress().getBuilding();

            } else if (!TextUtils.isEmpty(order.getAddress().getCity())) {
                title = order.getAddress().getCity()
                        + ", " + order.getAddress().getStreet()
                        + ", " + order.getAddress().getBuilding();

            } else {
                title = order.getAddress().getStreet()
                        + ", " + order.getAddress().getBuilding();
            }
        } else if (!TextUtils.isEmpty(order.getAddress().getPlace())) {

            // Without a street and building pair the title falls back to the place, with the city
            // in front when known, as in "A, B". A street with no building ends up here too and is
            // not shown.
            if (!TextUtils.isEmpty(order.getAddress().getCity())) {
                title = order.getAddress().getCity()
                        + ", " + order.getAddress().getPlace();
            } else {
                title = order.getAddress().getPlace();
            }


        } else if (!TextUtils.isEmpty(order.getAddress().getCity())) {
            title = order.getAddress().getCity();
        }

        firstLine.setText(title);

        // The destination line shows only the part of getEndPlace() before the first "::", so
        // "Station::extra" becomes "Station".
        if (!TextUtils.isEmpty(order.getEndPlace())) {
            String end = order.getEndPlace();
            if (end.contains("::")) {
                end = end.split("::")[0];
            }

            thirdLine.setText(end);
            thirdLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the row layout is the same
            // with or without a destination.
            thirdLine.setVisibility(View.INVISIBLE);
        }

        String group = order.getGroup();
        // Defaults chosen by invert; the group and per-order rules below may replace both the
        // button selector and the icon panel background.
        int orderBtnSelector = (invert) ? R.drawable.list_st_btn : R.drawable.list_st_btn_day;
        int orderPanelBg = (invert) ? R.drawable.bg_round_mod_black : R.drawable.bg_round_mod_white;

        // Indicator flags. Card needs payment type 2 and contract needs payment type 1, so the two
        // are never both true and no icon branch needs that pair. The styling rules below turn
        // showPreOrder, showContract and showFix off when the chosen background already marks that
        // property.
        boolean showCardPaymentIcon = (order.getPaymentType() == 2);
        boolean showFix = order.isFixRide();
        boolean showContract = (order.getPaymentType() == 1);
        boolean showPreOrder = group.equals("пр");
        boolean showTechnical = order.isTechHelp();
        boolean showAppOrder = order.isSourceApp();
        // Starts at BONUS when the order has bonus balls, else DEFAULT, then is overwritten by the
        // source, fix-ride and contract checks in that order, so the last one that holds wins. The
        // group step next may replace it again.
        int priority = order.getBonusBalls() > 0 ? PRIORITY_BONUS : PRIORITY_DEFAULT;
        boolean noGroup = false;

        if (order.isSourceGett())
            priority = PRIORITY_BONUS;

        if (order.isSourcePartner())
            priority = PRIORITY_BONUS;

        if (order.isFixRide())
            priority = PRIORITY_FIX;

        if (order.getPaymentType() == 1)
            priority = PRIORITY_CONTRACT;

        // Most groups override the priority outright: "экс" and "лоу" drop it to NONE, so no
        // per-order style can win, "дг" gives CONTRACT and any other non-empty code MEDIUM. Only
        // the empty group, and "пр" on the preOrder tab, keep the value computed above.
        if (group.equals("экс")) {
            priority = PRIORITY_NONE;
        } else if (group.equals("пр")) {
            // Off the preOrder tab a "пр" order gets LOW (1), which is below every style level, so
            // its blue group styling below is never replaced.
            if (orderType != DetailedOrder.OrderType.preOrder) {
                priority = PRIORITY_LOW;
            }
        } else if (group.equals("дг")) {
            priority = PRIORITY_CONTRACT;
        } else if (group.equals("лоу")) {
            priority = PRIORITY_NONE;
        } else if (group.length() > 0) {
            priority = PRIORITY_MEDIUM;
        } else {
            // noGroup is read only when picking the starting text color.
            noGroup = true;
        }

        // White text by default. An empty or "лоу" group with invert false gets the darker
        // inactive text, matching the light backgrounds these groups keep; the colors are adjusted
        // again once the final selector is known.
        int textColorId = R.color.white;
        if ((noGroup || group.equals("лоу")) && !invert) {
            textColorId = R.color.inactive_btn_text;
        }

        firstLine.setTextColor(ContextCompat.getColor(context, textColorId));
        secondLine.setTextColor(ContextCompat.getColor(context, textColorId));
        thirdLine.setTextColor(ContextCompat.getColor(context, textColorId));
        fourthLine.setTextColor(ContextCompat.getColor(context, textColorId));
        fifthLine.setTextColor(ContextCompat.getColor(context, textColorId));

        // Hidden first so a time set for an earlier order does not linger; it is shown again only
        // in the cases below.
        secondLine.setVisibility(View.GONE);

        // A "пр" order always shows its time, with no null check. Other groups show a time only on
        // the preOrder tab and only when it is non-null.
        if (group.equals("пр")) {
            secondLine.setText(order.getTime());
            secondLine.setVisibility(View.VISIBLE);
        } else if (order.getTime() != null) {
            if (orderType == DetailedOrder.OrderType.preOrder) {
                secondLine.setText(order.getTime());
                secondLine.setVisibility(View.VISIBLE);
            }
        }

        // On the preOrder tab the distance is measured from NetworkService's current geo point
        // through the two-argument overload; other tabs use the single-argument overload.
        if (orderType == DetailedOrder.OrderType.preOrder) {
            fourthLine.setText(order.getDistanceToShow(context, NetworkService.getInstance().getGeoPoint()));
        } else {
            fourthLine.setText(order.getDistanceToShow(context));
        }

        ImageView firstIcon = null;
        ImageView secondIcon = null;
        ImageView thirdIcon = null;
        ImageView fourthIcon = null;

        // Maps the indicator layout's children by position: indices 1, 2 and 3 fill the second to
        // fourth slots, and an ImageView at any other index fills the first. A slot stays null
        // when its child is missing or not an ImageView, and every icon step below checks for
        // null, so layouts with fewer icons still bind.
        if (indicatorLay.getChildCount() > 0) {
            for (int i = 0; i < indicatorLay.getChildCount(); i++) {
                View view = indicatorLay.getChildAt(i);
                if (view instanceof ImageView) {
                    if (i == 3) {
                        fourthIcon = (ImageView) view;
                    } else if (i == 2) {
                        thirdIcon = (ImageView) view;
                    } else if (i == 1) {
                        secondIcon = (ImageView) view;
                    } else {
                        firstIcon = (ImageView) view;
                    }
                }
            }
        }

        // Светлый фон элемента: в дневной теме для него берутся тёмные иконки
        boolean lightBackground;
        // Group styling for "экс", "@1", "@2" and other coded groups: each picks its own selector
        // and panel background and marks the background as not light.
        if (group.equals("экс")) {
            lightBackground = false;
            orderBtnSelector = R.drawable.list_orange_btn;
            orderPanelBg = R.drawable.bg_round_mod_extra;
        } else if (group.equals("@1")) {
            lightBackground = false;
            orderBtnSelector = R.drawable.list_st_btn;
            orderPanelBg = R.drawable.bg_round_mod_black;
        } else if (group.equals("@2")) {
            lightBackground = false;
            orderBtnSelector = R.drawable.list_red_btn;
            orderPanelBg = R.drawable.bg_round_mod_extra;
        } else if (group.equals("пр")) {
            // Off the preOrder tab, "пр" orders are drawn blue and the pre-order icon is dropped;
            // on the preOrder tab they keep the default selector and count as light.
            if (orderType != DetailedOrder.OrderType.preOrder) {
                lightBackground = false;
                orderBtnSelector = R.drawable.list_blue_btn;
                orderPanelBg = R.drawable.bg_round_mod_pre;
                showPreOrder = false;
            } else {
                lightBackground = true;
            }
        } else if (group.equals("дг")) {
            // "дг" uses the same golden selector and panel as contract payment, and the separate
            // contract icon is suppressed.
            lightBackground = false;
            orderBtnSelector = R.drawable.list_golden_btn;
            orderPanelBg = R.drawable.bg_round_mod_contract;
            showContract = false;
        } else if (!group.equals("лоу") && group.length() > 0) {
            lightBackground = false;
            orderBtnSelector = R.drawable.list_yellow_btn;
            orderPanelBg = R.drawable.bg_round_mod_group;
        } else {
            // "лоу" and the empty group keep the invert-based default selector and count as a
            // light background.
            lightBackground = true;
        }

        // Per-order overrides run in this order, a later match replacing an earlier one: bonus,
        // Gett, partner, fix, contract. A priority of 5 or more means no fix ride, no contract
        // payment and an empty group or "пр" on the preOrder tab. Example: a bonus order with
        // group "@1" has priority 3 and keeps the "@1" look.
        if (order.getBonusBalls() > 0 && priority >= PRIORITY_BONUS) {
            orderBtnSelector = R.drawable.list_bonus_btn;
            orderPanelBg = R.drawable.bg_round_mod_extra;
            lightBackground = false;
        }

        // Gett and partner sources share one look; like bonus, it applies only at priority BONUS
        // or above, and it is checked after bonus, so it wins when both hold.
        if (order.isSourceGett() && priority >= PRIORITY_BONUS) {
            orderBtnSelector = R.drawable.list_gett_btn;
            orderPanelBg = R.drawable.bg_round_mod_group;
            lightBackground = false;
        }

        if (order.isSourcePartner() && priority >= PRIORITY_BONUS) {
            orderBtnSelector = R.drawable.list_gett_btn;
            orderPanelBg = R.drawable.bg_round_mod_group;
            lightBackground = false;
        }

        // Fix styling needs priority 4 or more, so it is skipped under contract payment and under
        // any group but the empty one or "пр" on the preOrder tab. When it applies, the fix icon
        // is dropped in favor of the fix background. Example: a fix ride with group "@1" has
        // priority 3, keeps the "@1" look and shows the fix icon instead.
        if (order.isFixRide() && priority >= PRIORITY_FIX) {
            orderBtnSelector = R.drawable.list_fix_btn;
            orderPanelBg = R.drawable.bg_round_mod_fix;
            showFix = false;
            lightBackground = false;
        }

        // Contract styling needs priority 2 or more, which rules out only "экс", "лоу" and "пр"
        // off the preOrder tab. Example: group "@1" with payment type 1 has priority 3, so it
        // turns golden and hides the contract icon; group "экс" with payment type 1 stays orange
        // and shows the icon.
        if (order.getPaymentType() == 1 && priority >= PRIORITY_CONTRACT) {
            orderBtnSelector = R.drawable.list_golden_btn;
            orderPanelBg = R.drawable.bg_round_mod_contract;
            showContract = false;
            lightBackground = false;
        }

        // The row background is set once here; only the BridgeOrder block at the end may replace
        // it.
        btn.setBackgroundResource(orderBtnSelector);

        // With invert false the final selector can change the text color set earlier: yellow rows
        // get the dark inactive text and fix rows white, whatever the group gave.
        if (!invert) {
            if (orderBtnSelector == R.drawable.list_yellow_btn) {
                firstLine.setTextColor(ContextCompat.getColor(context, R.color.inactive_btn_text));
                secondLine.setTextColor(ContextCompat.getColor(context, R.color.inactive_btn_text));
                thirdLine.setTextColor(ContextCompat.getColor(context, R.color.inactive_btn_text));
                fourthLine.setTextColor(ContextCompat.getColor(context, R.color.inactive_btn_text));
                fifthLine.setTextColor(ContextCompat.getColor(context, R.color.inactive_btn_text));

            } else if (orderBtnSelector == R.drawable.list_fix_btn) {
                firstLine.setTextColor(ContextCompat.getColor(context, R.color.white));
                secondLine.setTextColor(ContextCompat.getColor(context, R.color.white));
                thirdLine.setTextColor(ContextCompat.getColor(context, R.color.white));
                fourthLine.setTextColor(ContextCompat.getColor(context, R.color.white));
                fifthLine.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        // Установка иконок и порядка их отображения
        if (showPreOrder && showContract && showFix && showTechnical) {
            // Icon chain: the first branch whose flags all hold wins. Icons are right-aligned,
            // empty slots on the left go GONE, and every branch keeps the left-to-right order app
            // source, card, pre-order, contract, fix price, technical help. The two four-flag
            // branches fill every slot, so the app-source icon is not shown there even when
            // showAppOrder is true.
            if (firstIcon != null) {
                firstIcon.setVisibility(View.VISIBLE);
                firstIcon.setImageResource(R.drawable.ic_pretask_list);
                firstIcon.setBackgroundResource(orderPanelBg);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_contracrt);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                // Icons that have a dark variant use it only with invert false over a light
                // background; with invert, or on a colored background, the regular variant is
                // drawn.
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        }else if(showCardPaymentIcon && showPreOrder && showFix && showTechnical) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.VISIBLE);
                firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                firstIcon.setBackgroundResource(orderPanelBg);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_pretask_list);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showPreOrder && showContract && showFix) {
            // Three-flag branches: the flag icons take the three right slots, and the first slot
            // holds the app-source icon, or is GONE when the order is not from the app.
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_pretask_list);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_contracrt);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        }else if (showCardPaymentIcon && showPreOrder && showFix) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_pretask_list);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon && showPreOrder && showTechnical) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_pretask_list);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon && showFix && showTechnical) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showTechnical && showPreOrder && showFix) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_pretask_list);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showTechnical && showContract && showFix) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_contracrt);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showTechnical && showContract && showPreOrder) {
            if (firstIcon != null) {
                if (showAppOrder) {
                    firstIcon.setVisibility(View.VISIBLE);
                    firstIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    firstIcon.setBackgroundResource(orderPanelBg);
                } else {
                    firstIcon.setVisibility(View.GONE);
                }
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.VISIBLE);
                secondIcon.setImageResource(R.drawable.ic_pretask_list);
                secondIcon.setBackgroundResource(orderPanelBg);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_contracrt);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showPreOrder && showFix) {
            // Two-flag branches: the first slot is always GONE, the second holds the app-source
            // icon when showAppOrder is true, and the two flags take the two right slots.
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_pretask_list);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon && showFix) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showContract && showFix) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_contracrt);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showTechnical && showFix) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_fix_price);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon && showPreOrder) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_pretask_list);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showContract && showPreOrder) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_pretask_list);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_contracrt);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showPreOrder && showTechnical) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_pretask_list);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon && showTechnical) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showContract && showTechnical) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                if (showAppOrder) {
                    secondIcon.setVisibility(View.VISIBLE);
                    secondIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    secondIcon.setBackgroundResource(orderPanelBg);
                } else {
                    secondIcon.setVisibility(View.GONE);
                }
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.VISIBLE);
                thirdIcon.setImageResource(R.drawable.ic_contracrt);
                thirdIcon.setBackgroundResource(orderPanelBg);
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showCardPaymentIcon) {
            // Single-flag branches: the first two slots are GONE, the third carries the app-source
            // icon if any and the fourth the flag. Example: a card-paid app order shows the app
            // icon and then the card icon.
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                if (showAppOrder) {
                    thirdIcon.setVisibility(View.VISIBLE);
                    thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    thirdIcon.setBackgroundResource(orderPanelBg);
                } else {
                    thirdIcon.setVisibility(View.GONE);
                }
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_card : R.drawable.ic_card_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showPreOrder) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                if (showAppOrder) {
                    thirdIcon.setVisibility(View.VISIBLE);
                    thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    thirdIcon.setBackgroundResource(orderPanelBg);
                } else {
                    thirdIcon.setVisibility(View.GONE);
                }
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_pretask_list);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showContract) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                if (showAppOrder) {
                    thirdIcon.setVisibility(View.VISIBLE);
                    thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    thirdIcon.setBackgroundResource(orderPanelBg);
                } else {
                    thirdIcon.setVisibility(View.GONE);
                }
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_contracrt);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showFix) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                if (showAppOrder) {
                    thirdIcon.setVisibility(View.VISIBLE);
                    thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    thirdIcon.setBackgroundResource(orderPanelBg);
                } else {
                    thirdIcon.setVisibility(View.GONE);
                }
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource(R.drawable.ic_fix_price);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else if (showTechnical) {
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                if (showAppOrder) {
                    thirdIcon.setVisibility(View.VISIBLE);
                    thirdIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    thirdIcon.setBackgroundResource(orderPanelBg);
                } else {
                    thirdIcon.setVisibility(View.GONE);
                }
            }
            if (fourthIcon != null) {
                fourthIcon.setVisibility(View.VISIBLE);
                fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_tech_assistence : R.drawable.ic_tech_assistence_dark);
                fourthIcon.setBackgroundResource(orderPanelBg);
            }
        } else {
            // No flags left: only the rightmost slot may show the app-source icon.
            if (firstIcon != null) {
                firstIcon.setVisibility(View.GONE);
            }
            if (secondIcon != null) {
                secondIcon.setVisibility(View.GONE);
            }
            if (thirdIcon != null) {
                thirdIcon.setVisibility(View.GONE);
            }
            if (fourthIcon != null) {
                if (showAppOrder) {
                    fourthIcon.setVisibility(View.VISIBLE);
                    fourthIcon.setImageResource((invert || !lightBackground) ? R.drawable.ic_taptaxi_source : R.drawable.ic_taptaxi_app_dark);
                    fourthIcon.setBackgroundResource(orderPanelBg);
                } else {
                    fourthIcon.setVisibility(View.GONE);
                }
            }
        }

        // Отображение цены на заказ

        if (order.isFixRide()) {

            // Price line: a fix ride shows its fixed price, otherwise a positive estimate is
            // shown, and with neither the line is GONE.
            fifthLine.setVisibility(View.VISIBLE);

            fifthLine.setText(context.getString(R.string.fix_price_for_order_short,
                    order.getFixPrice()));

            if (order.getPaymentType() == 1) {
                // Contract rides with a positive limit show "price (limit)", with both parts in
                // the fix-price short format. The limit is cast to int, which drops any fraction,
                // so 1500.9 becomes 1500.
                if (order.getContractLimit() > 0) {
                    fifthLine.setText(String.format("%s (%s)",
                            context.getString(R.string.fix_price_for_order_short, order.getFixPrice()),
                            context.getString(R.string.fix_price_for_order_short, (int) order.getContractLimit())));
                }
            }

        } else if (order.getEstimateCost() > 0) {

            fifthLine.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty runs first, so trim is only called on a non-null end place. An
            // empty destination or "по городу" (trimmed, any letter case) picks the _2 variant of
            // the estimate string.
            if (TextUtils.isEmpty(order.getEndPlace()) || order.getEndPlace().trim().equalsIgnoreCase("по городу")) {
                fifthLine.setText(context.getString(R.string.estimate_price_for_order_short_2,
                        order.getEstimateCost()));
            } else {
                fifthLine.setText(context.getString(R.string.estimate_price_for_order_short,
                        order.getEstimateCost()));
            }

            // A contract with a positive limit replaces that text with "estimate (limit)", always
            // using the non-_2 estimate format, even for a "по городу" destination.
            if (order.getPaymentType() == 1) {
                if (order.getContractLimit() > 0) {
                    fifthLine.setText(String.format("%s (%s)",
                            context.getString(R.string.estimate_price_for_order_short, order.getEstimateCost()),
                            context.getString(R.string.fix_price_for_order_short, (int) order.getContractLimit())));
                }
            }


        } else {

            fifthLine.setVisibility(View.GONE);
        }

        // Rows whose id is in IdRegistry.ids are drawn at 70% opacity on all five text lines.
        if (IdRegistry.ids.contains(order.getId())) {
            firstLine.setAlpha(0.7f);
            secondLine.setAlpha(0.7f);
            thirdLine.setAlpha(0.7f);
            fourthLine.setAlpha(0.7f);
            fifthLine.setAlpha(0.7f);
        } else {
            // Alpha stays on a view after binding, so without this reset a view bound earlier for
            // a dimmed order would keep the dimmed look.
            firstLine.setAlpha(1f);
            secondLine.setAlpha(1f);
            thirdLine.setAlpha(1f);
            fourthLine.setAlpha(1f);
            fifthLine.setAlpha(1f);
        }

        // BridgeOrder rows are handled last so their settings override the generic ones above.
        // Background rules apply in sequence, a later match replacing the earlier: there-and-back
        // green, then golden for a contract on the tablet theme, then red for
        // RESERVATION_ORDER_IS_TAKEN.
        if(order instanceof BridgeOrder) {
            BridgeOrder bridgeOrder = (BridgeOrder) order;

            if(bridgeOrder.isThereAndBackAgain()) {
                btn.setBackgroundResource(R.drawable.list_light_green_btn);
            }

            if(tabletTheme && bridgeOrder.isContract()) {
                btn.setBackgroundResource(R.drawable.list_golden_btn);
            }

            if(bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN) {
                btn.setBackgroundResource(R.drawable.list_red_btn);
                // Only the taken state sets the address typeface to normal; other states leave
                // whatever typeface the view already has.
                firstLine.setTypeface(null, Typeface.NORMAL);
            }

            // TextView.setTextSize(float) takes sp. The R.bool.tablet resource selects 20, 18 and
            // 24 on tablets and 18, 14 and 22 otherwise for the first three lines.
            float txt = context.getResources().getBoolean(R.bool.tablet) ? 20f : 18f;
            firstLine.setTextSize(txt);
            txt = context.getResources().getBoolean(R.bool.tablet) ? 18f : 14f;
            secondLine.setTextSize(txt);
            txt = context.getResources().getBoolean(R.bool.tablet) ? 24f : 22f;
            thirdLine.setTextSize(txt);

            // The generic address, time and destination texts are replaced by the bridge order's
            // own data; the destination shows only the short city name.
            firstLine.setText(bridgeOrder.getBridgeAddressFrom().getLongCityStreet());
            secondLine.setText(DateFormatter.formatDateMsk(bridgeOrder.getDesiredTime()));
            thirdLine.setText(bridgeOrder.getBridgeAddressTo().getShortCity());
            // The price line is the pre-amount, a space and the rouble string, so a pre-amount of
            // 350 gives "350 " followed by that string.
            fifthLine.setText(String.valueOf(bridgeOrder.getPreAmount())
                    .concat(" ")
                    .concat(context.getString(R.string.rouble)));
            // Lines hidden earlier for lack of time, destination or price are forced visible
            // because the bridge data fills them.
            secondLine.setVisibility(View.VISIBLE);
            thirdLine.setVisibility(View.VISIBLE);
            fifthLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every order gets R.drawable.ic_man_copy, whatever its group.
     */
    public static int getOrderIconRes(DetailedOrder order) {
        String group = order.getGroup();

        int iconId = R.drawable.ic_man_copy;

        if (group.equals("лоу")) {
        }

        return iconId;
    }

    /** The driver has taken the order: an answer taking it was sent and not refused since. */
    public static boolean isOrderTaken(DetailedOrder order) {
        // Returns false when no NetworkService instance exists; otherwise it reports whether the
        // service has an answer pending for this order's id.
        NetworkService service = NetworkService.getInstance();
        return service != null && service.isAnswerPending(order.getId());
    }

    /**
     * Exact match of the group "пр", the same test bindOrderItem uses for showPreOrder; the group
     * must be non-null.
     */
    public static boolean isPreOrderGroup(DetailedOrder order) {
        return order.getGroup().equals("пр");
    }

    /**
     * Ranks orders for the main list: higher score first, ties broken by distance from origin.
     * With showAll the score only lifts the order held by CurrentOrder to the top and distance is
     * ignored, so every other pair ties.
     */
    public static class PriorityOrderComparator implements Comparator<DetailedOrder> {

        /**
         * A copy of the caller's set taken at construction, so later changes to that set do not
         * affect sorting; a null set fails in addAll.
         */
        private final Set<Integer> excludedIds = new HashSet<>();
        private final GeoPoint origin;
        private boolean showAll;
        /**
         * Stays 0 when there is no current order.
         */
        private int currentOrderId;

        public PriorityOrderComparator(Set<Integer> excludedOrderIds, GeoPoint origin, boolean showAll) {
            excludedIds.addAll(excludedOrderIds);
            this.origin = origin;
            this.showAll = showAll;

            // CurrentOrder is read once here, so a comparator built before the current order
            // changes keeps lifting the old one under showAll.
            CurrentOrder currentOrder = CurrentOrder.getInstance();
            if (currentOrder != null && currentOrder.getOrder() != null) {
                currentOrderId = currentOrder.getOrder().getId();
            }
        }

        /**
         * Nearer order first; returns 0, a tie, when no origin was given or when showAll is set.
         * Double.compare keeps differences below one unit that a subtraction cast to int would
         * lose.
         */
        private int compareDistance(DetailedOrder lhs, DetailedOrder rhs) {
            if (origin == null) {
                return 0;
            }

            if (showAll) {
                return 0;
            }

            return Double.compare(origin.getDistanceTo(lhs.getPoint()),
                    origin.getDistanceTo(rhs.getPoint()));
        }

        private int getPriorityScore(DetailedOrder order) {
            int score = 0;

            if (showAll) {
                // showAll ignores groups and exclusion entirely; only the current order scores
                // above 0.
                score = (currentOrderId == order.getId()) ? 1000 : 0;
            } else {
                String group = order.getGroup();
                if (group != null) {
                    switch (group) {
                        case "экс":
                            score = 1000;
                            break;
                        case "пр":
                            score = 400;
                            break;
                        case "дг":
                            score = 600;
                            break;
                        default:
                            if (group.length() > 0) {
                                score = 800;
                            }
                            break;
                    }
                }

                if (excludedIds.contains(order.getId())) {
                    score -= 100;
                }
            }

            return score;
        }

        @Override
        public int compare(DetailedOrder lhs, DetailedOrder rhs) {
            // Identity shortcut: the same object compares equal without scoring.
            if (lhs == rhs) {
                return 0;
            }

            int left = getPriorityScore(lhs);
            int right = getPriorityScore(rhs);

            // A higher score returns -1, so an ascending sort puts the highest-scored orders
            // first.
            if (left > right) {
                return -1;
            } else if (left < right) {
                return 1;
            }

            return compareDistance(lhs, rhs);
        }
    }

    /**
     * Orders a mix of bridge and ordinary orders by group score and then by the rules in compare.
     * origin may be null, which turns every distance comparison into a tie.
     */
    public static class BridgeOrderComparator implements Comparator<DetailedOrder> {

        private Set<Integer> excludedIds = new HashSet<>();
        private GeoPoint origin;

        /**
         * The excluded ids are copied, so the caller's set can change afterwards without affecting
         * this comparator.
         */
        public BridgeOrderComparator(Set<Integer> excludedOrderIds, GeoPoint origin) {
            excludedIds.addAll(excludedOrderIds);
            this.origin = origin;
        }

        private int compareDistance(DetailedOrder lhs, DetailedOrder rhs) {
            if (origin == null) {
                return 0;
            }

            return Double.compare(origin.getDistanceTo(lhs.getPoint()),
                    origin.getDistanceTo(rhs.getPoint()));
        }

        /**
         * Same scores as PriorityOrderComparator without showAll: "экс" 1000, other non-empty 800,
         * "дг" 600, "пр" 400, empty or null 0, then 100 off for an excluded id.
         */
        private int getPriorityScore(DetailedOrder order) {
            int score = 0;

            String group = order.getGroup();
            if (group != null) {
                switch (group) {
                    case "экс":
                        score = 1000;
                        break;
                    case "пр":
                        score = 400;
                        break;
                    case "дг":
                        score = 600;
                        break;
                    default:
                        if (group.length() > 0) {
                            score = 800;
                        }
                        break;
                }
            }

            if (excludedIds.contains(order.getId())) {
                score -= 100;
            }

            return score;
        }

        /**
         * Earlier desired time first; Long.compare avoids the overflow a subtraction of two longs
         * could hit.
         */
        private int compareDesiredTime(BridgeOrder left, BridgeOrder right) {
            return Long.compare(left.getDesiredTime(), right.getDesiredTime());
        }

        @Override
        public int compare(DetailedOrder lhs, DetailedOrder rhs) {
            if (lhs == rhs) {
                return 0;
            }

            // Оба заказа мостовые и в состоянии RESERVATION:
            // сначала приоритет, затем желаемое время, затем расстояние
            if (lhs instanceof BridgeOrder && rhs instanceof BridgeOrder) {
                BridgeOrder left = (BridgeOrder) lhs;
                BridgeOrder right = (BridgeOrder) rhs;

                // Both must be in RESERVATION; a single bridge order in that state takes the
                // general path below.
                if (left.getCurrentState() == BridgeOrderState.RESERVATION
                        && right.getCurrentState() == BridgeOrderState.RESERVATION) {

                    int leftScore = getPriorityScore(left);
                    int rightScore = getPriorityScore(right);

                    if (leftScore > rightScore) {
                        return -1;
                    } else if (leftScore < rightScore) {
                        return 1;
                    }

                    // Example: two reserved "пр" bridge orders, 400 each, are ordered by desired
                    // time, and only equal times fall back to distance.
                    int dt = compareDesiredTime(left, right);

                    return (dt == 0) ? compareDistance(lhs, rhs) : dt;
                }
            }

            // If either order is not a bridge order or not in RESERVATION, desired time is skipped.
            // Score applies first, then a bridge order in RESERVATION goes before any other order,
            // and then distance applies.
            int lpc = getPriorityScore(lhs);
            int rpc = getPriorityScore(rhs);

            if (lpc > rpc) {
                return -1;
            } else if (lpc < rpc) {
                return 1;
            }

            // The instanceof test comes first, so the cast is reached only for bridge orders.
            boolean lres = lhs instanceof BridgeOrder
                    && ((BridgeOrder) lhs).getCurrentState() == BridgeOrderState.RESERVATION;
            boolean rres = rhs instanceof BridgeOrder
                    && ((BridgeOrder) rhs).getCurrentState() == BridgeOrderState.RESERVATION;
            if (lres != rres) {
                return lres ? -1 : 1;
            }

            return compareDistance(lhs, rhs);
        }
    }

    /**
     * Ranks orders for the city list by rank score, then time, then city name; distance plays no
     * part.
     */
    public static class CityOrderComparator implements Comparator<DetailedOrder> {

        private Set<Integer> excludedIds = new HashSet<>();
        /**
         * When false, bridge orders in RESERVATION_ORDER_IS_TAKEN get 1000 extra rank, which puts
         * them above most untaken orders; a taken "комф" order at 600 reaches 1600.
         */
        private final boolean ordinary;

        public CityOrderComparator(Set<Integer> excludedOrderIds, boolean ordinary) {
            excludedIds.addAll(excludedOrderIds);
            this.ordinary = ordinary;
        }

        /**
         * Missing cities compare as "", which sorts before any named city. String.compareTo orders
         * by UTF-16 code units and is case-sensitive, not a locale collation.
         */
        private int compareCity(DetailedOrder left, DetailedOrder right) {
            String lc = TextUtils.isEmpty(left.getAddress().getCity()) ? "" : left.getAddress().getCity();
            String rc = TextUtils.isEmpty(right.getAddress().getCity()) ? "" : right.getAddress().getCity();

            return lc.compareTo(rc);
        }

        /**
         * Two bridge orders compare by desired time; any other pair, a mixed one included,
         * compares the times DateFormatter.parseTimeMillis parses from getTime(). Earlier first in
         * both cases.
         */
        private int compareTime(DetailedOrder left, DetailedOrder right) {
            if (left instanceof BridgeOrder && right instanceof BridgeOrder) {
                BridgeOrder lbo = (BridgeOrder) left;
                BridgeOrder rbo = (BridgeOrder) right;
                return Long.compare(lbo.getDesiredTime(), rbo.getDesiredTime());
            }

            long lt = DateFormatter.parseTimeMillis(left.getTime());
            long rt = DateFormatter.parseTimeMillis(right.getTime());

            return Long.compare(lt, rt);
        }

        private int compareExcluded(DetailedOrder left, DetailedOrder right) {
            boolean lex = excludedIds.contains(left.getId());
            boolean rex = excludedIds.contains(right.getId());

            return Boolean.compare(rex, lex);
        }

        /**
         * Group rank: "дг" 1000, "биз" 800, "комф" 600, any other non-null group including the
         * empty one 400, a null group 0. An excluded id loses 100 and, when not ordinary, a taken
         * bridge order gains 1000. Example: an excluded, taken "биз" bridge order scores 800 - 100
         * + 1000 = 1700.
         */
        private int getRankScore(DetailedOrder order) {
            int rank = 0;

            String group = order.getGroup();
            if (group != null) {
                switch (group) {
                    case "дг":
                        break;
                    case "биз":
                        rank = 1;
                        break;
                    case "комф":
                        rank = 2;
                        break;
                    default:
                        rank = -1;
                        break;
                }
                // Maps the switch result to a score: 0 gives 1000, 1 gives 800, 2 gives 600 and -1
                // gives 400. A null group skips both steps and keeps 0.
                rank = (rank == 0) ? 1000 : (rank == 1) ? 800 : (rank == 2) ? 600 : 400;
            }

            if (excludedIds.contains(order.getId())) {
                rank -= 100;
            }

            if (!ordinary && order instanceof BridgeOrder) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;
                if (bridgeOrder.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN) {
                    rank += 1000;
                }
            }

            return rank;
        }

        @Override
        public int compare(DetailedOrder lhs, DetailedOrder rhs) {
            if (lhs == rhs) {
                return 0;
            }

            // Higher rank first; equal ranks go to time, and equal times go to city.
            int lpc = getRankScore(lhs);
            int rpc = getRankScore(rhs);

            if (lpc > rpc) {
                return -1;
            } else if (lpc < rpc) {
                return 1;
            }

            int dt = compareTime(lhs, rhs);

            return (dt == 0) ? compareCity(lhs, rhs) : dt;
        }
    }
}
