/*
 * Provides typed references to the views of the activity_registration_selector layout, whose root
 * is a CoordinatorLayout. inflate builds the tree and passes it to bind. bind takes the root
 * itself as the coordinator field, then looks up ten child views in order and throws with the name
 * of the first one absent. getRoot and coordinator return the same object, since both come from
 * the one cast of the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class RegistrationSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomTextView regBridge;

  @NonNull
  public final CustomTextView regTaxi;

  @NonNull
  public final CustomTextView textDescBridge;

  @NonNull
  public final CustomTextView textDescTaxi;

  @NonNull
  public final CustomTextView textTitleBridge;

  @NonNull
  public final CustomTextView textTitleTaxi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperRegBridge;

  @NonNull
  public final LinearLayout wrapperRegTaxi;

  private RegistrationSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView regBridge,
      @NonNull CustomTextView regTaxi, @NonNull CustomTextView textDescBridge,
      @NonNull CustomTextView textDescTaxi, @NonNull CustomTextView textTitleBridge,
      @NonNull CustomTextView textTitleTaxi, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperRegBridge,
      @NonNull LinearLayout wrapperRegTaxi) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.regBridge = regBridge;
    this.regTaxi = regTaxi;
    this.textDescBridge = textDescBridge;
    this.textDescTaxi = textDescTaxi;
    this.textTitleBridge = textTitleBridge;
    this.textTitleTaxi = textTitleTaxi;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperRegBridge = wrapperRegBridge;
    this.wrapperRegTaxi = wrapperRegTaxi;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated CoordinatorLayout itself. Attaching is left to the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // here rather than the missing-view error. This step never breaks out, so id is always
      // assigned before any break can happen.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups go from reg_bridge through wrapper_reg_taxi, and each sets id first. If, say,
      // toolbar is absent, id holds R.id.toolbar when the block is left, and the six views before
      // it were found.
      id = R.id.reg_bridge;
      CustomTextView regBridge = ViewBindings.findChildViewById(rootView, id);
      if (regBridge == null) {
        break missingId;
      }

      id = R.id.reg_taxi;
      CustomTextView regTaxi = ViewBindings.findChildViewById(rootView, id);
      if (regTaxi == null) {
        break missingId;
      }

      id = R.id.text_desc_bridge;
      CustomTextView textDescBridge = ViewBindings.findChildViewById(rootView, id);
      if (textDescBridge == null) {
        break missingId;
      }

      id = R.id.text_desc_taxi;
      CustomTextView textDescTaxi = ViewBindings.findChildViewById(rootView, id);
      if (textDescTaxi == null) {
        break missingId;
      }

      id = R.id.text_title_bridge;
      CustomTextView textTitleBridge = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBridge == null) {
        break missingId;
      }

      id = R.id.text_title_taxi;
      CustomTextView textTitleTaxi = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTaxi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same app id R.id.wrapper is a LinearLayout in the dialog binding but a RelativeLayout
      // here. The type is fixed per layout, and a mismatch fails with ClassCastException on
      // assignment.
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapper_reg_bridge;
      LinearLayout wrapperRegBridge = ViewBindings.findChildViewById(rootView, id);
      if (wrapperRegBridge == null) {
        break missingId;
      }

      id = R.id.wrapper_reg_taxi;
      LinearLayout wrapperRegTaxi = ViewBindings.findChildViewById(rootView, id);
      if (wrapperRegTaxi == null) {
        break missingId;
      }

      // The cast root is passed twice, once as the root and once as the coordinator field, so both
      // refer to one view.
      return new RegistrationSelectorBinding(coordinator, coordinator, regBridge, regTaxi,
          textDescBridge, textDescTaxi, textTitleBridge, textTitleTaxi, toolbar, wrapper,
          wrapperRegBridge, wrapperRegTaxi);
    }
    // The resource name turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
