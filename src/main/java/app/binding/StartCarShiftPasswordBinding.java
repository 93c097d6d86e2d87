/*
 * Inflates the start-of-shift password screen and holds typed references to its CoordinatorLayout
 * root and twelve views. These include the password field, toolbar, message list and two action
 * texts. Both inflate overloads end in bind, which looks up the views by ID. Nine lookups are
 * required and make bind throw with the missing ID's name, while the two click views are optional
 * and stored as found, possibly null. coordinator is the root itself rather than a looked-up
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

public final class StartCarShiftPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView buttonChangePassword;

  /**
   * Unlike most fields this may be null, because bind stores the lookup result without checking
   * it, so every use must be guarded.
   */
  @Nullable
  public final View buttonChangePasswordClick;

  @NonNull
  public final TextView buttonContinue;

  /**
   * Nullable for the same reason as buttonChangePasswordClick.
   */
  @Nullable
  public final View buttonContinueClick;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText editTextPassword;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Typed only as View, so this class does not fix its concrete widget type, and callers needing
   * more than View methods must cast.
   */
  @NonNull
  public final View wrapperNext;

  @NonNull
  public final View wrapperRegister;

  private StartCarShiftPasswordBinding(@NonNull CoordinatorLayout root,
      @NonNull TextView buttonChangePassword,
      @Nullable View buttonChangePasswordClick,
      @NonNull TextView buttonContinue, @Nullable View buttonContinueClick,
      @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatEditText editTextPassword,
      @NonNull TextView loadingText, @NonNull RecyclerView messageAlert,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull View wrapperNext, @NonNull View wrapperRegister) {
    this.root = root;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonChangePasswordClick = buttonChangePasswordClick;
    this.buttonContinue = buttonContinue;
    this.buttonContinueClick = buttonContinueClick;
    this.coordinator = coordinator;
    this.editTextPassword = editTextPassword;
    this.loadingText = loadingText;
    this.messageAlert = messageAlert;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
    this.wrapperRegister = wrapperRegister;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartCarShiftPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCarShiftPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root, which bind casts
    // to CoordinatorLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_car_shift_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCarShiftPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonChangePassword;
      TextView buttonChangePassword = ViewBindings.findChildViewById(rootView, (int) id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // No null check follows: a missing view leaves this null and bind carries on. id is
      // overwritten by the next lookup, so this ID is never reported.
      id = R.id.buttonChangePasswordClick;
      View buttonChangePasswordClick = ViewBindings.findChildViewById(rootView, (int) id);

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, (int) id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonContinueClick;
      View buttonContinueClick = ViewBindings.findChildViewById(rootView, (int) id);

      // rootView is used directly for coordinator, so no ID is searched and id still names
      // buttonContinueClick until the next assignment.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = ViewBindings.findChildViewById(rootView, (int) id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, (int) id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, (int) id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, (int) id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, (int) id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      View wrapperNext = ViewBindings.findChildViewById(rootView, (int) id);
      if (wrapperNext == null) {
        break missingId;
      }

      id = R.id.wrapperRegister;
      View wrapperRegister = ViewBindings.findChildViewById(rootView, (int) id);
      if (wrapperRegister == null) {
        break missingId;
      }

      return new StartCarShiftPasswordBinding((CoordinatorLayout) rootView, buttonChangePassword, buttonChangePasswordClick, buttonContinue, buttonContinueClick, coordinator, editTextPassword, loadingText, messageAlert, toolbar, wrapper, wrapperNext, wrapperRegister);
    }
    // Only the nine checked lookups reach this path; for example, a missing toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
