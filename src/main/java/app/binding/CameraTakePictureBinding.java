/*
 * Binds the views of the activity_camera_take_picture layout, whose root must be a RelativeLayout,
 * to final typed fields. inflate builds the hierarchy and delegates to bind. bind looks up the
 * surface view and the two buttons in turn and throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewFinder;
import app.binding.core.ViewBinding;

import com.jaldario.taptaxi.R;

public final class CameraTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button capture;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * The constructor takes the surface view before the buttons, matching the order in which bind
   * finds them.
   */
  private CameraTakePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView SurfaceView, @NonNull Button back, @NonNull Button capture) {
    this.rootView = rootView;
    this.surfaceView = SurfaceView;
    this.back = back;
    this.capture = capture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself. The parent only supplies
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTakePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SurfaceView;
      SurfaceView SurfaceView = (SurfaceView) ViewFinder.findViewByIdRecursive(rootView, R.id.SurfaceView);
      if (SurfaceView == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = (Button) ViewFinder.findViewByIdRecursive(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.capture;
      Button capture = (Button) ViewFinder.findViewByIdRecursive(rootView, R.id.capture);
      if (capture == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's root is not a
      // RelativeLayout. It runs only after all three lookups have succeeded.
      return new CameraTakePictureBinding((RelativeLayout) rootView, SurfaceView, back, capture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
