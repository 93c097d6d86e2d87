/*
 * Binds a screen layout whose root is a CoordinatorLayout that contains two TextViews, a ListView,
 * a Toolbar, a RelativeLayout and two LinearLayouts. inflate builds the layout and passes its root
 * to bind, which resolves each child by id in a fixed order. The root itself is also exposed as
 * the public coordinator field, so root and coordinator refer to the same object. A missing child
 * ends binding with an exception naming that id; a complete set reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.activity_parkings_home_day}.
 */
public final class ParkingsHomeDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView cancelButton;

  /**
   * The same instance as the root, exposed as a public field; it is taken from rootView by a cast
   * rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ListView parkingsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperDrop;

  @NonNull
  public final LinearLayout wrapperWant;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ParkingsHomeDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cancelButton, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView okButton, @NonNull ListView parkingsLayout, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperDrop,
      @NonNull LinearLayout wrapperWant) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.coordinator = coordinator;
    this.okButton = okButton;
    this.parkingsLayout = parkingsLayout;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperDrop = wrapperDrop;
    this.wrapperWant = wrapperWant;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingsHomeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsHomeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without being attached to, so the method returns the layout
    // root. Attachment then happens by hand, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_parkings_home_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsHomeDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If a lookup returns null, the break leaves this block and the id of that view, held in id,
    // is reported below.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      // No lookup is needed because the coordinator is the root itself, so nothing is checked for
      // null here. Because this cast runs after the cancelButton lookup, a root that is not a
      // CoordinatorLayout throws ClassCastException only when cancelButton was found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.parkingsLayout;
      ListView parkingsLayout = ViewBindings.findChildViewById(rootView, R.id.parkingsLayout);
      if (parkingsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperDrop;
      LinearLayout wrapperDrop = ViewBindings.findChildViewById(rootView, R.id.wrapperDrop);
      if (wrapperDrop == null) {
        break missingId;
      }

      id = R.id.wrapperWant;
      LinearLayout wrapperWant = ViewBindings.findChildViewById(rootView, R.id.wrapperWant);
      if (wrapperWant == null) {
        break missingId;
      }

      // The second cast of the same rootView cannot fail here, because the earlier cast has
      // already succeeded.
      return new ParkingsHomeDayBinding((CoordinatorLayout) rootView, cancelButton, coordinator,
          okButton, parkingsLayout, toolbar, wrapper, wrapperDrop, wrapperWant);
    }
    // For example, if wrapperDrop is absent, id was last set to R.id.wrapperDrop, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
