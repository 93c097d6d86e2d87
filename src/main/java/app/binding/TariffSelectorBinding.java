/*
 * Binds the tariff selector screen layout, whose root is the CoordinatorLayout; three child views
 * are required and two list views may be absent. bind casts the root first, then requires
 * message_alert, toolbar and wrapper in nested checks, and throws naming the first one missing.
 * The two optional lookups have no check, so their fields may be null and callers must test them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.jaldario.taptaxi.R;

/**
 * View-binding-like helper for activity_tariff_selector.xml.
 */
public final class TariffSelectorBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout root;
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final RecyclerView messageAlert;
    /**
     * May be null: bind stores whatever the lookup returned without checking, and the same holds
     * for tariffSelectorGrid below.
     */
    @Nullable public final GridView tariffSelector;
    @Nullable public final ListView tariffSelectorGrid;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RelativeLayout wrapper;

    private TariffSelectorBinding(
            @NonNull CoordinatorLayout root,
            @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView messageAlert,
            @Nullable GridView tariffSelector,
            @Nullable ListView tariffSelectorGrid,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout wrapper) {
        this.root = root;
        this.coordinator = coordinator;
        this.messageAlert = messageAlert;
        this.tariffSelector = tariffSelector;
        this.tariffSelectorGrid = tariffSelectorGrid;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static TariffSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TariffSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root, which bind
        // casts.
        View root = inflater.inflate(R.layout.activity_tariff_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffSelectorBinding bind(@NonNull View rootView) {
        int id;
        // Cast before any lookup, so a root of another type throws ClassCastException before any
        // view is checked.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        id = R.id.message_alert;
        RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
        if (messageAlert != null) {

        // Optional views: present only in some layout variants
        GridView tariffSelector = ViewBindings.findChildViewById(rootView, R.id.tariffSelector);

        // A miss here leaves id unchanged, so the optional lookups are never the ones named in the
        // exception.
        ListView tariffSelectorGrid = ViewBindings.findChildViewById(rootView, R.id.tariffSelectorGrid);

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {

        id = R.id.wrapper;
        RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
        if (wrapper != null) {

        return new TariffSelectorBinding(
                coordinator,
                coordinator,
                messageAlert,
                tariffSelector,
                tariffSelectorGrid,
                toolbar,
                wrapper);

        }
        }
        }
        // Reached when message_alert, toolbar or wrapper is missing; id names whichever of them
        // failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
