/*
 * Exposes the views of the activity_parkings_home layout, including a ListView and two TextViews
 * used as buttons, as typed final fields. Both inflate overloads end in bind, which resolves seven
 * child ids in order. bind stops at the first missing id and throws a NullPointerException
 * carrying its resource name, so a binding never holds a null view. The coordinator field and the
 * private root refer to the same CoordinatorLayout.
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

public final class ParkingsHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored in coordinator, because bind casts the root view rather than
   * looking it up by id.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView okButton;

  /**
   * A ListView, so its rows come from an adapter that the caller sets.
   */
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
   * Private: bind is the only caller and passes views it has already null-checked.
   */
  private ParkingsHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cancelButton, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView okButton, @NonNull ListView parkingsLayout,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperDrop, @NonNull LinearLayout wrapperWant) {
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
  public static ParkingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so this call returns
    // the layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_parkings_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that returned null.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Cast after cancelButton is found; a root of another type throws ClassCastException at this
      // point instead of the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.parkingsLayout;
      ListView parkingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperDrop;
      LinearLayout wrapperDrop = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDrop == null) {
        break missingId;
      }

      id = R.id.wrapperWant;
      LinearLayout wrapperWant = ViewBindings.findChildViewById(rootView, id);
      if (wrapperWant == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded.
      return new ParkingsHomeBinding((CoordinatorLayout) rootView, cancelButton, coordinator,
          okButton, parkingsLayout, toolbar, wrapper, wrapperDrop, wrapperWant);
    }
    // Example: a layout lacking wrapperDrop passes five lookups, then breaks with id equal to
    // R.id.wrapperDrop, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
