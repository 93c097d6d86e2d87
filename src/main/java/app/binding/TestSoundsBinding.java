/*
 * Binds the activity_test_sounds layout to typed fields: ten TextView buttons, ten LinearLayout
 * wrappers, a Toolbar, a RelativeLayout and the CoordinatorLayout root. Callers either go through
 * inflate, which builds the view tree and passes it to bind, or call bind on a tree they already
 * have. bind looks up every view by id and calls the private constructor only after all lookups
 * succeed, so a built instance never holds a null view. A missing id ends the lookup with a
 * NullPointerException that names that id, and a root that is not a CoordinatorLayout fails at the
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * View binding for the activity_test_sounds layout.
 */
public final class TestSoundsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as coordinator, because bind
   * casts the root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each buttonPlay field is a TextView found by its own id; the wrapperPlay field with the same
   * suffix is looked up separately by its own id.
   */
  @NonNull
  public final TextView buttonPlayAlertFree;

  @NonNull
  public final TextView buttonPlayAlertFreeExtra;

  @NonNull
  public final TextView buttonPlayBridge;

  @NonNull
  public final TextView buttonPlayBridgeNewOrders;

  @NonNull
  public final TextView buttonPlayBridgeNewOrdersLoop;

  @NonNull
  public final TextView buttonPlayBridgePreOrders;

  @NonNull
  public final TextView buttonPlayCurrentOrder;

  @NonNull
  public final TextView buttonPlayNewOrders;

  @NonNull
  public final TextView buttonPlayNewOrdersLoop;

  @NonNull
  public final TextView buttonPlayTaximeterCost;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperPlayAlertFree;

  @NonNull
  public final LinearLayout wrapperPlayAlertFreeExtra;

  @NonNull
  public final LinearLayout wrapperPlayBridge;

  @NonNull
  public final LinearLayout wrapperPlayBridgeNewOrders;

  @NonNull
  public final LinearLayout wrapperPlayBridgeNewOrdersLoop;

  @NonNull
  public final LinearLayout wrapperPlayBridgePreOrders;

  @NonNull
  public final LinearLayout wrapperPlayCurrentOrder;

  @NonNull
  public final LinearLayout wrapperPlayNewOrders;

  @NonNull
  public final LinearLayout wrapperPlayNewOrdersLoop;

  @NonNull
  public final LinearLayout wrapperPlayTaximeterCost;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * argument order must match the call at the end of bind, since many parameters share a type and
   * a swap would still compile.
   */
  private TestSoundsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonPlayAlertFree,
      @NonNull TextView buttonPlayAlertFreeExtra,
      @NonNull TextView buttonPlayBridge,
      @NonNull TextView buttonPlayBridgeNewOrders,
      @NonNull TextView buttonPlayBridgeNewOrdersLoop,
      @NonNull TextView buttonPlayBridgePreOrders,
      @NonNull TextView buttonPlayCurrentOrder,
      @NonNull TextView buttonPlayNewOrders,
      @NonNull TextView buttonPlayNewOrdersLoop,
      @NonNull TextView buttonPlayTaximeterCost,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperPlayAlertFree,
      @NonNull LinearLayout wrapperPlayAlertFreeExtra,
      @NonNull LinearLayout wrapperPlayBridge,
      @NonNull LinearLayout wrapperPlayBridgeNewOrders,
      @NonNull LinearLayout wrapperPlayBridgeNewOrdersLoop,
      @NonNull LinearLayout wrapperPlayBridgePreOrders,
      @NonNull LinearLayout wrapperPlayCurrentOrder,
      @NonNull LinearLayout wrapperPlayNewOrders,
      @NonNull LinearLayout wrapperPlayNewOrdersLoop,
      @NonNull LinearLayout wrapperPlayTaximeterCost) {
    this.rootView = rootView;
    this.buttonPlayAlertFree = buttonPlayAlertFree;
    this.buttonPlayAlertFreeExtra = buttonPlayAlertFreeExtra;
    this.buttonPlayBridge = buttonPlayBridge;
    this.buttonPlayBridgeNewOrders = buttonPlayBridgeNewOrders;
    this.buttonPlayBridgeNewOrdersLoop = buttonPlayBridgeNewOrdersLoop;
    this.buttonPlayBridgePreOrders = buttonPlayBridgePreOrders;
    this.buttonPlayCurrentOrder = buttonPlayCurrentOrder;
    this.buttonPlayNewOrders = buttonPlayNewOrders;
    this.buttonPlayNewOrdersLoop = buttonPlayNewOrdersLoop;
    this.buttonPlayTaximeterCost = buttonPlayTaximeterCost;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperPlayAlertFree = wrapperPlayAlertFree;
    this.wrapperPlayAlertFreeExtra = wrapperPlayAlertFreeExtra;
    this.wrapperPlayBridge = wrapperPlayBridge;
    this.wrapperPlayBridgeNewOrders = wrapperPlayBridgeNewOrders;
    this.wrapperPlayBridgeNewOrdersLoop = wrapperPlayBridgeNewOrdersLoop;
    this.wrapperPlayBridgePreOrders = wrapperPlayBridgePreOrders;
    this.wrapperPlayCurrentOrder = wrapperPlayCurrentOrder;
    this.wrapperPlayNewOrders = wrapperPlayNewOrders;
    this.wrapperPlayNewOrdersLoop = wrapperPlayNewOrdersLoop;
    this.wrapperPlayTaximeterCost = wrapperPlayTaximeterCost;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static TestSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root comes back rather than
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_test_sounds, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so a layout that lacks any expected id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of the layout itself, not one of its descendants.
   */
  @NonNull
  public static TestSoundsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup writes its id into id before searching, so a break leaves id holding exactly
    // the id that failed. For example, if toolbar is absent, the ten button lookups pass, id is
    // set to R.id.toolbar, and the break skips the constructor, leaving the code below to report
    // that id.
    missingId: {
      id = R.id.buttonPlayAlertFree;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when the id is absent.
      TextView buttonPlayAlertFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAlertFree == null) {
        break missingId;
      }

      id = R.id.buttonPlayAlertFreeExtra;
      TextView buttonPlayAlertFreeExtra = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAlertFreeExtra == null) {
        break missingId;
      }

      id = R.id.buttonPlayBridge;
      TextView buttonPlayBridge = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayBridge == null) {
        break missingId;
      }

      id = R.id.buttonPlayBridgeNewOrders;
      TextView buttonPlayBridgeNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayBridgeNewOrders == null) {
        break missingId;
      }

      id = R.id.buttonPlayBridgeNewOrdersLoop;
      TextView buttonPlayBridgeNewOrdersLoop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayBridgeNewOrdersLoop == null) {
        break missingId;
      }

      id = R.id.buttonPlayBridgePreOrders;
      TextView buttonPlayBridgePreOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayBridgePreOrders == null) {
        break missingId;
      }

      id = R.id.buttonPlayCurrentOrder;
      TextView buttonPlayCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayCurrentOrder == null) {
        break missingId;
      }

      id = R.id.buttonPlayNewOrders;
      TextView buttonPlayNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayNewOrders == null) {
        break missingId;
      }

      id = R.id.buttonPlayNewOrdersLoop;
      TextView buttonPlayNewOrdersLoop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayNewOrdersLoop == null) {
        break missingId;
      }

      id = R.id.buttonPlayTaximeterCost;
      TextView buttonPlayTaximeterCost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTaximeterCost == null) {
        break missingId;
      }

      // The root is used directly because the child search never matches rootView itself; a root
      // of another type throws ClassCastException here, before the remaining ids are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.wrapperPlayAlertFree;
      LinearLayout wrapperPlayAlertFree = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayAlertFree == null) {
        break missingId;
      }

      id = R.id.wrapperPlayAlertFreeExtra;
      LinearLayout wrapperPlayAlertFreeExtra = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayAlertFreeExtra == null) {
        break missingId;
      }

      id = R.id.wrapperPlayBridge;
      LinearLayout wrapperPlayBridge = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayBridge == null) {
        break missingId;
      }

      id = R.id.wrapperPlayBridgeNewOrders;
      LinearLayout wrapperPlayBridgeNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayBridgeNewOrders == null) {
        break missingId;
      }

      id = R.id.wrapperPlayBridgeNewOrdersLoop;
      LinearLayout wrapperPlayBridgeNewOrdersLoop = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayBridgeNewOrdersLoop == null) {
        break missingId;
      }

      id = R.id.wrapperPlayBridgePreOrders;
      LinearLayout wrapperPlayBridgePreOrders = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayBridgePreOrders == null) {
        break missingId;
      }

      id = R.id.wrapperPlayCurrentOrder;
      LinearLayout wrapperPlayCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayCurrentOrder == null) {
        break missingId;
      }

      id = R.id.wrapperPlayNewOrders;
      LinearLayout wrapperPlayNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayNewOrders == null) {
        break missingId;
      }

      id = R.id.wrapperPlayNewOrdersLoop;
      LinearLayout wrapperPlayNewOrdersLoop = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayNewOrdersLoop == null) {
        break missingId;
      }

      id = R.id.wrapperPlayTaximeterCost;
      LinearLayout wrapperPlayTaximeterCost = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPlayTaximeterCost == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null.
      return new TestSoundsBinding((CoordinatorLayout) rootView, buttonPlayAlertFree,
          buttonPlayAlertFreeExtra, buttonPlayBridge, buttonPlayBridgeNewOrders,
          buttonPlayBridgeNewOrdersLoop, buttonPlayBridgePreOrders, buttonPlayCurrentOrder,
          buttonPlayNewOrders, buttonPlayNewOrdersLoop, buttonPlayTaximeterCost, coordinator,
          toolbar, wrapper, wrapperPlayAlertFree, wrapperPlayAlertFreeExtra, wrapperPlayBridge,
          wrapperPlayBridgeNewOrders, wrapperPlayBridgeNewOrdersLoop, wrapperPlayBridgePreOrders,
          wrapperPlayCurrentOrder, wrapperPlayNewOrders, wrapperPlayNewOrdersLoop,
          wrapperPlayTaximeterCost);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
