/*
 * Inflates one layout resource and looks up its child views by id, exposing them through public
 * final fields. The inflate overloads create the view tree and pass its root to bind. bind checks
 * each required view in a fixed order and builds the holder only when all fourteen lookups
 * succeed. Otherwise it throws naming the first missing id. The root itself must be a
 * CoordinatorLayout and serves as both the root and the coordinator field.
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

/**
 * Instances come only from bind or inflate because the constructor is private, so every field is
 * set to a view that was found in the tree.
 */
public final class BridgeRegistrationDriverLicenseBinding implements ViewBinding {

    @NonNull
    public final LinearLayout buttonAttachDriverPhotoFront;

    @NonNull
    public final LinearLayout buttonAttachDriverPhotoRear;

    /**
     * Refers to the same object as root, because bind casts rootView once and passes it to the
     * constructor for both.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CustomTextView deleteBtn;

    @NonNull
    public final CustomTextView deleteBtn2;

    @NonNull
    public final CustomTextView lowerString;

    @NonNull
    public final CustomTextView lowerString2;

    @NonNull
    public final RelativeLayout pictureBg;

    @NonNull
    public final RelativeLayout pictureBg2;

    @NonNull
    public final CustomTextView textButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView upperString;

    @NonNull
    public final CustomTextView upperString2;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final LinearLayout wrapperNext;

    /**
     * Top of the inflated hierarchy, returned by getRoot to satisfy ViewBinding.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Only stores references without checking them; bind has already rejected any null before
     * calling this.
     */
    private BridgeRegistrationDriverLicenseBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout buttonAttachDriverPhotoFront, @NonNull LinearLayout buttonAttachDriverPhotoRear, @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView deleteBtn, @NonNull CustomTextView deleteBtn2, @NonNull CustomTextView lowerString, @NonNull CustomTextView lowerString2, @NonNull RelativeLayout pictureBg, @NonNull RelativeLayout pictureBg2, @NonNull CustomTextView textButton, @NonNull Toolbar toolbar, @NonNull CustomTextView upperString, @NonNull CustomTextView upperString2, @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
        this.root = rootView;
        this.buttonAttachDriverPhotoFront = buttonAttachDriverPhotoFront;
        this.buttonAttachDriverPhotoRear = buttonAttachDriverPhotoRear;
        this.coordinator = coordinator;
        this.deleteBtn = deleteBtn;
        this.deleteBtn2 = deleteBtn2;
        this.lowerString = lowerString;
        this.lowerString2 = lowerString2;
        this.pictureBg = pictureBg;
        this.pictureBg2 = pictureBg2;
        this.textButton = textButton;
        this.toolbar = toolbar;
        this.upperString = upperString;
        this.upperString2 = upperString2;
        this.wrapper = wrapper;
        this.wrapperNext = wrapperNext;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the layout's own root view, not any parent it may have been attached to.
        return root;
    }

    @NonNull
    public static BridgeRegistrationDriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root element's layout params are not resolved
        // against a parent, and the caller must add the view to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BridgeRegistrationDriverLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so LayoutInflater returns the layout's root rather than
        // the parent, which is the view bind needs. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_bridge_registration_driver_license, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BridgeRegistrationDriverLicenseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried, so the throw at the end can report
        // which view was absent.
        int id;
        // Each failed null check skips the remaining nested ifs and control reaches the throw. A
        // single return sits at the innermost level.
        missingId: {
            id = R.id.buttonAttachDriverPhotoFront;
            // Searches rootView's descendants for the id and returns null if no view has it. The
            // result is typed by the variable it is assigned to.
            LinearLayout buttonAttachDriverPhotoFront = ViewBindings.findChildViewById(rootView, R.id.buttonAttachDriverPhotoFront);
            if (buttonAttachDriverPhotoFront != null) {
                id = R.id.buttonAttachDriverPhotoRear;
                LinearLayout buttonAttachDriverPhotoRear = ViewBindings.findChildViewById(rootView, R.id.buttonAttachDriverPhotoRear);
                if (buttonAttachDriverPhotoRear != null) {
                    // No lookup happens here and id is not updated. A root of another type fails
                    // with ClassCastException instead of the missing-view message.
                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                    id = R.id.delete_btn;
                    CustomTextView deleteBtn = ViewBindings.findChildViewById(rootView, R.id.delete_btn);
                    if (deleteBtn != null) {
                        id = R.id.delete_btn_2;
                        CustomTextView deleteBtn2 = ViewBindings.findChildViewById(rootView, R.id.delete_btn_2);
                        if (deleteBtn2 != null) {
                            id = R.id.lower_string;
                            CustomTextView lowerString = ViewBindings.findChildViewById(rootView, R.id.lower_string);
                            if (lowerString != null) {
                                id = R.id.lower_string_2;
                                CustomTextView lowerString2 = ViewBindings.findChildViewById(rootView, R.id.lower_string_2);
                                if (lowerString2 != null) {
                                    id = R.id.picture_bg;
                                    RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView, R.id.picture_bg);
                                    if (pictureBg != null) {
                                        id = R.id.picture_bg_2;
                                        RelativeLayout pictureBg2 = ViewBindings.findChildViewById(rootView, R.id.picture_bg_2);
                                        if (pictureBg2 != null) {
                                            id = R.id.text_button;
                                            CustomTextView textButton = ViewBindings.findChildViewById(rootView, R.id.text_button);
                                            if (textButton != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.upper_string;
                                                    CustomTextView upperString = ViewBindings.findChildViewById(rootView, R.id.upper_string);
                                                    if (upperString != null) {
                                                        id = R.id.upper_string_2;
                                                        CustomTextView upperString2 = ViewBindings.findChildViewById(rootView, R.id.upper_string_2);
                                                        if (upperString2 != null) {
                                                            id = R.id.wrapper;
                                                            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
                                                            if (wrapper != null) {
                                                                id = R.id.wrapper_next;
                                                                LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, R.id.wrapper_next);
                                                                if (wrapperNext != null) {
                                                                    // The same rootView goes in twice, as the root and
                                                                    // as coordinator. The remaining arguments must
                                                                    // follow the constructor's parameter order exactly.
                                                                    return new BridgeRegistrationDriverLicenseBinding((CoordinatorLayout) rootView, buttonAttachDriverPhotoFront, buttonAttachDriverPhotoRear, coordinator, deleteBtn, deleteBtn2, lowerString, lowerString2, pictureBg, pictureBg2, textButton, toolbar, upperString, upperString2, wrapper, wrapperNext);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup up to the toolbar succeeds and the toolbar is missing, id
        // still holds R.id.toolbar. The message then ends with that id's full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
