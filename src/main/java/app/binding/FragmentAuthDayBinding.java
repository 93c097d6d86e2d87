package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldario.taptaxi.R;

/**
 * Holds the views of R.layout.fragment_auth_day. Instances come only from bind, so every field is
 * non-null once built.
 */
public final class FragmentAuthDayBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final LinearLayout root;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView okButton;

  @khjnvckbwi.vrjnqucdkj_2
  public final AppCompatEditText ownPhoneEdit;

  @khjnvckbwi.vrjnqucdkj_2
  public final AppCompatEditText passwdEdit;

  @khjnvckbwi.vrjnqucdkj_2
  public final AppCompatEditText server;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout top;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout wrapperNext;

  private FragmentAuthDayBinding(@khjnvckbwi.vrjnqucdkj_2 LinearLayout rootView,
      @khjnvckbwi.vrjnqucdkj_2 TextView okButton, @khjnvckbwi.vrjnqucdkj_2 AppCompatEditText ownPhoneEdit,
      @khjnvckbwi.vrjnqucdkj_2 AppCompatEditText passwdEdit, @khjnvckbwi.vrjnqucdkj_2 AppCompatEditText server,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout top, @khjnvckbwi.vrjnqucdkj_2 LinearLayout wrapperNext) {
    this.root = rootView;
    this.okButton = okButton;
    this.ownPhoneEdit = ownPhoneEdit;
    this.passwdEdit = passwdEdit;
    this.server = server;
    this.top = top;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public LinearLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static FragmentAuthDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static FragmentAuthDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand so that root is the layout's own root, which
    // bind casts to LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in field order and reports only the first one missing. The root must be a
   * LinearLayout, or the final cast throws ClassCastException.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static FragmentAuthDayBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.okButton;
      TextView okButton = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = (AppCompatEditText) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.ownPhoneEdit);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.passwdEdit;
      AppCompatEditText passwdEdit = (AppCompatEditText) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.passwdEdit);
      if (passwdEdit == null) {
        break missingId;
      }

      id = R.id.server;
      AppCompatEditText server = (AppCompatEditText) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.server);
      if (server == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own. The layout's top view
      // must use that id to be found.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, com.appboy.ui.R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      return new FragmentAuthDayBinding((LinearLayout) rootView, okButton, ownPhoneEdit, passwdEdit,
          server, top, wrapperNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
