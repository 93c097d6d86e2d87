package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.core.ViewBindings;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * View-binding-like helper for activity_settings_new.xml.
 */
public final class SettingsBinding2 implements ViewBindings.ViewBinding {
    /**
     * Same object as coordinator, because bind passes the cast root view for both arguments.
     */
    @Annotations.NonNull private final CoordinatorLayout root;
    @Annotations.NonNull public final CustomTextView account;
    @Annotations.NonNull public final CustomTextView buttonSave;
    @Annotations.NonNull public final LinearLayout checkingWrapper;
    @Annotations.NonNull public final LinearLayout confirmWrapper;
    @Annotations.NonNull public final CoordinatorLayout coordinator;
    @Annotations.NonNull public final LinearLayout greenWrapper;
    @Annotations.NonNull public final RecyclerView messageAlert;
    @Annotations.NonNull public final AppCompatEditText ownPhoneEdit;
    @Annotations.NonNull public final CustomTextView sounds;
    @Annotations.NonNull public final SwitchCompat switchAutoChecking;
    @Annotations.NonNull public final SwitchCompat switchConfirm;
    @Annotations.NonNull public final SwitchCompat switchDayMode;
    @Annotations.NonNull public final SwitchCompat switchGreenWave;
    @Annotations.NonNull public final Toolbar toolbar;
    @Annotations.NonNull public final LinearLayout top;
    @Annotations.NonNull public final RelativeLayout wrapper;
    @Annotations.NonNull public final LinearLayout wrapperSave;

    /**
     * Only bind creates instances, and only after every lookup has succeeded, so no field is ever
     * null.
     */
    private SettingsBinding2(
            @Annotations.NonNull CoordinatorLayout root,
            @Annotations.NonNull CustomTextView account,
            @Annotations.NonNull CustomTextView buttonSave,
            @Annotations.NonNull LinearLayout checkingWrapper,
            @Annotations.NonNull LinearLayout confirmWrapper,
            @Annotations.NonNull CoordinatorLayout coordinator,
            @Annotations.NonNull LinearLayout greenWrapper,
            @Annotations.NonNull RecyclerView messageAlert,
            @Annotations.NonNull AppCompatEditText ownPhoneEdit,
            @Annotations.NonNull CustomTextView sounds,
            @Annotations.NonNull SwitchCompat switchAutoChecking,
            @Annotations.NonNull SwitchCompat switchConfirm,
            @Annotations.NonNull SwitchCompat switchDayMode,
            @Annotations.NonNull SwitchCompat switchGreenWave,
            @Annotations.NonNull Toolbar toolbar,
            @Annotations.NonNull LinearLayout top,
            @Annotations.NonNull RelativeLayout wrapper,
            @Annotations.NonNull LinearLayout wrapperSave) {
        this.root = root;
        this.account = account;
        this.buttonSave = buttonSave;
        this.checkingWrapper = checkingWrapper;
        this.confirmWrapper = confirmWrapper;
        this.coordinator = coordinator;
        this.greenWrapper = greenWrapper;
        this.messageAlert = messageAlert;
        this.ownPhoneEdit = ownPhoneEdit;
        this.sounds = sounds;
        this.switchAutoChecking = switchAutoChecking;
        this.switchConfirm = switchConfirm;
        this.switchDayMode = switchDayMode;
        this.switchGreenWave = switchGreenWave;
        this.toolbar = toolbar;
        this.top = top;
        this.wrapper = wrapper;
        this.wrapperSave = wrapperSave;
    }

    @Override
    @Annotations.NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @Annotations.NonNull
    public static SettingsBinding2 inflate(@Annotations.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Annotations.NonNull
    public static SettingsBinding2 inflate(@Annotations.NonNull LayoutInflater inflater, @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, so bind always gets the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_settings_new, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Annotations.NonNull
    public static SettingsBinding2 bind(@Annotations.NonNull View rootView) {
        // Holds the ID of the lookup in progress. When a lookup returns null, every remaining step
        // is skipped and the throw at the end runs with this ID still set, so the message names
        // the missing view.
        int id;
        id = R.id.account;
        // Each view that is found opens one more nested block. The constructor call sits in the
        // innermost block and is reached only when every lookup succeeds.
        CustomTextView account = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.account);
        if (account != null) {

        id = R.id.button_save;
        CustomTextView buttonSave = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.button_save);
        if (buttonSave != null) {

        id = R.id.checking_wrapper;
        LinearLayout checkingWrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.checking_wrapper);
        if (checkingWrapper != null) {

        id = R.id.confirm_wrapper;
        LinearLayout confirmWrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.confirm_wrapper);
        if (confirmWrapper != null) {

        // This view is not looked up: the root itself must be a CoordinatorLayout. Otherwise this
        // cast throws ClassCastException, and the lookups after it never run.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        id = R.id.green_wrapper;
        LinearLayout greenWrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.green_wrapper);
        if (greenWrapper != null) {

        id = R.id.message_alert;
        RecyclerView messageAlert = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.message_alert);
        if (messageAlert != null) {

        id = R.id.ownPhoneEdit;
        AppCompatEditText ownPhoneEdit = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.ownPhoneEdit);
        if (ownPhoneEdit != null) {

        id = R.id.sounds;
        CustomTextView sounds = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.sounds);
        if (sounds != null) {

        id = R.id.switch_auto_checking;
        SwitchCompat switchAutoChecking = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.switch_auto_checking);
        if (switchAutoChecking != null) {

        id = R.id.switch_confirm;
        SwitchCompat switchConfirm = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.switch_confirm);
        if (switchConfirm != null) {

        id = R.id.switch_day_mode;
        SwitchCompat switchDayMode = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.switch_day_mode);
        if (switchDayMode != null) {

        id = R.id.switch_green_wave;
        SwitchCompat switchGreenWave = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.switch_green_wave);
        if (switchGreenWave != null) {

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
        if (toolbar != null) {

        // This ID comes from a different R class than the other IDs. The layout's top view must
        // carry that same ID, or this lookup fails.
        id = com.appboy.ui.R.id.top;
        LinearLayout top = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, com.appboy.ui.R.id.top);
        if (top != null) {

        id = R.id.wrapper;
        RelativeLayout wrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
        if (wrapper != null) {

        id = R.id.wrapper_save;
        LinearLayout wrapperSave = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper_save);
        if (wrapperSave != null) {

        // coordinator is passed twice, once as the root and once as the coordinator field.
        return new SettingsBinding2(
                coordinator,
                account,
                buttonSave,
                checkingWrapper,
                confirmWrapper,
                coordinator,
                greenWrapper,
                messageAlert,
                ownPhoneEdit,
                sounds,
                switchAutoChecking,
                switchConfirm,
                switchDayMode,
                switchGreenWave,
                toolbar,
                top,
                wrapper,
                wrapperSave);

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
        }
        // Reached only through a failed lookup. The message uses the full resource name of the ID.
        // An ID with no resource name makes getResourceName throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
