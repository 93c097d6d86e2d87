/*
 * Gives typed access to the views of the passport registration screen, so callers use fields
 * instead of repeated id lookups. Either inflate method builds the layout and hands its root to
 * bind. bind looks up each required child by id and constructs a binding only when all of them are
 * found; otherwise it throws. The root must be a CoordinatorLayout, and it is stored both as the
 * private root and as the public coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class ActivityBridgeRegistrationPassportBinding implements ViewBinding {
    /**
     * The same object as coordinator; callers reach it through getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final LinearLayout buttonAttachPassportPhoto;

    /**
     * Not looked up by id: bind fills it with the root view itself, so this field and getRoot
     * return one object.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CustomTextView deleteBtn;

    @NonNull
    public final CustomTextView lowerString;

    @NonNull
    public final RelativeLayout pictureBg;

    @NonNull
    public final CustomTextView textButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView upperString;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final LinearLayout wrapperNext;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null.
     */
    private ActivityBridgeRegistrationPassportBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout buttonAttachPassportPhoto,
            @NonNull CoordinatorLayout coordinator,
            @NonNull CustomTextView deleteBtn,
            @NonNull CustomTextView lowerString,
            @NonNull RelativeLayout pictureBg,
            @NonNull CustomTextView textButton,
            @NonNull Toolbar toolbar,
            @NonNull CustomTextView upperString,
            @NonNull RelativeLayout wrapper,
            @NonNull LinearLayout wrapperNext) {
        this.root = rootView;
        this.buttonAttachPassportPhoto = buttonAttachPassportPhoto;
        this.coordinator = coordinator;
        this.deleteBtn = deleteBtn;
        this.lowerString = lowerString;
        this.pictureBg = pictureBg;
        this.textButton = textButton;
        this.toolbar = toolbar;
        this.upperString = upperString;
        this.wrapper = wrapper;
        this.wrapperNext = wrapperNext;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment; the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static ActivityBridgeRegistrationPassportBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBridgeRegistrationPassportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false, so the call returns the layout's own root rather than
        // the parent. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_bridge_registration_passport, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBridgeRegistrationPassportBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Each failed lookup leaves this labeled block early, with id still holding the id that
        // failed. For example, if delete_btn is absent, id equals R.id.delete_btn when control
        // reaches the error path. Lookups run in a fixed order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.buttonAttachPassportPhoto;
            // findChildViewById searches below the root and returns null when no view has the id.
            LinearLayout buttonAttachPassportPhoto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAttachPassportPhoto == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root of any other type throws
            // ClassCastException here, before the remaining lookups run.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.delete_btn;
            CustomTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.lower_string;
            CustomTextView lowerString = ViewBindings.findChildViewById(rootView, id);
            if (lowerString == null) {
                break missingId;
            }

            id = R.id.picture_bg;
            RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView, id);
            if (pictureBg == null) {
                break missingId;
            }

            id = R.id.text_button;
            CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.upper_string;
            CustomTextView upperString = ViewBindings.findChildViewById(rootView, id);
            if (upperString == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            id = R.id.wrapper_next;
            LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
            if (wrapperNext == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view.
            return new ActivityBridgeRegistrationPassportBinding((CoordinatorLayout) rootView,
                    buttonAttachPassportPhoto, coordinator, deleteBtn, lowerString, pictureBg,
                    textButton, toolbar, upperString, wrapper, wrapperNext);
        }
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // names the view rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
