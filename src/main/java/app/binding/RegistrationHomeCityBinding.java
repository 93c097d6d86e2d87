/*
 * Binds the home city registration layout into a typed object; its CoordinatorLayout root holds a
 * list, a progress bar, a text button, a toolbar and two wrapper layouts. The inflate overloads
 * inflate the layout and delegate to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves six children by id in a fixed order and either returns the binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RegistrationHomeCityBinding implements ViewBinding {
  /**
   * Same object as coordinator, since bind casts the one root view for both fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  private RegistrationHomeCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ListView listView,
      @NonNull ProgressBar progress, @NonNull TextView textButton, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listView = listView;
    this.progress = progress;
    this.textButton = textButton;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationHomeCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationHomeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the addView below is the only place the
    // root gets attached.
    View root = inflater.inflate(R.layout.activity_registration_home_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationHomeCityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Unlike the other entries, the coordinator needs no lookup. Its cast runs first, so a root
      // of another type fails with ClassCastException before any id is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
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

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      return new RegistrationHomeCityBinding((CoordinatorLayout) rootView, coordinator, listView,
          progress, textButton, toolbar, wrapper, wrapperNext);
    }
    // id holds the id of the lookup that broke out. If toolbar is missing, for instance, listView,
    // progress and textButton have already passed, id equals R.id.toolbar, and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
