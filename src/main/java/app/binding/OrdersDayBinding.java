/*
 * Binds the views of the activity_orders_day layout to typed fields, and every one of those views
 * is required. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * each view by id below that root and throws with the resource name of the first one it cannot
 * find. Otherwise it returns an immutable instance. The root must be a CoordinatorLayout and is
 * exposed both through getRoot and as coordinator.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.core.ViewBinding;
import app.binding.core.ViewFinder;

import com.jaldario.taptaxi.R;

public final class OrdersDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonFreeOrders;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperFreeOrders;

  /**
   * Reachable only through bind, after every view passed in has been found.
   */
  private OrdersDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonFreeOrders, @NonNull CoordinatorLayout coordinator,
      @NonNull ListView listView, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull RecyclerView messageAlert,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperFreeOrders) {
    this.rootView = rootView;
    this.buttonFreeOrders = buttonFreeOrders;
    this.coordinator = coordinator;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.messageAlert = messageAlert;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperFreeOrders = wrapperFreeOrders;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater still derives layout params from parent but returns
    // the inflated root rather than parent. The add below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_orders_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersDayBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id naming the view
    // that failed. For example, a missing toolbar leaves id at R.id.toolbar, and later views such
    // as wrapper are never searched.
    missingId: {
      id = R.id.buttonFreeOrders;
      TextView buttonFreeOrders = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonFreeOrders);
      if (buttonFreeOrders == null) {
        break missingId;
      }

      // Checked only by the cast, so a root of another type fails with ClassCastException rather
      // than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewFinder.findViewByIdRecursive(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewFinder.findViewByIdRecursive(rootView, R.id.loadingProgress);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewFinder.findViewByIdRecursive(rootView, R.id.loadingText);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewFinder.findViewByIdRecursive(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findViewByIdRecursive(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperFreeOrders;
      LinearLayout wrapperFreeOrders = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperFreeOrders);
      if (wrapperFreeOrders == null) {
        break missingId;
      }

      // Reached only when all required views were found; rootView and coordinator are the same
      // object.
      return new OrdersDayBinding((CoordinatorLayout) rootView, buttonFreeOrders, coordinator, listView,
          loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperFreeOrders);
    }
    // Resolves the failed id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
