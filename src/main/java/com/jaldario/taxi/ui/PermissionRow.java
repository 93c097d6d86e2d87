/*
 * A FrameLayout that shows a permission's title, description and on/off status from an inflated
 * layout. Each constructor first reads those three values from XML attributes, then inflates the
 * layout and pushes them into its three text views. The order matters because initViews relies on
 * the fields that readAttributes filled. The setters write straight to the views, and the status
 * text and colour switch between an on pair and an off pair of resources.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppStyles;

public class PermissionRow extends FrameLayout {

    private CharSequence title = "";
    private CharSequence description = "";
    private boolean on;
    private TextView titleView;
    private TextView descriptionView;
    private TextView statusView;

    public PermissionRow(@NonNull Context context) {
        super(context);
        readAttributes(null);
        initViews();
    }

    public PermissionRow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    public PermissionRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Styleable indices used here are 0 for the status flag, 1 for the description and 2
            // for the title. getText returns null for an absent attribute, which replaces the
            // empty-string default. The finally block recycles the array even when reading throws.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.PermissionRow, 0, 0);
            try {
                on = a.getBoolean(0, false);
                title = a.getText(2);
                description = a.getText(1);
            } catch (Exception e) {
            } finally {
                a.recycle();
            }
        }
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.permission_row, this);
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.desc);
        statusView = (TextView) findViewById(R.id.status);
        setTitle(title);
        setDescription(description);
        setStatus(on);
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        this.descriptionView.setText(description);
    }

    /**
     * Stores the flag and updates both the label and its colour: accent when on, reg_del_img when
     * off.
     */
    public void setStatus(boolean on) {
        this.on = on;
        statusView.setText(on ? R.string.permission_dialog_status_on
                : R.string.permission_dialog_status_off);
        statusView.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.accent : R.color.reg_del_img));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
    }
}
