/*
 * Binds the activity_settings_day_new layout, a CoordinatorLayout root with switches, a text
 * input, custom text views, a RecyclerView and several wrapper layouts, to typed final fields.
 * Either inflate overload inflates that layout and passes the root to bind. bind is the only path
 * to the private constructor, so every instance holds every view. bind resolves the children one
 * by one by id, and the first failed lookup ends it with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class SettingsDayNewBinding implements ViewBinding {
  /**
   * This is the same object as coordinator, since both are set from rootView.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CustomTextView account;

  @NonNull
  public final CustomTextView buttonSave;

  @NonNull
  public final LinearLayout checkingWrapper;

  @NonNull
  public final LinearLayout confirmWrapper;

  /**
   * This field is not found by id. bind assigns the root view here, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout greenWrapper;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final AppCompatEditText ownPhoneEdit;

  @NonNull
  public final CustomTextView sounds;

  @NonNull
  public final SwitchCompat switchAutoChecking;

  @NonNull
  public final SwitchCompat switchConfirm;

  @NonNull
  public final SwitchCompat switchDayMode;

  @NonNull
  public final SwitchCompat switchGreenWave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperSave;

  /**
   * The constructor is private so that only bind, after every lookup has succeeded, can create an
   * instance. The argument order must match the call in bind, because several parameters share a
   * type and a swap would still compile.
   */
  private SettingsDayNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView account, @NonNull CustomTextView buttonSave,
      @NonNull LinearLayout checkingWrapper,
      @NonNull LinearLayout confirmWrapper,
      @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout greenWrapper,
      @NonNull RecyclerView messageAlert,
      @NonNull AppCompatEditText ownPhoneEdit, @NonNull CustomTextView sounds,
      @NonNull SwitchCompat switchAutoChecking,
      @NonNull SwitchCompat switchConfirm, @NonNull SwitchCompat switchDayMode,
      @NonNull SwitchCompat switchGreenWave, @NonNull Toolbar toolbar,
      @NonNull LinearLayout top, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperSave) {
    this.root = rootView;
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
  public static SettingsDayNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name and the layout name differ: this binds activity_settings_day_new. Passing
    // parent with attachToRoot false lets it supply layout params, and the addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_day_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first null result from findChildViewById. Only
   * that id is reported, and views after it are never checked. rootView must itself be a
   * CoordinatorLayout.
   */
  @NonNull
  public static SettingsDayNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.account;
      CustomTextView account = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.account);
      if (account == null) {
        break missingId;
      }

      id = R.id.button_save;
      CustomTextView buttonSave = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.button_save);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checking_wrapper;
      LinearLayout checkingWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.checking_wrapper);
      if (checkingWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_wrapper;
      LinearLayout confirmWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.confirm_wrapper);
      if (confirmWrapper == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-CoordinatorLayout root therefore throws
      // ClassCastException only if account, button_save, checking_wrapper and confirm_wrapper were
      // all found; otherwise the missing-id error comes first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.green_wrapper;
      LinearLayout greenWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.green_wrapper);
      if (greenWrapper == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      // The same id name is looked up in the auth layout binding. Each lookup searches only under
      // the rootView it is given, so the two layouts do not clash.
      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.ownPhoneEdit);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.sounds;
      CustomTextView sounds = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.sounds);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.switch_auto_checking;
      SwitchCompat switchAutoChecking = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_auto_checking);
      if (switchAutoChecking == null) {
        break missingId;
      }

      id = R.id.switch_confirm;
      SwitchCompat switchConfirm = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_confirm);
      if (switchConfirm == null) {
        break missingId;
      }

      id = R.id.switch_day_mode;
      SwitchCompat switchDayMode = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_day_mode);
      if (switchDayMode == null) {
        break missingId;
      }

      id = R.id.switch_green_wave;
      SwitchCompat switchGreenWave = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_green_wave);
      if (switchGreenWave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // top is the one id here taken from another library's R class instead of the app's. The
      // layout's view must use that id for this lookup to succeed.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = (LinearLayout) ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapper_save;
      LinearLayout wrapperSave = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper_save);
      if (wrapperSave == null) {
        break missingId;
      }

      // All sixteen child lookups have succeeded by this point. This second cast of rootView
      // repeats the earlier one and cannot fail once coordinator was set.
      return new SettingsDayNewBinding((CoordinatorLayout) rootView, account, buttonSave,
          checkingWrapper, confirmWrapper, coordinator, greenWrapper, messageAlert, ownPhoneEdit,
          sounds, switchAutoChecking, switchConfirm, switchDayMode, switchGreenWave, toolbar, top,
          wrapper, wrapperSave);
    }
    // getResourceName expands the failing id to its full package:type/entry name. For example,
    // with switch_confirm missing, the message ends in id/switch_confirm after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
