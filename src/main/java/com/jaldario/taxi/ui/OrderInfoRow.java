/*
 * Builds a vertical row that shows a hint label beside a value text, with up to two optional
 * label/value rows above it, an icon or rating badge on the value, and an overlay line that can
 * strike through the tail of a price. Each constructor calls readAttributes and then buildViews,
 * because the child views take their colors from the fields readAttributes fills. The public
 * setters reset the strike state and route through updateViews. setDataWithPrice hands strike
 * placement to onPreDraw, since character positions exist only once the value text has a layout.
 * The fields price and strikeDrawn are shared by setDataWithPrice, onPreDraw and clearStrike.
 */
package com.jaldario.taxi.ui;

import static com.jaldario.taxi.ThemeUtils.isNightMode;
import static com.jaldario.taxi.utils.TextScaleUtils.setScaledTextSize;
import static com.jaldario.taxi.utils.TypefaceUtils.loadTypeface;
import static app.messaging.ScreenUtils.dpToPx;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppStyles;

import java.util.Locale;

import timber.log.Timber;

/**
 * Registers itself as a pre-draw listener on dataView only while a struck-through price still
 * waits to be placed; clearStrike and onPreDraw unregister it.
 */
public class OrderInfoRow extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {

    public static final int ICON_SLOW = R.drawable.ic_slow;
    public static final int ICON_FAST = R.drawable.ic_fast;
    public static final int ICON_MIDDLE = R.drawable.ic_middle;

    private TextView hintView;
    private TextView dataView;
    private TextView point1Label;
    private TextView point1Value;
    private TextView point2Label;
    private TextView point2Value;
    private View dividerLine;
    private View divider2Line;
    private View point1Divider;
    private View strikeLine;
    private LinearLayout dataRow;
    private LinearLayout divider1Bar;
    private LinearLayout divider2Bar;
    private LinearLayout point1Row;
    private LinearLayout point2Row;
    /**
     * Starts as "" but can become null when the hint attribute is absent; every use checks it with
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private CharSequence hint = "";
    /**
     * These four colors are set once by readAttributes and its fallback, then by the matching
     * setters; setAware and applyThemeColors repaint the views without updating these fields.
     */
    private @ColorInt int hintColor;
    private @ColorInt int dataColor;
    private @ColorInt int bgColor;
    private @ColorInt int dividerColor;
    /**
     * Price last passed to setDataWithPrice; every other data setter resets it to 0, which stops
     * onPreDraw from placing a strike.
     */
    private int price;
    /**
     * True only after onPreDraw has placed the strike line; setDataWithPrice then repositions the
     * line in place instead of waiting for another pre-draw pass.
     */
    private boolean strikeDrawn;
    /**
     * Comes only from the boolean attribute at index 2 (false when there are no attributes); it
     * picks the default colors and the colors applyThemeColors uses, independent of the system
     * night mode that setAware and updateViews query.
     */
    private boolean nightMode;

    /**
     * Each constructor must read attributes before building views, since buildViews paints
     * children with the color fields and sets the hint text from the hint field.
     */
    public OrderInfoRow(Context context) {
        super(context);
        readAttributes(null);
        buildViews();
    }

    public OrderInfoRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        buildViews();
    }

    public OrderInfoRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        buildViews();
    }

    /**
     * Reads the styleable array by index: 0 background, 1 data color, 2 night mode, 3 divider
     * color, 4 hint text, 5 hint color. Each color's fallback depends on nightMode, so index 2 is
     * read first.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme()
                    .obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.OrderInfoRow, 0, 0);
            try {
                nightMode = a.getBoolean(2, false);

                hintColor = a.getColor(
                        5, ContextCompat.getColor(getContext(),
                                nightMode ? R.color.inactive_btn_text : R.color.light_grey));

                dataColor = a.getColor(
                        1, ContextCompat.getColor(getContext(),
                                nightMode ? R.color.inactive_btn_text : R.color.white));

                bgColor = a.getColor(
                        0, ContextCompat.getColor(getContext(),
                                nightMode ? R.color.white : R.color.main_background));

                dividerColor = a.getColor(
                        3, ContextCompat.getColor(getContext(),
                                nightMode ? R.color.divider_day : R.color.inactive_btn));

                hint = a.getText(4);
            } catch (Exception e) {
                applyDefaultColors();
            } finally {
                // Recycling in finally releases the TypedArray on both the success and the
                // exception path.
                a.recycle();
            }
        } else {
            applyDefaultColors();
        }
    }

    /**
     * Treats 0 as "not set": a color resolved to 0 (fully transparent black) is replaced by the
     * default, as is a null or empty hint.
     */
    private void applyDefaultColors() {
        if (hintColor == 0) {
            hintColor = ContextCompat.getColor(getContext(), nightMode
                    ? R.color.inactive_btn_text : R.color.light_grey);
        }
        if (dataColor == 0) {
            dataColor = ContextCompat.getColor(getContext(), nightMode ? R.color.inactive_btn_text : R.color.white);
        }
        if (bgColor == 0) {
            bgColor = ContextCompat.getColor(getContext(), nightMode ? R.color.white : R.color.main_background);
        }
        if (dividerColor == 0) {
            dividerColor = ContextCompat.getColor(getContext(), nightMode
                    ? R.color.divider_day : R.color.inactive_btn);
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
    }

    private void buildViews() {

        // Before API 26 the system font scale may differ from the one in the configuration
        Float originalFontScale;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                float globalScale = getResources().getConfiguration().fontScale;
                float systemScale = Settings.System.getFloat(getContext().getContentResolver(),
                        Settings.System.FONT_SCALE, 1.0f);
                originalFontScale = globalScale != systemScale ? systemScale : null;
            } catch (Exception e) {
                e.printStackTrace();
                originalFontScale = null;
            }
        } else {
            originalFontScale = null;
        }

        // Tablets get wider label columns (164 dp against 124 dp) and larger text (18/24 sp
        // against 14/18 sp) throughout.
        boolean isTab = getResources().getBoolean(R.bool.tablet);
        // Children are added top to bottom: point1Row, divider1Bar, point2Row, divider2Bar,
        // dataRow, dividerLine; updateViews toggles the first four as pairs.
        setOrientation(VERTICAL);

        point1Row = new LinearLayout(getContext());
        point1Row.setOrientation(HORIZONTAL);
        point1Row.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        point1Row.setBackgroundColor(bgColor);
        point1Row.setPadding(
                dpToPx(16), dpToPx(10), 0,
                dpToPx(10)
        );
        // Hidden until updateViews receives a non-empty point1; divider1Bar below is shown and
        // hidden together with it.
        point1Row.setVisibility(GONE);
        addView(point1Row);

        divider1Bar = new LinearLayout(getContext());
        point1Row.setOrientation(HORIZONTAL);
        divider1Bar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(2)));
        divider1Bar.setBackgroundColor(dividerColor);
        divider1Bar.setVisibility(GONE);
        addView(divider1Bar);

        // A segment as wide as the label column, painted in the row background, so the
        // divider-colored bar shows only to the right of it; setBgColor and setAware repaint it
        // together with the rows to keep it blended.
        point1Divider = new View(getContext());
        LinearLayout.LayoutParams point1DividerParam = new LinearLayout.LayoutParams(
                dpToPx(isTab ? 164 : 124), dpToPx(2));
        point1Divider.setLayoutParams(point1DividerParam);
        point1Divider.setBackgroundColor(bgColor);
        divider1Bar.addView(point1Divider);

        point1Label = new TextView(getContext());
        LayoutParams point1LabelParams = new LayoutParams(dpToPx(isTab ? 164 : 124), LayoutParams.MATCH_PARENT);
        point1Label.setLayoutParams(point1LabelParams);
        point1Label.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        point1Label.setTextSize(isTab ? 18f : 14f);
        point1Label.setTextColor(hintColor);
        point1Label.setGravity(Gravity.TOP);
        point1Label.setPadding(
                0, dpToPx(2), dpToPx(10), 0);
        point1Label.setText(R.string.point1_hint);
        point1Row.addView(point1Label);

        point1Value = new TextView(getContext());
        // Width 0 with weight 1 makes the value take whatever width remains after the fixed-width
        // label and the row padding.
        LayoutParams point1ValueParams = new LayoutParams(dpToPx(0), LayoutParams.MATCH_PARENT, 1.0F);
        point1Value.setLayoutParams(point1ValueParams);
        point1Value.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        point1Value.setTextSize(isTab ? 24f : 18f);
        point1Value.setTextColor(dataColor);
        point1Value.setPadding(
                0, 0, dpToPx(16), 0);
        point1Row.addView(point1Value);

        point1Label.setVisibility(VISIBLE);

        point2Row = new LinearLayout(getContext());
        point2Row.setOrientation(HORIZONTAL);
        point2Row.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        point2Row.setBackgroundColor(bgColor);
        point2Row.setPadding(
                dpToPx(16), dpToPx(10), 0,
                dpToPx(10)
        );
        point2Row.setVisibility(GONE);
        addView(point2Row);

        // Same layout as divider1Bar, shown by updateViews only when both points are non-empty.
        divider2Bar = new LinearLayout(getContext());
        divider2Bar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(2)));
        divider2Bar.setBackgroundColor(dividerColor);
        divider2Bar.setVisibility(GONE);
        addView(divider2Bar);

        divider2Line = new View(getContext());
        LinearLayout.LayoutParams point2DividerParam = new LinearLayout.LayoutParams(
                dpToPx(isTab ? 164 : 124), dpToPx(2));
        divider2Line.setLayoutParams(point2DividerParam);
        divider2Line.setBackgroundColor(bgColor);
        divider2Bar.addView(divider2Line);

        point2Label = new TextView(getContext());
        LayoutParams point2LabelParams = new LayoutParams(dpToPx(isTab ? 164 : 124), LayoutParams.MATCH_PARENT);
        point2Label.setLayoutParams(point2LabelParams);
        point2Label.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        point2Label.setTextSize(isTab ? 18f : 14f);
        point2Label.setTextColor(hintColor);
        point2Label.setGravity(Gravity.TOP);
        point2Label.setPadding(
                0, dpToPx(2), dpToPx(10), 0);
        point2Label.setText(R.string.point2_hint);
        point2Row.addView(point2Label);

        point2Value = new TextView(getContext());
        LayoutParams point2ValueParams = new LayoutParams(dpToPx(0), LayoutParams.MATCH_PARENT, 1.0F);
        point2Value.setLayoutParams(point2ValueParams);
        point2Value.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        point2Value.setTextSize(isTab ? 24f : 18f);
        point2Value.setTextColor(dataColor);
        point2Value.setPadding(
                0, 0, dpToPx(16), 0);
        point2Row.addView(point2Value);

        point2Label.setVisibility(VISIBLE);

        // The main row is always visible; only its hint label is hidden when the hint is empty.
        dataRow = new LinearLayout(getContext());
        dataRow.setOrientation(HORIZONTAL);
        dataRow.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dataRow.setBackgroundColor(bgColor);
        dataRow.setPadding(
                dpToPx(16), dpToPx(10), 0,
                dpToPx(10)
        );
        addView(dataRow);

        // The full-width bottom divider is painted by setDividerColor and applyThemeColors but
        // never hidden.
        dividerLine = new View(getContext());
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(2));

        dividerLine.setLayoutParams(dividerParam);
        dividerLine.setBackgroundColor(dividerColor);
        addView(dividerLine);

        hintView = new TextView(getContext());
        LayoutParams hintParams = new LayoutParams(dpToPx(isTab ? 164 : 124), LayoutParams.MATCH_PARENT);
        hintView.setLayoutParams(hintParams);
        hintView.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        hintView.setTextSize(isTab ? 18f : 14f);
        hintView.setTextColor(hintColor);
        hintView.setGravity(Gravity.TOP);
        hintView.setPadding(
                0, dpToPx(2), dpToPx(10), 0);
        hintView.setText(hint);
        dataRow.addView(hintView);

        dataView = new TextView(getContext());
        // An overlay view placed over dataView; it has no background until onPreDraw sets the
        // crossed-out drawable, so it draws nothing before that.
        strikeLine = new View(getContext());

        // A RelativeLayout lets strikeLine sit on top of dataView in the same space, with its left
        // margin and width set later from text positions.
        RelativeLayout dataHolder = new RelativeLayout(getContext());
        LinearLayout.LayoutParams holderLayoutParams = new LinearLayout.LayoutParams(dpToPx(0),
                LayoutParams.MATCH_PARENT, 1.0F);
        dataHolder.setLayoutParams(holderLayoutParams);

        int crossOutHeight = dpToPx(isTab ? 30 : 24);

        RelativeLayout.LayoutParams dataViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The strike keeps a fixed height (24 or 30 dp) and is vertically centered; its
        // WRAP_CONTENT width is replaced with an exact pixel width once the price is measured.
        RelativeLayout.LayoutParams crossOutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, crossOutHeight);

        crossOutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        dataView.setLayoutParams(dataViewParams);
        strikeLine.setLayoutParams(crossOutParams);

        dataView.setTypeface(loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        dataView.setTextSize(isTab ? 24f : 18f);
        dataView.setTextColor(dataColor);
        dataView.setPadding(
                0, 0, dpToPx(16), 0);
        dataView.setCompoundDrawablePadding(dpToPx(12));
        dataView.setGravity(Gravity.CENTER_VERTICAL);
        dataHolder.addView(dataView);
        // strikeLine is added after dataView so that it is drawn on top of the text.
        dataHolder.addView(strikeLine);
        dataRow.addView(dataHolder);

        hintView.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);

        // Scaling runs after every setTextSize call above, so it starts from the sizes already
        // assigned.
        setScaledTextSize(hintView, originalFontScale);
        setScaledTextSize(point1Label, originalFontScale);
        setScaledTextSize(point2Label, originalFontScale);
        setScaledTextSize(dataView, originalFontScale);
        setScaledTextSize(point1Value, originalFontScale);
        setScaledTextSize(point2Value, originalFontScale);
    }

    /**
     * Repaints rows, segments and dividers from the nightMode attribute rather than the system
     * theme; the color fields are not updated, so getBgColor still returns the earlier value.
     */
    public void applyThemeColors() {
        dataRow.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.divider_day : R.color.inactive_btn));
        point1Row.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.divider_day : R.color.inactive_btn));
        point2Row.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.divider_day : R.color.inactive_btn));
        point1Divider.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.divider_day : R.color.inactive_btn));
        divider2Line.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.divider_day : R.color.inactive_btn));
        dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.white : R.color.main_background));
        divider1Bar.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.white : R.color.divider_points_dark));
        divider2Bar.setBackgroundColor(ContextCompat.getColor(getContext(),
                nightMode ? R.color.white : R.color.divider_points_dark));
    }

    /**
     * Like the other non-price setters, this clears the price and any strike before updating, so a
     * strike from an earlier price never stays over new text.
     */
    public void setDataWithPoints(CharSequence text, @Nullable CharSequence point1,
            @Nullable CharSequence point2) {
        price = 0;
        strikeDrawn = false;
        clearStrike();
        updateViews(text, point1, point2, 0, false, 0);
    }

    /**
     * The strike is placed in one of two ways: a first positive price waits for onPreDraw, and a
     * changed price after a strike was drawn is repositioned at once. When the strike is drawn and
     * the price is unchanged, or when a non-positive price arrives before any strike, the strike
     * state is left as it was.
     */
    public void setDataWithPrice(CharSequence text, @DrawableRes int icon, boolean isIcon,
            int price) {
        // Compared before this.price is overwritten; true only when a strike is already on screen
        // and the amount differs.
        boolean priceChanged = strikeDrawn && this.price != price;
        this.price = price;
        updateViews(text, null, null, icon, isIcon, 0);

        if (price > 0 && !strikeDrawn) {
            dataView.getViewTreeObserver().addOnPreDrawListener(this);
        } else if (priceChanged) {
            // Uses the layout dataView currently holds; if it is null or an offset is out of
            // range, the exception is logged and the strike keeps its old place.
            try {
                Layout layout = dataView.getLayout();
                // The start index is the price's digit count plus 4, capped at the text length.
                // For example, price 350 gives 3 + 4 = 7, so on 15 characters the strike runs from
                // the x of index 7 to the x of index 15.
                int priceStartOffset = (int) layout.getPrimaryHorizontal(
                        Math.min(String.valueOf(price).length() + 4, text.length()));
                int priceEndOffset = (int) layout.getPrimaryHorizontal(text.length());

                ViewGroup.MarginLayoutParams priceLayoutParams
                        = (ViewGroup.MarginLayoutParams) strikeLine.getLayoutParams();
                // The pixel start is shifted by a fixed 36 dp before it becomes the left margin,
                // and the width is end minus start in pixels.
                priceLayoutParams.setMargins(dpToPx(36) + priceStartOffset, 0, 0, 0);
                strikeLine.getLayoutParams().width = priceEndOffset - priceStartOffset;
                strikeLine.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A positive rating makes updateViews render a badge; 0 or less falls back to the plain end
     * icon.
     */
    public void setDataWithRating(CharSequence text, @DrawableRes int icon, boolean isIcon, double rating) {
        price = 0;
        strikeDrawn = false;
        clearStrike();
        updateViews(text, null, null, icon, isIcon, rating);
    }

    /**
     * Sets the value text, picks which point rows show, then sets the compound drawable. Every
     * branch below replaces all four compound drawables, so an earlier icon or badge never
     * survives a call.
     */
    public void updateViews(CharSequence text, @Nullable CharSequence point1,
            @Nullable CharSequence point2, @DrawableRes int icon, boolean isIcon, double rating) {
        dataView.setText(text);

        // Point rows show as: both shown when both points are non-empty; only the first when
        // point1 alone is non-empty; none when point1 is empty, even if point2 is non-empty.
        if (TextUtils.isEmpty(point1) || TextUtils.isEmpty(point2)) {
            if (TextUtils.isEmpty(point1)) {
                point1Row.setVisibility(GONE);
                point2Row.setVisibility(GONE);
                divider1Bar.setVisibility(GONE);
                divider2Bar.setVisibility(GONE);
            } else {
                point1Value.setText(point1);
                point1Row.setVisibility(VISIBLE);
                point2Row.setVisibility(GONE);
                divider1Bar.setVisibility(VISIBLE);
                divider2Bar.setVisibility(GONE);
            }
        } else {
            point1Value.setText(point1);
            point2Value.setText(point2);
            point1Row.setVisibility(VISIBLE);
            point2Row.setVisibility(VISIBLE);
            divider1Bar.setVisibility(VISIBLE);
            divider2Bar.setVisibility(VISIBLE);
        }

        // isIcon puts the icon at the start of the text and ignores rating; otherwise it goes at
        // the end, alone or inside the rating badge. An icon id of 0 shows no drawable.
        if (isIcon) {
            dataView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        } else if (rating > 0) {
            // Render the rating badge into a bitmap and use it as the end drawable
            try {
                // The badge layout is inflated against this view for layout parameters but not
                // attached, so it never joins the hierarchy and exists only to be drawn into a
                // bitmap.
                View ratingContainer = LayoutInflater.from(getContext())
                        .inflate((isNightMode(getContext())
                                        ? R.layout.rating_icon_night : R.layout.rating_icon),
                                this, false);
                ImageView ivIcon = ratingContainer.findViewById(R.id.ivIcon);
                TextView tvRating = ratingContainer.findViewById(R.id.tvRating);
                ivIcon.setImageResource(icon);
                // Always two decimals in the device locale; 4.8 becomes "4.80", or "4,80" where
                // the locale uses a decimal comma.
                tvRating.setText(String.format(Locale.getDefault(), "%.2f", rating));
                // The detached view is measured without limits and laid out at its measured size,
                // so it can be drawn at its natural size.
                ratingContainer.measure(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                ratingContainer.layout(0, 0, ratingContainer.getMeasuredWidth(),
                        ratingContainer.getMeasuredHeight());
                // createBitmap throws when the measured width or height is 0; the catch below then
                // falls back to the plain end icon.
                Bitmap viewBitmap = Bitmap.createBitmap(ratingContainer.getMeasuredWidth(),
                        ratingContainer.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(viewBitmap);
                Drawable bgDrawable = ratingContainer.getBackground();
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas);
                }
                ratingContainer.draw(canvas);
                dataView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        new BitmapDrawable(getResources(), viewBitmap), null);
            } catch (Exception e) {
                dataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                Timber.tag("RnD-4380").e("Error: %s", e.toString());
            }
        } else {
            dataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Until dataView has a layout and the price is positive, this returns false, which cancels
        // the current draw pass and keeps the listener registered for the next one.
        if (dataView.getLayout() != null && price > 0) {
            strikeLine.setBackgroundResource(R.drawable.ic_crossed_out);
            Layout layout = dataView.getLayout();
            // Uses the same offset rule as setDataWithPrice (digit count plus 4, capped at the
            // text length), measured on the text dataView is showing.
            int priceStartOffset = (int) layout.getPrimaryHorizontal(Math.min(String.valueOf(price).length() + 4,
                    dataView.length()));
            int priceEndOffset = (int) layout.getPrimaryHorizontal(dataView.length());

            ViewGroup.MarginLayoutParams priceLayoutParams
                    = (ViewGroup.MarginLayoutParams) strikeLine.getLayoutParams();
            priceLayoutParams.setMargins(dpToPx(36) + priceStartOffset, 0, 0, 0);
            strikeLine.getLayoutParams().width = priceEndOffset - priceStartOffset;
            // Unregistering before requestLayout keeps the layout pass it triggers from placing
            // the strike again.
            dataView.getViewTreeObserver().removeOnPreDrawListener(this);
            strikeLine.requestLayout();
            // Setting this lets a later setDataWithPrice with a different amount reposition the
            // line directly.
            strikeDrawn = true;
            return true;
        }
        return false;
    }

    /**
     * Passes null for the second point, so updateViews shows only the first point row when point1
     * is non-empty.
     */
    public void setDataWithPoint1(CharSequence text, @Nullable CharSequence point1) {
        price = 0;
        strikeDrawn = false;
        clearStrike();
        updateViews(text, point1, null, 0, false, 0);
    }

    /**
     * Repaints the rows, label-column segments and all text colors for one of four schemes;
     * divider bars and the bottom divider are untouched, and the color fields keep their old
     * values. A null argument makes the switch throw NullPointerException.
     */
    public void setAware(Aware aware) {
        switch (aware) {
            case BROWN:
                dataRow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gold_btn));
                point1Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gold_btn));
                point2Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gold_btn));
                point1Divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gold_btn));
                divider2Line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gold_btn));
                hintView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                dataView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point1Value.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point2Value.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                break;
            case YELLOW:
                dataRow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_btn));
                point1Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_btn));
                point2Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_btn));
                point1Divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_btn));
                divider2Line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_btn));
                hintView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                dataView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point1Value.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                point2Value.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_btn_text));
                break;
            case RED:
                dataRow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bonus_btn));
                point1Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bonus_btn));
                point2Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bonus_btn));
                point1Divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bonus_btn));
                divider2Line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bonus_btn));
                // Only this scheme depends on the system night mode, choosing lighter text when it
                // is on.
                hintView.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.light_grey : R.color.inactive_btn_text));
                point1Label.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.light_grey : R.color.inactive_btn_text));
                point2Label.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.light_grey : R.color.inactive_btn_text));
                dataView.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.white : R.color.inactive_btn_text));
                point1Value.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.white : R.color.inactive_btn_text));
                point2Value.setTextColor(ContextCompat.getColor(getContext(), isNightMode(getContext())
                        ? R.color.white : R.color.inactive_btn_text));
                break;
            case CHERRY:
                dataRow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.charge_fee_btn));
                point1Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.charge_fee_btn));
                point2Row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.charge_fee_btn));
                point1Divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.charge_fee_btn));
                divider2Line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.charge_fee_btn));
                hintView.setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
                point1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
                point2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
                dataView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                point1Value.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                point2Value.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
        }
    }

    /**
     * Rows and label-column segments are painted together so the segments stay the same color as
     * the rows around them.
     */
    public void setBgColor(@ColorInt int color) {
        this.bgColor = color;
        dataRow.setBackgroundColor(color);
        point1Row.setBackgroundColor(bgColor);
        point2Row.setBackgroundColor(bgColor);
        point1Divider.setBackgroundColor(bgColor);
        divider2Line.setBackgroundColor(bgColor);
    }

    /**
     * Resets price and strike state like the other text setters, and hides both point rows and any
     * drawable.
     */
    public void setData(CharSequence text) {
        price = 0;
        strikeDrawn = false;
        clearStrike();
        updateViews(text, null, null, 0, false, 0);
    }

    /**
     * Removing the listener when none is registered does nothing, so this can be called on every
     * update; a null background hides the strike line.
     */
    private void clearStrike() {
        dataView.getViewTreeObserver().removeOnPreDrawListener(this);
        strikeLine.setBackground(null);
    }

    /**
     * Only replaces the text: point rows, drawables and any strike placed for an earlier price
     * stay as they are.
     */
    public void setData(@StringRes int text) {
        dataView.setText(text);
    }

    /**
     * Value texts on the point rows follow the same color as the main value.
     */
    public void setDataColor(@ColorInt int color) {
        this.dataColor = color;
        dataView.setTextColor(color);
        point1Value.setTextColor(dataColor);
        point2Value.setTextColor(dataColor);
    }

    /**
     * Covers the bottom divider and both point divider bars; the label-column segments keep the
     * background color.
     */
    public void setDividerColor(@ColorInt int color) {
        this.dividerColor = color;
        dividerLine.setBackgroundColor(color);
        divider1Bar.setBackgroundColor(dividerColor);
        divider2Bar.setBackgroundColor(dividerColor);
    }

    /**
     * Visibility follows the hint, so an empty or null hint collapses the label and the value
     * takes the freed width.
     */
    public void setHint(CharSequence hint) {
        this.hint = hint;
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(this.hint) ? GONE : VISIBLE);
    }

    public void setHintColor(@ColorInt int color) {
        this.hintColor = color;
        hintView.setTextColor(color);
        point1Label.setTextColor(hintColor);
        point2Label.setTextColor(hintColor);
    }

    @ColorInt
    public int getBgColor() {
        return bgColor;
    }

    public CharSequence getText() {
        return dataView.getText();
    }

    /**
     * Does not update the hint field or visibility, so the label stays hidden if the last hint set
     * was empty.
     */
    public void setHintText(@StringRes int hint) {
        hintView.setText(hint);
    }

    /**
     * Constants accepted by setAware, each naming one color scheme it applies.
     */
    public enum Aware {
        BROWN,
        YELLOW,
        RED,
        CHERRY
    }
}
