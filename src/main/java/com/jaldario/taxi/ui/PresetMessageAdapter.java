/*
 * Lists preset text entries and passes a tap on an entry's text to an OnMessageClickListener. A
 * row is inflated from the night or day layout according to AppConfig.isNightMode when the row is
 * first created; a recycled row keeps the layout it was built with. Each text view has its size
 * scaled once, and a Boolean tag on the view records that this was done. The same list backs both
 * the base adapter and the messages field, which getView and getCount read.
 */
package com.jaldario.taxi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.TextEntry;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class PresetMessageAdapter extends ArrayAdapter<TextEntry> {
    private List<TextEntry> messages;
    private Float scaleFactor;

    private OnMessageClickListener listener;

    public PresetMessageAdapter(Context context, List<TextEntry> messages, Float scaleFactor, OnMessageClickListener listener) {
        super(context, R.layout.list_msg_item, R.id.text_msg, messages);
        this.messages = messages;
        this.listener = listener;
        this.scaleFactor = scaleFactor;
    }

    public interface OnMessageClickListener {
        void onMessageClick(TextEntry msg);
    }

    /**
     * Does nothing when no listener was given; the View argument is not passed on.
     */
    private void dispatchClick(TextEntry msg, View v) {
        if (listener != null) {
            listener.onMessageClick(msg);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so the row root's layout attributes are not resolved
            // against the list; the SuppressLint annotation silences the lint warning about this.
            convertView = inflater.inflate(
                    AppConfig.isNightMode(getContext()) ? R.layout.list_msg_item : R.layout.list_msg_item_day, null);
        }

        final TextEntry msg = messages.get(position);

        TextView textView = convertView.findViewById(R.id.text_msg);

        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        textView.setText(msg.getText());
        // The tag marks a view whose text size has already been scaled
        boolean isSizeSet = false;
        // If the tag is set but is not a Boolean, the cast throws and is ignored, so isSizeSet
        // stays false, the size is scaled and the tag is replaced with true.
        if (textView.getTag() != null) {
            try {
                isSizeSet = (Boolean) textView.getTag();
            } catch (Exception ignored) {
            }
        }
        // On the first bind the tag is null, so the text is scaled and tagged; a recycled view
        // arrives tagged true and is not scaled a second time.
        if (!isSizeSet) {
            TextScaleUtils.setScaledTextSize(textView, scaleFactor);
            textView.setTag(true);
        }
        // A new listener replaces the previous one on every bind, so a recycled view reports the
        // entry it currently shows.
        textView.setOnClickListener((View v) -> dispatchClick(msg, v));
        return convertView;
    }

    public int getCount() {
        return messages.size();
    }
}
