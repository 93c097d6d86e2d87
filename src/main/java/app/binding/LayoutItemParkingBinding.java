/*
 * Binds layout_item_parking, whose only required child is a checkbox under a RelativeLayout root.
 * inflate builds the tree, and bind checks for the checkbox before creating the instance, so
 * itemCheck is non-null in any instance returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;

public final class LayoutItemParkingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox itemCheck;

    private LayoutItemParkingBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatCheckBox itemCheck) {
        this.rootView = rootView;
        this.itemCheck = itemCheck;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemParkingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemParkingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, and parent must be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.layout_item_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemParkingBinding bind(@NonNull View rootView) {
        final AppCompatCheckBox itemCheck;
        int id;
        // With a single lookup, id can only be item_check when the block is left by break, and
        // that name goes into the exception message.
        missingId: {
            id = R.id.item_check;
            itemCheck = ViewBindings.findChildViewById(rootView, R.id.item_check);
            if (itemCheck == null) {
                break missingId;
            }
            return new LayoutItemParkingBinding((RelativeLayout) rootView, itemCheck);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
