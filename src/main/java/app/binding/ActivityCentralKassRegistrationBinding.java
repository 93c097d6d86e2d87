/*
 * Binds the activity_central_kass_registration layout to typed fields for its inputs, buttons,
 * labels, toolbar, message list and wrapper containers. inflate creates the view tree without
 * attaching it during inflation, optionally adds it to a parent, then hands it to bind. bind
 * resolves eleven children by id in a fixed order and builds the binding only when every one of
 * them exists. Otherwise it throws with the resource name of the first missing id. getRoot and the
 * coordinator field return the same root view.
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

public final class ActivityCentralKassRegistrationBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind stores the same object again in the public
   * coordinator field.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView buttonReceiveConfirmationCode;

  @NonNull
  public final TextView buttonRegister;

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

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private ActivityCentralKassRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonReceiveConfirmationCode,
      @NonNull TextView buttonRegister, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatEditText editTextConfirmationCode,
      @NonNull AppCompatEditText editTextPhone,
      @NonNull RecyclerView messageAlert, @NonNull TextView textView,
      @NonNull TextView timerConfirmationCode, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperConfirm,
      @NonNull LinearLayout wrapperRegister) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static ActivityCentralKassRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCentralKassRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root rather than the parent, which
    // is what bind must receive. Passing the parent still lets the root's layout params be built
    // for that container.
    View root = inflater.inflate(R.layout.activity_central_kass_registration, parent, false);
    if (attachToParent) {
      // Adding the view after inflation attaches it just as inflating with attachToRoot true
      // would. When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCentralKassRegistrationBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each step writes id before searching. That way, on failure, id identifies the view that
      // was not found, and the code after the block reports it.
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

      // The root is cast instead of looked up, since the lookup searches descendants only. A root
      // that is not a CoordinatorLayout throws ClassCastException here rather than the
      // missing-view error.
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

      // rootView is passed twice, once as the private root and once as coordinator, so both refer
      // to one view.
      return new ActivityCentralKassRegistrationBinding((CoordinatorLayout) rootView, buttonReceiveConfirmationCode,
          buttonRegister, coordinator, editTextConfirmationCode, editTextPhone, messageAlert,
          textView, timerConfirmationCode, toolbar, wrapper, wrapperConfirm, wrapperRegister);
    }
    // For example, if editTextPhone is absent, the lookups from message_alert onward never run,
    // and the message carries the resource name of R.id.editTextPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
