/*
 * Groups the views of the taxi licence registration screen into one object, with a typed field for
 * each view, so callers don't have to look them up repeatedly. Both inflate overloads read the
 * layout resource and pass the new tree to bind. bind finds each required child by id in a fixed
 * order and builds the object only when every one is present. The private constructor makes bind
 * the only way to create an instance. At the first missing view, binding stops and throws an
 * exception that names that id.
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

/**
 * An instance only holds references into one inflated view tree; the views belong to that tree,
 * and the binding keeps no other state.
 */
public final class BridgeRegistrationTaxiLicenseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout buttonAttachTaxiLicenseBackPhoto;

  @NonNull
  public final LinearLayout buttonAttachTaxiLicenseFrontPhoto;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomTextView deleteBtn;

  @NonNull
  public final CustomTextView deleteBtn2;

  @NonNull
  public final CustomTextView lowerString;

  @NonNull
  public final CustomTextView lowerString2;

  @NonNull
  public final RelativeLayout pictureBg;

  @NonNull
  public final RelativeLayout pictureBg2;

  @NonNull
  public final CustomTextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView upperString;

  @NonNull
  public final CustomTextView upperString2;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private BridgeRegistrationTaxiLicenseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonAttachTaxiLicenseBackPhoto,
      @NonNull LinearLayout buttonAttachTaxiLicenseFrontPhoto,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView deleteBtn,
      @NonNull CustomTextView deleteBtn2, @NonNull CustomTextView lowerString,
      @NonNull CustomTextView lowerString2, @NonNull RelativeLayout pictureBg,
      @NonNull RelativeLayout pictureBg2, @NonNull CustomTextView textButton,
      @NonNull Toolbar toolbar, @NonNull CustomTextView upperString,
      @NonNull CustomTextView upperString2, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.root = rootView;
    this.buttonAttachTaxiLicenseBackPhoto = buttonAttachTaxiLicenseBackPhoto;
    this.buttonAttachTaxiLicenseFrontPhoto = buttonAttachTaxiLicenseFrontPhoto;
    this.coordinator = coordinator;
    this.deleteBtn = deleteBtn;
    this.deleteBtn2 = deleteBtn2;
    this.lowerString = lowerString;
    this.lowerString2 = lowerString2;
    this.pictureBg = pictureBg;
    this.pictureBg2 = pictureBg2;
    this.textButton = textButton;
    this.toolbar = toolbar;
    this.upperString = upperString;
    this.upperString2 = upperString2;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static BridgeRegistrationTaxiLicenseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeRegistrationTaxiLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bridge_registration_taxi_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeRegistrationTaxiLicenseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports which one is missing.
    int id;
    missingId: {
      id = R.id.buttonAttachTaxiLicenseBackPhoto;
      // findChildViewById searches the descendants of rootView and casts its result to the
      // declared type. A view with this id but a different class therefore fails with a
      // ClassCastException rather than returning null.
      LinearLayout buttonAttachTaxiLicenseBackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachTaxiLicenseBackPhoto == null) {
        break missingId;
      }

      id = R.id.buttonAttachTaxiLicenseFrontPhoto;
      LinearLayout buttonAttachTaxiLicenseFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachTaxiLicenseFrontPhoto == null) {
        break missingId;
      }

      // This step is not a lookup, so it leaves id unchanged and cannot break out of the block.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.delete_btn;
      CustomTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_2;
      CustomTextView deleteBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn2 == null) {
        break missingId;
      }

      id = R.id.lower_string;
      CustomTextView lowerString = ViewBindings.findChildViewById(rootView, id);
      if (lowerString == null) {
        break missingId;
      }

      id = R.id.lower_string_2;
      CustomTextView lowerString2 = ViewBindings.findChildViewById(rootView, id);
      if (lowerString2 == null) {
        break missingId;
      }

      id = R.id.picture_bg;
      RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView, id);
      if (pictureBg == null) {
        break missingId;
      }

      id = R.id.picture_bg_2;
      RelativeLayout pictureBg2 = ViewBindings.findChildViewById(rootView, id);
      if (pictureBg2 == null) {
        break missingId;
      }

      id = R.id.text_button;
      CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_string;
      CustomTextView upperString = ViewBindings.findChildViewById(rootView, id);
      if (upperString == null) {
        break missingId;
      }

      id = R.id.upper_string_2;
      CustomTextView upperString2 = ViewBindings.findChildViewById(rootView, id);
      if (upperString2 == null) {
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

      return new BridgeRegistrationTaxiLicenseBinding((CoordinatorLayout) rootView,
          buttonAttachTaxiLicenseBackPhoto, buttonAttachTaxiLicenseFrontPhoto, coordinator,
          deleteBtn, deleteBtn2, lowerString, lowerString2, pictureBg, pictureBg2, textButton,
          toolbar, upperString, upperString2, wrapper, wrapperNext);
    }
    // This is reached only through a break, so id still holds the lookup that returned null. For
    // an absent toolbar, getResourceName yields a name like package:id/toolbar. Only the first
    // missing view in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
