/*
 * Binds the activity_bridge_main_menu layout to typed view references. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id, then either returns a
 * binding holding all of them or throws, naming the first id it could not find. The root
 * CoordinatorLayout is reachable both through getRoot and through the coordinator field, which
 * hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityBridgeMainMenuBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  private ActivityBridgeMainMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout background, @NonNull LinearLayout buttonsLayout,
      @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert) {
    this.root = rootView;
    this.background = background;
    this.buttonsLayout = buttonsLayout;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBridgeMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeMainMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for that container.
    // Attaching happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bridge_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeMainMenuBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it is cast rather than searched for:
      // findChildViewById looks only among the root's descendants and would not match the root's
      // own id. A root of another type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      return new ActivityBridgeMainMenuBinding((CoordinatorLayout) rootView, background,
          buttonsLayout, coordinator, messageAlert);
    }
    // id still holds the lookup that failed. If both buttonsLayout and message_alert are absent,
    // the message names buttonsLayout, because the later lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
