package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.core.ViewBindings;
import com.jaldario.taptaxi.R;

/**
 * View-binding-like helper for activity_tariff_selector.xml.
 */
public final class TariffSelectorBinding implements ViewBindings.ViewBinding {
    @Annotations.NonNull private final CoordinatorLayout root;
    @Annotations.NonNull public final CoordinatorLayout coordinator;
    @Annotations.NonNull public final RecyclerView messageAlert;
    /**
     * These two are nullable, unlike the other views, because bind stores whatever their lookups
     * return, including null.
     */
    @Annotations.Nullable public final GridView tariffSelector;
    @Annotations.Nullable public final ListView tariffSelectorGrid;
    @Annotations.NonNull public final Toolbar toolbar;
    @Annotations.NonNull public final RelativeLayout wrapper;

    private TariffSelectorBinding(
            @Annotations.NonNull CoordinatorLayout root,
            @Annotations.NonNull CoordinatorLayout coordinator,
            @Annotations.NonNull RecyclerView messageAlert,
            @Annotations.Nullable GridView tariffSelector,
            @Annotations.Nullable ListView tariffSelectorGrid,
            @Annotations.NonNull Toolbar toolbar,
            @Annotations.NonNull RelativeLayout wrapper) {
        this.root = root;
        this.coordinator = coordinator;
        this.messageAlert = messageAlert;
        this.tariffSelector = tariffSelector;
        this.tariffSelectorGrid = tariffSelectorGrid;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @Annotations.NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @Annotations.NonNull
    public static TariffSelectorBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Annotations.NonNull
    public static TariffSelectorBinding inflate(@Annotations.NonNull LayoutInflater inflater, @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.activity_tariff_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Annotations.NonNull
    public static TariffSelectorBinding bind(@Annotations.NonNull View rootView) {
        int id;
        // The cast runs before any lookup. A root that is not a CoordinatorLayout therefore fails
        // with ClassCastException, not with the missing-view exception.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        // id tracks only the required views. The optional lookups below leave it untouched, so a
        // failure message always names a required view.
        id = R.id.message_alert;
        RecyclerView messageAlert = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.message_alert);
        if (messageAlert != null) {

        // Optional views: present only in some layout variants
        GridView tariffSelector = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.tariffSelector);

        ListView tariffSelectorGrid = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.tariffSelectorGrid);

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
        if (toolbar != null) {

        id = R.id.wrapper;
        RelativeLayout wrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
        if (wrapper != null) {

        // root and coordinator get the same object.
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
        // Reached when messageAlert, toolbar or wrapper is missing. A missing tariffSelector or
        // tariffSelectorGrid never leads here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
