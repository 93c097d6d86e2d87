package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.RoundProgressBar;

/**
 * Typed references to the views of activity_send_file_day. All fields are non-null once bind
 * returns.
 */
public final class SendFileDayBinding implements BindingSupport.ViewBinding {
    @Annotations.NonNull
    private final CoordinatorLayout root;

    @Annotations.NonNull
    public final CoordinatorLayout coordinator;

    @Annotations.NonNull
    public final RoundProgressBar loadingProgress;

    @Annotations.NonNull
    public final TextView progressDescription;

    @Annotations.NonNull
    public final Toolbar toolbar;

    @Annotations.NonNull
    public final RelativeLayout wrapper;

    private SendFileDayBinding(@Annotations.NonNull CoordinatorLayout rootView, @Annotations.NonNull CoordinatorLayout coordinator, @Annotations.NonNull RoundProgressBar loadingProgress, @Annotations.NonNull TextView progressDescription, @Annotations.NonNull Toolbar toolbar, @Annotations.NonNull RelativeLayout wrapper) {
        this.root = rootView;
        this.coordinator = coordinator;
        this.loadingProgress = loadingProgress;
        this.progressDescription = progressDescription;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @Annotations.NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @Annotations.NonNull
    public static SendFileDayBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Annotations.NonNull
    public static SendFileDayBinding inflate(@Annotations.NonNull LayoutInflater inflater, @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the root take layout params from it
        // without being added twice.
        View root = inflater.inflate(R.layout.activity_send_file_day, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Annotations.NonNull
    public static SendFileDayBinding bind(@Annotations.NonNull View rootView) {
        int id;
        // The cast runs before any lookup. A root of another type fails with ClassCastException,
        // not with the missing-view message.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.loadingProgress;
        RoundProgressBar loadingProgress = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.loadingProgress);
        if (loadingProgress != null) {
            id = R.id.progressDescription;
            TextView progressDescription = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.progressDescription);
            if (progressDescription != null) {
                id = R.id.toolbar;
                Toolbar toolbar = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.wrapper;
                    RelativeLayout wrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
                    if (wrapper != null) {
                        // Root and coordinator are the same view.
                        return new SendFileDayBinding(coordinator, coordinator, loadingProgress, progressDescription, toolbar, wrapper);
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the first missing view in lookup order.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
