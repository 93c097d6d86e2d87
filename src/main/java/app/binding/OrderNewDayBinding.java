package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.core.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.ui.OrderItemContainer;

/**
 * Holds every view that bind requires from R.layout.activity_order_new_day. Instances come only
 * from bind, so no field is ever null once an instance exists.
 */
public final class OrderNewDayBinding implements ViewBindings.ViewBinding {
  @Annotations.NonNull
  private final CoordinatorLayout rootView;

  @Annotations.NonNull
  public final LinearLayout addActionBtnBar;

  @Annotations.NonNull
  public final LinearLayout addFirstLine;

  @Annotations.NonNull
  public final LinearLayout addSecondLine;

  @Annotations.NonNull
  public final LinearLayout addThirdLine;

  @Annotations.NonNull
  public final OrderInfoRow addressRow;

  @Annotations.NonNull
  public final FrameLayout bDropBtn;

  @Annotations.NonNull
  public final FrameLayout bTakeBtn;

  @Annotations.NonNull
  public final OrderInfoRow bonusRow;

  @Annotations.NonNull
  public final TextView buttonFive;

  @Annotations.NonNull
  public final TextView buttonFour;

  @Annotations.NonNull
  public final TextView buttonOne;

  @Annotations.NonNull
  public final TextView buttonSix;

  @Annotations.NonNull
  public final TextView buttonThree;

  @Annotations.NonNull
  public final TextView buttonTwo;

  @Annotations.NonNull
  public final OrderInfoRow commentRow;

  /**
   * This is the root view itself, not a child found by id. It is the same object as rootView and
   * getRoot().
   */
  @Annotations.NonNull
  public final CoordinatorLayout coordinator;

  @Annotations.NonNull
  public final OrderInfoRow customerDistanceRow;

  @Annotations.NonNull
  public final OrderInfoRow customerRow;

  @Annotations.NonNull
  public final OrderInfoRow distanceRow;

  @Annotations.NonNull
  public final RecyclerView messageAlert;

  @Annotations.NonNull
  public final OrderItemContainer orderContainer;

  @Annotations.NonNull
  public final OrderInfoRow paymentRow;

  @Annotations.NonNull
  public final OrderInfoRow pointsRow;

  @Annotations.NonNull
  public final OrderInfoRow priceRow;

  @Annotations.NonNull
  public final OrderInfoRow rushRow;

  @Annotations.NonNull
  public final OrderInfoRow sourceRow;

  @Annotations.NonNull
  public final OrderInfoRow tariffRow;

  @Annotations.NonNull
  public final OrderInfoRow thereRow;

  @Annotations.NonNull
  public final OrderInfoRow timeRow;

  @Annotations.NonNull
  public final OrderInfoRow toRow;

  @Annotations.NonNull
  public final Toolbar toolbar;

  @Annotations.NonNull
  public final OrderInfoRow typeRow;

  @Annotations.NonNull
  public final RelativeLayout wrapper;

  @Annotations.NonNull
  public final LinearLayout wrapperFive;

  @Annotations.NonNull
  public final LinearLayout wrapperFour;

  @Annotations.NonNull
  public final LinearLayout wrapperOne;

  @Annotations.NonNull
  public final LinearLayout wrapperSix;

  @Annotations.NonNull
  public final LinearLayout wrapperThree;

  @Annotations.NonNull
  public final LinearLayout wrapperTwo;

  /**
   * The constructor is private so bind is the only way in. That keeps the non-null guarantee: bind
   * returns an instance only after every lookup has succeeded.
   */
  private OrderNewDayBinding(@Annotations.NonNull CoordinatorLayout rootView,
      @Annotations.NonNull LinearLayout addActionBtnBar, @Annotations.NonNull LinearLayout addFirstLine,
      @Annotations.NonNull LinearLayout addSecondLine, @Annotations.NonNull LinearLayout addThirdLine,
      @Annotations.NonNull OrderInfoRow addressRow, @Annotations.NonNull FrameLayout bDropBtn,
      @Annotations.NonNull FrameLayout bTakeBtn, @Annotations.NonNull OrderInfoRow bonusRow,
      @Annotations.NonNull TextView buttonFive, @Annotations.NonNull TextView buttonFour,
      @Annotations.NonNull TextView buttonOne, @Annotations.NonNull TextView buttonSix,
      @Annotations.NonNull TextView buttonThree, @Annotations.NonNull TextView buttonTwo,
      @Annotations.NonNull OrderInfoRow commentRow, @Annotations.NonNull CoordinatorLayout coordinator,
      @Annotations.NonNull OrderInfoRow customerDistanceRow,
      @Annotations.NonNull OrderInfoRow customerRow, @Annotations.NonNull OrderInfoRow distanceRow,
      @Annotations.NonNull RecyclerView messageAlert,
      @Annotations.NonNull OrderItemContainer orderContainer,
      @Annotations.NonNull OrderInfoRow paymentRow, @Annotations.NonNull OrderInfoRow pointsRow,
      @Annotations.NonNull OrderInfoRow priceRow, @Annotations.NonNull OrderInfoRow rushRow,
      @Annotations.NonNull OrderInfoRow sourceRow, @Annotations.NonNull OrderInfoRow tariffRow,
      @Annotations.NonNull OrderInfoRow thereRow, @Annotations.NonNull OrderInfoRow timeRow,
      @Annotations.NonNull OrderInfoRow toRow, @Annotations.NonNull Toolbar toolbar,
      @Annotations.NonNull OrderInfoRow typeRow, @Annotations.NonNull RelativeLayout wrapper,
      @Annotations.NonNull LinearLayout wrapperFive, @Annotations.NonNull LinearLayout wrapperFour,
      @Annotations.NonNull LinearLayout wrapperOne, @Annotations.NonNull LinearLayout wrapperSix,
      @Annotations.NonNull LinearLayout wrapperThree, @Annotations.NonNull LinearLayout wrapperTwo) {
    this.rootView = rootView;
    this.addActionBtnBar = addActionBtnBar;
    this.addFirstLine = addFirstLine;
    this.addSecondLine = addSecondLine;
    this.addThirdLine = addThirdLine;
    this.addressRow = addressRow;
    this.bDropBtn = bDropBtn;
    this.bTakeBtn = bTakeBtn;
    this.bonusRow = bonusRow;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonSix = buttonSix;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.commentRow = commentRow;
    this.coordinator = coordinator;
    this.customerDistanceRow = customerDistanceRow;
    this.customerRow = customerRow;
    this.distanceRow = distanceRow;
    this.messageAlert = messageAlert;
    this.orderContainer = orderContainer;
    this.paymentRow = paymentRow;
    this.pointsRow = pointsRow;
    this.priceRow = priceRow;
    this.rushRow = rushRow;
    this.sourceRow = sourceRow;
    this.tariffRow = tariffRow;
    this.thereRow = thereRow;
    this.timeRow = timeRow;
    this.toRow = toRow;
    this.toolbar = toolbar;
    this.typeRow = typeRow;
    this.wrapper = wrapper;
    this.wrapperFive = wrapperFive;
    this.wrapperFour = wrapperFour;
    this.wrapperOne = wrapperOne;
    this.wrapperSix = wrapperSix;
    this.wrapperThree = wrapperThree;
    this.wrapperTwo = wrapperTwo;
  }

  /**
   * Returns the same object as the coordinator field.
   */
  @Override
  @Annotations.NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @Annotations.NonNull
  public static OrderNewDayBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached. The caller must add it somewhere or hand it to setContentView.
    return inflate(inflater, null, false);
  }

  @Annotations.NonNull
  public static OrderNewDayBinding inflate(@Annotations.NonNull LayoutInflater inflater,
      @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. A non-null parent still
    // supplies layout params for the root. Attaching separately below lets the binding receive the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_new_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view surfaces as an exception from bind even
    // though the root may already be in the parent.
    return bind(root);
  }

  @Annotations.NonNull
  public static OrderNewDayBinding bind(@Annotations.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. Control then falls to the error after the block. Only a full pass reaches the
    // return, so a partial binding is never built.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If several views are missing,
      // only the first in this order is reported. Reordering the lookups changes which id appears
      // in the message.
      id = R.id.add_action_btn_bar;
      LinearLayout addActionBtnBar = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.add_first_line;
      LinearLayout addFirstLine = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (addFirstLine == null) {
        break missingId;
      }

      id = R.id.add_second_line;
      LinearLayout addSecondLine = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (addSecondLine == null) {
        break missingId;
      }

      id = R.id.add_third_line;
      LinearLayout addThirdLine = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (addThirdLine == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.b_drop_btn;
      FrameLayout bDropBtn = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (bDropBtn == null) {
        break missingId;
      }

      id = R.id.b_take_btn;
      FrameLayout bTakeBtn = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (bTakeBtn == null) {
        break missingId;
      }

      id = R.id.bonus_row;
      OrderInfoRow bonusRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (bonusRow == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      TextView buttonFive = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      TextView buttonFour = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      TextView buttonOne = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      TextView buttonSix = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      TextView buttonThree = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      TextView buttonTwo = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (commentRow == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not updated here. If the layout's root
      // is not a CoordinatorLayout, this throws a ClassCastException instead of the missing-view
      // error. Lookups before this line still run first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.customer_distance_row;
      OrderInfoRow customerDistanceRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (customerDistanceRow == null) {
        break missingId;
      }

      id = R.id.customer_row;
      OrderInfoRow customerRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (customerRow == null) {
        break missingId;
      }

      id = R.id.distance_row;
      OrderInfoRow distanceRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (distanceRow == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.order_container;
      OrderItemContainer orderContainer = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.payment_row;
      OrderInfoRow paymentRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (paymentRow == null) {
        break missingId;
      }

      id = R.id.points_row;
      OrderInfoRow pointsRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (pointsRow == null) {
        break missingId;
      }

      id = R.id.price_row;
      OrderInfoRow priceRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.rush_row;
      OrderInfoRow rushRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (rushRow == null) {
        break missingId;
      }

      id = R.id.source_row;
      OrderInfoRow sourceRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (sourceRow == null) {
        break missingId;
      }

      id = R.id.tariff_row;
      OrderInfoRow tariffRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (tariffRow == null) {
        break missingId;
      }

      id = R.id.there_row;
      OrderInfoRow thereRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (thereRow == null) {
        break missingId;
      }

      id = R.id.time_row;
      OrderInfoRow timeRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.to_row;
      OrderInfoRow toRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (toRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_row;
      OrderInfoRow typeRow = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperFive;
      LinearLayout wrapperFive = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperFive == null) {
        break missingId;
      }

      id = R.id.wrapperFour;
      LinearLayout wrapperFour = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperFour == null) {
        break missingId;
      }

      id = R.id.wrapperOne;
      LinearLayout wrapperOne = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperOne == null) {
        break missingId;
      }

      id = R.id.wrapperSix;
      LinearLayout wrapperSix = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperSix == null) {
        break missingId;
      }

      id = R.id.wrapperThree;
      LinearLayout wrapperThree = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperThree == null) {
        break missingId;
      }

      id = R.id.wrapperTwo;
      LinearLayout wrapperTwo = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, id);
      if (wrapperTwo == null) {
        break missingId;
      }

      // rootView fills both the private root and the public coordinator field, so those two always
      // refer to the same view.
      return new OrderNewDayBinding((CoordinatorLayout) rootView, addActionBtnBar, addFirstLine,
          addSecondLine, addThirdLine, addressRow, bDropBtn, bTakeBtn, bonusRow, buttonFive,
          buttonFour, buttonOne, buttonSix, buttonThree, buttonTwo, commentRow, coordinator,
          customerDistanceRow, customerRow, distanceRow, messageAlert, orderContainer, paymentRow,
          pointsRow, priceRow, rushRow, sourceRow, tariffRow, thereRow, timeRow, toRow, toolbar,
          typeRow, wrapper, wrapperFive, wrapperFour, wrapperOne, wrapperSix, wrapperThree,
          wrapperTwo);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing toolbar
    // gives "Missing required view with ID: com.jaldario.taptaxi:id/toolbar". This relies on id
    // holding a real resource id, which each path into this line sets just before its break.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the inflated tree does not match what this class
    // expects. Any view renamed or removed in the layout fails here at bind time, not later at a
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
