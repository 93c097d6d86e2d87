/*
 * Holds typed references to the views of the vehicle registration certificate screen layout: a
 * CoordinatorLayout root, two attach-photo buttons, paired delete buttons, upper and lower text
 * lines and picture backgrounds, a next button text, a toolbar and two wrapper layouts. inflate
 * builds the layout and hands its root to bind; bind can also be called on a view tree already
 * built from that layout. bind walks the child IDs in a fixed order, casts the root partway
 * through, and throws a NullPointerException naming the first ID it cannot find. Every field of a
 * returned instance is therefore non-null, and coordinator is the root itself.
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

public final class VehicleRegistrationCertificateBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields come in pairs by name, an unsuffixed one and one ending in 2, each pair member bound
   * from its own separate ID.
   */
  @NonNull
  public final LinearLayout buttonAttachVRCBackPhoto;

  @NonNull
  public final LinearLayout buttonAttachVRCFrontPhoto;

  /**
   * Not a separate child: bind assigns the root view itself here, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView deleteBtn;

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

  private VehicleRegistrationCertificateBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonAttachVRCBackPhoto,
      @NonNull LinearLayout buttonAttachVRCFrontPhoto, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView deleteBtn, @NonNull TextView deleteBtn2, @NonNull TextView lowerString,
      @NonNull TextView lowerString2, @NonNull RelativeLayout pictureBg,
      @NonNull RelativeLayout pictureBg2, @NonNull TextView textButton, @NonNull Toolbar toolbar,
      @NonNull TextView upperString, @NonNull TextView upperString2, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static VehicleRegistrationCertificateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationCertificateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this returns the layout's
    // CoordinatorLayout root, not parent, which is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_registration_vehicle_registration_certificate, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationCertificateBinding2 bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id holding the
    // ID whose lookup failed.
    missingId: {
      id = R.id.buttonAttachVRCBackPhoto;
      // Lookups stop at the first miss: if both attach buttons are found but delete_btn is not,
      // the message names delete_btn and the twelve later IDs are never checked.
      LinearLayout buttonAttachVRCBackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachVRCBackPhoto == null) {
        break missingId;
      }

      id = R.id.buttonAttachVRCFrontPhoto;
      LinearLayout buttonAttachVRCFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachVRCFrontPhoto == null) {
        break missingId;
      }

      // The root cast sits after the two attach-button lookups, so a missing attach button is
      // reported as a missing view first; otherwise a root that is not a CoordinatorLayout throws
      // ClassCastException here before delete_btn is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_2;
      // Each suffixed view is checked right after its unsuffixed partner, so a missing pair member
      // is reported before any later pair is examined.
      TextView deleteBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn2 == null) {
        break missingId;
      }

      id = R.id.lower_string;
      TextView lowerString = ViewBindings.findChildViewById(rootView, id);
      if (lowerString == null) {
        break missingId;
      }

      id = R.id.lower_string_2;
      TextView lowerString2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_string;
      TextView upperString = ViewBindings.findChildViewById(rootView, id);
      if (upperString == null) {
        break missingId;
      }

      id = R.id.upper_string_2;
      TextView upperString2 = ViewBindings.findChildViewById(rootView, id);
      if (upperString2 == null) {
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

      // Reached only when all fourteen lookups succeeded; the root is passed both as the binding
      // root and as coordinator.
      return new VehicleRegistrationCertificateBinding2((CoordinatorLayout) rootView,
          buttonAttachVRCBackPhoto, buttonAttachVRCFrontPhoto, coordinator, deleteBtn, deleteBtn2,
          lowerString, lowerString2, pictureBg, pictureBg2, textButton, toolbar, upperString,
          upperString2, wrapper, wrapperNext);
    }
    // getResourceName turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
