/*
 * Binds the views of one screen layout to final fields: inflate creates the view tree and passes
 * its root to bind, which looks up each child and constructs the binding. Most views are required,
 * and a missing one stops binding with an exception that names it. The two views marked @Nullable
 * are looked up without a check and may be null. The root must be a CoordinatorLayout and also
 * serves as the coordinator field.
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

public final class ActivityStartCarShiftPasswordDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView buttonChangePassword;

  /**
   * May be null, because bind accepts its absence without failing; callers must check it before
   * use.
   */
  @Nullable
  public final View buttonChangePasswordClick;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView buttonContinue;

  /**
   * Like buttonChangePasswordClick, this view is optional and may be null after bind.
   */
  @Nullable
  public final View buttonContinueClick;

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
   * Typed only as View, so bind applies no cast and any view class with this ID is accepted; the
   * same holds for wrapperRegister.
   */
  @NonNull
  public final View wrapperNext;

  @NonNull
  public final View wrapperRegister;

  private ActivityStartCarShiftPasswordDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonChangePassword,
      @Nullable View buttonChangePasswordClick, @NonNull TextView buttonContinue,
      @Nullable View buttonContinueClick,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText editTextPassword,
      @NonNull TextView loadingText, @NonNull RecyclerView messageAlert, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull View wrapperNext,
      @NonNull View wrapperRegister) {
    this.root = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonChangePasswordClick = buttonChangePasswordClick;
    this.coordinator = coordinator;
    this.buttonContinue = buttonContinue;
    this.buttonContinueClick = buttonContinueClick;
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
  public static ActivityStartCarShiftPasswordDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must attach getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCarShiftPasswordDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A true attachToParent adds the root afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_start_car_shift_password_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCarShiftPasswordDayBinding bind(@NonNull View rootView) {
    // Holds the last ID assigned before a failed lookup; the code after the block uses it to name
    // the missing view.
    int id;
    missingId: {
      id = R.id.buttonChangePassword;
      TextView buttonChangePassword = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonChangePassword);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and no null check follows, so a missing view here
      // yields a null field instead of an exception.
      View buttonChangePasswordClick = ViewBindings.findChildViewById(rootView, R.id.buttonChangePasswordClick);

      id = R.id.buttonContinue;
      TextView buttonContinue = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonContinue);
      if (buttonContinue == null) {
        break missingId;
      }

      View buttonContinueClick = ViewBindings.findChildViewById(rootView, R.id.buttonContinueClick);

      // A root that is not a CoordinatorLayout fails here with ClassCastException. This comes
      // after the first lookups but before editTextPassword is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.editTextPassword);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.loadingText);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      View wrapperNext = ViewBindings.findChildViewById(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      id = R.id.wrapperRegister;
      View wrapperRegister = ViewBindings.findChildViewById(rootView, R.id.wrapperRegister);
      if (wrapperRegister == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the two optional views may still be
      // null.
      return new ActivityStartCarShiftPasswordDayBinding((CoordinatorLayout) rootView,
          buttonChangePassword, buttonChangePasswordClick, buttonContinue, buttonContinueClick,
          coordinator, editTextPassword, loadingText, messageAlert, toolbar, wrapper, wrapperNext,
          wrapperRegister);
    }
    // For example, if loadingText is absent, id holds R.id.loadingText and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
