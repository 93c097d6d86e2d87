/*
 * Gives typed access to the settings screen layout: inflate builds the view tree and hands it to
 * bind, and bind looks up sixteen child views by ID, nesting each check inside the previous one.
 * The private constructor runs only when every lookup succeeds, so all public fields are non-null
 * once a binding exists. The root view also fills the coordinator field, so getRoot and
 * coordinator return the same CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * View-binding-like helper for activity_settings_new.xml.
 */
public final class SettingsBinding2 implements ViewBinding {
    /**
     * Same object as coordinator; bind sets both from the root view it receives.
     */
    @NonNull private final CoordinatorLayout root;
    @NonNull public final CustomTextView account;
    @NonNull public final CustomTextView buttonSave;
    @NonNull public final LinearLayout checkingWrapper;
    @NonNull public final LinearLayout confirmWrapper;
    /**
     * Not looked up by ID: bind casts the root view itself into this field.
     */
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final LinearLayout greenWrapper;
    @NonNull public final RecyclerView messageAlert;
    @NonNull public final AppCompatEditText ownPhoneEdit;
    @NonNull public final CustomTextView sounds;
    @NonNull public final SwitchCompat switchAutoChecking;
    @NonNull public final SwitchCompat switchConfirm;
    @NonNull public final SwitchCompat switchDayMode;
    @NonNull public final SwitchCompat switchGreenWave;
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout top;
    @NonNull public final RelativeLayout wrapper;
    @NonNull public final LinearLayout wrapperSave;

    private SettingsBinding2(
            @NonNull CoordinatorLayout root,
            @NonNull CustomTextView account,
            @NonNull CustomTextView buttonSave,
            @NonNull LinearLayout checkingWrapper,
            @NonNull LinearLayout confirmWrapper,
            @NonNull CoordinatorLayout coordinator,
            @NonNull LinearLayout greenWrapper,
            @NonNull RecyclerView messageAlert,
            @NonNull AppCompatEditText ownPhoneEdit,
            @NonNull CustomTextView sounds,
            @NonNull SwitchCompat switchAutoChecking,
            @NonNull SwitchCompat switchConfirm,
            @NonNull SwitchCompat switchDayMode,
            @NonNull SwitchCompat switchGreenWave,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout top,
            @NonNull RelativeLayout wrapper,
            @NonNull LinearLayout wrapperSave) {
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
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated layout and not the parent,
        // which bind needs in order to cast the root. When attaching is requested, it happens on
        // the next lines through addView.
        View root = inflater.inflate(R.layout.activity_settings_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding2 bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching, so the exception at the end can name
        // whichever view was missing.
        int id;
        id = R.id.account;
        // findChildViewById searches below the root for the ID and returns null when nothing
        // matches. Its generic return type lets the result be assigned to CustomTextView without a
        // cast.
        CustomTextView account = ViewBindings.findChildViewById(rootView, R.id.account);
        if (account != null) {

        id = R.id.button_save;
        CustomTextView buttonSave = ViewBindings.findChildViewById(rootView, R.id.button_save);
        if (buttonSave != null) {

        id = R.id.checking_wrapper;
        LinearLayout checkingWrapper = ViewBindings.findChildViewById(rootView, R.id.checking_wrapper);
        if (checkingWrapper != null) {

        id = R.id.confirm_wrapper;
        LinearLayout confirmWrapper = ViewBindings.findChildViewById(rootView, R.id.confirm_wrapper);
        if (confirmWrapper != null) {

        // The cast needs no lookup and cannot yield null, so it sits outside the chain of checks.
        // A root of another type fails here with ClassCastException, provided the four lookups
        // above succeeded.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        id = R.id.green_wrapper;
        LinearLayout greenWrapper = ViewBindings.findChildViewById(rootView, R.id.green_wrapper);
        if (greenWrapper != null) {

        id = R.id.message_alert;
        RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
        if (messageAlert != null) {

        id = R.id.ownPhoneEdit;
        AppCompatEditText ownPhoneEdit = ViewBindings.findChildViewById(rootView, R.id.ownPhoneEdit);
        if (ownPhoneEdit != null) {

        id = R.id.sounds;
        CustomTextView sounds = ViewBindings.findChildViewById(rootView, R.id.sounds);
        if (sounds != null) {

        id = R.id.switch_auto_checking;
        SwitchCompat switchAutoChecking = ViewBindings.findChildViewById(rootView, R.id.switch_auto_checking);
        if (switchAutoChecking != null) {

        id = R.id.switch_confirm;
        SwitchCompat switchConfirm = ViewBindings.findChildViewById(rootView, R.id.switch_confirm);
        if (switchConfirm != null) {

        id = R.id.switch_day_mode;
        SwitchCompat switchDayMode = ViewBindings.findChildViewById(rootView, R.id.switch_day_mode);
        if (switchDayMode != null) {

        id = R.id.switch_green_wave;
        SwitchCompat switchGreenWave = ViewBindings.findChildViewById(rootView, R.id.switch_green_wave);
        if (switchGreenWave != null) {

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {

        // This ID comes from the com.appboy.ui R class rather than the app's own R. The lookup
        // succeeds only if the layout gives the view that same integer ID.
        id = com.appboy.ui.R.id.top;
        LinearLayout top = ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.top);
        if (top != null) {

        id = R.id.wrapper;
        RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
        if (wrapper != null) {

        id = R.id.wrapper_save;
        LinearLayout wrapperSave = ViewBindings.findChildViewById(rootView, R.id.wrapper_save);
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
        // Reached only when a lookup returned null; id then holds that view's ID. getResourceName
        // turns it into the full resource name for the message, so a missing toolbar, for example,
        // is reported by the toolbar ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
