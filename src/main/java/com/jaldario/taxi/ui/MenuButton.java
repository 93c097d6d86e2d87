/*
 * Builds a menu tile as a LinearLayout that wraps one clickable inner container, split by layout
 * weights into an icon cell above a bold label cell, sized once at construction from the tablet
 * flag and the screen orientation. A MenuButtonData value holds the button id, a main and an
 * optional alternate drawable and text, and two flags. setData or setDataWithState stores it, and
 * refresh paints the icon, text, text colour and background from it and from the current night
 * mode. toggleState and toggleSelection flip the data's main flag and repaint, while setEnabled
 * and updateProcessingState grey the tile out. Static helpers pick label string resources by
 * device type and orientation.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.utils.TextViewUtils;

import app.messaging.ScreenUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class MenuButton extends LinearLayout {
    private MenuButtonData data;
    private LinearLayout container;
    private ImageView icon;
    private TextView label;
    /**
     * Cached from the data only by setData; setDataWithState leaves the previous values in place.
     */
    private boolean connectionRequired;
    private boolean carShift;
    /**
     * Null means no scaling; it is read only when the label text size is set in the constructor.
     */
    private Float scaleFactor;

    public MenuButton(Context context) {
        this(context, null, null);
    }

    public MenuButton(Context context, @Nullable Float scaleFactor) {
        this(context, null, scaleFactor);
    }

    /**
     * Builds the whole view tree before calling setData, because setData and refresh touch the
     * container, icon and label. A null data argument leaves the tile with its content hidden.
     */
    public MenuButton(Context context, MenuButtonData data, @Nullable Float scaleFactor) {
        super(context);
        this.scaleFactor = scaleFactor;
        this.data = data;
        setOrientation(VERTICAL);
        final boolean tablet = getResources().getBoolean(R.bool.tablet);
        final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params2);

        container.setClickable(true);
        // Resolves the theme's selectableItemBackground so the clickable container shows press
        // feedback; the TypedArray must be recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        container.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();

        // Phones and portrait tablets give both child cells weight 1 out of 2, so each gets half
        // the height. Landscape tablets use weights 3 and 2 out of 5, so the icon cell gets 3/5
        // and the label cell 2/5.
        float weight = 2;
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        if(tablet && landscape){
            weight = 5;
        }
        container.setWeightSum(weight);

        addView(container);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        LayoutParams layoutParams2 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 2);
        LayoutParams layoutParams5 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 3);
        LayoutParams lp3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams lp4 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The label's top margin is 2dp in any landscape layout and 4dp in portrait; the
        // tablet-landscape branch gives the same 2dp as plain landscape.
        if(tablet && landscape){
            lp4.setMargins(0, ScreenUtils.dpToPx(2), 0,0);
        } else {
            if(landscape){
                lp4.setMargins(0, ScreenUtils.dpToPx(2),0,0);
            } else {
                lp4.setMargins(0, ScreenUtils.dpToPx(4),0,0);
            }
        }

        // Only portrait tablets get a 12dp gap under the icon; phones keep lp3's default zero
        // margins.
        if(tablet){
            if(landscape) {
                lp3.setMargins(0, 0, 0, 0);
            }else{
                lp3.setMargins(0, 0, 0, ScreenUtils.dpToPx(12));
            }
        }

        LinearLayout wrapper1 = new LinearLayout(context);
        wrapper1.setOrientation(VERTICAL);
        if(tablet && landscape){
            wrapper1.setLayoutParams(layoutParams5);
        }else {
            wrapper1.setLayoutParams(layoutParams);
        }
        // Bottom gravity pins the icon to the lower edge of its cell, and the label cell below
        // uses top gravity, so the icon and text sit next to each other across the cell boundary.
        wrapper1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        container.addView(wrapper1);

        LinearLayout wrapper2 = new LinearLayout(context);
        wrapper2.setOrientation(VERTICAL);
        if(tablet && landscape){
            wrapper2.setLayoutParams(layoutParams2);
        }else {
            wrapper2.setLayoutParams(layoutParams);
        }
        wrapper2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        container.addView(wrapper2);

        icon = new ImageView(context);
        icon.setLayoutParams(lp3);
        wrapper1.addView(icon);

        label = new TextView(context);
        // On phones a negative extra spacing of 8 px pulls up to three label lines closer
        // together.
        label.setMaxLines(3);
        if(!tablet) {
            label.setLineSpacing(-8, 1);
        }
        label.setLayoutParams(lp4);
        if(tablet) {
            label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }else{
            label.setGravity(Gravity.CENTER);
        }
        label.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", context));
        // setTextSize(float) takes sp; for example, a phone with scaleFactor 0.8 gets 17 * 0.8 =
        // 13.6sp.
        label.setTextSize(tablet ? scale(20) : scale(17));
        wrapper2.addView(label);

        setData(this.data);
    }

    private float scale(int val) {
        if(scaleFactor == null) {
            return val;
        }
        return val * scaleFactor;
    }

    /**
     * Requires data to be non-null. It shows the alternate drawable and text only when main is
     * false and that alternate is set, and otherwise the main ones. When pressed, every button
     * gets the night or day colours and background. When not pressed, button id 2 gets white text
     * and the alarm background. Resetting visibility undoes the GONE state left by null data.
     */
    private void refresh(boolean pressed) {
        icon.setImageResource(!data.main && data.slaveDrawable != null ? data.slaveDrawable : data.mainDrawable);
        label.setText(!data.main && data.slaveText != null ? data.slaveText : data.mainText);
        if(pressed){
            label.setTextColor(ContextCompat.getColor(getContext(), AppConfig.isNightMode(getContext()) ? R.color.white : R.color.inactive_btn_text));
            setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
        }else {
            // button with id 2 is highlighted as an alarm button
            label.setTextColor(ContextCompat.getColor(getContext(), (data.btnId == 2 ? R.color.white : ((AppConfig.isNightMode(getContext()) ? R.color.white : R.color.inactive_btn_text)))));
            setBackgroundResource(data.btnId == 2 ? R.drawable.menu_alarm_button : AppConfig.isNightMode(getContext()) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
        }
        icon.setVisibility(VISIBLE);
        label.setVisibility(VISIBLE);
    }

    /**
     * Flips main on the shared MenuButtonData object, so any caller holding the same object sees
     * the change, then repaints with the given pressed state; toggleSelection does the same but
     * always repaints as not pressed.
     */
    public void toggleState(boolean value) {
        data.main = !data.main;
        refresh(value);
    }

    public void toggleSelection() {
        data.main = !data.main;
        refresh(false);
    }

    public void setData(MenuButtonData data) {
        this.data = data;
        if (data != null) {
            connectionRequired = data.connectionRequired;
            carShift = data.carShift;
            refresh(false);
            container.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
            label.setVisibility(GONE);
            container.setVisibility(GONE);
        }
        // Requests a redraw after content or visibility changed.
        invalidate();
    }

    public int getBtnId() {
        // Returns -1 when no data is set.
        return data != null ? data.btnId : -1;
    }

    /**
     * Requires data to be set; it is read without a null check.
     */
    public boolean isMain() {
        return data.main;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // The listener goes on the inner container, the view that is clickable and carries the
        // press background, so clicks are handled there rather than on this outer layout.
        container.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling tints the icon with SRC_ATOP, so its drawn pixels take the grey colour, greys
        // the label and uses the plain background, so id 2 loses its alarm look. Enabling clears
        // the tint and calls refresh(false). With null data only the enabled flags change.
        if(data != null) {
            if (!enabled) {
                icon.setColorFilter(
                        ContextCompat.getColor(getContext(), R.color.disable_menu_text),
                        PorterDuff.Mode.SRC_ATOP);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.disable_menu_text));
                setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
            } else {
                icon.setColorFilter(null);
                refresh(false);
            }
        }

        // The container is the clickable child, so it must be disabled too or it would keep taking
        // clicks.
        container.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Acts only when enabled is true; with enabled false nothing changes, leaving whatever
     * setEnabled applied. While processing it shows the same grey look as disabled without
     * changing the enabled flags.
     */
    public void updateProcessingState(boolean enabled, boolean processing) {
        if(data != null) {
            if (enabled) {
                if (!processing) {
                    icon.setColorFilter(null);
                    refresh(false);
                } else {
                    icon.setColorFilter(
                            ContextCompat.getColor(getContext(), R.color.disable_menu_text),
                            PorterDuff.Mode.SRC_ATOP);
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.disable_menu_text));
                    setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
                }
            }
        }
    }

    /**
     * Like setData, but repaints with the given pressed state and does not update the cached
     * connectionRequired and carShift values.
     */
    public void setDataWithState(MenuButtonData data, boolean value) {
        this.data = data;
        if (data != null) {
            refresh(value);
            container.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
            label.setVisibility(GONE);
            container.setVisibility(GONE);
        }
        invalidate();
    }

    public boolean isCarShift() {
        return carShift;
    }

    public boolean getConnectionRequired() {
        return connectionRequired;
    }

    /**
     * The outer class reads these private fields directly, which a nested class allows. The first
     * three constructors start with main set to true, and only the six-argument one sets the
     * alternate drawable and text.
     */
    public static class MenuButtonData {
        private int btnId;
        @DrawableRes
        private Integer mainDrawable;
        @DrawableRes
        @Nullable
        private Integer slaveDrawable;
        private String mainText;
        @Nullable
        private String slaveText;
        private boolean main;
        private boolean connectionRequired;
        private boolean carShift;

        /**
         * Leaves connectionRequired and carShift false.
         */
        public MenuButtonData(int btnId, Integer mainDrawable, String mainText) {
            this.btnId = btnId;
            this.mainDrawable = mainDrawable;
            this.mainText = mainText;
            this.main = true;
        }

        public MenuButtonData(int btnId, Integer mainDrawable, String mainText, boolean connectionRequired) {
            this(btnId, mainDrawable, mainText, connectionRequired, false);
        }

        public MenuButtonData(int btnId, Integer mainDrawable, String mainText, boolean connectionRequired, boolean carShift) {
            this.btnId = btnId;
            this.mainDrawable = mainDrawable;
            this.mainText = mainText;
            this.connectionRequired = connectionRequired;
            this.carShift = carShift;
            this.main = true;
        }

        /**
         * The caller chooses the starting main state; connectionRequired and carShift stay false.
         */
        public MenuButtonData(int btnId, Integer mainDrawable, @NonNull Integer slaveDrawable, String mainText, @NonNull String slaveText, boolean main) {
            this.btnId = btnId;
            this.mainDrawable = mainDrawable;
            this.slaveDrawable = slaveDrawable;
            this.mainText = mainText;
            this.slaveText = slaveText;
            this.main = main;
        }
    }

    /**
     * Returns the same resource on every device and orientation.
     */
    @StringRes
    public static int getOnMapRes(Context context) {
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return R.string.on_map;
    }

    @StringRes
    public static int getGwModeLabelRes(Context context, boolean main){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A tablet in landscape gets the _h_p pair and a tablet in portrait the _v_p pair; for
        // example, a portrait tablet with main false gets gw_mode_off_v_p. Phones get gw_mode or
        // gw_mode_off.
        return tablet ? landscape ? main ? R.string.gw_mode_h_p : R.string.gw_mode_off_h_p
                : main ? R.string.gw_mode_v_p : R.string.gw_mode_off_v_p
                : main ? R.string.gw_mode : R.string.gw_mode_off;
    }

    @StringRes
    public static int getWantToGoHomeRes(Context context){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only a tablet in landscape gets the unsuffixed string; every other case gets the _v one.
        return tablet && landscape ? R.string.Want_to_go_home : R.string.Want_to_go_home_v;
    }

    @StringRes
    public static int getCentralKassAppNameRes(Context context){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A landscape tablet gets the _h variant, and everything else the plain name.
        return tablet && landscape ? R.string.central_kass_app_name_h : R.string.central_kass_app_name;
    }

    @StringRes
    public static int getPrivatePanelRes(Context context){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A landscape tablet gets the _h variant, and everything else the plain panel string.
        return tablet && landscape ? R.string.private_panel_h : R.string.private_panel;
    }

    @StringRes
    public static int getWorkShiftLabelRes(Context context, boolean main){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A landscape tablet maps main to work_shift_h_2 and otherwise to work_shift_h_1. Portrait
        // tablets and phones take identical branches: main gives work_shift_2, otherwise
        // work_shift_1.
        return  tablet ?
                landscape ? main ? R.string.work_shift_h_2 : R.string.work_shift_h_1
                : !main ? R.string.work_shift_1 : R.string.work_shift_2 :
                !main ? R.string.work_shift_1 : R.string.work_shift_2;
    }

    @StringRes
    public static int getPaymentMenuRes(Context context){
        final boolean tablet = context.getResources().getBoolean(R.bool.tablet);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Returns the same resource whatever the device or orientation.
        return R.string.payment_menu;
    }

}
