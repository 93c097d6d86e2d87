/*
 * Gives typed access to the views of a map screen: the map, its zoom, position and rotation
 * controls, a timer, a coordinates label and a message list. The inflate methods build the layout
 * and pass its root to bind. bind resolves each required child by id in a fixed order and fails
 * with the first missing id. The root must be a CoordinatorLayout; it serves as both the private
 * root and the public coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.jaldario.taptaxi.R;

public final class ActivityOsmMapBinding implements ViewBinding {
    /**
     * Holds the same object as coordinator; exposed through getRoot with its concrete type.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CheckBox autoRotationButton;

    /**
     * Filled by bind with the root view itself, not found by id.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final Button currentPositionButton;

    /**
     * Found under the id map; the constructor parameter is also named map and is stored here.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView messageAlert;

    @NonNull
    public final TextView textViewCoordinates;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView timerValue;

    /**
     * Typed as a plain View, so the layout may use any view class for this id without breaking the
     * lookup.
     */
    @NonNull
    public final View timerWrapper;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final Button zoomInButton;

    @NonNull
    public final Button zoomOutButton;

    /**
     * Private; bind is the only caller, and it passes only views it has found.
     */
    private ActivityOsmMapBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CheckBox autoRotationButton,
            @NonNull CoordinatorLayout coordinator,
            @NonNull Button currentPositionButton,
            @NonNull MapView map,
            @NonNull RecyclerView messageAlert,
            @NonNull TextView textViewCoordinates,
            @NonNull TextView timerText,
            @NonNull TextView timerValue,
            @NonNull View timerWrapper,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout wrapper,
            @NonNull Button zoomInButton,
            @NonNull Button zoomOutButton) {
        this.root = rootView;
        this.autoRotationButton = autoRotationButton;
        this.coordinator = coordinator;
        this.currentPositionButton = currentPositionButton;
        this.mapView = map;
        this.messageAlert = messageAlert;
        this.textViewCoordinates = textViewCoordinates;
        this.timerText = timerText;
        this.timerValue = timerValue;
        this.timerWrapper = timerWrapper;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOsmMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOsmMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root and can be handed
        // straight to bind.
        View root = inflater.inflate(R.layout.activity_osm_map, parent, false);
        // attachToParent set to true with a null parent makes addView throw a
        // NullPointerException, so callers must pair true with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOsmMapBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Every lookup sets id before searching, so a break out of this block leaves id naming the
        // view that was missing. For example, if zoom_in_button is absent, the views checked
        // before it were found, and the error names zoom_in_button even when zoom_out_button is
        // also missing.
        missingId: {
            id = R.id.auto_rotation_button;
            // findChildViewById looks among the root's descendants and returns null on no match,
            // which sends control to the error path.
            CheckBox autoRotationButton = ViewBindings.findChildViewById(rootView, id);
            if (autoRotationButton == null) {
                break missingId;
            }

            // A cast, not a lookup. A root that is not a CoordinatorLayout throws
            // ClassCastException here, after auto_rotation_button has already been found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.current_position_button;
            Button currentPositionButton = ViewBindings.findChildViewById(rootView, id);
            if (currentPositionButton == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.message_alert;
            RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
            if (messageAlert == null) {
                break missingId;
            }

            id = R.id.textViewCoordinates;
            TextView textViewCoordinates = ViewBindings.findChildViewById(rootView, id);
            if (textViewCoordinates == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.timer_value;
            TextView timerValue = ViewBindings.findChildViewById(rootView, id);
            if (timerValue == null) {
                break missingId;
            }

            id = R.id.timer_wrapper;
            // The type parameter here is View, so any view found under timer_wrapper passes this
            // check.
            View timerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (timerWrapper == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            id = R.id.zoom_in_button;
            Button zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) {
                break missingId;
            }

            id = R.id.zoom_out_button;
            Button zoomOutButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutButton == null) {
                break missingId;
            }

            // Reached only once all twelve child views are non-null. The root is cast again for
            // the root field.
            return new ActivityOsmMapBinding((CoordinatorLayout) rootView, autoRotationButton,
                    coordinator, currentPositionButton, map, messageAlert, textViewCoordinates,
                    timerText, timerValue, timerWrapper, toolbar, wrapper, zoomInButton,
                    zoomOutButton);
        }
        // Converts the failing id to its resource name for the message. A NullPointerException is
        // thrown instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
