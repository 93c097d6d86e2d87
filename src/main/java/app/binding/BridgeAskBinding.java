package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import khjnvckbwi.vrjnqucdkj_2;
import khjnvckbwi.yjsnmddfnr_2;
import app.binding.core.ibzphkbtmt_2;
import app.binding.core.khjnvckbwi_2;

import com.jaldario.taptaxi.R;

/**
 * Binds R.layout.fragment_bridge_ask. topView is never looked up: it is the root view itself, so
 * getRoot() and topView always return the same object.
 */
public final class BridgeAskBinding implements khjnvckbwi_2 {
  @vrjnqucdkj_2
  private final View rootView;

  @vrjnqucdkj_2
  public final LinearLayout bottom;

  @vrjnqucdkj_2
  public final Button cancelButton;

  @vrjnqucdkj_2
  public final CheckBox checkBox;

  @vrjnqucdkj_2
  public final Button okButton;

  @vrjnqucdkj_2
  public final ProgressBar progressBar;

  @vrjnqucdkj_2
  public final TextView textView;

  @vrjnqucdkj_2
  public final View topView;

  private BridgeAskBinding(@vrjnqucdkj_2 View rootView, @vrjnqucdkj_2 LinearLayout bottom,
      @vrjnqucdkj_2 Button cancelButton, @vrjnqucdkj_2 CheckBox checkBox, @vrjnqucdkj_2 Button okButton,
      @vrjnqucdkj_2 ProgressBar progressBar, @vrjnqucdkj_2 TextView textView, @vrjnqucdkj_2 View topView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.textView = textView;
    this.topView = topView;
  }

  @Override
  @vrjnqucdkj_2
  public View getRoot() {
    return rootView;
  }

  @vrjnqucdkj_2
  public static BridgeAskBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @vrjnqucdkj_2
  public static BridgeAskBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater,
      @yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects. parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_bridge_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @vrjnqucdkj_2
  public static BridgeAskBinding bind(@vrjnqucdkj_2 View rootView) {
    // Each id is stored before its lookup. When a lookup yields null and the block is left, the
    // exception names that view. Lookups run in this order, so only the first missing view is
    // reported.
    int id;
    missingId: {
      // This id comes from the com.appboy.ui R class, not from the app's own R like the other ids.
      id = com.appboy.ui.R.id.bottom;
      LinearLayout bottom = (LinearLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, com.appboy.ui.R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new BridgeAskBinding(rootView, bottom, cancelButton, checkBox, okButton, progressBar,
          textView, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
