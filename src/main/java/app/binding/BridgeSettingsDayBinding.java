/*
 * Collects the views of the day settings screen, which has edit fields, two buttons and a message
 * list, into one object created by inflating or binding that layout. inflate loads the layout and
 * hands the tree to bind, which checks each required child in sequence. An instance exists only
 * when all twelve are found; otherwise bind throws with the id of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeSettingsDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatEditText callidEdit;

  /**
   * This is the root itself, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * It is bound as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final CustomTextView okButton;

  @NonNull
  public final AppCompatEditText ownPhoneEdit;

  @NonNull
  public final AppCompatEditText passwdEdit;

  @NonNull
  public final CustomTextView regButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  @NonNull
  public final RelativeLayout wrapperReg;

  private BridgeSettingsDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText callidEdit,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView messageAlert,
      @NonNull CustomTextView okButton, @NonNull AppCompatEditText ownPhoneEdit,
      @NonNull AppCompatEditText passwdEdit, @NonNull CustomTextView regButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayout top,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext,
      @NonNull RelativeLayout wrapperReg) {
    this.root = rootView;
    this.callidEdit = callidEdit;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.okButton = okButton;
    this.ownPhoneEdit = ownPhoneEdit;
    this.passwdEdit = passwdEdit;
    this.regButton = regButton;
    this.toolbar = toolbar;
    this.top = top;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
    this.wrapperReg = wrapperReg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static BridgeSettingsDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeSettingsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bridge_settings_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeSettingsDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports which one is missing.
    int id;
    missingId: {
      id = R.id.callidEdit;
      AppCompatEditText callidEdit = ViewBindings.findChildViewById(rootView, id);
      if (callidEdit == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value and this step never causes a break.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.okButton;
      CustomTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.passwdEdit;
      AppCompatEditText passwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwdEdit == null) {
        break missingId;
      }

      id = R.id.regButton;
      CustomTextView regButton = ViewBindings.findChildViewById(rootView, id);
      if (regButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own, so the view in the
      // layout must use that id. The lookup matches only the integer value.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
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

      id = R.id.wrapperReg;
      RelativeLayout wrapperReg = ViewBindings.findChildViewById(rootView, id);
      if (wrapperReg == null) {
        break missingId;
      }

      return new BridgeSettingsDayBinding((CoordinatorLayout) rootView, callidEdit, coordinator,
          messageAlert, okButton, ownPhoneEdit, passwdEdit, regButton, toolbar, top, wrapper,
          wrapperNext, wrapperReg);
    }
    // id still names the lookup that failed, so the exception text ends with that view's full
    // resource name, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
