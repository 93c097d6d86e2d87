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

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * Holds the views of R.layout.activity_settings_day_new. Every field is set once in the
 * constructor, and instances come only from bind, which returns only after every view is found, so
 * a built binding never holds a null view.
 */
public final class SettingsDayNewBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final CoordinatorLayout root;

  @khjnvckbwi.vrjnqucdkj_2
  public final CustomTextView account;

  @khjnvckbwi.vrjnqucdkj_2
  public final CustomTextView buttonSave;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout checkingWrapper;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout confirmWrapper;

  /**
   * Same object as root: bind fills both from rootView itself rather than from a lookup.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout greenWrapper;

  @khjnvckbwi.vrjnqucdkj_2
  public final RecyclerView messageAlert;

  @khjnvckbwi.vrjnqucdkj_2
  public final AppCompatEditText ownPhoneEdit;

  @khjnvckbwi.vrjnqucdkj_2
  public final CustomTextView sounds;

  @khjnvckbwi.vrjnqucdkj_2
  public final SwitchCompat switchAutoChecking;

  @khjnvckbwi.vrjnqucdkj_2
  public final SwitchCompat switchConfirm;

  @khjnvckbwi.vrjnqucdkj_2
  public final SwitchCompat switchDayMode;

  @khjnvckbwi.vrjnqucdkj_2
  public final SwitchCompat switchGreenWave;

  @khjnvckbwi.vrjnqucdkj_2
  public final Toolbar toolbar;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout top;

  @khjnvckbwi.vrjnqucdkj_2
  public final RelativeLayout wrapper;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout wrapperSave;

  /**
   * Private, so the only way to build one is through bind and its checks.
   */
  private SettingsDayNewBinding(@khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout rootView,
      @khjnvckbwi.vrjnqucdkj_2 CustomTextView account, @khjnvckbwi.vrjnqucdkj_2 CustomTextView buttonSave,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout checkingWrapper,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout confirmWrapper,
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout greenWrapper,
      @khjnvckbwi.vrjnqucdkj_2 RecyclerView messageAlert,
      @khjnvckbwi.vrjnqucdkj_2 AppCompatEditText ownPhoneEdit, @khjnvckbwi.vrjnqucdkj_2 CustomTextView sounds,
      @khjnvckbwi.vrjnqucdkj_2 SwitchCompat switchAutoChecking,
      @khjnvckbwi.vrjnqucdkj_2 SwitchCompat switchConfirm, @khjnvckbwi.vrjnqucdkj_2 SwitchCompat switchDayMode,
      @khjnvckbwi.vrjnqucdkj_2 SwitchCompat switchGreenWave, @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout top, @khjnvckbwi.vrjnqucdkj_2 RelativeLayout wrapper,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout wrapperSave) {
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
  @khjnvckbwi.vrjnqucdkj_2
  public CoordinatorLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static SettingsDayNewBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static SettingsDayNewBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand. Inflating with attach true would return
    // parent instead of the layout root, and bind needs the layout root. Passing parent still lets
    // its LayoutParams apply to the new root.
    View root = inflater.inflate(R.layout.activity_settings_day_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first null result from qfzjddwuyn. Only
   * that id is reported, and views after it are never checked. rootView must itself be a
   * CoordinatorLayout.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static SettingsDayNewBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account;
      CustomTextView account = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.account);
      if (account == null) {
        break missingId;
      }

      id = R.id.button_save;
      CustomTextView buttonSave = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.button_save);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checking_wrapper;
      LinearLayout checkingWrapper = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.checking_wrapper);
      if (checkingWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_wrapper;
      LinearLayout confirmWrapper = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.confirm_wrapper);
      if (confirmWrapper == null) {
        break missingId;
      }

      // No lookup here, so id is not updated. A root of another type fails with
      // ClassCastException, not the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.green_wrapper;
      LinearLayout greenWrapper = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.green_wrapper);
      if (greenWrapper == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = (AppCompatEditText) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.ownPhoneEdit);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.sounds;
      CustomTextView sounds = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.sounds);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.switch_auto_checking;
      SwitchCompat switchAutoChecking = (SwitchCompat) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.switch_auto_checking);
      if (switchAutoChecking == null) {
        break missingId;
      }

      id = R.id.switch_confirm;
      SwitchCompat switchConfirm = (SwitchCompat) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.switch_confirm);
      if (switchConfirm == null) {
        break missingId;
      }

      id = R.id.switch_day_mode;
      SwitchCompat switchDayMode = (SwitchCompat) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.switch_day_mode);
      if (switchDayMode == null) {
        break missingId;
      }

      id = R.id.switch_green_wave;
      SwitchCompat switchGreenWave = (SwitchCompat) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.switch_green_wave);
      if (switchGreenWave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own. The layout's top view
      // must carry that same id or this lookup returns null.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, com.appboy.ui.R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapper_save;
      LinearLayout wrapperSave = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper_save);
      if (wrapperSave == null) {
        break missingId;
      }

      return new SettingsDayNewBinding((CoordinatorLayout) rootView, account, buttonSave,
          checkingWrapper, confirmWrapper, coordinator, greenWrapper, messageAlert, ownPhoneEdit,
          sounds, switchAutoChecking, switchConfirm, switchDayMode, switchGreenWave, toolbar, top,
          wrapper, wrapperSave);
    }
    // Yields the full resource name, such as "package:id/entry", which is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
