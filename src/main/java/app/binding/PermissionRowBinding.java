/*
 * Binds the permission_row layout to three CustomTextView fields, desc, status and title, under a
 * RelativeLayout root. inflate creates the row, optionally adds it to a parent, and calls bind.
 * bind either returns a binding with all three views found or throws a NullPointerException naming
 * the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class PermissionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView desc;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final CustomTextView title;

  private PermissionRowBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView desc,
      @NonNull CustomTextView status, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView rather than the inflater. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int root = R.layout.permission_row;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PermissionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run desc, status, then title, and the first one that returns null is the
      // one reported.
      id = R.id.desc;
      CustomTextView desc = ViewBindings.findChildViewById(rootView, id);;
      if (desc == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = ViewBindings.findChildViewById(rootView, id);;
      if (status == null) {
        break missingId;
      }

      // The title ID comes from another package's generated R class, not this app's, so the row's
      // title view must use that ID.
      id = com.appboy.ui.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);;
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // have already succeeded.
      return new PermissionRowBinding((RelativeLayout) rootView, desc, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
