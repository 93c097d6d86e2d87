package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldario.taptaxi.R;

/**
 * Binds only the root of R.layout.activity_registration_progress. No child views are looked up.
 */
public final class ActivityRegistrationProgressBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final LinearLayout root;

  private ActivityRegistrationProgressBinding(@khjnvckbwi.vrjnqucdkj_2 LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public LinearLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityRegistrationProgressBinding inflate(
      @khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityRegistrationProgressBinding inflate(
      @khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater, @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityRegistrationProgressBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // Explicit check because a null rootView would pass the cast below unchanged and yield a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRegistrationProgressBinding((LinearLayout) rootView);
  }
}
