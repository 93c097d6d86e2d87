/*
 * Binds the views of the activity_tariff_selector_day layout, whose root must be a
 * CoordinatorLayout, to final typed fields. The inflate overloads hand the new hierarchy to bind.
 * bind requires the message list, the toolbar and the wrapper, and throws a NullPointerException
 * naming the first one missing. The two tariff selector views are looked up but allowed to be
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewFinder;
import app.binding.core.ViewBinding;

import com.jaldario.taptaxi.R;

public final class TariffSelectorDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  /**
   * This field and tariffSelectorGrid are nullable because bind stores whatever their lookups
   * return, including null, so callers must check them before use.
   */
  @Nullable
  public final GridView tariffSelector;

  @Nullable
  public final ListView tariffSelectorGrid;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  private TariffSelectorDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView messageAlert,
      @Nullable GridView tariffSelector, @Nullable ListView tariffSelectorGrid,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.tariffSelector = tariffSelector;
    this.tariffSelectorGrid = tariffSelectorGrid;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffSelectorDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffSelectorDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the call returns the inflated root. The parent, which
    // must be non-null when attachToParent is true, only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_tariff_selector_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffSelectorDayBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with a
    // ClassCastException ahead of any missing-view check.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      // Optional views; may be null.
      GridView tariffSelector = (GridView) ViewFinder.findViewByIdRecursive(rootView, R.id.tariffSelector);

      // id is not updated for the optional lookups because their absence never reaches the error
      // path.
      ListView tariffSelectorGrid = (ListView) ViewFinder.findViewByIdRecursive(rootView, R.id.tariffSelectorGrid);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      // The root is passed both as the root and as the coordinator field.
      return new TariffSelectorDayBinding(coordinator, coordinator, messageAlert, tariffSelector, tariffSelectorGrid, toolbar, wrapper);
    }
    // For example, if message_alert and toolbar are both missing, the first check breaks with id
    // equal to R.id.message_alert, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
