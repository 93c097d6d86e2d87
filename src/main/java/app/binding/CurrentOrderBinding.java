/*
 * Binds the activity_current_order layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * Bind looks up each child by resource ID in a fixed order and passes them all to the private
 * constructor. If a required view is absent, binding stops with a NullPointerException naming the
 * first missing ID; three click views may be absent and then stay null. Once built, the binding
 * keeps the same view references for its whole life and never looks them up again.
 */
package app.binding;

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
 * Implements ViewBinding so generic code can get the layout's root through getRoot; each instance
 * is tied to one inflated view tree.
 */
public final class CurrentOrderBinding implements ViewBinding {

  /**
   * The view handed to bind, cast to CoordinatorLayout; getRoot exposes it, and it is the same
   * object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout addActionBtnBar;

  @NonNull
  public final OrderInfoRow addressRow;

  @NonNull
  public final OrderInfoRow bonusRow;

  /**
   * Nullable because bind does not require this view: it stays null when the inflated tree has no
   * call_click child, so callers must check it before setting listeners.
   */
  @Nullable
  public final View callClick;

  @NonNull
  public final TextView callTheClient;

  @NonNull
  public final OrderInfoRow commentRow;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so coordinator and
   * getRoot() return one object.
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
   * Null when the tree has no map_click child; handle it the same way as callClick.
   */
  @Nullable
  public final View mapClick;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView messages;

  /**
   * Null when the tree has no messages_click child; handle it the same way as callClick.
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

  /**
   * Private so that every instance comes from bind, after all non-null views have been found; the
   * constructor only stores references and checks nothing itself.
   */
  private CurrentOrderBinding(@NonNull CoordinatorLayout root,
      @NonNull LinearLayout addActionBtnBar,
      @NonNull OrderInfoRow addressRow, @NonNull OrderInfoRow bonusRow,
      @Nullable View callClick, @NonNull TextView callTheClient,
      @NonNull OrderInfoRow commentRow, @NonNull CoordinatorLayout coordinator,
      @NonNull OrderInfoRow customerRow, @NonNull OrderInfoRow distanceRow,
      @NonNull View guide, @NonNull LinearLayout mainActionBtnBar,
      @Nullable View mapClick, @NonNull RecyclerView messageAlert,
      @NonNull TextView messages, @Nullable View messagesClick,
      @NonNull TextView messagesCount, @NonNull TextView notComing,
      @NonNull TextView onMap, @NonNull TextView onPlace,
      @NonNull OrderItemContainer orderContainer,
      @NonNull OrderInfoRow paymentRow, @NonNull OrderInfoRow priceRow,
      @NonNull OrderInfoRow rushRow, @NonNull OrderInfoRow sourceRow,
      @NonNull OrderInfoRow tariffRow, @NonNull TextView taximeter,
      @NonNull LinearLayout timeBar, @NonNull OrderInfoRow timeRow,
      @NonNull OrderInfoRow toRow, @NonNull OrderInfoRow typeRow,
      @NonNull TextView waitingTime, @NonNull TextView waitingTimeHint,
      @NonNull RelativeLayout wrapper, @NonNull View wrapperCall,
      @NonNull View wrapperMap, @NonNull RelativeLayout wrapperMsg,
      @NonNull LinearLayout wrapperNotComing,
      @NonNull LinearLayout wrapperOnPlace,
      @NonNull LinearLayout wrapperTaximeter) {
    this.root = root;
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

  /**
   * Returns the stored root; nothing is inflated or searched again.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static CurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The general form behind the one-argument overload; the binding's root is the newly inflated
   * view whether or not it was attached.
   */
  @NonNull
  public static CurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that the returned view is the layout's own root rather than
    // parent, while parent still supplies the root's LayoutParams. Attaching is then done by hand,
    // so bind receives the CoordinatorLayout directly.
    View root = inflater.inflate(R.layout.activity_current_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout and inflates nothing itself. It has no
   * guard against repeat calls, so calling it twice on one tree gives two bindings over the same
   * views.
   */
  @NonNull
  public static CurrentOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the one that
    // was missing.
    int id;
    // Labeled block: any required lookup that returns null breaks out to the error path below and
    // skips construction. Lookups run in the order written, so if both bonus_row and guide are
    // absent, id ends at R.id.bonus_row and only that name is reported.
    missingId: {
      id = R.id.add_action_btn_bar;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is assigned to the declared local type.
      LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, R.id.add_action_btn_bar);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, R.id.address_row);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.bonus_row;
      OrderInfoRow bonusRow = ViewBindings.findChildViewById(rootView, R.id.bonus_row);
      if (bonusRow == null) {
        break missingId;
      }

      // Present only in some layout variants, so it may be null.
      View callClick = ViewBindings.findChildViewById(rootView, R.id.call_click);

      id = R.id.callTheClient;
      TextView callTheClient = ViewBindings.findChildViewById(rootView, R.id.callTheClient);
      if (callTheClient == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, R.id.comment_row);
      if (commentRow == null) {
        break missingId;
      }

      // The root is reused instead of searched for. It must be a CoordinatorLayout, or this cast
      // throws ClassCastException before any later lookup runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.customer_row;
      OrderInfoRow customerRow = ViewBindings.findChildViewById(rootView, R.id.customer_row);
      if (customerRow == null) {
        break missingId;
      }

      id = R.id.distance_row;
      OrderInfoRow distanceRow = ViewBindings.findChildViewById(rootView, R.id.distance_row);
      if (distanceRow == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, R.id.guide);
      if (guide == null) {
        break missingId;
      }

      id = R.id.main_action_btn_bar;
      LinearLayout mainActionBtnBar = ViewBindings.findChildViewById(rootView, R.id.main_action_btn_bar);
      if (mainActionBtnBar == null) {
        break missingId;
      }

      // An optional lookup like callClick: id is not updated because a null result never leads to
      // the error path, so a later failure still reports a required view.
      View mapClick = ViewBindings.findChildViewById(rootView, R.id.map_click);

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

      View messagesClick = ViewBindings.findChildViewById(rootView, R.id.messages_click);

      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, R.id.messagesCount);
      if (messagesCount == null) {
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

      id = R.id.onPlace;
      TextView onPlace = ViewBindings.findChildViewById(rootView, R.id.onPlace);
      if (onPlace == null) {
        break missingId;
      }

      id = R.id.order_container;
      OrderItemContainer orderContainer = ViewBindings.findChildViewById(rootView, R.id.order_container);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.payment_row;
      OrderInfoRow paymentRow = ViewBindings.findChildViewById(rootView, R.id.payment_row);
      if (paymentRow == null) {
        break missingId;
      }

      id = R.id.price_row;
      OrderInfoRow priceRow = ViewBindings.findChildViewById(rootView, R.id.price_row);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.rush_row;
      OrderInfoRow rushRow = ViewBindings.findChildViewById(rootView, R.id.rush_row);
      if (rushRow == null) {
        break missingId;
      }

      id = R.id.source_row;
      OrderInfoRow sourceRow = ViewBindings.findChildViewById(rootView, R.id.source_row);
      if (sourceRow == null) {
        break missingId;
      }

      id = R.id.tariff_row;
      OrderInfoRow tariffRow = ViewBindings.findChildViewById(rootView, R.id.tariff_row);
      if (tariffRow == null) {
        break missingId;
      }

      id = R.id.taximeter;
      TextView taximeter = ViewBindings.findChildViewById(rootView, R.id.taximeter);
      if (taximeter == null) {
        break missingId;
      }

      id = R.id.time_bar;
      LinearLayout timeBar = ViewBindings.findChildViewById(rootView, R.id.time_bar);
      if (timeBar == null) {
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

      id = R.id.type_row;
      OrderInfoRow typeRow = ViewBindings.findChildViewById(rootView, R.id.type_row);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.waiting_time;
      TextView waitingTime = ViewBindings.findChildViewById(rootView, R.id.waiting_time);
      if (waitingTime == null) {
        break missingId;
      }

      id = R.id.waiting_time_hint;
      TextView waitingTimeHint = ViewBindings.findChildViewById(rootView, R.id.waiting_time_hint);
      if (waitingTimeHint == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperCall;
      View wrapperCall = ViewBindings.findChildViewById(rootView, R.id.wrapperCall);
      if (wrapperCall == null) {
        break missingId;
      }

      id = R.id.wrapperMap;
      View wrapperMap = ViewBindings.findChildViewById(rootView, R.id.wrapperMap);
      if (wrapperMap == null) {
        break missingId;
      }

      id = R.id.wrapperMsg;
      RelativeLayout wrapperMsg = ViewBindings.findChildViewById(rootView, R.id.wrapperMsg);
      if (wrapperMsg == null) {
        break missingId;
      }

      id = R.id.wrapperNotComing;
      LinearLayout wrapperNotComing = ViewBindings.findChildViewById(rootView, R.id.wrapperNotComing);
      if (wrapperNotComing == null) {
        break missingId;
      }

      id = R.id.wrapperOnPlace;
      LinearLayout wrapperOnPlace = ViewBindings.findChildViewById(rootView, R.id.wrapperOnPlace);
      if (wrapperOnPlace == null) {
        break missingId;
      }

      id = R.id.wrapperTaximeter;
      LinearLayout wrapperTaximeter = ViewBindings.findChildViewById(rootView, R.id.wrapperTaximeter);
      if (wrapperTaximeter == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The argument order must match the
      // constructor's parameter order: many parameters share a type, such as the OrderInfoRow
      // rows, so a swap would still compile but bind the wrong views.
      return new CurrentOrderBinding((CoordinatorLayout) rootView, addActionBtnBar, addressRow,
          bonusRow, callClick, callTheClient, commentRow, coordinator, customerRow, distanceRow,
          guide, mainActionBtnBar, mapClick, messageAlert, messages, messagesClick, messagesCount,
          notComing, onMap, onPlace, orderContainer, paymentRow, priceRow, rushRow, sourceRow,
          tariffRow, taximeter, timeBar, timeRow, toRow, typeRow, waitingTime, waitingTimeHint,
          wrapper, wrapperCall, wrapperMap, wrapperMsg, wrapperNotComing, wrapperOnPlace,
          wrapperTaximeter);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so a missing
    // time_bar is reported by its name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so callers of inflate and bind see a missing non-null view at once
    // rather than at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
