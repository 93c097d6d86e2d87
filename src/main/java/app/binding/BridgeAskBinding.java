/*
 * Binds the views of the fragment_bridge_ask layout to final typed fields. Both inflate methods
 * end in bind, which can also be called on a root that is already inflated. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one it cannot find, so a
 * holder is only built when every required view exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewFinder;
import app.binding.core.ViewBinding;

import com.jaldario.taptaxi.R;

public final class BridgeAskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Holds the root view itself, since bind passes rootView for this argument as well.
   */
  @NonNull
  public final View topView;

  private BridgeAskBinding(@NonNull View rootView, @NonNull LinearLayout bottom,
      @NonNull Button cancelButton, @NonNull CheckBox checkBox, @NonNull Button okButton,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull View topView) {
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
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater uses the parent only for layout parameters and
    // returns the inflated root, not the parent. Callers must pass a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bridge_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeAskBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break the code below the labelled block can
    // name exactly which view was missing.
    int id;
    missingId: {
      // This ID comes from the com.appboy.ui resource class, not the app's own R.
      id = com.appboy.ui.R.id.bottom;
      LinearLayout bottom = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, com.appboy.ui.R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewFinder.findViewByIdRecursive(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ViewFinder.findViewByIdRecursive(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new BridgeAskBinding(rootView, bottom, cancelButton, checkBox, okButton, progressBar,
          textView, rootView);
    }
    // For example, if the check box is absent, the block exits at the third lookup with id equal
    // to R.id.checkBox, and getResourceName turns that into a name ending in id/checkBox for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
