/*
 * Turns a list row layout with a RelativeLayout root, holding a radio button and a text view, into
 * a binding object. inflate passes its new view to bind. bind looks up the two children in order
 * and throws with the first missing id's name. Otherwise it builds the binding through the private
 * constructor.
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

/**
 * Binding class for layout simple_list_item_with_radio_button
 */
public final class SimpleListItemWithRadioButtonBinding implements ViewBinding {
    /**
     * Root of the row, exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout root_;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final TextView textView;

    /**
     * Reached only from bind, after both children have been found.
     */
    private SimpleListItemWithRadioButtonBinding(@NonNull RelativeLayout root,
                                                 @NonNull AppCompatRadioButton radioButton,
                                                 @NonNull TextView textView) {
        this.root_ = root;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root_;
    }

    @NonNull
    public static SimpleListItemWithRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleListItemWithRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params.
        // Attachment happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.simple_list_item_with_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleListItemWithRadioButtonBinding bind(@NonNull View rootView) {
        int id;
        // If a lookup fails, the block is left with id naming the view that was not found, and
        // that value feeds the error message.
        missingId: {
            id = R.id.radioButton;
            // The view under radioButton must be an AppCompatRadioButton or a subclass, otherwise
            // this cast throws ClassCastException.
            AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout for this cast to succeed.
            return new SimpleListItemWithRadioButtonBinding((RelativeLayout) rootView, radioButton,
                    textView);
        }
        // Produces a readable "package:type/entry" resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
