/*
 * Renders a list of chat messages as bubbles. Each row is aligned, coloured and given margins
 * according to whether MessageUtils reports the message as incoming, and its drawables are picked
 * by night mode and by the tablet boolean resource. Rows are read from the same list that is
 * handed to ArrayAdapter. Each row ends with a timestamp built from the message time.
 */
package com.jaldario.taxi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.Message;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.utils.MessageUtils;
import com.jaldario.taxi.utils.NumberPadUtils;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import androidx.annotation.NonNull;

public class MessageAdapter extends ArrayAdapter<Message> {
    private Float scaleFactor;
    private List<Message> messages;

    /**
     * The list is kept by reference, so rows reflect changes made to it once the adapter is told
     * to refresh.
     */
    public MessageAdapter(Context context, List<Message> objects, Float factor) {
        super(context, R.layout.list_item_message, R.id.msg_body, objects);
        messages = objects;
        scaleFactor = factor;
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates without a parent, hence the lint suppression. The row root must be a
        // LinearLayout because both branches below cast it to one.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_message, null);
        }
        // Tablet flag from resources; it selects the margin_xl and margin_xs sizes and the land_
        // triangle drawables.
        boolean isTab = getContext().getResources().getBoolean(R.bool.tablet);
        Message message = messages.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.msg_body);
        TextView date = (TextView) convertView.findViewById(R.id.msg_time);
        ImageView corner = (ImageView) convertView.findViewById(R.id.msg_corner);
        text.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        date.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        TextScaleUtils.setScaledTextSize(text, scaleFactor);
        TextScaleUtils.setScaledTextSize(date, scaleFactor);
        // The date part uses the DEFAULT style of the default locale; the time part is built by
        // hand below.
        DateFormat format = DateFormat.getDateInstance(DateFormat.DEFAULT);
        if (message != null) {
            // Outgoing branch: the row is pushed to the end, with a right corner, a right bubble,
            // and white text in both day and night mode.
            if (!MessageUtils.isIncoming(message)) {
                ((LinearLayout) convertView).setGravity(Gravity.END);
                corner.setImageResource(AppConfig.isNightMode(getContext()) ? (isTab ? R.drawable.land_dark_triangle_n : R.drawable.path_8)
                        : (isTab ? R.drawable.land_dark_triangle_day : R.drawable.rect_right));
                text.setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.msg_bg_right : R.drawable.msg_bg_right_day);
                // setMargins takes left, top, right, bottom. Here the left margin is margin_xl on
                // tablets or margin_xxss otherwise, and top and right are margin_xs or margin_s.
                // The incoming branch swaps the left and right values.
                text.setGravity(Gravity.END);
                ((LinearLayout.LayoutParams) text.getLayoutParams()).setMargins(
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xl : R.dimen.margin_xxss),
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xs : R.dimen.margin_s),
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xs : R.dimen.margin_s), 0);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                ((LinearLayout) convertView).setGravity(Gravity.START);
                // Incoming branch mirrors the outgoing one: start alignment, a left corner and a
                // left bubble, with text that is white at night and inactive_btn_text by day.
                text.setGravity(Gravity.START);
                corner.setImageResource(AppConfig.isNightMode(getContext()) ? (isTab ? R.drawable.land_light_triangle_n : R.drawable.path_8_copy)
                        : (isTab ? R.drawable.land_light_triangle_d : R.drawable.rect_left));
                text.setBackgroundResource(AppConfig.isNightMode(getContext()) ? R.drawable.msg_bg_left : R.drawable.msg_bg_left_day);
                ((LinearLayout.LayoutParams) text.getLayoutParams()).setMargins(
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xs : R.dimen.margin_s),
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xs : R.dimen.margin_s),
                        getContext().getResources().getDimensionPixelSize(isTab ? R.dimen.margin_xl : R.dimen.margin_xxss), 0);
                text.setTextColor(ContextCompat.getColor(getContext(), AppConfig.isNightMode(getContext()) ? R.color.white : R.color.inactive_btn_text));
            }
            text.setText(message.getText());
            // GregorianCalendar uses the device's default time zone, so the same stored millis
            // show different clock times in different zones.
            Calendar msg = new GregorianCalendar();
            msg.setTimeInMillis(message.getTime());
            // The result is "<date> <hour>:<minute>:<second>", where hour comes from HOUR_OF_DAY
            // (0 to 23) and each time part passes through padToTwoDigits.
            date.setText(format.format(msg.getTimeInMillis()).concat(" ").concat(NumberPadUtils.padToTwoDigits(msg.get(Calendar.HOUR_OF_DAY))).concat(":")
                    .concat(NumberPadUtils.padToTwoDigits(msg.get(Calendar.MINUTE))).concat(":").concat(NumberPadUtils.padToTwoDigits(msg.get(Calendar.SECOND))));
        }
        // A null entry reaches here with only fonts and sizes set; its bubble, text and time stay
        // as the view last had them.
        return convertView;
    }
}
