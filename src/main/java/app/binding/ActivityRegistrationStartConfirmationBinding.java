/*
 * Holds typed references to the views of the activity_registration_start_confirmation layout, so a
 * screen can reach them without repeated lookups. Each inflate overload builds the view tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind finds each
 * required child by id and returns one immutable holder only when all of them exist. The root must
 * be a CoordinatorLayout, and it serves both as getRoot() and as the coordinator field. A missing
 * child stops binding with a NullPointerException that names its id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityRegistrationStartConfirmationBinding implements ViewBinding {
    /**
     * The same object as coordinator, and it is what getRoot() returns.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBoxConfirmation;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field always equals
     * getRoot().
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView textButton;

    @NonNull
    public final TextView textViewAgree;

    @NonNull
    public final TextView textViewConfirmation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final LinearLayout wrapperNext;

    private ActivityRegistrationStartConfirmationBinding(@NonNull CoordinatorLayout rootView,
                                                         @NonNull AppCompatCheckBox checkBoxConfirmation, @NonNull CoordinatorLayout coordinator,
                                                         @NonNull TextView textButton, @NonNull TextView textViewAgree,
                                                         @NonNull TextView textViewConfirmation, @NonNull Toolbar toolbar,
                                                         @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
        this.rootView = rootView;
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
        return rootView;
    }

    @NonNull
    public static ActivityRegistrationStartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent the root gets no layout params from a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistrationStartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that match it.
        // Attaching is always left to the next step, so attachToParent must be false whenever
        // parent is null, or addView is called on null.
        View root = inflater.inflate(R.layout.activity_registration_start_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistrationStartConfirmationBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported.
        int id;
        missingId: {
            // The id is assigned before each lookup, so when the block is left it still holds the
            // id that failed. For example, if textButton and toolbar are both absent, textButton's
            // id is reported because it is checked first.
            id = R.id.checkBoxConfirmation;
            AppCompatCheckBox checkBoxConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxConfirmation == null) {
                break missingId;
            }

            // The root is cast right after the first lookup. A root of any other type throws
            // ClassCastException here, before the remaining children are checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.textButton;
            TextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.textViewAgree;
            TextView textViewAgree = ViewBindings.findChildViewById(rootView, id);
            if (textViewAgree == null) {
                break missingId;
            }

            id = R.id.textViewConfirmation;
            TextView textViewConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (textViewConfirmation == null) {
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

            id = R.id.wrapperNext;
            LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
            if (wrapperNext == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is handed to the constructor
            // twice, once as rootView and once as coordinator.
            return new ActivityRegistrationStartConfirmationBinding((CoordinatorLayout) rootView,
                    checkBoxConfirmation, coordinator, textButton, textViewAgree, textViewConfirmation,
                    toolbar, wrapper, wrapperNext);
        }
        // getResourceName returns the package:type/entry form, so the message ends with something
        // like id/toolbar rather than a bare integer. It throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
