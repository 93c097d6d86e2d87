package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jaldario.taptaxi.R;

/**
 * Holds the views of R.layout.activity_settings. Instances come only from bind, so every field is
 * non-null once built.
 */
public final class ActivitySettingsBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final CoordinatorLayout root;

  @khjnvckbwi.vrjnqucdkj_2
  public final ViewPager authPager;

  @khjnvckbwi.vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  @khjnvckbwi.vrjnqucdkj_2
  public final RecyclerView messageAlert;

  @khjnvckbwi.vrjnqucdkj_2
  public final TabLayout tabs;

  @khjnvckbwi.vrjnqucdkj_2
  public final Toolbar toolbar;

  @khjnvckbwi.vrjnqucdkj_2
  public final RelativeLayout wrapper;

  private ActivitySettingsBinding(@khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout rootView,
      @khjnvckbwi.vrjnqucdkj_2 ViewPager authPager, @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator,
      @khjnvckbwi.vrjnqucdkj_2 RecyclerView messageAlert, @khjnvckbwi.vrjnqucdkj_2 TabLayout tabs,
      @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar, @khjnvckbwi.vrjnqucdkj_2 RelativeLayout wrapper) {
    this.root = rootView;
    this.authPager = authPager;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public CoordinatorLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivitySettingsBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivitySettingsBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the layout root and not parent. The root is
    // then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view not found and names only that id. The root must be a
   * CoordinatorLayout.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static ActivitySettingsBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auth_pager;
      ViewPager authPager = (ViewPager) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.auth_pager);
      if (authPager == null) {
        break missingId;
      }

      // Taken from rootView with no lookup, so id still holds auth_pager. A root of another type
      // throws ClassCastException here, not the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((CoordinatorLayout) rootView, authPager, coordinator,
          messageAlert, tabs, toolbar, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
