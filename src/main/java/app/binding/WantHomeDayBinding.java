package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class WantHomeDayBinding implements pgglzjfpqi.khjnvckbwi_2 {
  /**
   * This holds the same object as coordinator; getRoot returns it.
   */
  @khjnvckbwi.vrjnqucdkj_2
  private final CoordinatorLayout root;

  /**
   * The root view of the layout, also exposed as {@code coordinator}.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  /**
   * The view that corresponds to the field {@code messageAlert}. See {@link R.id#message_alert} for
   * supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final RecyclerView messageAlert;

  /**
   * The view that corresponds to the field {@code navHostFragment}. See {@link R.id#nav_host_fragment}
   * for supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final FragmentContainerView navHostFragment;

  /**
   * The view that corresponds to the field {@code toolbar}. See {@link R.id#toolbar} for supporting
   * documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final Toolbar toolbar;

  private WantHomeDayBinding(
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout __root,
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator,
      @khjnvckbwi.vrjnqucdkj_2 RecyclerView messageAlert,
      @khjnvckbwi.vrjnqucdkj_2 FragmentContainerView navHostFragment,
      @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar) {
    this.root = __root;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  /**
   * Inflate and bind a {@link WantHomeDayBinding} using the context of the provided parent.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static WantHomeDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 final ViewGroup parent, final boolean attachToParent) {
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
  @khjnvckbwi.vrjnqucdkj_2
  public static WantHomeDayBinding bind(@khjnvckbwi.vrjnqucdkj_2 final View view) {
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
      messageAlert = (RecyclerView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      navHostFragment = (FragmentContainerView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.toolbar);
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
  @khjnvckbwi.vrjnqucdkj_2
  public static WantHomeDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
