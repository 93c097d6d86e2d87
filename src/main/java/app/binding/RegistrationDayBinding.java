/*
 * Gives the registration screen layout a typed holder for its toolbar, phone and confirmation-code
 * inputs, confirmation timer, message list, action buttons and wrapper containers. Callers inflate
 * the layout or pass an existing root to bind. bind resolves the children one at a time in a fixed
 * order and constructs the binding only once all of them are found. The first absent id ends the
 * search, so the exception names only that view even if several are missing.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RegistrationDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; the coordinator field points at this same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonReceiveConfirmationCode;

  @NonNull
  public final TextView buttonRegister;

  /**
   * Not a separate child: bind fills it with the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText editTextConfirmationCode;

  @NonNull
  public final AppCompatEditText editTextPhone;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timerConfirmationCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperConfirm;

  @NonNull
  public final LinearLayout wrapperRegister;

  private RegistrationDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonReceiveConfirmationCode, @NonNull TextView buttonRegister,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText editTextConfirmationCode,
      @NonNull AppCompatEditText editTextPhone, @NonNull RecyclerView messageAlert,
      @NonNull TextView textView, @NonNull TextView timerConfirmationCode,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperConfirm, @NonNull LinearLayout wrapperRegister) {
    this.rootView = rootView;
    this.buttonReceiveConfirmationCode = buttonReceiveConfirmationCode;
    this.buttonRegister = buttonRegister;
    this.coordinator = coordinator;
    this.editTextConfirmationCode = editTextConfirmationCode;
    this.editTextPhone = editTextPhone;
    this.messageAlert = messageAlert;
    this.textView = textView;
    this.timerConfirmationCode = timerConfirmationCode;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperConfirm = wrapperConfirm;
    this.wrapperRegister = wrapperRegister;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the root take layout params from
    // the parent; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_central_kass_registration_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id holds exactly the view
      // that failed. For example, a layout lacking only the timer exits at the
      // timerConfirmationCode check with that id.
      id = R.id.buttonReceiveConfirmationCode;
      TextView buttonReceiveConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceiveConfirmationCode == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      TextView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      // The coordinator is the root rather than a child, so no lookup or null check is needed. The
      // cast fails with ClassCastException if the layout's top element is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.editTextConfirmationCode;
      AppCompatEditText editTextConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmationCode == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      AppCompatEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      // The list is required like the other views, so a layout missing message_alert fails here
      // even when the inputs above were found.
      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timerConfirmationCode;
      TextView timerConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (timerConfirmationCode == null) {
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

      id = R.id.wrapperConfirm;
      LinearLayout wrapperConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wrapperConfirm == null) {
        break missingId;
      }

      id = R.id.wrapperRegister;
      LinearLayout wrapperRegister = ViewBindings.findChildViewById(rootView, id);
      if (wrapperRegister == null) {
        break missingId;
      }

      // Reached only when all eleven looked-up views were found, so every @NonNull field of the
      // binding is non-null.
      return new RegistrationDayBinding((CoordinatorLayout) rootView, buttonReceiveConfirmationCode,
          buttonRegister, coordinator, editTextConfirmationCode, editTextPhone, messageAlert,
          textView, timerConfirmationCode, toolbar, wrapper, wrapperConfirm, wrapperRegister);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
