package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import khjnvckbwi.vrjnqucdkj_2;
import khjnvckbwi.yjsnmddfnr_2;
import app.binding.core.ibzphkbtmt_2;
import app.binding.core.khjnvckbwi_2;

import com.jaldario.taptaxi.R;

/**
 * Binds R.layout.activity_registration_passport. All ten views are required. coordinator is the
 * root itself, not a looked-up child, so getRoot() and coordinator return the same view.
 */
public final class RegistrationPassportBinding implements khjnvckbwi_2 {
  @vrjnqucdkj_2
  private final CoordinatorLayout rootView;

  @vrjnqucdkj_2
  public final LinearLayout buttonAttachPassportPhoto;

  @vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  @vrjnqucdkj_2
  public final TextView deleteBtn;

  @vrjnqucdkj_2
  public final TextView lowerString;

  @vrjnqucdkj_2
  public final RelativeLayout pictureBg;

  @vrjnqucdkj_2
  public final TextView textButton;

  @vrjnqucdkj_2
  public final Toolbar toolbar;

  @vrjnqucdkj_2
  public final TextView upperString;

  @vrjnqucdkj_2
  public final RelativeLayout wrapper;

  @vrjnqucdkj_2
  public final LinearLayout wrapperNext;

  private RegistrationPassportBinding(@vrjnqucdkj_2 CoordinatorLayout rootView,
      @vrjnqucdkj_2 LinearLayout buttonAttachPassportPhoto, @vrjnqucdkj_2 CoordinatorLayout coordinator,
      @vrjnqucdkj_2 TextView deleteBtn, @vrjnqucdkj_2 TextView lowerString, @vrjnqucdkj_2 RelativeLayout pictureBg,
      @vrjnqucdkj_2 TextView textButton, @vrjnqucdkj_2 Toolbar toolbar, @vrjnqucdkj_2 TextView upperString,
      @vrjnqucdkj_2 RelativeLayout wrapper, @vrjnqucdkj_2 LinearLayout wrapperNext) {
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
  @vrjnqucdkj_2
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @vrjnqucdkj_2
  public static RegistrationPassportBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @vrjnqucdkj_2
  public static RegistrationPassportBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater,
      @yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root, which bind needs. The manual addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @vrjnqucdkj_2
  public static RegistrationPassportBinding bind(@vrjnqucdkj_2 View rootView) {
    // id tracks the view being looked up. A null result leaves the block with id still naming that
    // view, and getResourceName turns it into the exception text. Only the first missing view, in
    // this order, is reported.
    int id;
    missingId: {
      id = R.id.buttonAttachPassportPhoto;
      LinearLayout buttonAttachPassportPhoto = (LinearLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.buttonAttachPassportPhoto);
      if (buttonAttachPassportPhoto == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup. A missing buttonAttachPassportPhoto is
      // reported as a missing id before a non-CoordinatorLayout root fails with
      // ClassCastException. id is not set because no lookup happens.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.delete_btn;
      TextView deleteBtn = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.delete_btn);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.lower_string;
      TextView lowerString = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.lower_string);
      if (lowerString == null) {
        break missingId;
      }

      id = R.id.picture_bg;
      RelativeLayout pictureBg = (RelativeLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.picture_bg);
      if (pictureBg == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.textButton);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_string;
      TextView upperString = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.upper_string);
      if (upperString == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = (LinearLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      return new RegistrationPassportBinding(coordinator, buttonAttachPassportPhoto, coordinator,
          deleteBtn, lowerString, pictureBg, textButton, toolbar, upperString, wrapper, wrapperNext);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing toolbar
    // gives a message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
