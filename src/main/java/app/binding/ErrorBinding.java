package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

/**
 * Holds the views of R.layout.activity_error. Every field is set once in bind, and none of them
 * may be null.
 */
public final class ErrorBinding implements BindingSupport.ViewBinding {
  @Annotations.NonNull
  private final LinearLayout root;

  @Annotations.NonNull
  public final LinearLayout btnWrapper;

  @Annotations.NonNull
  public final TextView errorText;

  @Annotations.NonNull
  public final Button launchButton;

  @Annotations.NonNull
  public final ProgressBar progress;

  @Annotations.NonNull
  public final Button sendErrorButton;

  @Annotations.NonNull
  public final TextView textTitle;

  @Annotations.NonNull
  public final Button updateButton;

  private ErrorBinding(@Annotations.NonNull LinearLayout root,
      @Annotations.NonNull LinearLayout btnWrapper, @Annotations.NonNull TextView errorText,
      @Annotations.NonNull Button launchButton, @Annotations.NonNull ProgressBar progress,
      @Annotations.NonNull Button sendErrorButton, @Annotations.NonNull TextView textTitle,
      @Annotations.NonNull Button updateButton) {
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
  @Annotations.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @Annotations.NonNull
  public static ErrorBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Annotations.NonNull
  public static ErrorBinding inflate(@Annotations.NonNull LayoutInflater inflater,
      @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Annotations.NonNull
  public static ErrorBinding bind(@Annotations.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The block is left only by the return or by a break. So at the throw, id holds the first ID
    // whose lookup returned null.
    missingId: {
      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.launchButton;
      Button launchButton = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendErrorButton;
      Button sendErrorButton = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (sendErrorButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (updateButton == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new ErrorBinding((LinearLayout) rootView, btnWrapper, errorText, launchButton, progress, sendErrorButton, textTitle, updateButton);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
