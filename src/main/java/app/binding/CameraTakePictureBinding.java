package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import khjnvckbwi.vrjnqucdkj_2;
import khjnvckbwi.yjsnmddfnr_2;
import app.binding.core.ibzphkbtmt_2;
import app.binding.core.khjnvckbwi_2;

import com.jaldario.taptaxi.R;

/**
 * Binds R.layout.activity_camera_take_picture. The constructor takes the surface view before the
 * two buttons, unlike the field order. Keep call arguments in step with the parameter list.
 */
public final class CameraTakePictureBinding implements khjnvckbwi_2 {
  @vrjnqucdkj_2
  private final RelativeLayout rootView;

  @vrjnqucdkj_2
  public final Button back;

  @vrjnqucdkj_2
  public final Button capture;

  @vrjnqucdkj_2
  public final SurfaceView surfaceView;

  private CameraTakePictureBinding(@vrjnqucdkj_2 RelativeLayout rootView,
      @vrjnqucdkj_2 SurfaceView SurfaceView, @vrjnqucdkj_2 Button back, @vrjnqucdkj_2 Button capture) {
    this.rootView = rootView;
    this.surfaceView = SurfaceView;
    this.back = back;
    this.capture = capture;
  }

  @Override
  @vrjnqucdkj_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @vrjnqucdkj_2
  public static CameraTakePictureBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @vrjnqucdkj_2
  public static CameraTakePictureBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater,
      @yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @vrjnqucdkj_2
  public static CameraTakePictureBinding bind(@vrjnqucdkj_2 View rootView) {
    int id;
    missingId: {
      id = R.id.SurfaceView;
      // From here on, the local SurfaceView hides the class name in expressions. The type name
      // still resolves in casts and declarations.
      SurfaceView SurfaceView = (SurfaceView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.SurfaceView);
      if (SurfaceView == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = (Button) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.capture;
      Button capture = (Button) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.capture);
      if (capture == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed. A missing view is
      // therefore reported before a wrong root type.
      return new CameraTakePictureBinding((RelativeLayout) rootView, SurfaceView, back, capture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
