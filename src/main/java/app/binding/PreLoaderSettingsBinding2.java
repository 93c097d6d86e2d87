/*
 * Binds a settings screen whose root is a CoordinatorLayout holding a ListView, a Toolbar and a
 * RelativeLayout wrapper. inflate builds the layout and hands it to bind. bind treats the root
 * itself as the coordinator, then looks up the three children by id in order. If any is missing,
 * it throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewBinding;
import app.binding.core.ViewBindings;

import com.jaldario.taptaxi.R;

public final class PreLoaderSettingsBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses the root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListView preLoaderList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  private PreLoaderSettingsBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ListView preLoaderList,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.preLoaderList = preLoaderList;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreLoaderSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreLoaderSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. The optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_loader_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreLoaderSettingsBinding2 bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before missing children are checked.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    // id tracks the lookup in progress. On a break it holds the id that was not found, which the
    // throw turns into a resource name.
    int id = R.id.preLoaderList;
    // Each null result breaks to the throw after this block. Success returns from inside, so the
    // throw is reached only when a view is missing.
    missingId: {
      ListView preLoaderList = (ListView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (preLoaderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewBindings.findViewByIdRecursive(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the coordinator.
      return new PreLoaderSettingsBinding2((CoordinatorLayout) rootView, coordinator, preLoaderList, toolbar, wrapper);
    }

    // For example, if the toolbar is absent, id equals R.id.toolbar when the break occurs, and the
    // message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
