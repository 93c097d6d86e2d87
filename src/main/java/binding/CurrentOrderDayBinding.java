/*
 * Holds typed references to the views of the activity_current_order_day layout, so callers reach
 * them without repeated id lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up each child by id, stops at the first required view it cannot find, and throws
 * NullPointerException naming that id. When every required view is found, bind passes all views to
 * the private constructor. The result never changes after construction, and the root
 * CoordinatorLayout is exposed both through getRoot and as the coordinator field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.ui.OrderItemContainer;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Only callClick,
 * mapClick and messagesClick can be null; bind checks every other view before construction, so
 * those fields are never null.
 */
public final class CurrentOrderDayBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it refers to the same object as the public coordinator
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addActionBtnBar;

  @NonNull
  public final OrderInfoRow addressRow;

  @NonNull
  public final OrderInfoRow bonusRow;

  /**
   * Null when the inflated layout has no call_click view, because bind looks it up without
   * checking, so test for null before attaching listeners.
   */
  @Nullable
  public final View callClick;

  @NonNull
  public final TextView callTheClient;

  @NonNull
  public final OrderInfoRow commentRow;

  /**
   * Not found by a child lookup: bind casts the root itself, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final OrderInfoRow customerRow;

  @NonNull
  public final OrderInfoRow distanceRow;

  @NonNull
  public final View guide;

  @NonNull
  public final LinearLayout mainActionBtnBar;

  /**
   * Null when the layout has no map_click view, for the same reason as callClick.
   */
  @Nullable
  public final View mapClick;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView messages;

  /**
   * Null when the layout has no messages_click view, for the same reason as callClick.
   */
  @Nullable
  public final View messagesClick;

  @NonNull
  public final TextView messagesCount;

  @NonNull
  public final TextView notComing;

  @NonNull
  public final TextView onMap;

  @NonNull
  public final TextView onPlace;

  @NonNull
  public final OrderItemContainer orderContainer;

  @NonNull
  public final OrderInfoRow paymentRow;

  @NonNull
  public final OrderInfoRow priceRow;

  @NonNull
  public final OrderInfoRow rushRow;

  @NonNull
  public final OrderInfoRow sourceRow;

  @NonNull
  public final OrderInfoRow tariffRow;

  @NonNull
  public final TextView taximeter;

  @NonNull
  public final LinearLayout timeBar;

  @NonNull
  public final OrderInfoRow timeRow;

  @NonNull
  public final OrderInfoRow toRow;

  @NonNull
  public final OrderInfoRow typeRow;

  @NonNull
  public final TextView waitingTime;

  @NonNull
  public final TextView waitingTimeHint;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final View wrapperCall;

  @NonNull
  public final View wrapperMap;

  @NonNull
  public final RelativeLayout wrapperMsg;

  @NonNull
  public final LinearLayout wrapperNotComing;

  @NonNull
  public final LinearLayout wrapperOnPlace;

  @NonNull
  public final LinearLayout wrapperTaximeter;

  private CurrentOrderDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addActionBtnBar, @NonNull OrderInfoRow addressRow,
      @NonNull OrderInfoRow bonusRow, @Nullable View callClick, @NonNull TextView callTheClient,
      @NonNull OrderInfoRow commentRow, @NonNull CoordinatorLayout coordinator,
      @NonNull OrderInfoRow customerRow, @NonNull OrderInfoRow distanceRow, @NonNull View guide,
      @NonNull LinearLayout mainActionBtnBar, @Nullable View mapClick,
      @NonNull RecyclerView messageAlert, @NonNull TextView messages, @Nullable View messagesClick,
      @NonNull TextView messagesCount, @NonNull TextView notComing, @NonNull TextView onMap,
      @NonNull TextView onPlace, @NonNull OrderItemContainer orderContainer,
      @NonNull OrderInfoRow paymentRow, @NonNull OrderInfoRow priceRow,
      @NonNull OrderInfoRow rushRow, @NonNull OrderInfoRow sourceRow,
      @NonNull OrderInfoRow tariffRow, @NonNull TextView taximeter, @NonNull LinearLayout timeBar,
      @NonNull OrderInfoRow timeRow, @NonNull OrderInfoRow toRow, @NonNull OrderInfoRow typeRow,
      @NonNull TextView waitingTime, @NonNull TextView waitingTimeHint,
      @NonNull RelativeLayout wrapper, @NonNull View wrapperCall, @NonNull View wrapperMap,
      @NonNull RelativeLayout wrapperMsg, @NonNull LinearLayout wrapperNotComing,
      @NonNull LinearLayout wrapperOnPlace, @NonNull LinearLayout wrapperTaximeter) {
    // Plain assignments with no copying or validation; each field keeps the exact view object
    // found under the root, so changes made through a field show in the displayed layout.
    this.rootView = rootView;
    this.addActionBtnBar = addActionBtnBar;
    this.addressRow = addressRow;
    this.bonusRow = bonusRow;
    this.callClick = callClick;
    this.callTheClient = callTheClient;
    this.commentRow = commentRow;
    this.coordinator = coordinator;
    this.customerRow = customerRow;
    this.distanceRow = distanceRow;
    this.guide = guide;
    this.mainActionBtnBar = mainActionBtnBar;
    this.mapClick = mapClick;
    this.messageAlert = messageAlert;
    this.messages = messages;
    this.messagesClick = messagesClick;
    this.messagesCount = messagesCount;
    this.notComing = notComing;
    this.onMap = onMap;
    this.onPlace = onPlace;
    this.orderContainer = orderContainer;
    this.paymentRow = paymentRow;
    this.priceRow = priceRow;
    this.rushRow = rushRow;
    this.sourceRow = sourceRow;
    this.tariffRow = tariffRow;
    this.taximeter = taximeter;
    this.timeBar = timeBar;
    this.timeRow = timeRow;
    this.toRow = toRow;
    this.typeRow = typeRow;
    this.waitingTime = waitingTime;
    this.waitingTimeHint = waitingTimeHint;
    this.wrapper = wrapper;
    this.wrapperCall = wrapperCall;
    this.wrapperMap = wrapperMap;
    this.wrapperMsg = wrapperMsg;
    this.wrapperNotComing = wrapperNotComing;
    this.wrapperOnPlace = wrapperOnPlace;
    this.wrapperTaximeter = wrapperTaximeter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root CoordinatorLayout, the object to pass to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static CurrentOrderDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentOrderDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutInflater can build layout params for the root, and always false
    // for attaching, so attaching happens in exactly one place below.
    View root = inflater.inflate(R.layout.activity_current_order_day, parent, false);
    if (attachToParent) {
      // Adds the root to parent using the layout params generated during inflation; this branch
      // uses parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, so inflate either returns a complete
    // binding or fails.
    return bind(root);
  }

  @NonNull
  public static CurrentOrderDayBinding bind(@NonNull View rootView) {
    // call_click, map_click and messages_click are optional; every other view is required.
    int id;
    // Labeled block: each failed required lookup breaks out of it, skipping the return and falling
    // through to the throw below, while id still holds the id that failed.
    missingId: {
      // id is assigned before every required lookup so that, on a break, it names the view that
      // was missing. Example: if add_action_btn_bar is found but address_row is not, id equals
      // R.id.address_row, the loop of lookups stops there, and no later view is searched.
      id = R.id.add_action_btn_bar;
      LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.bonus_row;
      OrderInfoRow bonusRow = ViewBindings.findChildViewById(rootView, id);
      if (bonusRow == null) {
        break missingId;
      }

      // Optional view: the id is passed directly and the id variable is left alone, so a missing
      // call_click never triggers or changes the error report.
      View callClick = ViewBindings.findChildViewById(rootView, R.id.call_click);
      id = R.id.callTheClient;
      TextView callTheClient = ViewBindings.findChildViewById(rootView, id);
      if (callTheClient == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, id);
      if (commentRow == null) {
        break missingId;
      }

      // Casts the root rather than searching for it; if rootView is not a CoordinatorLayout this
      // throws ClassCastException. That exception is raised before the remaining lookups run and
      // does not go through the missing-id report.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.customer_row;
      OrderInfoRow customerRow = ViewBindings.findChildViewById(rootView, id);
      if (customerRow == null) {
        break missingId;
      }

      id = R.id.distance_row;
      OrderInfoRow distanceRow = ViewBindings.findChildViewById(rootView, id);
      if (distanceRow == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.main_action_btn_bar;
      LinearLayout mainActionBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (mainActionBtnBar == null) {
        break missingId;
      }

      // Optional like call_click: a null result is kept, and the id variable still holds
      // main_action_btn_bar.
      View mapClick = ViewBindings.findChildViewById(rootView, R.id.map_click);
      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // Optional like call_click: a null result is kept without touching id.
      View messagesClick = ViewBindings.findChildViewById(rootView, R.id.messages_click);
      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, id);
      if (messagesCount == null) {
        break missingId;
      }

      id = R.id.notComing;
      TextView notComing = ViewBindings.findChildViewById(rootView, id);
      if (notComing == null) {
        break missingId;
      }

      id = R.id.onMap;
      TextView onMap = ViewBindings.findChildViewById(rootView, id);
      if (onMap == null) {
        break missingId;
      }

      id = R.id.onPlace;
      TextView onPlace = ViewBindings.findChildViewById(rootView, id);
      if (onPlace == null) {
        break missingId;
      }

      id = R.id.order_container;
      OrderItemContainer orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.payment_row;
      OrderInfoRow paymentRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentRow == null) {
        break missingId;
      }

      id = R.id.price_row;
      OrderInfoRow priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.rush_row;
      OrderInfoRow rushRow = ViewBindings.findChildViewById(rootView, id);
      if (rushRow == null) {
        break missingId;
      }

      id = R.id.source_row;
      OrderInfoRow sourceRow = ViewBindings.findChildViewById(rootView, id);
      if (sourceRow == null) {
        break missingId;
      }

      id = R.id.tariff_row;
      OrderInfoRow tariffRow = ViewBindings.findChildViewById(rootView, id);
      if (tariffRow == null) {
        break missingId;
      }

      id = R.id.taximeter;
      TextView taximeter = ViewBindings.findChildViewById(rootView, id);
      if (taximeter == null) {
        break missingId;
      }

      id = R.id.time_bar;
      LinearLayout timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.time_row;
      OrderInfoRow timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.to_row;
      OrderInfoRow toRow = ViewBindings.findChildViewById(rootView, id);
      if (toRow == null) {
        break missingId;
      }

      id = R.id.type_row;
      OrderInfoRow typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.waiting_time;
      TextView waitingTime = ViewBindings.findChildViewById(rootView, id);
      if (waitingTime == null) {
        break missingId;
      }

      id = R.id.waiting_time_hint;
      TextView waitingTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeHint == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperCall;
      View wrapperCall = ViewBindings.findChildViewById(rootView, id);
      if (wrapperCall == null) {
        break missingId;
      }

      id = R.id.wrapperMap;
      View wrapperMap = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMap == null) {
        break missingId;
      }

      id = R.id.wrapperMsg;
      RelativeLayout wrapperMsg = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMsg == null) {
        break missingId;
      }

      id = R.id.wrapperNotComing;
      LinearLayout wrapperNotComing = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNotComing == null) {
        break missingId;
      }

      id = R.id.wrapperOnPlace;
      LinearLayout wrapperOnPlace = ViewBindings.findChildViewById(rootView, id);
      if (wrapperOnPlace == null) {
        break missingId;
      }

      id = R.id.wrapperTaximeter;
      LinearLayout wrapperTaximeter = ViewBindings.findChildViewById(rootView, id);
      if (wrapperTaximeter == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the three optional views may
      // still be null here.
      return new CurrentOrderDayBinding((CoordinatorLayout) rootView, addActionBtnBar, addressRow,
          bonusRow, callClick, callTheClient, commentRow, coordinator, customerRow, distanceRow,
          guide, mainActionBtnBar, mapClick, messageAlert, messages, messagesClick, messagesCount,
          notComing, onMap, onPlace, orderContainer, paymentRow, priceRow, rushRow, sourceRow,
          tariffRow, taximeter, timeBar, timeRow, toRow, typeRow, waitingTime, waitingTimeHint,
          wrapper, wrapperCall, wrapperMap, wrapperMsg, wrapperNotComing, wrapperOnPlace,
          wrapperTaximeter);
    }
    // Reports the full resource name, for example "com.jaldario.taptaxi:id/guide" when the guide
    // view is missing. This needs a resolvable id, which is true for any R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break from the labeled block, so the message always names the first
    // required view that was missing, in the order the lookups run above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
