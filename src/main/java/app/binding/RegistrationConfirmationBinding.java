/*
 * Gives typed access to the activity_registration_confirmation layout: two check boxes, several
 * TextViews, a toolbar and wrapper layouts. inflate creates the hierarchy and hands it to bind,
 * and bind can also wrap a hierarchy inflated elsewhere. bind checks eight child ids in order. On
 * the first missing one it throws a NullPointerException with that id's resource name, so a
 * binding is never built with a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RegistrationConfirmationBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot and also assigned to coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * An AppCompatCheckBox, so its checked state is read with isChecked and changes can be observed
   * through setOnCheckedChangeListener.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxConfirmation1;

  @NonNull
  public final AppCompatCheckBox checkBoxConfirmation2;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A TextView rather than a Button; any click handling has to be set on it by the caller.
   */
  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textViewAgree;

  @NonNull
  public final TextView textViewAgree2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * Only bind calls this, after every view lookup has succeeded.
   */
  private RegistrationConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox checkBoxConfirmation1,
      @NonNull AppCompatCheckBox checkBoxConfirmation2,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView textButton,
      @NonNull TextView textViewAgree, @NonNull TextView textViewAgree2,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.root = rootView;
    this.checkBoxConfirmation1 = checkBoxConfirmation1;
    this.checkBoxConfirmation2 = checkBoxConfirmation2;
    this.coordinator = coordinator;
    this.textButton = textButton;
    this.textViewAgree = textViewAgree;
    this.textViewAgree2 = textViewAgree2;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects;
    // attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and goes to the throw, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.checkBoxConfirmation1;
      AppCompatCheckBox checkBoxConfirmation1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConfirmation1 == null) {
        break missingId;
      }

      id = R.id.checkBoxConfirmation2;
      AppCompatCheckBox checkBoxConfirmation2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConfirmation2 == null) {
        break missingId;
      }

      // The root itself serves as coordinator; if the layout root is not a CoordinatorLayout, this
      // cast throws ClassCastException once both check boxes have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.textViewAgree;
      TextView textViewAgree = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgree == null) {
        break missingId;
      }

      id = R.id.textViewAgree2;
      TextView textViewAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgree2 == null) {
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

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // Built only after all eight views were found.
      return new RegistrationConfirmationBinding((CoordinatorLayout) rootView, checkBoxConfirmation1,
          checkBoxConfirmation2, coordinator, textButton, textViewAgree, textViewAgree2, toolbar,
          wrapper, wrapperNext);
    }
    // Example: if textViewAgree2 is missing, four lookups pass and the exception names the
    // resource for R.id.textViewAgree2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
