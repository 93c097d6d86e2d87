/*
 * Binds the views of the bridge registration start confirmation layout to typed fields, so callers
 * reach them without looking up ids themselves. inflate builds the view tree from that layout and
 * hands its root to bind. bind finds each of seven required children by id, one after another, and
 * builds an instance only once every one of them is found. The first lookup that returns null ends
 * the chain, and the thrown exception names the id it was looking for. Instances only hold the
 * found views and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class ActivityBridgeRegistrationStartConfirmationBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same root object here and in coordinator.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatCheckBox checkBoxConfirmation;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CustomTextView textButton;

    @NonNull
    public final CustomTextView textViewAgree;

    @NonNull
    public final CustomTextView textViewConfirmation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final LinearLayout wrapperNext;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already checked for null.
     */
    private ActivityBridgeRegistrationStartConfirmationBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatCheckBox checkBoxConfirmation, @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView textButton, @NonNull CustomTextView textViewAgree, @NonNull CustomTextView textViewConfirmation, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
        this.root = rootView;
        this.checkBoxConfirmation = checkBoxConfirmation;
        this.coordinator = coordinator;
        this.textButton = textButton;
        this.textViewAgree = textViewAgree;
        this.textViewConfirmation = textViewConfirmation;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
        this.wrapperNext = wrapperNext;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityBridgeRegistrationStartConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBridgeRegistrationStartConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params.
        // Attaching is done by the addView below, so bind always receives the inflated root rather
        // than the parent that inflate would return when attaching.
        View root = layoutInflater.inflate(R.layout.activity_bridge_registration_start_confirmation, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBridgeRegistrationStartConfirmationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it still names the
        // missing view.
        int id;
        id = R.id.check_box_confirmation;
        AppCompatCheckBox checkBoxConfirmation = ViewBindings.findChildViewById(rootView, id);
        if (checkBoxConfirmation != null) {
            // The root doubles as the coordinator field. The cast throws ClassCastException if the
            // layout root is not a CoordinatorLayout, and it runs only after the checkbox lookup
            // succeeds.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.text_button;
            CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton != null) {
                id = R.id.text_view_agree;
                CustomTextView textViewAgree = ViewBindings.findChildViewById(rootView, id);
                if (textViewAgree != null) {
                    id = R.id.text_view_confirmation;
                    CustomTextView textViewConfirmation = ViewBindings.findChildViewById(rootView, id);
                    if (textViewConfirmation != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.wrapper;
                            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                            if (wrapper != null) {
                                id = R.id.wrapper_next;
                                LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
                                if (wrapperNext != null) {
                                    // The root is passed twice, once as root and once as
                                    // coordinator, so both fields refer to one view.
                                    return new ActivityBridgeRegistrationStartConfirmationBinding((CoordinatorLayout) rootView, checkBoxConfirmation, coordinatorLayout, textButton, textViewAgree, textViewConfirmation, toolbar, wrapper, wrapperNext);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if the toolbar is absent, id is
        // R.id.toolbar and the message ends with its full resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
