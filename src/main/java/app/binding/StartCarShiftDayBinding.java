package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

/**
 * Typed references to the views of activity_start_car_shift_day. Every field except
 * buttonContinueClick is checked before an instance is built, so callers need no null checks on
 * the others.
 */
public final class StartCarShiftDayBinding implements BindingSupport.ViewBinding {
    @Annotations.NonNull
    private final CoordinatorLayout root;

    @Annotations.NonNull
    public final TextView buttonContinue;

    /**
     * This view is optional: bind never checks its lookup, so the field is null when the layout
     * has no view with this ID.
     */
    @Annotations.Nullable
    public final View buttonContinueClick;

    @Annotations.NonNull
    public final CoordinatorLayout coordinator;

    @Annotations.NonNull
    public final TextView errorText;

    @Annotations.NonNull
    public final ListView listViewDrivers;

    @Annotations.NonNull
    public final ProgressBar loadingProgress;

    @Annotations.NonNull
    public final TextView loadingText;

    @Annotations.NonNull
    public final RecyclerView messageAlert;

    @Annotations.NonNull
    public final Toolbar toolbar;

    @Annotations.NonNull
    public final RelativeLayout wrapper;

    @Annotations.NonNull
    public final View wrapperNext;

    private StartCarShiftDayBinding(@Annotations.NonNull CoordinatorLayout rootView, @Annotations.NonNull TextView buttonContinue, @Annotations.Nullable View buttonContinueClick, @Annotations.NonNull CoordinatorLayout coordinator, @Annotations.NonNull TextView errorText, @Annotations.NonNull ListView listViewDrivers, @Annotations.NonNull ProgressBar loadingProgress, @Annotations.NonNull TextView loadingText, @Annotations.NonNull RecyclerView messageAlert, @Annotations.NonNull Toolbar toolbar, @Annotations.NonNull RelativeLayout wrapper, @Annotations.NonNull View wrapperNext) {
        this.root = rootView;
        this.buttonContinue = buttonContinue;
        this.buttonContinueClick = buttonContinueClick;
        this.coordinator = coordinator;
        this.errorText = errorText;
        this.listViewDrivers = listViewDrivers;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.messageAlert = messageAlert;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
        this.wrapperNext = wrapperNext;
    }

    @Override
    @Annotations.NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @Annotations.NonNull
    public static StartCarShiftDayBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Annotations.NonNull
    public static StartCarShiftDayBinding inflate(@Annotations.NonNull LayoutInflater inflater, @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root takes its layout params from it, but attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_start_car_shift_day, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Annotations.NonNull
    public static StartCarShiftDayBinding bind(@Annotations.NonNull View rootView) {
        // Holds the ID of the lookup being tried, so the exception below names the first required
        // view that is missing. Reordering the lookups changes which ID is reported when several
        // are absent.
        int id;
        TextView buttonContinue = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.buttonContinue);
        if (buttonContinue != null) {
            // This lookup is not part of the null-check chain. A missing view leaves it null and
            // binding still succeeds.
            View buttonContinueClick = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.buttonContinueClick);
            // Throws ClassCastException if the layout root is not a CoordinatorLayout. Here the
            // cast runs only after buttonContinue is found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.id.errorText;
            TextView errorText = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.errorText);
            if (errorText != null) {
                id = R.id.listViewDrivers;
                ListView listViewDrivers = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.listViewDrivers);
                if (listViewDrivers != null) {
                    id = R.id.loadingProgress;
                    ProgressBar loadingProgress = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.loadingProgress);
                    if (loadingProgress != null) {
                        id = R.id.loadingText;
                        TextView loadingText = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.loadingText);
                        if (loadingText != null) {
                            id = R.id.message_alert;
                            RecyclerView messageAlert = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.message_alert);
                            if (messageAlert != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.wrapper;
                                    RelativeLayout wrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
                                    if (wrapper != null) {
                                        id = R.id.wrapperNext;
                                        View wrapperNext = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperNext);
                                        if (wrapperNext != null) {
                                            // The root is passed twice, so getRoot() and
                                            // coordinator are the same view.
                                            return new StartCarShiftDayBinding(coordinator, buttonContinue, buttonContinueClick, coordinator, errorText, listViewDrivers, loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperNext);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // buttonContinue is looked up before id is first set, so its ID is recorded only on
            // this path.
            id = R.id.buttonContinue;
        }
        // Reached only when a required view is missing, so bind never returns null.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
