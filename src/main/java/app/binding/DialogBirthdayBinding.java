/*
 * Wraps the view tree of the dialog_birthday layout in an object whose public final fields give
 * typed access to its button, images, text views, scroll view and spacer views. Callers either
 * inflate the layout through an inflate method or pass an already inflated tree to bind, and both
 * routes end in bind. bind looks up every child by id before the private constructor stores them.
 * The binding keeps no other state, so once it is built each field refers to a view inside the
 * tree returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * Use an {@link #inflate} method to create an instance of this class.
 */
public final class DialogBirthdayBinding implements ViewBinding {
  /**
   * The top of the tree passed to bind, kept private and exposed only through getRoot; bind casts
   * it to RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup that bind has already
   * checked for null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final AppCompatImageView cake;

  @NonNull
  public final ConstraintLayout dataWrapper;

  @NonNull
  public final AppCompatImageView flagsLeft;

  @NonNull
  public final AppCompatImageView flagsRight;

  @NonNull
  public final View leftMargin;

  @NonNull
  public final View rightMargin;

  @NonNull
  public final ScrollView scroll;

  /**
   * star1 to star12 are each found under their own id; bind looks them up in string order, star1,
   * star10, star11, star12 and then star2 to star9, which decides which id is reported when
   * several are missing.
   */
  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star10;

  @NonNull
  public final AppCompatImageView star11;

  @NonNull
  public final AppCompatImageView star12;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final AppCompatImageView star6;

  @NonNull
  public final AppCompatImageView star7;

  @NonNull
  public final AppCompatImageView star8;

  @NonNull
  public final AppCompatImageView star9;

  /**
   * The generic lookup in bind assigns this id's view to CustomTextView, so the view must be of
   * that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final CustomTextView textPermission;

  @NonNull
  public final CustomTextView textPermission2;

  @NonNull
  public final View topMargin;

  /**
   * Called only from bind after all twenty-four lookups returned non-null views; it just stores
   * the references without further checks.
   */
  private DialogBirthdayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout btnWrapper, @NonNull AppCompatImageView cake,
      @NonNull ConstraintLayout dataWrapper, @NonNull AppCompatImageView flagsLeft,
      @NonNull AppCompatImageView flagsRight, @NonNull View leftMargin,
      @NonNull View rightMargin, @NonNull ScrollView scroll, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star10, @NonNull AppCompatImageView star11,
      @NonNull AppCompatImageView star12, @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3, @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5, @NonNull AppCompatImageView star6,
      @NonNull AppCompatImageView star7, @NonNull AppCompatImageView star8,
      @NonNull AppCompatImageView star9, @NonNull CustomTextView textPermission,
      @NonNull CustomTextView textPermission2, @NonNull View topMargin) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnWrapper = btnWrapper;
    this.cake = cake;
    this.dataWrapper = dataWrapper;
    this.flagsLeft = flagsLeft;
    this.flagsRight = flagsRight;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.scroll = scroll;
    this.star1 = star1;
    this.star10 = star10;
    this.star11 = star11;
    this.star12 = star12;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.star7 = star7;
    this.star8 = star8;
    this.star9 = star9;
    this.textPermission = textPermission;
    this.textPermission2 = textPermission2;
    this.topMargin = topMargin;
  }

  /**
   * Returns the RelativeLayout that bind received as its root, the view to hand to whatever
   * displays this layout.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams and is not attached; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false so that parent only supplies layout parameters, then
   * adds the root to parent by hand when attachToParent is true, which requires a non-null parent.
   * Either way the tree goes through bind, so a layout lacking any expected id throws here.
   */
  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so when the labeled block is left early it names
    // the view that could not be found.
    int id;
    // Each lookup below leaves this labeled block on its first null result; the return at the end
    // is reached only when every view was found.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById looks the id up below rootView and returns null when no view has it; the
      // generic result is assigned straight to the declared type.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.cake;
      AppCompatImageView cake = ViewBindings.findChildViewById(rootView, id);
      if (cake == null) {
        break missingId;
      }

      id = R.id.data_wrapper;
      ConstraintLayout dataWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.flagsLeft;
      AppCompatImageView flagsLeft = ViewBindings.findChildViewById(rootView, id);
      if (flagsLeft == null) {
        break missingId;
      }

      id = R.id.flagsRight;
      AppCompatImageView flagsRight = ViewBindings.findChildViewById(rootView, id);
      if (flagsRight == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      View leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      View rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star10;
      AppCompatImageView star10 = ViewBindings.findChildViewById(rootView, id);
      if (star10 == null) {
        break missingId;
      }

      id = R.id.star11;
      AppCompatImageView star11 = ViewBindings.findChildViewById(rootView, id);
      if (star11 == null) {
        break missingId;
      }

      id = R.id.star12;
      AppCompatImageView star12 = ViewBindings.findChildViewById(rootView, id);
      if (star12 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star6;
      AppCompatImageView star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.star7;
      AppCompatImageView star7 = ViewBindings.findChildViewById(rootView, id);
      if (star7 == null) {
        break missingId;
      }

      id = R.id.star8;
      AppCompatImageView star8 = ViewBindings.findChildViewById(rootView, id);
      if (star8 == null) {
        break missingId;
      }

      id = R.id.star9;
      AppCompatImageView star9 = ViewBindings.findChildViewById(rootView, id);
      if (star9 == null) {
        break missingId;
      }

      id = R.id.text_permission;
      CustomTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_permission_2;
      CustomTextView textPermission2 = ViewBindings.findChildViewById(rootView, id);
      if (textPermission2 == null) {
        break missingId;
      }

      id = R.id.topMargin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // All twenty-four views were found, so the cast of rootView to RelativeLayout is the last
      // step that can fail before the binding is built.
      return new DialogBirthdayBinding((RelativeLayout) rootView, btnOk, btnWrapper, cake,
          dataWrapper, flagsLeft, flagsRight, leftMargin, rightMargin, scroll, star1, star10, star11,
          star12, star2, star3, star4, star5, star6, star7, star8, star9, textPermission,
          textPermission2, topMargin);
    }
    // Reached only through a break: getResourceName turns the numeric id into its full resource
    // name. If star3 and star7 are both absent, only star3's name appears in the message, because
    // star3 is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
