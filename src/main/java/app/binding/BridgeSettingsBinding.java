/*
 * Binds the views of the bridge settings layout into one object of typed, non-null fields. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated tree to bind directly. bind resolves each child by id against the root
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Because the constructor is private and only bind calls it, after every null check has
 * passed, an existing instance holds every view.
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

public final class BridgeSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as coordinator, because bind
   * casts the one root view for both fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText callIdEdit;

  @NonNull
  public final CoordinatorLayout coordinator;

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

  private BridgeSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText callIdEdit, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert, @NonNull CustomTextView okButton,
      @NonNull AppCompatEditText ownPhoneEdit, @NonNull AppCompatEditText passwdEdit,
      @NonNull CustomTextView regButton, @NonNull Toolbar toolbar, @NonNull LinearLayout top,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext,
      @NonNull RelativeLayout wrapperReg) {
    this.rootView = rootView;
    this.callIdEdit = callIdEdit;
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
    return rootView;
  }

  @NonNull
  public static BridgeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When a parent is given, it still
    // supplies the LayoutParams for the root, and the attach happens below only on request.
    View root = inflater.inflate(R.layout.activity_bridge_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // asking for attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // callidEdit is checked before the root cast below. A tree missing it therefore fails with
      // the NullPointerException rather than a cast error, even when its root has the wrong type.
      id = R.id.callidEdit;
      AppCompatEditText callIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (callIdEdit == null) {
        break missingId;
      }

      // The root itself serves as coordinator without any lookup. A root that is not a
      // CoordinatorLayout throws ClassCastException here, not the NullPointerException at the end.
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

      // Reached only when all eleven child lookups returned a view, so no field of the new binding
      // is null.
      return new BridgeSettingsBinding((CoordinatorLayout) rootView, callIdEdit, coordinator,
          messageAlert, okButton, ownPhoneEdit, passwdEdit, regButton, toolbar, top, wrapper,
          wrapperNext, wrapperReg);
    }
    // id still holds the value assigned just before the break, which is the failing lookup. For
    // example, a missing passwdEdit leaves id at R.id.passwdEdit after the first four views were
    // found, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
