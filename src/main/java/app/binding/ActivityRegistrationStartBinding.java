/*
 * Holds typed references to the views of the activity_registration_start layout, found once when
 * the binding is built. Both inflate overloads inflate the layout and hand its root to bind. bind
 * casts the root, then checks nine child ids in order, returning a binding only when every one is
 * present and otherwise throwing with the name of the first missing id. Callers use the public
 * final fields for the views and getRoot for the tree to show.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityRegistrationStartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * coordinator and rootView refer to the same object, the cast root of the layout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textLicense;

  @NonNull
  public final TextView textPassport;

  @NonNull
  public final TextView textTaxi;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  private ActivityRegistrationStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView textButton,
      @NonNull TextView textLicense, @NonNull TextView textPassport, @NonNull TextView textTaxi,
      @NonNull TextView textVehicle, @NonNull TextView textView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.textButton = textButton;
    this.textLicense = textLicense;
    this.textPassport = textPassport;
    this.textTaxi = textTaxi;
    this.textVehicle = textVehicle;
    this.textView = textView;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so this always returns the layout's root, not
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_registration_start, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationStartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The return inside is
    // reached only when all nine child lookups succeed.
    missingId: {
      // Unlike the lookups, the cast runs first here, so a root that is not a CoordinatorLayout
      // throws ClassCastException before any id is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.textLicense;
      TextView textLicense = ViewBindings.findChildViewById(rootView, id);
      if (textLicense == null) {
        break missingId;
      }

      id = R.id.textPassport;
      TextView textPassport = ViewBindings.findChildViewById(rootView, id);
      if (textPassport == null) {
        break missingId;
      }

      id = R.id.textTaxi;
      TextView textTaxi = ViewBindings.findChildViewById(rootView, id);
      if (textTaxi == null) {
        break missingId;
      }

      id = R.id.textVehicle;
      TextView textVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textVehicle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // The root is passed both as rootView and as coordinator.
      return new ActivityRegistrationStartBinding((CoordinatorLayout) rootView, coordinator,
          textButton, textLicense, textPassport, textTaxi, textVehicle, textView, toolbar, wrapper,
          wrapperNext);
    }
    // Only the first missing id is reported. If textTaxi and wrapper were both absent, the message
    // would name textTaxi, because the check on textTaxi runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
