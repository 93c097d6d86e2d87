/*
 * Wraps the views of the activity_bridge_registration_vehicle_registration_certificate layout in
 * typed, non-null fields. The layout is checked for paired views: delete_btn, lower_string,
 * picture_bg and upper_string each have a _2 counterpart, plus two attach buttons
 * (buttonAttachVRCBackPhoto and buttonAttachVRCFrontPhoto). The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves fifteen children in a fixed order and constructs
 * the binding only when all are present; otherwise it throws with the first missing id. root and
 * coordinator hold the same CoordinatorLayout.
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

public final class VehicleRegistrationCertificateBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes the same object as coordinator, and getRoot returns
   * it.
   */
  @NonNull private final CoordinatorLayout root;

  @NonNull public final LinearLayout buttonAttachVRCBackPhoto;

  @NonNull public final LinearLayout buttonAttachVRCFrontPhoto;

  @NonNull public final CoordinatorLayout coordinator;

  /**
   * CustomTextView lookups need the view under each id to be of that class, since the lookup
   * result is cast to it.
   */
  @NonNull public final CustomTextView deleteBtn;

  @NonNull public final CustomTextView deleteBtn2;

  @NonNull public final CustomTextView lowerString;

  @NonNull public final CustomTextView lowerString2;

  @NonNull public final RelativeLayout pictureBg;

  @NonNull public final RelativeLayout pictureBg2;

  @NonNull public final CustomTextView textButton;

  @NonNull public final Toolbar toolbar;

  @NonNull public final CustomTextView upperString;

  @NonNull public final CustomTextView upperString2;

  @NonNull public final RelativeLayout wrapper;

  @NonNull public final LinearLayout wrapperNext;

  /**
   * Private; bind builds the only instances, after checking every child for null.
   */
  private VehicleRegistrationCertificateBinding(
      @NonNull CoordinatorLayout root,
      @NonNull LinearLayout buttonAttachVRCBackPhoto,
      @NonNull LinearLayout buttonAttachVRCFrontPhoto,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomTextView deleteBtn,
      @NonNull CustomTextView deleteBtn2,
      @NonNull CustomTextView lowerString,
      @NonNull CustomTextView lowerString2,
      @NonNull RelativeLayout pictureBg,
      @NonNull RelativeLayout pictureBg2,
      @NonNull CustomTextView textButton, @NonNull Toolbar toolbar,
      @NonNull CustomTextView upperString,
      @NonNull CustomTextView upperString2,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.root = root;
    this.buttonAttachVRCBackPhoto = buttonAttachVRCBackPhoto;
    this.buttonAttachVRCFrontPhoto = buttonAttachVRCFrontPhoto;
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
  public static VehicleRegistrationCertificateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are left unresolved and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationCertificateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent is used only for layout
    // parameters, and attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_bridge_registration_vehicle_registration_certificate, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAttachVRCBackPhoto;
      // findChildViewById searches below rootView and casts the result to LinearLayout, so a view
      // with this id but another class throws ClassCastException instead of being reported as
      // missing.
      LinearLayout buttonAttachVRCBackPhoto = ViewBindings.findChildViewById(rootView,id);
      if (buttonAttachVRCBackPhoto == null) {
        break missingId;
      }
      id = R.id.buttonAttachVRCFrontPhoto;
      LinearLayout buttonAttachVRCFrontPhoto = ViewBindings.findChildViewById(rootView,id);
      if (buttonAttachVRCFrontPhoto == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout; this cast runs after both attach-button lookups, so
      // if either button is missing that error wins over a wrong root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.delete_btn;
      CustomTextView deleteBtn = ViewBindings.findChildViewById(rootView,id);
      if (deleteBtn == null) {
        break missingId;
      }
      // Each _2 view is looked up right after its unsuffixed partner, so when both of a pair are
      // missing the unsuffixed id is the one reported.
      id = R.id.delete_btn_2;
      CustomTextView deleteBtn2 = ViewBindings.findChildViewById(rootView,id);
      if (deleteBtn2 == null) {
        break missingId;
      }
      id = R.id.lower_string;
      CustomTextView lowerString = ViewBindings.findChildViewById(rootView,id);
      if (lowerString == null) {
        break missingId;
      }
      id = R.id.lower_string_2;
      CustomTextView lowerString2 = ViewBindings.findChildViewById(rootView,id);
      if (lowerString2 == null) {
        break missingId;
      }
      id = R.id.picture_bg;
      RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView,id);
      if (pictureBg == null) {
        break missingId;
      }
      id = R.id.picture_bg_2;
      RelativeLayout pictureBg2 = ViewBindings.findChildViewById(rootView,id);
      if (pictureBg2 == null) {
        break missingId;
      }
      id = R.id.text_button;
      CustomTextView textButton = ViewBindings.findChildViewById(rootView,id);
      if (textButton == null) {
        break missingId;
      }
      // The toolbar must sit below the root like the other views; a root that is itself the
      // toolbar would not be found here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView,id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.upper_string;
      CustomTextView upperString = ViewBindings.findChildViewById(rootView,id);
      if (upperString == null) {
        break missingId;
      }
      id = R.id.upper_string_2;
      CustomTextView upperString2 = ViewBindings.findChildViewById(rootView,id);
      if (upperString2 == null) {
        break missingId;
      }
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView,id);
      if (wrapper == null) {
        break missingId;
      }
      // Last check; if only wrapper_next is missing, all fourteen earlier lookups succeed and the
      // error names wrapper_next.
      id = R.id.wrapper_next;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView,id);
      if (wrapperNext == null) {
        break missingId;
      }
      // coordinator appears twice: once as root and once as the public coordinator field.
      return new VehicleRegistrationCertificateBinding(coordinator, buttonAttachVRCBackPhoto, buttonAttachVRCFrontPhoto, coordinator, deleteBtn, deleteBtn2, lowerString, lowerString2, pictureBg, pictureBg2, textButton, toolbar, upperString, upperString2, wrapper, wrapperNext);
    }
    // id still holds the value set just before the failed lookup, so the NullPointerException
    // message ends with that id's name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
