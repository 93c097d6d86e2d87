/*
 * Binds the dialog_custom_permission layout: a RelativeLayout root holding an OK button, a button
 * wrapper, a data wrapper and the permission text view. inflate produces the view tree and passes
 * it to bind, which checks four children in a fixed order and builds the binding only when all are
 * present. The first absent child ends binding with a NullPointerException that names its
 * resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class DialogCustomPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final LinearLayout dataWrapper;

  @NonNull
  public final CustomTextView textPermission;

  /**
   * Private, so a binding can only come from bind, which ensures every argument is non-null.
   */
  private DialogCustomPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
      @NonNull LinearLayout dataWrapper,
      @NonNull CustomTextView textPermission) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnWrapper = btnWrapper;
    this.dataWrapper = dataWrapper;
    this.textPermission = textPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; attaching happens below, so the inflater
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.dialog_custom_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path below with
    // one break, instead of repeating the throw four times.
    missingId: {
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
      LinearLayout dataWrapper = ViewBindings.findChildViewById(rootView, R.id.data_wrapper);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.text_permission;
      CustomTextView textPermission = ViewBindings.findChildViewById(rootView, R.id.text_permission);
      if (textPermission == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found; a root of
      // another type therefore passes every lookup and fails at this point with a
      // ClassCastException.
      return new DialogCustomPermissionBinding((RelativeLayout) rootView, btnOk, btnWrapper,
          dataWrapper, textPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
