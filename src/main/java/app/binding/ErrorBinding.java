/*
 * Inflates the error screen layout and holds typed references to its LinearLayout root and seven
 * descendants. These are the error and title text, a progress bar, a button container and three
 * buttons. Each inflate overload ends in bind, which looks up every view by ID. It builds the
 * instance only when all views are present and otherwise throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button launchButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sendErrorButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button updateButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ErrorBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout btnWrapper, @NonNull TextView errorText,
      @NonNull Button launchButton, @NonNull ProgressBar progress,
      @NonNull Button sendErrorButton, @NonNull TextView textTitle,
      @NonNull Button updateButton) {
    this.root = root;
    this.btnWrapper = btnWrapper;
    this.errorText = errorText;
    this.launchButton = launchButton;
    this.progress = progress;
    this.sendErrorButton = sendErrorButton;
    this.textTitle = textTitle;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, which bind casts
    // to LinearLayout. Attaching, when asked, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so on break it identifies exactly the missing view,
    // for example R.id.sendErrorButton if only that button is absent.
    missingId: {
      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, (int) id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, (int) id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.launchButton;
      Button launchButton = ViewBindings.findChildViewById(rootView, (int) id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, (int) id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendErrorButton;
      Button sendErrorButton = ViewBindings.findChildViewById(rootView, (int) id);
      if (sendErrorButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, (int) id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, (int) id);
      if (updateButton == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException.
      return new ErrorBinding((LinearLayout) rootView, btnWrapper, errorText, launchButton, progress, sendErrorButton, textTitle, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
