/*
 * Binds the activity_settings layout, whose root is a CoordinatorLayout, to typed final fields for
 * its children. Callers either inflate through one of the inflate overloads or hand an existing
 * root to bind. Both paths end in bind, which resolves each child by id and then either returns a
 * fully populated binding or throws. The private constructor runs only after every lookup has
 * succeeded, so a binding never holds a partial set of views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jaldario.taptaxi.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ViewPager authPager;

  /**
   * This field is not looked up by id. bind assigns the root view itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager authPager, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.root = rootView;
    this.authPager = authPager;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it. The view is attached
    // below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // In this labeled block, any failed lookup breaks out to the error path after it and skips the
    // constructor. At that point id holds the id that was not found.
    missingId: {
      id = R.id.auth_pager;
      ViewPager authPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.auth_pager);
      if (authPager == null) {
        break missingId;
      }

      // The cast happens after the first lookup. A root that is not a CoordinatorLayout therefore
      // fails with ClassCastException only once auth_pager has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((CoordinatorLayout) rootView, authPager, coordinator,
          messageAlert, tabs, toolbar, wrapper);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
