/*
 * Holds typed references to the views of the bridge registration confirmation layout, such as its
 * check boxes, custom text views and toolbar. It follows the same flow as the parkings binding:
 * inflate reads the layout and calls bind, bind finds each child by id, and the private
 * constructor runs only once every lookup has succeeded. The root view doubles as the coordinator
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeRegistrationConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatCheckBox checkBoxConfirmation1;

  @NonNull
  public final AppCompatCheckBox checkBoxConfirmation2;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomTextView textButton;

  @NonNull
  public final CustomTextView textViewAgree2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * Receives the root twice, as rootView and as coordinator; in bind both are the same object.
   */
  private BridgeRegistrationConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox checkBoxConfirmation1, @NonNull AppCompatCheckBox checkBoxConfirmation2,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView textButton,
      @NonNull CustomTextView textViewAgree2, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.root = rootView;
    this.checkBoxConfirmation1 = checkBoxConfirmation1;
    this.checkBoxConfirmation2 = checkBoxConfirmation2;
    this.coordinator = coordinator;
    this.textButton = textButton;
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
  public static BridgeRegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeRegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the inflated root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_bridge_registration_confirmation, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeRegistrationConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return, and id keeps the last id tried for the error
    // message.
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

      // A root that is not a CoordinatorLayout throws ClassCastException here, not the
      // missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.text_button;
      // The layout must declare CustomTextView at this id, or the inferred cast fails.
      CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.textViewAgree2;
      CustomTextView textViewAgree2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.wrapper_next;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // Reached only after all seven id lookups succeed.
      return new BridgeRegistrationConfirmationBinding((CoordinatorLayout) rootView,
          checkBoxConfirmation1, checkBoxConfirmation2, coordinator, textButton, textViewAgree2,
          toolbar, wrapper, wrapperNext);
    }
    // Lookup order decides the message; for example, if toolbar and wrapper_next were both
    // missing, only toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
