/*
 * Binds one row inflated from revert_list_item_with_radio_button, exposing its radio button and
 * text view under a RelativeLayout root. inflate passes the new tree to bind. bind stops with the
 * missing id's resource name if either child is absent, and otherwise returns an immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RevertListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final TextView textView;

    private RevertListItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatRadioButton radioButton, @NonNull TextView textView) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RevertListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RevertListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent lets the row take layout params that suit that container. The row is
        // added to it only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.revert_list_item_with_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RevertListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported.
        int id;
        missingId: {
            // radioButton is checked first, so if both children are missing the message names
            // radioButton.
            id = R.id.radioButton;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast after both lookups succeed. A root that is not a RelativeLayout
            // throws ClassCastException rather than the missing-view error.
            return new RevertListItemBinding((RelativeLayout) rootView, radioButton, textView);
        }
        // getResourceName turns the failing id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
