package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

/**
 * A view binding that holds references to each of the views in the
 * {@code notification_layout_download_progress} layout.
 *
 * <p>Use the static {@code inflate} methods to inflate the layout and create the binding at the
 * same time, or {@code bind} to create it for an existing view.
 */
public final class DownloadProgressBinding implements pgglzjfpqi.khjnvckbwi_2 {
  /**
   * This holds the same object as progressContent, the inflated root.
   */
  @khjnvckbwi.vrjnqucdkj_2
  private final RelativeLayout root;

  /**
   * The view that corresponds to the field {@code fileName}. See {@link R.id#fileName} for
   * supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final TextView fileName;

  /**
   * The view that corresponds to the field {@code progress}. See {@link R.id#progress} for
   * supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final ProgressBar progress;

  /**
   * The root view of the layout, also exposed as {@code progressContent}.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final RelativeLayout progressContent;

  /**
   * The view that corresponds to the field {@code rate}. See {@link R.id#rate} for supporting
   * documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final TextView rate;

  private DownloadProgressBinding(
      @khjnvckbwi.vrjnqucdkj_2 RelativeLayout __root,
      @khjnvckbwi.vrjnqucdkj_2 TextView fileName,
      @khjnvckbwi.vrjnqucdkj_2 ProgressBar progress,
      @khjnvckbwi.vrjnqucdkj_2 RelativeLayout progressContent,
      @khjnvckbwi.vrjnqucdkj_2 TextView rate) {
    this.root = __root;
    this.fileName = fileName;
    this.progress = progress;
    this.progressContent = progressContent;
    this.rate = rate;
  }

  /**
   * Inflate and bind a {@link DownloadProgressBinding} using the context of the provided parent.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static DownloadProgressBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 final ViewGroup parent, final boolean attachToParent) {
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
  @khjnvckbwi.vrjnqucdkj_2
  public static DownloadProgressBinding bind(@khjnvckbwi.vrjnqucdkj_2 final View view) {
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
      fileName = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.fileName);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.progress;
      progress = (ProgressBar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      progressContent = (RelativeLayout) view;

      id = R.id.rate;
      rate = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.rate);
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
  @khjnvckbwi.vrjnqucdkj_2
  public static DownloadProgressBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
