/*
 * Gives typed access to the views of the dialog_alert_custom layout: eleven children made up of
 * buttons, a checkbox, a password field, a list, text views and wrapper layouts. inflate builds
 * the tree and passes it to bind. bind looks up all the children in a fixed order and stops at the
 * first absent one, throwing an exception that names it. A binding exists only with every field
 * set, and its root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class DialogAlertCustomBinding implements ViewBinding {
  /**
   * The RelativeLayout cast from the view given to bind. getRoot returns it, and it is not among
   * the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText editTextPassword;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listWrapper;

  @NonNull
  public final CustomTextView textMsg;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final LinearLayout wrapper;

  private DialogAlertCustomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNeutral,
      @NonNull Button btnNo, @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatEditText editTextPassword,
      @NonNull ListView list, @NonNull LinearLayout listWrapper, @NonNull CustomTextView textMsg,
      @NonNull CustomTextView textTitle, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.btnNeutral = btnNeutral;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.btnWrapper = btnWrapper;
    this.checkbox = checkbox;
    this.editTextPassword = editTextPassword;
    this.list = list;
    this.listWrapper = listWrapper;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached dialog tree with no parent, so the caller must place getRoot() into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the inflated root, which bind needs. Attaching
    // happens below only when asked for.
    View root = inflater.inflate(R.layout.dialog_alert_custom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. addView places the root after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run from btn_neutral through wrapper, each storing its id before the search. On a
    // null result, the break leaves that id for the error below. For example, if only list is
    // absent, id is R.id.list and the message names it.
    missingId: {
      id = R.id.btn_neutral;
      Button btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_wrapper;
      LinearLayout listWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listWrapper == null) {
        break missingId;
      }

      id = R.id.text_msg;
      // The generic findChildViewById result is assigned straight to CustomTextView. A view with
      // this id but of another type therefore fails with a ClassCastException rather than the
      // missing-view error.
      CustomTextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Every local is non-null by this point, which matches the constructor's @NonNull
      // parameters. The root cast throws if the root is not a RelativeLayout.
      return new DialogAlertCustomBinding((RelativeLayout) rootView, btnNeutral, btnNo, btnOk,
          btnWrapper, checkbox, editTextPassword, list, listWrapper, textMsg, textTitle, wrapper);
    }
    // Only reached through a break, so id always holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
