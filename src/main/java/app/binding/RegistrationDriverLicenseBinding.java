/*
 * Gives typed access to the driver-licence registration screen's two photo panels, the toolbar,
 * the button and the containers. The layout has two matching sets of a photo background, a delete
 * label, upper and lower text and an attach button; the fields without a suffix and the fields
 * ending in Front hold one set, and the fields ending in 2 and Rear hold the other. inflate builds
 * the layout from its resource and hands the root to bind. bind resolves every required child by
 * id and returns an instance only when all of them exist. Otherwise it throws NullPointerException
 * naming the first id it could not find.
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

public final class RegistrationDriverLicenseBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value that getRoot returns; bind passes the same object here
   * and to coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Paired with buttonAttachDriverPhotoRear; each is looked up separately, so removing either one
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout buttonAttachDriverPhotoFront;

  @NonNull
  public final LinearLayout buttonAttachDriverPhotoRear;

  /**
   * This is the root view cast to CoordinatorLayout, not a child found by id, so it never appears
   * in the missing-view message.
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

  /**
   * The constructor is private, so every instance passes through bind's null checks before it is
   * built.
   */
  private RegistrationDriverLicenseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonAttachDriverPhotoFront,
      @NonNull LinearLayout buttonAttachDriverPhotoRear,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView deleteBtn,
      @NonNull TextView deleteBtn2, @NonNull TextView lowerString,
      @NonNull TextView lowerString2, @NonNull RelativeLayout pictureBg,
      @NonNull RelativeLayout pictureBg2, @NonNull TextView textButton,
      @NonNull Toolbar toolbar, @NonNull TextView upperString,
      @NonNull TextView upperString2, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.buttonAttachDriverPhotoFront = buttonAttachDriverPhotoFront;
    this.buttonAttachDriverPhotoRear = buttonAttachDriverPhotoRear;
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

  /**
   * attachToParent set to true needs a non-null parent, since the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static RegistrationDriverLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives that root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_registration_driver_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDriverLicenseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the throw at the end reports exactly the first
    // required view that is absent.
    int id;
    id = R.id.buttonAttachDriverPhotoFront;
    LinearLayout buttonAttachDriverPhotoFront = ViewBindings.findChildViewById(rootView, id);
    if (buttonAttachDriverPhotoFront != null) {
      id = R.id.buttonAttachDriverPhotoRear;
      LinearLayout buttonAttachDriverPhotoRear = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachDriverPhotoRear != null) {
        // The root is cast only after both attach buttons are found, so a missing attach button
        // gives the missing-view error rather than ClassCastException. A non-CoordinatorLayout
        // root that has both buttons throws ClassCastException here.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.delete_btn;
        // Each lookup below searches the descendants of rootView; a null result skips every later
        // lookup and drops straight to the throw with id unchanged.
        TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
        if (deleteBtn != null) {
          id = R.id.delete_btn_2;
          TextView deleteBtn2 = ViewBindings.findChildViewById(rootView, id);
          if (deleteBtn2 != null) {
            id = R.id.lower_string;
            TextView lowerString = ViewBindings.findChildViewById(rootView, id);
            if (lowerString != null) {
              id = R.id.lower_string_2;
              TextView lowerString2 = ViewBindings.findChildViewById(rootView, id);
              if (lowerString2 != null) {
                id = R.id.picture_bg;
                RelativeLayout pictureBg = ViewBindings.findChildViewById(rootView, id);
                if (pictureBg != null) {
                  id = R.id.picture_bg_2;
                  RelativeLayout pictureBg2 = ViewBindings.findChildViewById(rootView, id);
                  if (pictureBg2 != null) {
                    // The ids in this layout are written in two styles, for example textButton and
                    // wrapperNext next to delete_btn and picture_bg_2. Each lookup must use the
                    // exact id name in the layout, or it returns null and bind throws.
                    id = R.id.textButton;
                    TextView textButton = ViewBindings.findChildViewById(rootView, id);
                    if (textButton != null) {
                      id = R.id.toolbar;
                      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                      if (toolbar != null) {
                        id = R.id.upper_string;
                        TextView upperString = ViewBindings.findChildViewById(rootView, id);
                        if (upperString != null) {
                          id = R.id.upper_string_2;
                          TextView upperString2 = ViewBindings.findChildViewById(rootView, id);
                          if (upperString2 != null) {
                            id = R.id.wrapper;
                            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                            if (wrapper != null) {
                              id = R.id.wrapperNext;
                              LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
                              if (wrapperNext != null) {
                                // Reached only after all fourteen child lookups succeed; the root
                                // goes in twice, as rootView and as coordinator.
                                return new RegistrationDriverLicenseBinding((CoordinatorLayout) rootView, buttonAttachDriverPhotoFront, buttonAttachDriverPhotoRear,
                                    coordinator, deleteBtn, deleteBtn2, lowerString, lowerString2, pictureBg, pictureBg2, textButton, toolbar, upperString,
                                    upperString2, wrapper, wrapperNext);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId;
    // For example, if every view up to picture_bg exists but picture_bg_2 is absent, id holds
    // R.id.picture_bg_2 and getResourceName turns it into the full package-qualified name used in
    // the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
