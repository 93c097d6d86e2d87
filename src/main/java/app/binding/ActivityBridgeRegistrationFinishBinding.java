/*
 * Holds typed references to the views of one inflated screen layout, so callers reach them without
 * repeated lookups. Callers get an instance from inflate, which inflates the layout resource and
 * hands the root to bind, or they call bind directly on a root view that is already inflated. bind
 * resolves every required child in a fixed order. It either returns a binding with every field set
 * or throws an exception naming the first view it could not find. The root itself must be a
 * CoordinatorLayout and is exposed both through getRoot and through the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;
import com.jaldario.taxi.ui.RoundProgressBar;

public final class ActivityBridgeRegistrationFinishBinding implements ViewBinding {
    /**
     * Same object as coordinator; getRoot returns it as the top of the view tree.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final LinearLayout btnTryWrapper;

    @NonNull
    public final CustomTextView buttonNext;

    @NonNull
    public final LinearLayout buttonNextWrapper;

    @NonNull
    public final CustomTextView buttonTryAgain;

    /**
     * Not looked up by ID: bind assigns the root view here, so this is the same instance as root.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RoundProgressBar loadingProgress;

    @NonNull
    public final CustomTextView progressDescription;

    @NonNull
    public final TextView textAuthentication;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final TextView textUploading;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    private ActivityBridgeRegistrationFinishBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout btnTryWrapper, @NonNull CustomTextView buttonNext,
            @NonNull LinearLayout buttonNextWrapper, @NonNull CustomTextView buttonTryAgain,
            @NonNull CoordinatorLayout coordinator, @NonNull RoundProgressBar loadingProgress,
            @NonNull CustomTextView progressDescription, @NonNull TextView textAuthentication,
            @NonNull TextView textDetail, @NonNull TextView textUploading, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout wrapper) {
        this.root = rootView;
        this.btnTryWrapper = btnTryWrapper;
        this.buttonNext = buttonNext;
        this.buttonNextWrapper = buttonNextWrapper;
        this.buttonTryAgain = buttonTryAgain;
        this.coordinator = coordinator;
        this.loadingProgress = loadingProgress;
        this.progressDescription = progressDescription;
        this.textAuthentication = textAuthentication;
        this.textDetail = textDetail;
        this.textUploading = textUploading;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment, so the caller must add
     * getRoot to a hierarchy itself.
     */
    @NonNull
    public static ActivityBridgeRegistrationFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBridgeRegistrationFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params
        // here. When attachToParent is true, the root is added afterwards with addView.
        View root = inflater.inflate(R.layout.activity_bridge_registration_finish, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBridgeRegistrationFinishBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the view currently being looked up. After a break out of the
        // labeled block it still names the view that was not found.
        int id;
        // Each required lookup sets id first, then breaks out of this block on null, so the code
        // after the block runs only when a view is missing. Reaching the return means every field
        // is non-null.
        missingId: {
            id = R.id.btn_try_wrapper;
            LinearLayout btnTryWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_try_wrapper);
            if (btnTryWrapper == null) {
                break missingId;
            }

            id = R.id.button_next;
            CustomTextView buttonNext = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.button_next);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.button_next_wrapper;
            LinearLayout buttonNextWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.button_next_wrapper);
            if (buttonNextWrapper == null) {
                break missingId;
            }

            id = R.id.button_try_again;
            CustomTextView buttonTryAgain = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.button_try_again);
            if (buttonTryAgain == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a CoordinatorLayout
            // makes this line throw ClassCastException before the remaining lookups run.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.loading_progress;
            RoundProgressBar loadingProgress = (RoundProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.progress_description;
            CustomTextView progressDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.progress_description);
            if (progressDescription == null) {
                break missingId;
            }

            id = R.id.text_authentication;
            TextView textAuthentication = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_authentication);
            if (textAuthentication == null) {
                break missingId;
            }

            id = R.id.text_detail;
            TextView textDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_detail);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.text_uploading;
            TextView textUploading = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_uploading);
            if (textUploading == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }

            // The root is cast again for the root field, which is why root and coordinator refer
            // to one object.
            return new ActivityBridgeRegistrationFinishBinding((CoordinatorLayout) rootView, btnTryWrapper, buttonNext, buttonNextWrapper, buttonTryAgain, coordinator, loadingProgress, progressDescription, textAuthentication, textDetail, textUploading, toolbar, wrapper);
        }
        // getResourceName turns the numeric ID into its resource name for the message. For
        // example, if text_detail and toolbar were both absent, the checks stop at text_detail, so
        // only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
