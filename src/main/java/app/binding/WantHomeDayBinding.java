package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

/**
 * A view binding that holds references to each of the views in the {@code activity_want_home_day}
 * layout.
 *
 * <p>Use the static {@code inflate} methods to inflate the layout and create the binding at the
 * same time, or {@code bind} to create it for an existing view.
 */
public final class WantHomeDayBinding implements ViewBinding {
  /**
   * This holds the same object as coordinator; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * The root view of the layout, also exposed as {@code coordinator}.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The view that corresponds to the field {@code messageAlert}. See {@link R.id#message_alert} for
   * supporting documentation.
   */
  @NonNull
  public final RecyclerView messageAlert;

  /**
   * The view that corresponds to the field {@code navHostFragment}. See {@link R.id#nav_host_fragment}
   * for supporting documentation.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The view that corresponds to the field {@code toolbar}. See {@link R.id#toolbar} for supporting
   * documentation.
   */
  @NonNull
  public final Toolbar toolbar;

  private WantHomeDayBinding(
      @NonNull CoordinatorLayout __root,
      @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull Toolbar toolbar) {
    this.root = __root;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  /**
   * Inflate and bind a {@link WantHomeDayBinding} using the context of the provided parent.
   */
  @NonNull
  public static WantHomeDayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. parent only provides layout
    // params for it.
    final View view = inflater.inflate(R.layout.activity_want_home_day, parent, false);

    // A null parent with attachToParent set to true throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link WantHomeDayBinding} to the existing views in the provided root view.
   */
  @NonNull
  public static WantHomeDayBinding bind(@NonNull final View view) {
    final CoordinatorLayout coordinator;
    final RecyclerView messageAlert;
    final FragmentContainerView navHostFragment;
    final Toolbar toolbar;
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    missingId: {
      // The cast comes before any lookup, so id has no value yet. A non-CoordinatorLayout root
      // fails here with ClassCastException instead of reaching the missing-view message.
      coordinator = (CoordinatorLayout) view;

      // The remaining lookups run in order message_alert, nav_host_fragment, toolbar. The first
      // null ends the block.
      id = R.id.message_alert;
      messageAlert = (RecyclerView) ViewBindings.findChildViewById(view, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // view serves both as root and as coordinator.
      return new WantHomeDayBinding((CoordinatorLayout) view, coordinator, messageAlert, navHostFragment, toolbar);
    }
    // id is always set here, because every break follows an assignment to id.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  /**
   * Inflate and bind a {@link WantHomeDayBinding} using the default inflation parameters.
   */
  @NonNull
  public static WantHomeDayBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
