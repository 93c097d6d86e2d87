/*
 * Binds the views of a dialog whose root is a RelativeLayout and which holds two buttons, a
 * LinearLayout, a ConstraintLayout, five image views and a CustomTextView. Both inflate overloads
 * build the layout and then pass its root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one it cannot find, throwing an exception that names it. Only when every
 * lookup succeeds does it call the private constructor, so a finished binding always holds a
 * non-null reference for each field, and getRoot returns the root view that was passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * {@link ViewBinding} implementation for {@code R.layout.dialog_rate}.
 */
public final class DialogRateBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout. It is reachable only through getRoot, which
   * narrows the ViewBinding return type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final ConstraintLayout dataWrapper;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final CustomTextView textPermission;

  /**
   * Private, so bind is the only caller, and bind calls it only after all ten lookups have
   * returned non-null views.
   */
  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
      @NonNull ConstraintLayout dataWrapper, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
      @NonNull CustomTextView textPermission) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnWrapper = btnWrapper;
    this.dataWrapper = dataWrapper;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.textPermission = textPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate LayoutParams from, so the root's
    // layout attributes in the XML are not turned into LayoutParams until the view is later added
    // to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's LayoutParams, but attaching is done by
    // hand so that inflate returns the layout root rather than the parent. parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break from this labeled block skips the constructor call and falls through to the throw.
    // At that point id still holds the value assigned just before the failed lookup.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, R.id.btn_wrapper);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.data_wrapper;
      ConstraintLayout dataWrapper = ViewBindings.findChildViewById(rootView, R.id.data_wrapper);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, R.id.star1);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, R.id.star2);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, R.id.star3);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, R.id.star4);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, R.id.star5);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.text_permission;
      CustomTextView textPermission = ViewBindings.findChildViewById(rootView, R.id.text_permission);
      if (textPermission == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException, but only
      // after all ten lookups have succeeded.
      return new DialogRateBinding((RelativeLayout) rootView, btnCancel, btnOk, btnWrapper,
          dataWrapper, star1, star2, star3, star4, star5, textPermission);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form. For example, if
    // star3 is missing, id was last set to R.id.star3, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
