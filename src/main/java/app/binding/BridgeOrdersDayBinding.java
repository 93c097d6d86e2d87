/*
 * Binds the views of the activity_bridge_orders_day layout to typed fields, so callers reach each
 * view without looking it up again. Callers either inflate the layout through an inflate method,
 * which hands the new root to bind, or pass an already inflated root straight to bind. bind
 * searches below the root for each view by id. It stops at the first required view it cannot find
 * and throws with that view's resource name; otherwise it builds one immutable instance holding
 * the found views. The root must be a CoordinatorLayout and is exposed through both getRoot and
 * the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.core.ViewBinding;
import app.binding.core.ViewFinder;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeOrdersDayBinding implements ViewBinding {
  /**
   * The root handed to bind; it is the same object that the coordinator field holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView bottomText;

  @NonNull
  public final CustomTextView buttonAboutBridge;

  @NonNull
  public final CustomTextView buttonDesiredPlace;

  @NonNull
  public final CustomTextView buttonDriverWrongContractNumber;

  @NonNull
  public final CustomTextView buttonDriverWrongSettings;

  @NonNull
  public final CustomTextView buttonDriverWrongStateRepeat;

  @NonNull
  public final CustomTextView buttonPreOrders;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The only nullable view, because bind looks up desired_wrapper without a null check. It stays
   * null when the layout has no such view, so callers must test it before use.
   */
  @Nullable
  public final LinearLayout desiredWrapper;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final CustomTextView loadingText;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperAboutBridge;

  @NonNull
  public final LinearLayout wrapperDesiredPlace;

  @NonNull
  public final LinearLayout wrapperDriverWrongContractNumber;

  @NonNull
  public final LinearLayout wrapperDriverWrongSettings;

  @NonNull
  public final LinearLayout wrapperDriverWrongStateRepeat;

  @NonNull
  public final LinearLayout wrapperPreOrders;

  private BridgeOrdersDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView bottomText,
      @NonNull CustomTextView buttonAboutBridge,
      @NonNull CustomTextView buttonDesiredPlace,
      @NonNull CustomTextView buttonDriverWrongContractNumber,
      @NonNull CustomTextView buttonDriverWrongSettings,
      @NonNull CustomTextView buttonDriverWrongStateRepeat,
      @NonNull CustomTextView buttonPreOrders,
      @NonNull CoordinatorLayout coordinator,
      @Nullable LinearLayout desiredWrapper, @NonNull ListView listView,
      @NonNull ProgressBar loadingProgress, @NonNull CustomTextView loadingText,
      @NonNull RecyclerView messageAlert, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperAboutBridge,
      @NonNull LinearLayout wrapperDesiredPlace,
      @NonNull LinearLayout wrapperDriverWrongContractNumber,
      @NonNull LinearLayout wrapperDriverWrongSettings,
      @NonNull LinearLayout wrapperDriverWrongStateRepeat,
      @NonNull LinearLayout wrapperPreOrders) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.buttonAboutBridge = buttonAboutBridge;
    this.buttonDesiredPlace = buttonDesiredPlace;
    this.buttonDriverWrongContractNumber = buttonDriverWrongContractNumber;
    this.buttonDriverWrongSettings = buttonDriverWrongSettings;
    this.buttonDriverWrongStateRepeat = buttonDriverWrongStateRepeat;
    this.buttonPreOrders = buttonPreOrders;
    this.coordinator = coordinator;
    this.desiredWrapper = desiredWrapper;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.messageAlert = messageAlert;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperAboutBridge = wrapperAboutBridge;
    this.wrapperDesiredPlace = wrapperDesiredPlace;
    this.wrapperDriverWrongContractNumber = wrapperDriverWrongContractNumber;
    this.wrapperDriverWrongSettings = wrapperDriverWrongSettings;
    this.wrapperDriverWrongStateRepeat = wrapperDriverWrongStateRepeat;
    this.wrapperPreOrders = wrapperPreOrders;
  }

  /**
   * Hands back the root passed to bind, the same CoordinatorLayout as the coordinator field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeOrdersDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeOrdersDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater build layout params suited to
    // parent without adding the view. With attachToRoot true it would return parent instead of the
    // inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_bridge_orders_day, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeOrdersDayBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Each required lookup sets id first and breaks out of this labeled block on null, which skips
    // the return and lands at the throw below. Lookups stop at the first failure, so if both
    // listView and toolbar were absent, only listView would be named.
    missingId: {
      id = R.id.bottomText;
      CustomTextView bottomText = ViewFinder.findViewByIdRecursive(rootView, R.id.bottomText);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.buttonAboutBridge;
      CustomTextView buttonAboutBridge = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonAboutBridge);
      if (buttonAboutBridge == null) {
        break missingId;
      }

      id = R.id.buttonDesiredPlace;
      CustomTextView buttonDesiredPlace = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonDesiredPlace);
      if (buttonDesiredPlace == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongContractNumber;
      CustomTextView buttonDriverWrongContractNumber = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonDriverWrongContractNumber);
      if (buttonDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongSettings;
      CustomTextView buttonDriverWrongSettings = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonDriverWrongSettings);
      if (buttonDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongStateRepeat;
      CustomTextView buttonDriverWrongStateRepeat = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonDriverWrongStateRepeat);
      if (buttonDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.buttonPreOrders;
      CustomTextView buttonPreOrders = ViewFinder.findViewByIdRecursive(rootView, R.id.buttonPreOrders);
      if (buttonPreOrders == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the button lookups above have already passed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Optional view: id is not updated and null is not checked, so its absence never triggers
      // the missing-view error.
      LinearLayout desiredWrapper = ViewFinder.findViewByIdRecursive(rootView, R.id.desired_wrapper);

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
      CustomTextView loadingText = ViewFinder.findViewByIdRecursive(rootView, R.id.loadingText);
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

      id = R.id.wrapperAboutBridge;
      LinearLayout wrapperAboutBridge = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperAboutBridge);
      if (wrapperAboutBridge == null) {
        break missingId;
      }

      id = R.id.wrapperDesiredPlace;
      LinearLayout wrapperDesiredPlace = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperDesiredPlace);
      if (wrapperDesiredPlace == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongContractNumber;
      LinearLayout wrapperDriverWrongContractNumber = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperDriverWrongContractNumber);
      if (wrapperDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongSettings;
      LinearLayout wrapperDriverWrongSettings = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperDriverWrongSettings);
      if (wrapperDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongStateRepeat;
      LinearLayout wrapperDriverWrongStateRepeat = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperDriverWrongStateRepeat);
      if (wrapperDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.wrapperPreOrders;
      LinearLayout wrapperPreOrders = ViewFinder.findViewByIdRecursive(rootView, R.id.wrapperPreOrders);
      if (wrapperPreOrders == null) {
        break missingId;
      }

      // Reached only when every required lookup found its view. rootView and coordinator receive
      // the same object.
      return new BridgeOrdersDayBinding((CoordinatorLayout) rootView, bottomText, buttonAboutBridge,
          buttonDesiredPlace, buttonDriverWrongContractNumber, buttonDriverWrongSettings,
          buttonDriverWrongStateRepeat, buttonPreOrders, coordinator, desiredWrapper, listView,
          loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperAboutBridge,
          wrapperDesiredPlace, wrapperDriverWrongContractNumber, wrapperDriverWrongSettings,
          wrapperDriverWrongStateRepeat, wrapperPreOrders);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
