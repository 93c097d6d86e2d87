/*
 * Binds the activity_orders layout, giving typed access to its list, loading indicators, alert
 * list, toolbar and the free-orders button with its wrapper. inflate turns the layout into a view
 * tree, and bind walks eight required children by ID, returning a binding only when every one
 * exists. The root view doubles as the coordinator field, so getRoot and coordinator return one
 * object. A missing child stops the walk at that point and is reported by its resource name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityOrdersBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityOrdersBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Shortcut for inflating with no parent; the root then gets no layout parameters from a
   * container and is left detached.
   */
  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonFreeOrders;
      TextView buttonFreeOrders = ViewBindings.findChildViewById(rootView, R.id.buttonFreeOrders);
      if (buttonFreeOrders == null) {
        break missingId;
      }

      // Cast after the first lookup and, unlike the lookups, records no ID; if the button is
      // missing, that error is raised before a wrong root type could fail this cast.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loadingProgress);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loadingText);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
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

      id = R.id.wrapperFreeOrders;
      LinearLayout wrapperFreeOrders = ViewBindings.findChildViewById(rootView, R.id.wrapperFreeOrders);
      if (wrapperFreeOrders == null) {
        break missingId;
      }

      return new ActivityOrdersBinding((CoordinatorLayout) rootView, buttonFreeOrders, coordinator,
          listView, loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperFreeOrders);
    }
    // id still holds the ID of the lookup that failed; getResourceName turns it into the
    // package:type/name form, so the message shows a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
