package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

/**
 * Binding for R.layout.activity_start_car_shift_password. The two "Click" views are optional and
 * every other view is required.
 */
public final class StartCarShiftPasswordBinding implements BindingSupport.ViewBinding {
  @Annotations.NonNull
  private final CoordinatorLayout root;

  @Annotations.NonNull
  public final TextView buttonChangePassword;

  /**
   * Null when bind finds no view with this ID, so callers must check before using it.
   */
  @Annotations.Nullable
  public final View buttonChangePasswordClick;

  @Annotations.NonNull
  public final TextView buttonContinue;

  @Annotations.Nullable
  public final View buttonContinueClick;

  @Annotations.NonNull
  public final CoordinatorLayout coordinator;

  @Annotations.NonNull
  public final AppCompatEditText editTextPassword;

  @Annotations.NonNull
  public final TextView loadingText;

  @Annotations.NonNull
  public final RecyclerView messageAlert;

  @Annotations.NonNull
  public final Toolbar toolbar;

  @Annotations.NonNull
  public final RelativeLayout wrapper;

  @Annotations.NonNull
  public final View wrapperNext;

  @Annotations.NonNull
  public final View wrapperRegister;

  private StartCarShiftPasswordBinding(@Annotations.NonNull CoordinatorLayout root,
      @Annotations.NonNull TextView buttonChangePassword,
      @Annotations.Nullable View buttonChangePasswordClick,
      @Annotations.NonNull TextView buttonContinue, @Annotations.Nullable View buttonContinueClick,
      @Annotations.NonNull CoordinatorLayout coordinator,
      @Annotations.NonNull AppCompatEditText editTextPassword,
      @Annotations.NonNull TextView loadingText, @Annotations.NonNull RecyclerView messageAlert,
      @Annotations.NonNull Toolbar toolbar, @Annotations.NonNull RelativeLayout wrapper,
      @Annotations.NonNull View wrapperNext, @Annotations.NonNull View wrapperRegister) {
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
  @Annotations.NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @Annotations.NonNull
  public static StartCarShiftPasswordBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Annotations.NonNull
  public static StartCarShiftPasswordBinding inflate(@Annotations.NonNull LayoutInflater inflater,
      @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that bind gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_start_car_shift_password, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Annotations.NonNull
  public static StartCarShiftPasswordBinding bind(@Annotations.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The block is left only by the return or by a break. So at the throw, id holds the first
    // required ID whose lookup returned null.
    missingId: {
      id = R.id.buttonChangePassword;
      TextView buttonChangePassword = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // This lookup is optional and has no null check, so a missing view just leaves the field
      // null. The next lookup overwrites id, so this ID is never reported.
      id = R.id.buttonChangePasswordClick;
      View buttonChangePasswordClick = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);

      id = R.id.buttonContinue;
      TextView buttonContinue = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonContinueClick;
      // Optional in the same way as buttonChangePasswordClick.
      View buttonContinueClick = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);

      // coordinator is the root itself, so coordinator and getRoot() return the same object. This
      // cast runs before the remaining lookups. A root of another type therefore throws
      // ClassCastException even when a later required view is missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      View wrapperNext = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (wrapperNext == null) {
        break missingId;
      }

      id = R.id.wrapperRegister;
      View wrapperRegister = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (wrapperRegister == null) {
        break missingId;
      }

      return new StartCarShiftPasswordBinding((CoordinatorLayout) rootView, buttonChangePassword, buttonChangePasswordClick, buttonContinue, buttonContinueClick, coordinator, editTextPassword, loadingText, messageAlert, toolbar, wrapper, wrapperNext, wrapperRegister);
    }
    // The lookups run in field order. Example: if both toolbar and wrapper are absent, only
    // toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
