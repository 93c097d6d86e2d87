/*
 * Holds typed references to the views of the activity_bridge_order_state layout, so a screen can
 * reach them without looking each one up again. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from bind called directly on a tree that is already
 * inflated and whose root is a CoordinatorLayout. bind looks up each child by resource ID in a
 * fixed order and stops at the first required view that is absent, throwing with that view's
 * resource name. Three click views may be absent and are stored as null. The constructor is
 * private, so bind builds every instance, and all fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.OrderInfoRow;

/**
 * View Binding for {@link R.layout#activity_bridge_order_state}.
 */
public final class BridgeOrderStateBinding implements ViewBinding {

  /**
   * Top of the bound tree, returned by getRoot. bind passes this same object as coordinator too,
   * so the two fields always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addActionBtnBar;

  /**
   * bind gets this by the same generic lookup as the other views. The view under address_row must
   * therefore be an OrderInfoRow, or the assignment in bind fails with a ClassCastException; the
   * same holds for every OrderInfoRow field.
   */
  @NonNull
  public final OrderInfoRow addressRow;

  @NonNull
  public final TextView alarmInfo;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * May be null. bind looks this ID up without checking the result, so a layout without it still
   * binds. Callers must test it before use, and btnMapClick and btnMsgClick follow the same rule.
   */
  @Nullable
  public final View btnCloseClick;

  @Nullable
  public final View btnMapClick;

  @Nullable
  public final View btnMsgClick;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final ScrollView classicWrapper;

  @NonNull
  public final OrderInfoRow commentRow;

  /**
   * Public alias of the private rootView with the identical reference, so changes made through
   * either field act on one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final OrderInfoRow costRow;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final OrderInfoRow customerRow;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final OrderInfoRow distanceRow;

  @NonNull
  public final TextView fromData;

  @NonNull
  public final TextView fromHint;

  @NonNull
  public final LinearLayout mainActionBtnBar;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView messages;

  @NonNull
  public final TextView notComing;

  @NonNull
  public final TextView onMap;

  @NonNull
  public final OrderInfoRow paymentRow;

  @NonNull
  public final OrderInfoRow pointsRow;

  @NonNull
  public final LinearLayout pointsWrapper;

  @NonNull
  public final TextView preOrders;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView taxCostHint;

  @NonNull
  public final TextView taxCostValue;

  @NonNull
  public final TextView taxLengthHint;

  @NonNull
  public final TextView taxLengthValue;

  @NonNull
  public final TextView taxPointsData;

  @NonNull
  public final TextView taxPointsHint;

  @NonNull
  public final TextView taxTimeHint;

  @NonNull
  public final TextView taxTimeValue;

  @NonNull
  public final ScrollView taxWrapper;

  @NonNull
  public final TextView taximeter;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final OrderInfoRow thereRow;

  @NonNull
  public final OrderInfoRow timeRow;

  @NonNull
  public final OrderInfoRow toRow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whereData;

  @NonNull
  public final TextView whereHint;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Required, unlike the nullable btnCloseClick: bind throws if no view with this ID exists.
   * wrapperMap and wrapperMsg pair with btnMapClick and btnMsgClick in the same way.
   */
  @NonNull
  public final View wrapperClose;

  @NonNull
  public final View wrapperMap;

  @NonNull
  public final View wrapperMsg;

  @NonNull
  public final LinearLayout wrapperNotComing;

  @NonNull
  public final LinearLayout wrapperPreOrders;

  @NonNull
  public final LinearLayout wrapperTaximeter;

  /**
   * Only bind calls this, and only after every required lookup has returned non-null. It stores
   * each reference exactly as given and does no lookups or checks of its own.
   */
  private BridgeOrderStateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addActionBtnBar, @NonNull OrderInfoRow addressRow,
      @NonNull TextView alarmInfo, @NonNull AppBarLayout appBar,
      @Nullable View btnCloseClick, @Nullable View btnMapClick,
      @Nullable View btnMsgClick, @NonNull TextView buttonClose,
      @NonNull ScrollView classicWrapper, @NonNull OrderInfoRow commentRow,
      @NonNull CoordinatorLayout coordinator, @NonNull OrderInfoRow costRow,
      @NonNull TextView currencyName, @NonNull OrderInfoRow customerRow,
      @NonNull LinearLayout data, @NonNull OrderInfoRow distanceRow,
      @NonNull TextView fromData, @NonNull TextView fromHint,
      @NonNull LinearLayout mainActionBtnBar,
      @NonNull RecyclerView messageAlert, @NonNull TextView messages,
      @NonNull TextView notComing, @NonNull TextView onMap,
      @NonNull OrderInfoRow paymentRow, @NonNull OrderInfoRow pointsRow,
      @NonNull LinearLayout pointsWrapper, @NonNull TextView preOrders,
      @NonNull ProgressBar progressBar, @NonNull TextView taxCostHint,
      @NonNull TextView taxCostValue, @NonNull TextView taxLengthHint,
      @NonNull TextView taxLengthValue, @NonNull TextView taxPointsData,
      @NonNull TextView taxPointsHint, @NonNull TextView taxTimeHint,
      @NonNull TextView taxTimeValue, @NonNull ScrollView taxWrapper,
      @NonNull TextView taximeter, @NonNull TextView textViewProgress,
      @NonNull OrderInfoRow thereRow, @NonNull OrderInfoRow timeRow,
      @NonNull OrderInfoRow toRow, @NonNull Toolbar toolbar,
      @NonNull TextView whereData, @NonNull TextView whereHint,
      @NonNull RelativeLayout wrapper, @NonNull View wrapperClose,
      @NonNull View wrapperMap, @NonNull View wrapperMsg,
      @NonNull LinearLayout wrapperNotComing,
      @NonNull LinearLayout wrapperPreOrders,
      @NonNull LinearLayout wrapperTaximeter) {
    this.rootView = rootView;
    this.addActionBtnBar = addActionBtnBar;
    this.addressRow = addressRow;
    this.alarmInfo = alarmInfo;
    this.appBar = appBar;
    this.btnCloseClick = btnCloseClick;
    this.btnMapClick = btnMapClick;
    this.btnMsgClick = btnMsgClick;
    this.buttonClose = buttonClose;
    this.classicWrapper = classicWrapper;
    this.commentRow = commentRow;
    this.coordinator = coordinator;
    this.costRow = costRow;
    this.currencyName = currencyName;
    this.customerRow = customerRow;
    this.data = data;
    this.distanceRow = distanceRow;
    this.fromData = fromData;
    this.fromHint = fromHint;
    this.mainActionBtnBar = mainActionBtnBar;
    this.messageAlert = messageAlert;
    this.messages = messages;
    this.notComing = notComing;
    this.onMap = onMap;
    this.paymentRow = paymentRow;
    this.pointsRow = pointsRow;
    this.pointsWrapper = pointsWrapper;
    this.preOrders = preOrders;
    this.progressBar = progressBar;
    this.taxCostHint = taxCostHint;
    this.taxCostValue = taxCostValue;
    this.taxLengthHint = taxLengthHint;
    this.taxLengthValue = taxLengthValue;
    this.taxPointsData = taxPointsData;
    this.taxPointsHint = taxPointsHint;
    this.taxTimeHint = taxTimeHint;
    this.taxTimeValue = taxTimeValue;
    this.taxWrapper = taxWrapper;
    this.taximeter = taximeter;
    this.textViewProgress = textViewProgress;
    this.thereRow = thereRow;
    this.timeRow = timeRow;
    this.toRow = toRow;
    this.toolbar = toolbar;
    this.whereData = whereData;
    this.whereHint = whereHint;
    this.wrapper = wrapper;
    this.wrapperClose = wrapperClose;
    this.wrapperMap = wrapperMap;
    this.wrapperMsg = wrapperMsg;
    this.wrapperNotComing = wrapperNotComing;
    this.wrapperPreOrders = wrapperPreOrders;
    this.wrapperTaximeter = wrapperTaximeter;
  }

  /**
   * Returns the CoordinatorLayout that bind received. This is the view a host displays or
   * attaches, and it is the same object as the coordinator field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. Without a parent, LayoutInflater creates no layout
   * params for the root from its parent type, so the caller sets them when it later adds the root
   * somewhere.
   */
  @NonNull
  public static BridgeOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly in addView.
   * With attachToParent false, parent only lends its layout-param type to the root and may be
   * null.
   */
  @NonNull
  public static BridgeOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. This keeps root
    // pointing at the layout's own root view rather than at parent, which is the view bind expects
    // to receive.
    View root = inflater.inflate(R.layout.activity_bridge_order_state, parent, false);
    // Attaching here, before bind, means a missing view still throws after the root has been added
    // to parent. A caller that catches the exception should remove the root from parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding starts from root rather than from parent, so lookups cover only this layout's
    // subtree, even if parent holds other views with the same IDs.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout, because it is cast at two points below.
   * Lookups run in the order of the fields. The first absent required view ends the search, and
   * the views after it are never looked up.
   */
  @NonNull
  public static BridgeOrderStateBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource ID for the error message.
    int id;
    // Labeled block: each break jumps past the return to the throw at the end, with id left at the
    // failing view's ID. For example, if add_action_btn_bar is found but address_row is not, id
    // equals R.id.address_row at the break, and the message names that resource.
    missingId: {
      // id is set before each lookup, not after it fails, so it already holds the right value when
      // the break happens.
      id = R.id.add_action_btn_bar;
      // findChildViewById returns a generic type, so the cast to LinearLayout happens at this
      // assignment. A view of another class under this ID throws ClassCastException rather than
      // taking the missing-view path.
      LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, R.id.add_action_btn_bar);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, R.id.address_row);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.alarm_info;
      TextView alarmInfo = ViewBindings.findChildViewById(rootView, R.id.alarm_info);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      // No id update and no null check here or in the next two lookups. A missing click view does
      // not stop binding and is passed on as null, which is why these three fields are @Nullable.
      View btnCloseClick = ViewBindings.findChildViewById(rootView, R.id.btnCloseClick);

      View btnMapClick = ViewBindings.findChildViewById(rootView, R.id.btnMapClick);

      View btnMsgClick = ViewBindings.findChildViewById(rootView, R.id.btnMsgClick);

      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.classic_wrapper;
      ScrollView classicWrapper = ViewBindings.findChildViewById(rootView, R.id.classic_wrapper);
      if (classicWrapper == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, R.id.comment_row);
      if (commentRow == null) {
        break missingId;
      }

      // The coordinator is the root itself, taken by cast rather than by lookup. The cast comes
      // after the first eight lookups, so a non-CoordinatorLayout root that also lacks one of
      // those views reports the missing view instead of a ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.cost_row;
      OrderInfoRow costRow = ViewBindings.findChildViewById(rootView, R.id.cost_row);
      if (costRow == null) {
        break missingId;
      }

      id = R.id.currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, R.id.currency_name);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.customer_row;
      OrderInfoRow customerRow = ViewBindings.findChildViewById(rootView, R.id.customer_row);
      if (customerRow == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, R.id.data);
      if (data == null) {
        break missingId;
      }

      id = R.id.distance_row;
      OrderInfoRow distanceRow = ViewBindings.findChildViewById(rootView, R.id.distance_row);
      if (distanceRow == null) {
        break missingId;
      }

      id = R.id.from_data;
      TextView fromData = ViewBindings.findChildViewById(rootView, R.id.from_data);
      if (fromData == null) {
        break missingId;
      }

      id = R.id.from_hint;
      TextView fromHint = ViewBindings.findChildViewById(rootView, R.id.from_hint);
      if (fromHint == null) {
        break missingId;
      }

      id = R.id.main_action_btn_bar;
      LinearLayout mainActionBtnBar = ViewBindings.findChildViewById(rootView, R.id.main_action_btn_bar);
      if (mainActionBtnBar == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, R.id.messages);
      if (messages == null) {
        break missingId;
      }

      id = R.id.notComing;
      TextView notComing = ViewBindings.findChildViewById(rootView, R.id.notComing);
      if (notComing == null) {
        break missingId;
      }

      id = R.id.onMap;
      TextView onMap = ViewBindings.findChildViewById(rootView, R.id.onMap);
      if (onMap == null) {
        break missingId;
      }

      id = R.id.payment_row;
      OrderInfoRow paymentRow = ViewBindings.findChildViewById(rootView, R.id.payment_row);
      if (paymentRow == null) {
        break missingId;
      }

      id = R.id.points_row;
      OrderInfoRow pointsRow = ViewBindings.findChildViewById(rootView, R.id.points_row);
      if (pointsRow == null) {
        break missingId;
      }

      id = R.id.points_wrapper;
      LinearLayout pointsWrapper = ViewBindings.findChildViewById(rootView, R.id.points_wrapper);
      if (pointsWrapper == null) {
        break missingId;
      }

      id = R.id.preOrders;
      TextView preOrders = ViewBindings.findChildViewById(rootView, R.id.preOrders);
      if (preOrders == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tax_cost_hint;
      TextView taxCostHint = ViewBindings.findChildViewById(rootView, R.id.tax_cost_hint);
      if (taxCostHint == null) {
        break missingId;
      }

      id = R.id.tax_cost_value;
      TextView taxCostValue = ViewBindings.findChildViewById(rootView, R.id.tax_cost_value);
      if (taxCostValue == null) {
        break missingId;
      }

      id = R.id.tax_length_hint;
      TextView taxLengthHint = ViewBindings.findChildViewById(rootView, R.id.tax_length_hint);
      if (taxLengthHint == null) {
        break missingId;
      }

      id = R.id.tax_length_value;
      TextView taxLengthValue = ViewBindings.findChildViewById(rootView, R.id.tax_length_value);
      if (taxLengthValue == null) {
        break missingId;
      }

      id = R.id.tax_points_data;
      TextView taxPointsData = ViewBindings.findChildViewById(rootView, R.id.tax_points_data);
      if (taxPointsData == null) {
        break missingId;
      }

      id = R.id.tax_points_hint;
      TextView taxPointsHint = ViewBindings.findChildViewById(rootView, R.id.tax_points_hint);
      if (taxPointsHint == null) {
        break missingId;
      }

      id = R.id.tax_time_hint;
      TextView taxTimeHint = ViewBindings.findChildViewById(rootView, R.id.tax_time_hint);
      if (taxTimeHint == null) {
        break missingId;
      }

      id = R.id.tax_time_value;
      TextView taxTimeValue = ViewBindings.findChildViewById(rootView, R.id.tax_time_value);
      if (taxTimeValue == null) {
        break missingId;
      }

      id = R.id.tax_wrapper;
      ScrollView taxWrapper = ViewBindings.findChildViewById(rootView, R.id.tax_wrapper);
      if (taxWrapper == null) {
        break missingId;
      }

      id = R.id.taximeter;
      TextView taximeter = ViewBindings.findChildViewById(rootView, R.id.taximeter);
      if (taximeter == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, R.id.textViewProgress);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.there_row;
      OrderInfoRow thereRow = ViewBindings.findChildViewById(rootView, R.id.there_row);
      if (thereRow == null) {
        break missingId;
      }

      id = R.id.time_row;
      OrderInfoRow timeRow = ViewBindings.findChildViewById(rootView, R.id.time_row);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.to_row;
      OrderInfoRow toRow = ViewBindings.findChildViewById(rootView, R.id.to_row);
      if (toRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.where_data;
      TextView whereData = ViewBindings.findChildViewById(rootView, R.id.where_data);
      if (whereData == null) {
        break missingId;
      }

      id = R.id.where_hint;
      TextView whereHint = ViewBindings.findChildViewById(rootView, R.id.where_hint);
      if (whereHint == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperClose;
      View wrapperClose = ViewBindings.findChildViewById(rootView, R.id.wrapperClose);
      if (wrapperClose == null) {
        break missingId;
      }

      id = R.id.wrapperMap;
      View wrapperMap = ViewBindings.findChildViewById(rootView, R.id.wrapperMap);
      if (wrapperMap == null) {
        break missingId;
      }

      id = R.id.wrapperMsg;
      View wrapperMsg = ViewBindings.findChildViewById(rootView, R.id.wrapperMsg);
      if (wrapperMsg == null) {
        break missingId;
      }

      id = R.id.wrapperNotComing;
      LinearLayout wrapperNotComing = ViewBindings.findChildViewById(rootView, R.id.wrapperNotComing);
      if (wrapperNotComing == null) {
        break missingId;
      }

      id = R.id.wrapperPreOrders;
      LinearLayout wrapperPreOrders = ViewBindings.findChildViewById(rootView, R.id.wrapperPreOrders);
      if (wrapperPreOrders == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every required ID was found under
      // the root.
      id = R.id.wrapperTaximeter;
      LinearLayout wrapperTaximeter = ViewBindings.findChildViewById(rootView, R.id.wrapperTaximeter);
      if (wrapperTaximeter == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and coordinator receive the identical reference.
      // Arguments follow the constructor's parameter order, which matches the field order; a swap
      // between two views of one type would still compile.
      return new BridgeOrderStateBinding((CoordinatorLayout) rootView, addActionBtnBar, addressRow,
          alarmInfo, appBar, btnCloseClick, btnMapClick, btnMsgClick, buttonClose, classicWrapper,
          commentRow, coordinator, costRow, currencyName, customerRow, data, distanceRow, fromData,
          fromHint, mainActionBtnBar, messageAlert, messages, notComing, onMap, paymentRow, pointsRow,
          pointsWrapper, preOrders, progressBar, taxCostHint, taxCostValue, taxLengthHint,
          taxLengthValue, taxPointsData, taxPointsHint, taxTimeHint, taxTimeValue, taxWrapper,
          taximeter, textViewProgress, thereRow, timeRow, toRow, toolbar, whereData, whereHint,
          wrapper, wrapperClose, wrapperMap, wrapperMsg, wrapperNotComing, wrapperPreOrders,
          wrapperTaximeter);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full
    // package:type/name form, so the message names the layout ID rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException: a required view that is absent is reported the same way a
    // null dereference would be. Nothing is bound and no partial instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
