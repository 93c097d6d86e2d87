package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * A view binding that holds references to each of the views in the
 * {@code notification_layout_download_progress} layout.
 *
 * <p>Use the static {@code inflate} methods to inflate the layout and create the binding at the
 * same time, or {@code bind} to create it for an existing view.
 */
public final class DownloadProgressBinding implements ViewBinding {
  /**
   * This holds the same object as progressContent, the inflated root.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The view that corresponds to the field {@code fileName}. See {@link R.id#fileName} for
   * supporting documentation.
   */
  @NonNull
  public final TextView fileName;

  /**
   * The view that corresponds to the field {@code progress}. See {@link R.id#progress} for
   * supporting documentation.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The root view of the layout, also exposed as {@code progressContent}.
   */
  @NonNull
  public final RelativeLayout progressContent;

  /**
   * The view that corresponds to the field {@code rate}. See {@link R.id#rate} for supporting
   * documentation.
   */
  @NonNull
  public final TextView rate;

  private DownloadProgressBinding(
      @NonNull RelativeLayout __root,
      @NonNull TextView fileName,
      @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressContent,
      @NonNull TextView rate) {
    this.root = __root;
    this.fileName = fileName;
    this.progress = progress;
    this.progressContent = progressContent;
    this.rate = rate;
  }

  /**
   * Inflate and bind a {@link DownloadProgressBinding} using the context of the provided parent.
   */
  @NonNull
  public static DownloadProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which bind below needs. parent
    // is used only to build the root's layout params.
    final View view = inflater.inflate(R.layout.notification_layout_download_progress, parent, false);

    // A null parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link DownloadProgressBinding} to the existing views in the provided root view.
   */
  @NonNull
  public static DownloadProgressBinding bind(@NonNull final View view) {
    final TextView fileName;
    final ProgressBar progress;
    final RelativeLayout progressContent;
    final TextView rate;
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // The order is fileName, progress, root cast, rate. The first null result ends the block, and
    // only that ID appears in the message.
    missingId: {
      id = R.id.fileName;
      fileName = (TextView) ViewBindings.findChildViewById(view, R.id.fileName);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.progress;
      progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      progressContent = (RelativeLayout) view;

      id = R.id.rate;
      rate = (TextView) ViewBindings.findChildViewById(view, R.id.rate);
      if (rate == null) {
        break missingId;
      }

      return new DownloadProgressBinding((RelativeLayout) view, fileName, progress, progressContent, rate);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  /**
   * Inflate and bind a {@link DownloadProgressBinding} using the default inflation parameters.
   */
  @NonNull
  public static DownloadProgressBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
