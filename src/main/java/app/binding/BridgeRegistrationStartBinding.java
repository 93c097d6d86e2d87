/*
 * Binds the views of the activity_bridge_registration_start layout to typed final fields, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It looks up each required child by id in a fixed order, and the first lookup that
 * finds nothing ends with a NullPointerException naming that id, so every instance has all its
 * fields filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeRegistrationStartBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CustomTextView passport;

    @NonNull
    public final CustomTextView textButton;

    @NonNull
    public final CustomTextView textLicense;

    @NonNull
    public final CustomTextView textTaxi;

    @NonNull
    public final CustomTextView textVehicle;

    @NonNull
    public final CustomTextView textView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final LinearLayout wrapperNext;

    /**
     * Private, so instances come only from bind after every view has been found; the constructor
     * stores the references without checking them.
     */
    private BridgeRegistrationStartBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView passport, @NonNull CustomTextView textButton, @NonNull CustomTextView textLicense, @NonNull CustomTextView textTaxi, @NonNull CustomTextView textVehicle, @NonNull CustomTextView textView, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
        this.root = rootView;
        this.coordinator = coordinator;
        this.passport = passport;
        this.textButton = textButton;
        this.textLicense = textLicense;
        this.textTaxi = textTaxi;
        this.textVehicle = textVehicle;
        this.textView = textView;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
        this.wrapperNext = wrapperNext;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static BridgeRegistrationStartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters of the layout's root are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BridgeRegistrationStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below; a
        // non-null parent still lets the inflater build layout parameters for the root. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bridge_registration_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BridgeRegistrationStartBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure path after the nested checks can
        // name exactly the view that was missing.
        int id;
        // The root must itself be a CoordinatorLayout; any other root type fails here with
        // ClassCastException before any child is looked up.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.passport;
        // findChildViewById searches the views under rootView and returns null when none of them
        // carries the id.
        CustomTextView passport = ViewBindings.findChildViewById(rootView, R.id.passport);
        if (passport != null) {
            id = R.id.text_button;
            CustomTextView textButton = ViewBindings.findChildViewById(rootView, R.id.text_button);
            if (textButton != null) {
                id = R.id.textLicense;
                CustomTextView textLicense = ViewBindings.findChildViewById(rootView, R.id.textLicense);
                if (textLicense != null) {
                    id = R.id.textTaxi;
                    CustomTextView textTaxi = ViewBindings.findChildViewById(rootView, R.id.textTaxi);
                    if (textTaxi != null) {
                        id = R.id.textVehicle;
                        CustomTextView textVehicle = ViewBindings.findChildViewById(rootView, R.id.textVehicle);
                        if (textVehicle != null) {
                            id = R.id.textView;
                            CustomTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                            if (textView != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.wrapper;
                                    RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
                                    if (wrapper != null) {
                                        id = R.id.wrapper_next;
                                        LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, R.id.wrapper_next);
                                        if (wrapperNext != null) {
                                            return new BridgeRegistrationStartBinding(coordinator, coordinator, passport, textButton, textLicense, textTaxi, textVehicle, textView, toolbar, wrapper, wrapperNext);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if passport through textView are
        // found but toolbar is absent, id holds R.id.toolbar, and getResourceName turns it into
        // the full resource name for the message.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
