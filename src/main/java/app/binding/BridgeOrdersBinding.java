/*
 * Gives typed access to the views of the activity_bridge_orders screen: a toolbar, a list view, a
 * recycler view, a loading progress bar with its text, a bottom text, and six CustomTextView
 * buttons, each with a LinearLayout wrapper of matching name. inflate builds the view tree and
 * passes it to bind, which resolves every view by id once and stores the results in final fields.
 * Every lookup is required except desired_wrapper, which may be absent and then leaves
 * desiredWrapper null. The root must be a CoordinatorLayout, and it is exposed both through
 * getRoot and as the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeOrdersBinding implements ViewBinding {
  /**
   * Same object as coordinator: both come from casting the view passed to bind, so getRoot and
   * coordinator return one instance.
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
   * The only view that may be missing: bind looks it up without a null check, so code using this
   * field must handle null.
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

  /**
   * Called only by bind after every required lookup has succeeded; desiredWrapper is the one
   * argument allowed to be null.
   */
  private BridgeOrdersBinding(@NonNull CoordinatorLayout rootView, @NonNull CustomTextView bottomText,
      @NonNull CustomTextView buttonAboutBridge, @NonNull CustomTextView buttonDesiredPlace,
      @NonNull CustomTextView buttonDriverWrongContractNumber,
      @NonNull CustomTextView buttonDriverWrongSettings,
      @NonNull CustomTextView buttonDriverWrongStateRepeat,
      @NonNull CustomTextView buttonPreOrders, @NonNull CoordinatorLayout coordinator,
      @Nullable LinearLayout desiredWrapper, @NonNull ListView listView,
      @NonNull ProgressBar loadingProgress, @NonNull CustomTextView loadingText,
      @NonNull RecyclerView messageAlert, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperAboutBridge, @NonNull LinearLayout wrapperDesiredPlace,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the root gets no layout parameters from a
   * container and stays detached.
   */
  @NonNull
  public static BridgeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of parent; here
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_bridge_orders, parent, false);
    // Attaching is done by hand, so a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeOrdersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its resource name goes into the exception.
    int id;
    // id is set before each lookup and a break leaves the block with id unchanged, so the
    // exception below names exactly the first view that was not found. For example, if bottomText
    // and buttonAboutBridge are found but buttonDesiredPlace is not, the message names
    // buttonDesiredPlace.
    missingId: {
      id = R.id.bottomText;
      CustomTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.buttonAboutBridge;
      CustomTextView buttonAboutBridge = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutBridge == null) {
        break missingId;
      }

      id = R.id.buttonDesiredPlace;
      CustomTextView buttonDesiredPlace = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesiredPlace == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongContractNumber;
      CustomTextView buttonDriverWrongContractNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongSettings;
      CustomTextView buttonDriverWrongSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongStateRepeat;
      CustomTextView buttonDriverWrongStateRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.buttonPreOrders;
      CustomTextView buttonPreOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreOrders == null) {
        break missingId;
      }

      // The coordinator is the root itself rather than a child, so it is taken by a cast instead
      // of a lookup. The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even when later views are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // No null check follows: a missing desired_wrapper is allowed and passed on as null. Its id
      // is overwritten by the next assignment before any break can happen, so this id never
      // appears in the exception message.
      id = R.id.desired_wrapper;
      LinearLayout desiredWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      CustomTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the LinearLayout wrapper fields that follow, this wrapper must be a RelativeLayout
      // for the assignment to succeed.
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperAboutBridge;
      LinearLayout wrapperAboutBridge = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAboutBridge == null) {
        break missingId;
      }

      id = R.id.wrapperDesiredPlace;
      LinearLayout wrapperDesiredPlace = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDesiredPlace == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongContractNumber;
      LinearLayout wrapperDriverWrongContractNumber = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongSettings;
      LinearLayout wrapperDriverWrongSettings = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongStateRepeat;
      LinearLayout wrapperDriverWrongStateRepeat = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.wrapperPreOrders;
      LinearLayout wrapperPreOrders = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPreOrders == null) {
        break missingId;
      }

      // Reached only when all nineteen checked lookups returned non-null. rootView is cast again
      // here, which cannot fail because the earlier cast already succeeded.
      return new BridgeOrdersBinding((CoordinatorLayout) rootView, bottomText, buttonAboutBridge,
          buttonDesiredPlace, buttonDriverWrongContractNumber, buttonDriverWrongSettings,
          buttonDriverWrongStateRepeat, buttonPreOrders, coordinator, desiredWrapper, listView,
          loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperAboutBridge,
          wrapperDesiredPlace, wrapperDriverWrongContractNumber, wrapperDriverWrongSettings,
          wrapperDriverWrongStateRepeat, wrapperPreOrders);
    }
    // getResourceName turns the id into its package:type/entry name, so the message shows which
    // view is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
