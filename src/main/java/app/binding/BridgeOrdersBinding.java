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

import annotation.MaybeNull;
import annotation.NeverNull;

import viewbinding.BindingViews;
import viewbinding.LayoutBinding;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * Holds the views of the activity_bridge_orders layout, each looked up once by bind. Every field
 * except desiredWrapper is non-null once an instance exists, because bind throws rather than
 * construct with a missing view.
 */
public final class BridgeOrdersBinding implements LayoutBinding {
  @NeverNull
  private final CoordinatorLayout rootView;

  @NeverNull
  public final CustomTextView bottomText;

  @NeverNull
  public final CustomTextView buttonAboutBridge;

  @NeverNull
  public final CustomTextView buttonDesiredPlace;

  @NeverNull
  public final CustomTextView buttonDriverWrongContractNumber;

  @NeverNull
  public final CustomTextView buttonDriverWrongSettings;

  @NeverNull
  public final CustomTextView buttonDriverWrongStateRepeat;

  @NeverNull
  public final CustomTextView buttonPreOrders;

  @NeverNull
  public final CoordinatorLayout coordinator;

  /**
   * Nullable because bind stores whatever the lookup for desired_wrapper returns without checking
   * it, so callers must test it before use.
   */
  @MaybeNull
  public final LinearLayout desiredWrapper;

  @NeverNull
  public final ListView listView;

  @NeverNull
  public final ProgressBar loadingProgress;

  @NeverNull
  public final CustomTextView loadingText;

  @NeverNull
  public final RecyclerView messageAlert;

  @NeverNull
  public final Toolbar toolbar;

  @NeverNull
  public final RelativeLayout wrapper;

  @NeverNull
  public final LinearLayout wrapperAboutBridge;

  @NeverNull
  public final LinearLayout wrapperDesiredPlace;

  @NeverNull
  public final LinearLayout wrapperDriverWrongContractNumber;

  @NeverNull
  public final LinearLayout wrapperDriverWrongSettings;

  @NeverNull
  public final LinearLayout wrapperDriverWrongStateRepeat;

  @NeverNull
  public final LinearLayout wrapperPreOrders;

  /**
   * Private so instances come only from bind, which guarantees the non-null fields. Arguments are
   * positional and many share a type (seven CustomTextViews, six LinearLayouts), so a swapped
   * argument in bind still compiles but binds the wrong view.
   */
  private BridgeOrdersBinding(@NeverNull CoordinatorLayout rootView, @NeverNull CustomTextView bottomText,
      @NeverNull CustomTextView buttonAboutBridge, @NeverNull CustomTextView buttonDesiredPlace,
      @NeverNull CustomTextView buttonDriverWrongContractNumber,
      @NeverNull CustomTextView buttonDriverWrongSettings,
      @NeverNull CustomTextView buttonDriverWrongStateRepeat,
      @NeverNull CustomTextView buttonPreOrders, @NeverNull CoordinatorLayout coordinator,
      @MaybeNull LinearLayout desiredWrapper, @NeverNull ListView listView,
      @NeverNull ProgressBar loadingProgress, @NeverNull CustomTextView loadingText,
      @NeverNull RecyclerView messageAlert, @NeverNull Toolbar toolbar, @NeverNull RelativeLayout wrapper,
      @NeverNull LinearLayout wrapperAboutBridge, @NeverNull LinearLayout wrapperDesiredPlace,
      @NeverNull LinearLayout wrapperDriverWrongContractNumber,
      @NeverNull LinearLayout wrapperDriverWrongSettings,
      @NeverNull LinearLayout wrapperDriverWrongStateRepeat,
      @NeverNull LinearLayout wrapperPreOrders) {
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
   * Returns the same object as coordinator, since bind takes both from the root view.
   */
  @Override
  @NeverNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static BridgeOrdersBinding inflate(@NeverNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static BridgeOrdersBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params that fit it. Attaching is
    // done separately below so the returned root is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_bridge_orders, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing. Throws
   * ClassCastException if the first seven lookups succeed but the root is not a CoordinatorLayout.
   */
  @NeverNull
  public static BridgeOrdersBinding bind(@NeverNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its resource name goes into the exception.
    int id;
    // id always holds the last ID tried, so after a break it names the missing view. When several
    // views are absent, this lookup order decides which one is reported.
    missingId: {
      id = R.id.bottomText;
      CustomTextView bottomText = BindingViews.findChildView(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.buttonAboutBridge;
      CustomTextView buttonAboutBridge = BindingViews.findChildView(rootView, id);
      if (buttonAboutBridge == null) {
        break missingId;
      }

      id = R.id.buttonDesiredPlace;
      CustomTextView buttonDesiredPlace = BindingViews.findChildView(rootView, id);
      if (buttonDesiredPlace == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongContractNumber;
      CustomTextView buttonDriverWrongContractNumber = BindingViews.findChildView(rootView, id);
      if (buttonDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongSettings;
      CustomTextView buttonDriverWrongSettings = BindingViews.findChildView(rootView, id);
      if (buttonDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.buttonDriverWrongStateRepeat;
      CustomTextView buttonDriverWrongStateRepeat = BindingViews.findChildView(rootView, id);
      if (buttonDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.buttonPreOrders;
      CustomTextView buttonPreOrders = BindingViews.findChildView(rootView, id);
      if (buttonPreOrders == null) {
        break missingId;
      }

      // The root itself is exposed as coordinator. This cast fails with ClassCastException for a
      // root of any other type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // There is no break here, so a missing desired_wrapper is allowed and leaves the field null.
      // id is reassigned before the next check, so this ID is never reported.
      id = R.id.desired_wrapper;
      LinearLayout desiredWrapper = BindingViews.findChildView(rootView, id);

      id = R.id.listView;
      ListView listView = BindingViews.findChildView(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = BindingViews.findChildView(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      CustomTextView loadingText = BindingViews.findChildView(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = BindingViews.findChildView(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = BindingViews.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = BindingViews.findChildView(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperAboutBridge;
      LinearLayout wrapperAboutBridge = BindingViews.findChildView(rootView, id);
      if (wrapperAboutBridge == null) {
        break missingId;
      }

      id = R.id.wrapperDesiredPlace;
      LinearLayout wrapperDesiredPlace = BindingViews.findChildView(rootView, id);
      if (wrapperDesiredPlace == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongContractNumber;
      LinearLayout wrapperDriverWrongContractNumber = BindingViews.findChildView(rootView, id);
      if (wrapperDriverWrongContractNumber == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongSettings;
      LinearLayout wrapperDriverWrongSettings = BindingViews.findChildView(rootView, id);
      if (wrapperDriverWrongSettings == null) {
        break missingId;
      }

      id = R.id.wrapperDriverWrongStateRepeat;
      LinearLayout wrapperDriverWrongStateRepeat = BindingViews.findChildView(rootView, id);
      if (wrapperDriverWrongStateRepeat == null) {
        break missingId;
      }

      id = R.id.wrapperPreOrders;
      LinearLayout wrapperPreOrders = BindingViews.findChildView(rootView, id);
      if (wrapperPreOrders == null) {
        break missingId;
      }

      return new BridgeOrdersBinding((CoordinatorLayout) rootView, bottomText, buttonAboutBridge,
          buttonDesiredPlace, buttonDriverWrongContractNumber, buttonDriverWrongSettings,
          buttonDriverWrongStateRepeat, buttonPreOrders, coordinator, desiredWrapper, listView,
          loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperAboutBridge,
          wrapperDesiredPlace, wrapperDriverWrongContractNumber, wrapperDriverWrongSettings,
          wrapperDriverWrongStateRepeat, wrapperPreOrders);
    }
    // Reached only through a break. id then holds the missing view's ID, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
