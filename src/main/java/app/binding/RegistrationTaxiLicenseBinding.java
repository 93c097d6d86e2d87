/*
 * Gives typed access to the activity_registration_taxi_license layout: front and back photo attach
 * buttons, with a paired set of delete buttons, text lines and picture backgrounds for each, plus
 * the toolbar, wrappers and a text button. inflate builds the tree and hands it to bind. bind
 * looks up fourteen children in a fixed order and uses the root itself as coordinator. It returns
 * a binding only when every lookup succeeds, otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class RegistrationTaxiLicenseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonAttachTaxiLicenseBackPhoto;

  @NonNull
  public final LinearLayout buttonAttachTaxiLicenseFrontPhoto;

  /**
   * Same object as rootView. It is exposed under its own name, not found through an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView deleteBtn;

  /**
   * Fields ending in 2 are filled from IDs ending in _2, for example deleteBtn2 from delete_btn_2.
   */
  @NonNull
  public final TextView deleteBtn2;

  @NonNull
  public final TextView lowerString;

  @NonNull
  public final TextView lowerString2;

  @NonNull
  public final RelativeLayout pictureBg;

  @NonNull
  public final RelativeLayout pictureBg2;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView upperString;

  @NonNull
  public final TextView upperString2;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * Parameters are positional and many share a type, so the call in bind must keep this exact
   * order. Swapping deleteBtn and deleteBtn2, or pictureBg and pictureBg2, would still compile but
   * bind each field to the wrong view.
   */
  private RegistrationTaxiLicenseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonAttachTaxiLicenseBackPhoto,
      @NonNull LinearLayout buttonAttachTaxiLicenseFrontPhoto,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView deleteBtn,
      @NonNull TextView deleteBtn2, @NonNull TextView lowerString, @NonNull TextView lowerString2,
      @NonNull RelativeLayout pictureBg, @NonNull RelativeLayout pictureBg2,
      @NonNull TextView textButton, @NonNull Toolbar toolbar, @NonNull TextView upperString,
      @NonNull TextView upperString2, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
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

  @NonNull
  public static RegistrationTaxiLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; addView does that only for attachToParent true, which
   * therefore requires a non-null parent.
   */
  @NonNull
  public static RegistrationTaxiLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int root = R.layout.activity_registration_taxi_license;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RegistrationTaxiLicenseBinding bind(@NonNull View rootView) {
    // Each lookup that returns null breaks out of the labeled block with id set to that lookup's
    // ID. If both photo buttons are missing, buttonAttachTaxiLicenseBackPhoto is the one named.
    int id;
    missingId: {
      id = R.id.buttonAttachTaxiLicenseBackPhoto;
      LinearLayout buttonAttachTaxiLicenseBackPhoto = ViewBindings.findChildViewById(rootView, id);;
      if (buttonAttachTaxiLicenseBackPhoto == null) {
        break missingId;
      }

      id = R.id.buttonAttachTaxiLicenseFrontPhoto;
      LinearLayout buttonAttachTaxiLicenseFrontPhoto = ViewBindings.findChildViewById(rootView, id);;
      if (buttonAttachTaxiLicenseFrontPhoto == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only once both photo buttons were found; if either is absent, the
      // NullPointerException for it is thrown first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // From here the IDs are snake_case while the fields are camelCase: delete_btn becomes
      // deleteBtn, lower_string becomes lowerString.
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);;
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_2;
      TextView deleteBtn2 = ViewBindings.findChildViewById(rootView, id);;
      if (deleteBtn2 == null) {
        break missingId;
      }

      id = R.id.lower_string;
      TextView lowerString = ViewBindings.findChildViewById(rootView, id);;
      if (lowerString == null) {
        break missingId;
      }

      id = R.id.lower_string_2;
      TextView lowerString2 = ViewBindings.findChildViewById(rootView, id);;
      if (lowerString2 == null) {
        break missingId;
      }

      id = R.id.picture_bg;
      RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView, id);;
      if (pictureBg == null) {
        break missingId;
      }

      id = R.id.picture_bg_2;
      RelativeLayout pictureBg2 = ViewBindings.findChildViewById(rootView, id);;
      if (pictureBg2 == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);;
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);;
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_string;
      TextView upperString = ViewBindings.findChildViewById(rootView, id);;
      if (upperString == null) {
        break missingId;
      }

      id = R.id.upper_string_2;
      TextView upperString2 = ViewBindings.findChildViewById(rootView, id);;
      if (upperString2 == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);;
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);;
      if (wrapperNext == null) {
        break missingId;
      }

      // rootView is passed again as the root argument, so getRoot and coordinator return the same
      // CoordinatorLayout.
      return new RegistrationTaxiLicenseBinding((CoordinatorLayout) rootView,
          buttonAttachTaxiLicenseBackPhoto, buttonAttachTaxiLicenseFrontPhoto, coordinator,
          deleteBtn, deleteBtn2, lowerString, lowerString2, pictureBg, pictureBg2, textButton,
          toolbar, upperString, upperString2, wrapper, wrapperNext);
    }
    // getResourceName expands the failed ID into its package:id/entry form, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  /**
   * Returns the CoordinatorLayout that was inflated or passed to bind. The ViewBinding contract
   * requires it, and callers pass it to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
