/*
 * Binds the views of the activity_send_file_day layout, with its loading progress, the description
 * text under it, a toolbar and a wrapper, to typed final fields. inflate builds the tree from that
 * layout and passes its root to bind. bind checks each required child in turn and throws, naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.RoundProgressBar;

public final class SendFileDayBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RoundProgressBar loadingProgress;

    @NonNull
    public final TextView progressDescription;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    private SendFileDayBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull RoundProgressBar loadingProgress, @NonNull TextView progressDescription, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
        this.root = rootView;
        this.coordinator = coordinator;
        this.loadingProgress = loadingProgress;
        this.progressDescription = progressDescription;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SendFileDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendFileDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_send_file_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendFileDayBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so the throw below reports the lookup that failed.
        int id;
        // A root that is not a CoordinatorLayout fails here with ClassCastException, before any
        // child lookup.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.loadingProgress;
        RoundProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loadingProgress);
        if (loadingProgress != null) {
            id = R.id.progressDescription;
            TextView progressDescription = ViewBindings.findChildViewById(rootView, R.id.progressDescription);
            if (progressDescription != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.wrapper;
                    RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
                    if (wrapper != null) {
                        return new SendFileDayBinding(coordinator, coordinator, loadingProgress, progressDescription, toolbar, wrapper);
                    }
                }
            }
        }
        // For example, if loadingProgress is found but progressDescription is not, id still holds
        // R.id.progressDescription, and that resource name goes into the exception message.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
