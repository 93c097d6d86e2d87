/*
 * Binds the views of the activity_start_car_shift_day layout to typed final fields: the continue
 * button, error and loading texts, a driver list, a message list, a toolbar and wrappers. inflate
 * builds the tree from that layout and hands its root to bind. bind requires every child except
 * buttonContinueClick, and throws a NullPointerException naming the first required id that is
 * missing. Unlike the required views, buttonContinueClick may be absent, in which case its field
 * holds null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

public final class StartCarShiftDayBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final TextView buttonContinue;

    /**
     * May be null whenever the bound tree has no view with this id, so callers must check before
     * using it.
     */
    @Nullable
    public final View buttonContinueClick;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ListView listViewDrivers;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final RecyclerView messageAlert;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Typed only as View, so callers must cast before using anything more specific.
     */
    @NonNull
    public final View wrapperNext;

    private StartCarShiftDayBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView buttonContinue, @Nullable View buttonContinueClick, @NonNull CoordinatorLayout coordinator, @NonNull TextView errorText, @NonNull ListView listViewDrivers, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText, @NonNull RecyclerView messageAlert, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper, @NonNull View wrapperNext) {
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
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static StartCarShiftDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartCarShiftDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_start_car_shift_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartCarShiftDayBinding bind(@NonNull View rootView) {
        // The buttonContinue lookup does not set id beforehand; the else branch sets it instead.
        // Every path that reaches the throw must assign id, as Java requires.
        int id;
        TextView buttonContinue = ViewBindings.findChildViewById(rootView, R.id.buttonContinue);
        if (buttonContinue != null) {
            // The result is stored without a null check, so a missing view leaves the field null
            // instead of failing the bind.
            View buttonContinueClick = ViewBindings.findChildViewById(rootView, R.id.buttonContinueClick);
            // The cast runs only after buttonContinue is found. If buttonContinue is missing, even
            // a root of another type reports the missing id rather than throwing
            // ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
            if (errorText != null) {
                id = R.id.listViewDrivers;
                ListView listViewDrivers = ViewBindings.findChildViewById(rootView, R.id.listViewDrivers);
                if (listViewDrivers != null) {
                    id = R.id.loadingProgress;
                    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loadingProgress);
                    if (loadingProgress != null) {
                        id = R.id.loadingText;
                        TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loadingText);
                        if (loadingText != null) {
                            id = R.id.message_alert;
                            RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
                            if (messageAlert != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.wrapper;
                                    RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
                                    if (wrapper != null) {
                                        id = R.id.wrapperNext;
                                        View wrapperNext = ViewBindings.findChildViewById(rootView, R.id.wrapperNext);
                                        if (wrapperNext != null) {
                                            // The root goes in twice, as the private root returned
                                            // by getRoot and as the public coordinator field.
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
            // Set here because the buttonContinue lookup ran before any assignment to id.
            id = R.id.buttonContinue;
        }
        // For example, if every view up to message_alert is found but toolbar is absent, id holds
        // R.id.toolbar, and its full resource name is appended to the message.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
