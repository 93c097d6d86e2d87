/*
 * Builds a clickable parking tile in code. A title sits above a subtitle and a price, and those
 * two sit side by side in landscape and stack in portrait. Callers fill the tile through
 * setParking, setTexts, setStyledTexts or setText, and setParking hands its setup to
 * ParkingUiUtils. When measuring, the three texts shrink together in steps of a tenth from their
 * constructor sizes until the content fits the tile height and the title wraps only between words.
 * Taps go to the inner container, which holds the pressed-state background.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedParking;
import com.jaldario.taxi.utils.ParkingUiUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import androidx.annotation.Nullable;
import app.messaging.ScreenUtils;

public class ParkingInfoView extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    /**
     * Optional multiplier for the constructor's font sizes; null leaves the sizes as written.
     */
    private Float scaleFactor;
    private LinearLayout container;
    private DetailedParking parking;
    private boolean hideCarCount;
    /**
     * Pixel sizes captured at the first measure, so each fitting pass scales from the original
     * sizes rather than from an already shrunk one.
     */
    private float[] baseTextSizes;
    /**
     * Key of the measure specs, texts and visibilities last fitted; when the key matches, the
     * shrinking loop is skipped.
     */
    private String fittedFor;

    public ParkingInfoView(Context context) {
        this(context, null);
    }

    public ParkingInfoView(Context context, @Nullable Float scaleFactor) {
        this(context, null, scaleFactor);
    }

    /**
     * Builds the tree outer layout → container → contentLayout → title plus a subtitle row holding
     * subtitle and price, then applies the parking.
     */
    public ParkingInfoView(Context context, DetailedParking parking, Float scaleFactor) {
        super(context);
        setOrientation(VERTICAL);
        this.scaleFactor = scaleFactor;

        boolean isTablet = getResources().getBoolean(R.bool.tablet);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Создаем контейнер
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Устанавливаем фон и эффект нажатия
        container.setClickable(true);
        // The theme's selectableItemBackground gives the container its pressed feedback; the
        // TypedArray is recycled once its one value has been read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{ R.attr.selectableItemBackground });
        int backgroundResId = ta.getResourceId(0, 0);
        container.setBackgroundResource(backgroundResId);
        ta.recycle();

        // Центрируем содержимое контейнера
        container.setGravity(Gravity.CENTER);

        addView(container);

        // Создаем layout для текста
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Центрируем текст внутри contentLayout
        contentLayout.setGravity(Gravity.CENTER);

        container.addView(contentLayout);

        // Title
        titleView = new AppCompatTextView(context);
        titleView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", context));
        // Integer division gives 16 sp on phones, and tablets use 26 sp in landscape and 28 sp in
        // portrait; scaleSize multiplies each, so a phone title with factor 1.5 becomes 24 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTablet ? scaleSize(isLandscape ? 26 : 28) : scaleSize(32 / 2));
        titleView.setTextColor(getResources().getColor(R.color.menu_btn));
        titleView.setGravity(Gravity.CENTER);

        LayoutParams titleParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        // One params object is shared by subtitle and price, so both get the same side margins: 8
        // dp on tablets, 4 dp on phones.
        LayoutParams subtitleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        subtitleParams.setMargins(
                ScreenUtils.dpToPx(isTablet ? 8 : 4),
                0,
                ScreenUtils.dpToPx(isTablet ? 8 : 4),
                0
        );

        titleParams.setMargins(ScreenUtils.dpToPx(4), 0, ScreenUtils.dpToPx(4), 0);
        titleView.setLayoutParams(titleParams);
        contentLayout.addView(titleView);

        // Subtitle
        LinearLayout subtitleContainer = new LinearLayout(context);
        // Landscape puts subtitle and price in one bottom-aligned row; portrait stacks them,
        // centred.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            subtitleContainer.setOrientation(HORIZONTAL);
            subtitleContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            subtitleContainer.setOrientation(VERTICAL);
            subtitleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        subtitleView = new AppCompatTextView(context);
        subtitleView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context)); // Обычный шрифт
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTablet ? scaleSize(48 / 2) : scaleSize(28 / 2));
        subtitleView.setCompoundDrawablePadding(ScreenUtils.dpToPx(2));
        subtitleView.setTextColor(getResources().getColor(R.color.menu_btn));
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setLayoutParams(subtitleParams);

        subtitleContainer.addView(subtitleView);

        // Price (Цена)
        priceView = new AppCompatTextView(context);

        priceView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", context));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTablet ? scaleSize(36) : scaleSize(18));
        priceView.setTextColor(getResources().getColor(R.color.menu_btn));
        priceView.setGravity(Gravity.CENTER);
        int orientation = getResources().getConfiguration().orientation;

        priceView.setLayoutParams(subtitleParams);

        subtitleContainer.addView(priceView);
        contentLayout.addView(subtitleContainer);

        // Runs after all views exist because setParking sets their colours; hideCarCount here is
        // still the field's default, false.
        setParking(parking, false, hideCarCount);
    }
    /**
     * The texts shrink together (to half their size at most) until they fit the cell that the grid gives the
     * tile: the bottom number stays inside it and no word of the name is split. The sizes are worked out again
     * only when the cell or the texts change.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView[] texts = {titleView, subtitleView, priceView};
        // The key joins both specs, all three texts and the two visibilities, so any change to the
        // cell or the content forces a new fit.
        String key = widthMeasureSpec + " " + heightMeasureSpec + " " + titleView.getText() + " " + subtitleView.getText()
                + " " + priceView.getText() + " " + subtitleView.getVisibility() + " " + priceView.getVisibility();
        if (key.equals(fittedFor)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        fittedFor = key;
        if (baseTextSizes == null) {
            baseTextSizes = new float[] {titleView.getTextSize(), subtitleView.getTextSize(), priceView.getTextSize()};
        }
        // Tries 100%, 90% … 50% of the base sizes; a 48 px title becomes 33.6 px at tenths 7. If
        // no step fits, the loop ends at half size.
        for (int tenths = 10; tenths >= 5; tenths--) {
            for (int i = 0; i < texts.length; i++) {
                texts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSizes[i] * tenths / 10);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // the height the texts want, against the height the tile has
            View content = container.getChildAt(0);
            // Exact width keeps the wrapping the same as in the real layout, while an unspecified
            // height reports the full height the texts need.
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (content.getMeasuredHeight() <= container.getMeasuredHeight() && !splitsAWord()) {
                break;
            }
        }
        // The probe left contentLayout measured with an unbounded height, so the whole tree is
        // measured again under the tile's real constraints at the chosen size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A line of the title ends inside a word. */
    private boolean splitsAWord() {
        // Reads the layout built by the preceding measure and reports no split while none exists
        // yet. The last line is skipped because its end is the end of the text.
        Layout layout = titleView.getLayout();
        CharSequence text = titleView.getText();
        for (int line = 0; layout != null && line < layout.getLineCount() - 1; line++) {
            int end = layout.getLineEnd(line);
            if (end > 0 && end < text.length() && Character.isLetterOrDigit(text.charAt(end - 1))
                    && Character.isLetterOrDigit(text.charAt(end))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the sp value unchanged when there is no factor; 18 with factor 1.2 gives 21.6.
     */
    private float scaleSize(int sizeSp) {
        return scaleFactor == null ? sizeSp : sizeSp * scaleFactor;
    }
    /**
     * Stores the parking and flag, with the parking returned by getParking. Sets the night or day
     * colour on all three texts before calling ParkingUiUtils, then redraws.
     */
    public void setParking(DetailedParking parking, boolean blinkOff, boolean hideCarCount) {
        this.parking = parking;
        this.hideCarCount = hideCarCount;
        setTextColor(ContextCompat.getColor(getContext(),
                AppConfig.isNightMode(getContext()) ? R.color.light_grey : R.color.primary));
        ParkingUiUtils.setupParkingButton(this, parking, blinkOff, hideCarCount);
        invalidate();
    }

    public void setTexts(String title, String subtitle, String price) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        priceView.setText(price);

        // Управление видимостью элементов
        titleView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so an empty subtitle or price takes no room. The
        // visibilities also enter the onMeasure key, so the texts get refitted.
        subtitleView.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
        priceView.setVisibility(!TextUtils.isEmpty(price) ? View.VISIBLE : View.GONE);

        // Убираем стандартные иконки (если они были)
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setStyledTexts(String title, String subtitle, String price, boolean showCarIcon, boolean showCoinIcon) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        priceView.setText(price);

        // Видимость элементов
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
        // A coin on its own keeps the price view visible even when the price is empty.
        priceView.setVisibility(showCoinIcon || !TextUtils.isEmpty(price) ? View.VISIBLE : View.GONE);

        // Настраиваем отступы
        boolean isTablet = getResources().getBoolean(R.bool.tablet);

        // Both branches clear the subtitle drawables; the flag only chooses the padding, 8 dp on
        // tablets and 0 otherwise.
        if (showCarIcon) {

            subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            subtitleView.setCompoundDrawablePadding(
                    isTablet ? ScreenUtils.dpToPx(8) : 0
            );
        } else {
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            subtitleView.setCompoundDrawablePadding(0);
        }

        // Монета справа от цены
        if (showCoinIcon) {
            AppConfig.isNightMode(getContext());

            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coin, 0);
            // The 8 dp gap is used only when there is price text, so a lone coin is not pushed off
            // centre.
            priceView.setCompoundDrawablePadding(
                    !TextUtils.isEmpty(price) ? ScreenUtils.dpToPx(8) : 0
            );
        } else {
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priceView.setCompoundDrawablePadding(0);
        }
    }


    /**
     * Shows the title alone; the subtitle and price keep their old texts and drawables and are
     * only hidden.
     */
    public void setText(String text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
    }

    public DetailedParking getParking() {
        return parking;
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        priceView.setTextColor(color);
    }

    /**
     * Returns the title view itself, not its text.
     */
    public TextView getText() {
        return titleView;
    }

    /**
     * The container is clickable and fills this view, so it receives the taps; a listener on the
     * outer layout would not be called for them.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        container.setOnClickListener(l);
    }
}
