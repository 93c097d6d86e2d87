/*
 * Wraps the LinearLayout inflated from the activity_registration_progress layout and exposes only
 * that root, with no child views. The one-argument inflate delegates to the three-argument one,
 * which inflates, optionally attaches, then passes the view to bind, so every instance is built
 * through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldario.taptaxi.R;

public final class ActivityRegistrationProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActivityRegistrationProgressBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRegistrationProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. Attaching is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_registration_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRegistrationProgressBinding((LinearLayout) rootView);
  }
}
