/*
 * Binds the splash layout to typed view fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up seven required child views in a fixed order, then either returns
 * a binding holding them or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so this is never
   * another view type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View btnEnter;

  @NonNull
  public final View btnEnterBridge;

  @NonNull
  public final View btnEnterBridgeWrapper;

  @NonNull
  public final View btnEnterWrapper;

  @NonNull
  public final CustomTextView btnReg;

  @NonNull
  public final LinearLayout btnRegWrapper;

  @NonNull
  public final LottieAnimationView snow;

  /**
   * Private, so bind is the only way in, and every field is set from a view bind has already found
   * non-null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull View btnEnter,
      @NonNull View btnEnterBridge, @NonNull View btnEnterBridgeWrapper,
      @NonNull View btnEnterWrapper, @NonNull CustomTextView btnReg,
      @NonNull LinearLayout btnRegWrapper, @NonNull LottieAnimationView snow) {
    this.root = rootView;
    this.btnEnter = btnEnter;
    this.btnEnterBridge = btnEnterBridge;
    this.btnEnterBridgeWrapper = btnEnterBridgeWrapper;
    this.btnEnterWrapper = btnEnterWrapper;
    this.btnReg = btnReg;
    this.btnRegWrapper = btnRegWrapper;
    this.snow = snow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the hierarchy stays detached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag false so the returned view is the layout root itself
    // rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivitySplashBinding.bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the failed view; e.g. if
    // btn_enter is found but btn_enter_bridge is not, id holds R.id.btn_enter_bridge and the
    // exception names that resource.
    missingId: {
      id = R.id.btn_enter;
      View btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_enter_bridge;
      View btnEnterBridge = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterBridge == null) {
        break missingId;
      }

      id = R.id.btn_enter_bridge_wrapper;
      View btnEnterBridgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterBridgeWrapper == null) {
        break missingId;
      }

      id = R.id.btn_enter_wrapper;
      View btnEnterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterWrapper == null) {
        break missingId;
      }

      id = R.id.btn_reg;
      CustomTextView btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.btn_reg_wrapper;
      LinearLayout btnRegWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnRegWrapper == null) {
        break missingId;
      }

      id = R.id.snow;
      LottieAnimationView snow = ViewBindings.findChildViewById(rootView, id);
      if (snow == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnEnter, btnEnterBridge,
          btnEnterBridgeWrapper, btnEnterWrapper, btnReg, btnRegWrapper, snow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
