/*
 * Binds an array of Fare objects to rows of a layout chosen by the caller, showing each fare's
 * caption and three price lines: boarding, downtime and traffic. The background, text colour and
 * fonts are set on every bind from night mode and a tablet resource flag, so a recycled row is
 * restyled for the current settings. When partner is true, the caption gets a suffix and "договор"
 * inside it is capitalised. Each price is divided by 100 before formatting and is followed by the
 * ruble string from AppConfig.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.utils.NumberPadUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import androidx.annotation.NonNull;

public class TariffAdapter extends ArrayAdapter<Fare> {

    /**
     * Set once in the constructor; it applies to every row this adapter shows.
     */
    private boolean partner;
    private int layoutResource;
    private LayoutInflater inflater;

    public TariffAdapter(Context context, int layoutResource, Fare[] objects, boolean partner) {
        super(context, layoutResource, objects);
        this.partner = partner;
        this.layoutResource = layoutResource;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against the parent so the list's layout parameters apply, but it is not
            // attached, because the list adds the row itself.
            view = inflater.inflate(layoutResource, parent, false);
        }
        Fare fare = getItem(position);

        // A null fare leaves the row as it was, which for a recycled row means the previous fare's
        // content stays visible.
        if (fare != null) {
            View bgWrapper = view.findViewById(R.id.bg_wrapper);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView pickup = (TextView) view.findViewById(R.id.pickup);
            TextView stay = (TextView) view.findViewById(R.id.stay);
            TextView ride = (TextView) view.findViewById(R.id.ride);

            // On tablets the three price lines use Roboto Medium and elsewhere Roboto Regular; the
            // name always uses Roboto Bold.
            boolean tablet = getContext().getResources().getBoolean(R.bool.tablet);

            name.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", view.getContext()));
            pickup.setTypeface(TextViewUtils.loadTypeface(tablet ? "fonts/Roboto-Medium.ttf" : "fonts/Roboto-Regular.ttf", view.getContext()));
            stay.setTypeface(TextViewUtils.loadTypeface(tablet ? "fonts/Roboto-Medium.ttf" : "fonts/Roboto-Regular.ttf", view.getContext()));
            ride.setTypeface(TextViewUtils.loadTypeface(tablet ? "fonts/Roboto-Medium.ttf" : "fonts/Roboto-Regular.ttf", view.getContext()));

            // Night mode selects the dark background and white text; otherwise the day background
            // and inactive_btn_text colour are used.
            bgWrapper.setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.menu_tariff_button : R.drawable.menu_tariff_button_day);

            int color = ContextCompat.getColor(getContext(), AppConfig.isNightMode(getContext()) ? R.color.white : R.color.inactive_btn_text);

            name.setTextColor(color);
            pickup.setTextColor(color);
            stay.setTextColor(color);
            ride.setTextColor(color);

            // The suffix is added without a space, so a caption "Base" becomes "BaseПартнер"; the
            // capitalising replace runs only for partner adapters.
            String caption = fare.getCaption() + (partner ? "Партнер" : "");
            if (partner) {
                caption = caption.replace("договор", "Договор");
            }
            name.setText(caption);

            // Posadka() is divided by 100 before formatting, so a value of 4500 is formatted as
            // 45.0 and inserted into Boarding2 with the ruble string.
            pickup.setText(view.getContext().getString(R.string.Boarding2,
                    NumberPadUtils.formatDouble(fare.Posadka() / 100d),
                    com.jaldario.taxi.AppConfig.getRubleString(view.getContext())));
            stay.setText(view.getContext().getString(R.string.Downtime2,
                    NumberPadUtils.formatDouble(fare.getStayCost() / 100d),
                    com.jaldario.taxi.AppConfig.getRubleString(view.getContext())));
            // The traffic line takes its amount from km(), scaled by 100 in the same way as the
            // other two prices.
            ride.setText(view.getContext().getString(R.string.Traffic2,
                    NumberPadUtils.formatDouble(fare.km() / 100d),
                    com.jaldario.taxi.AppConfig.getRubleString(view.getContext())));
        }

        return view;
    }

}
