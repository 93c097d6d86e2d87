/*
 * Binds the views of the activity_registration_passport layout to final typed fields, with the
 * CoordinatorLayout root also exposed as coordinator. The inflate overloads build the hierarchy
 * and hand it to bind. bind finds nine children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Because the holder is built only after
 * every lookup succeeds, each public field is non-null in any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewFinder;
import app.binding.core.ViewBinding;

import com.jaldario.taptaxi.R;

public final class RegistrationPassportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonAttachPassportPhoto;

  /**
   * Refers to the same object as the private root, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView lowerString;

  @NonNull
  public final RelativeLayout pictureBg;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView upperString;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  private RegistrationPassportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonAttachPassportPhoto, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView deleteBtn, @NonNull TextView lowerString, @NonNull RelativeLayout pictureBg,
      @NonNull TextView textButton, @NonNull Toolbar toolbar, @NonNull TextView upperString,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.buttonAttachPassportPhoto = buttonAttachPassportPhoto;
    this.coordinator = coordinator;
    this.deleteBtn = deleteBtn;
    this.lowerString = lowerString;
    this.pictureBg = pictureBg;
    this.textButton = textButton;
    this.toolbar = toolbar;
    this.upperString = upperString;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is done by addView below, so
    // the return value is the inflated root. A non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_registration_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPassportBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it on the view that failed and the
    // message below names that view.
    int id;
    missingId: {
      id = R.id.buttonAttachPassportPhoto;
      LinearLayout buttonAttachPassportPhoto = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, R.id.buttonAttachPassportPhoto);
      if (buttonAttachPassportPhoto == null) {
        break missingId;
      }

      // The root itself is the coordinator. This cast sits after the first lookup, so a missing
      // buttonAttachPassportPhoto is reported before a root of the wrong type raises a
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Resource IDs here use underscores while the fields use camel case, so delete_btn is stored
      // as deleteBtn.
      id = R.id.delete_btn;
      TextView deleteBtn = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.delete_btn);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.lower_string;
      TextView lowerString = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.lower_string);
      if (lowerString == null) {
        break missingId;
      }

      id = R.id.picture_bg;
      RelativeLayout pictureBg = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, R.id.picture_bg);
      if (pictureBg == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.textButton);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_string;
      TextView upperString = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.upper_string);
      if (upperString == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The coordinator is passed twice, as the
      // root and as the coordinator field.
      return new RegistrationPassportBinding(coordinator, buttonAttachPassportPhoto, coordinator,
          deleteBtn, lowerString, pictureBg, textButton, toolbar, upperString, wrapper, wrapperNext);
    }
    // For example, if only toolbar is missing, the five earlier lookups pass and id is
    // R.id.toolbar at the break, so the message ends with the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
