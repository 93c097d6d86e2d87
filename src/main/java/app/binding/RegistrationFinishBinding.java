/*
 * Ties the views of the activity_registration_finish layout to typed, final fields, built either
 * by inflating the layout through an inflate overload or by binding an existing root. Both paths
 * end in bind, which looks up each required child by id in a fixed order and either constructs an
 * instance holding them all or throws, naming the first id it failed to find. The coordinator
 * field is the root itself, so it and getRoot return the same object. Unlike the lookups, the
 * root's type is checked only partway through bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;
import com.jaldario.taxi.ui.RoundProgressBar;

/** ViewBinding for R.layout.activity_registration_finish */
public final class RegistrationFinishBinding implements ViewBinding {
    /**
     * Assigned only in the constructor and exposed through getRoot; bind passes the same root
     * object here and as coordinator.
     */
    @NonNull private final CoordinatorLayout rootView;

    /**
     * Each public field is either a child found by id in bind or, for coordinator, the root
     * itself; none is null once an instance exists, because bind throws before constructing if any
     * lookup fails.
     */
    @NonNull public final LinearLayout btnTryWrapper;
    @NonNull public final CustomTextView buttonNext;
    @NonNull public final LinearLayout buttonNextWrapper;
    @NonNull public final CustomTextView buttonTryAgain;
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final RoundProgressBar loadingProgress;
    @NonNull public final CustomTextView progressDescription;
    @NonNull public final TextView textAuthentication;
    @NonNull public final TextView textDetail;
    @NonNull public final TextView textUploading;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RelativeLayout wrapper;

    /**
     * Private so every instance comes from bind after all thirteen values have been checked, and
     * the arguments are stored unchanged.
     */
    private RegistrationFinishBinding(
            @NonNull CoordinatorLayout rootView, @NonNull LinearLayout btnTryWrapper,
            @NonNull CustomTextView buttonNext, @NonNull LinearLayout buttonNextWrapper,
            @NonNull CustomTextView buttonTryAgain, @NonNull CoordinatorLayout coordinator,
            @NonNull RoundProgressBar loadingProgress, @NonNull CustomTextView progressDescription,
            @NonNull TextView textAuthentication, @NonNull TextView textDetail,
            @NonNull TextView textUploading, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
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

    /**
     * Returns the concrete CoordinatorLayout type so callers need no cast to use it as one.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the result is the layout's root and not parent, but parent
     * still supplies layout params to it; when attachToParent is true the root is added afterwards
     * with addView before the lookups run.
     */
    @NonNull
    public static RegistrationFinishBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_registration_finish, parent, false);
        if (attachToParent) {
           parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a detached tree with no parent, so the root gets no container layout params until a
     * caller attaches it.
     */
    @NonNull
    public static RegistrationFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each step sets id before its lookup, so a null result breaks out of the labelled block with
     * id naming the missing view. For example, if loading_progress were absent, the four button
     * and wrapper lookups succeed, the root cast passes, id becomes R.id.loading_progress, the
     * lookup yields null, and the exception names that resource.
     */
    @NonNull
    public static RegistrationFinishBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_try_wrapper;
            // The lookup result is cast to the declared type on assignment, so a view with this id
            // but another class throws ClassCastException rather than the missing-id error.
            LinearLayout btnTryWrapper = ViewBindings.findChildViewById(rootView, R.id.btn_try_wrapper);
            if (btnTryWrapper == null) {
                break missingId;
            }

            id = R.id.button_next;
            CustomTextView buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.button_next_wrapper;
            LinearLayout buttonNextWrapper = ViewBindings.findChildViewById(rootView, R.id.button_next_wrapper);
            if (buttonNextWrapper == null) {
                break missingId;
            }

            id = R.id.button_try_again;
            CustomTextView buttonTryAgain = ViewBindings.findChildViewById(rootView, R.id.button_try_again);
            if (buttonTryAgain == null) {
                break missingId;
            }

            // This cast comes after the first four lookups, so a root that is not a
            // CoordinatorLayout but also lacks one of those ids is reported as a missing id; only
            // when those four are found does a wrong root type fail here with ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.loading_progress;
            RoundProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.progress_description;
            CustomTextView progressDescription = ViewBindings.findChildViewById(rootView, R.id.progress_description);
            if (progressDescription == null) {
                break missingId;
            }

            id = R.id.text_authentication;
            TextView textAuthentication = ViewBindings.findChildViewById(rootView, R.id.text_authentication);
            if (textAuthentication == null) {
                break missingId;
            }

            id = R.id.text_detail;
            TextView textDetail = ViewBindings.findChildViewById(rootView, R.id.text_detail);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.text_uploading;
            TextView textUploading = ViewBindings.findChildViewById(rootView, R.id.text_uploading);
            if (textUploading == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }

            // Reached only after all eleven lookups have returned a view and the root cast has
            // succeeded.
            return new RegistrationFinishBinding((CoordinatorLayout) rootView, btnTryWrapper, buttonNext, buttonNextWrapper, buttonTryAgain, coordinator, loadingProgress, progressDescription, textAuthentication, textDetail, textUploading, toolbar, wrapper);
        }
        // Converts the numeric id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing id in lookup order; any later missing ids are not
        // checked and go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
