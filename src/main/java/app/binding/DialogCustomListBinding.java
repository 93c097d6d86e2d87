/*
 * Holds typed references to the views of the dialog_custom_list layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up eight children in a fixed
 * order and returns a binding only when all of them are present. The first missing child stops the
 * search, and its resource name goes into a NullPointerException, so children after it are never
 * checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class DialogCustomListBinding implements ViewBinding {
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
  public final ListView list;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final LinearLayout wrapper;

  private DialogCustomListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNeutral, @NonNull Button btnNo,
      @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
      @NonNull AppCompatCheckBox checkbox, @NonNull ListView list,
      @NonNull CustomTextView textTitle, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.btnNeutral = btnNeutral;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.btnWrapper = btnWrapper;
    this.checkbox = checkbox;
    this.list = list;
    this.textTitle = textTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets the parent supply layout params without attaching; the manual addView below
    // attaches instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order matters for which id gets reported: if both btn_no and list are absent, the
      // message names btn_no, because the search stops there.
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

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This wrapper is a LinearLayout found by id, so it is a separate view from the
      // RelativeLayout root.
      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even when every child exists.
      return new DialogCustomListBinding((RelativeLayout) rootView, btnNeutral, btnNo, btnOk,
          btnWrapper, checkbox, list, textTitle, wrapper);
    }
    // id still holds the failed lookup's id, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
