/*
 * Binds tariff_item, exposing a background wrapper and four text views named name, pickup, ride
 * and stay over a LinearLayout root. inflate turns the layout into a view tree and passes it to
 * bind, which finds each child in a fixed order and only then calls the private constructor, so a
 * returned instance holds five non-null views. No state is shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class TariffItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bgWrapper;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView pickup;

    @NonNull
    public final TextView ride;

    @NonNull
    public final TextView stay;

    private TariffItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgWrapper,
            @NonNull TextView name, @NonNull TextView pickup,
            @NonNull TextView ride, @NonNull TextView stay) {
        this.rootView = rootView;
        this.bgWrapper = bgWrapper;
        this.name = name;
        this.pickup = pickup;
        this.ride = ride;
        this.stay = stay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TariffItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates detached: with no parent there are no container layout params and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TariffItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; when attachToParent is true, the root is
        // added afterwards and parent must not be null.
        final View root = inflater.inflate(R.layout.tariff_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffItemBinding bind(@NonNull View rootView) {
        final LinearLayout bgWrapper;
        final TextView name;
        final TextView pickup;
        final TextView ride;
        final TextView stay;
        int id;
        // Order matters for the error: if bg_wrapper is found but name is missing, id is left at
        // name, and pickup, ride and stay are never looked up.
        missingId: {
            id = R.id.bg_wrapper;
            bgWrapper = ViewBindings.findChildViewById(rootView, R.id.bg_wrapper);
            if (bgWrapper == null) {
                break missingId;
            }
            id = R.id.name;
            name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }
            id = R.id.pickup;
            pickup = ViewBindings.findChildViewById(rootView, R.id.pickup);
            if (pickup == null) {
                break missingId;
            }
            id = R.id.ride;
            ride = ViewBindings.findChildViewById(rootView, R.id.ride);
            if (ride == null) {
                break missingId;
            }
            id = R.id.stay;
            stay = ViewBindings.findChildViewById(rootView, R.id.stay);
            if (stay == null) {
                break missingId;
            }
            // This throws ClassCastException if the root view is not a LinearLayout, even when all
            // five children exist.
            return new TariffItemBinding((LinearLayout) rootView, bgWrapper, name, pickup, ride,
                    stay);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
