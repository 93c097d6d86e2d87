/*
 * Holds typed references to the views of the activity_order_new layout so callers read them as
 * fields instead of repeating lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind finds each required view beneath that root in a fixed order
 * and passes them all to the private constructor. Because bind throws on the first id it cannot
 * find, every field of a returned instance is non-null. The root must be a CoordinatorLayout, and
 * getRoot returns that same root for the caller to show or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.ui.OrderItemContainer;

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it points at; it only stores references and configures none of the views.
 */
public final class OrderNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public coordinator
   * field, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addActionBtnBar;

  @NonNull
  public final LinearLayout addFirstLine;

  @NonNull
  public final LinearLayout addSecondLine;

  @NonNull
  public final LinearLayout addThirdLine;

  @NonNull
  public final OrderInfoRow addressRow;

  @NonNull
  public final FrameLayout bDropBtn;

  @NonNull
  public final FrameLayout bTakeBtn;

  @NonNull
  public final OrderInfoRow bonusRow;

  @NonNull
  public final TextView buttonFive;

  @NonNull
  public final TextView buttonFour;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final TextView buttonSix;

  @NonNull
  public final TextView buttonThree;

  @NonNull
  public final TextView buttonTwo;

  @NonNull
  public final OrderInfoRow commentRow;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it aliases rootView rather
   * than naming a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final OrderInfoRow customerDistanceRow;

  @NonNull
  public final OrderInfoRow customerRow;

  @NonNull
  public final OrderInfoRow distanceRow;

  /**
   * bind sets no adapter or layout manager on this list, so whoever uses the binding has to supply
   * them before it shows anything.
   */
  @NonNull
  public final RecyclerView messageAlert;

  /**
   * The declared field type only holds if the layout declares this custom class under
   * order_container; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final OrderItemContainer orderContainer;

  @NonNull
  public final OrderInfoRow paymentRow;

  @NonNull
  public final OrderInfoRow pointsRow;

  @NonNull
  public final OrderInfoRow priceRow;

  @NonNull
  public final OrderInfoRow rushRow;

  @NonNull
  public final OrderInfoRow sourceRow;

  @NonNull
  public final OrderInfoRow tariffRow;

  @NonNull
  public final OrderInfoRow thereRow;

  @NonNull
  public final OrderInfoRow timeRow;

  @NonNull
  public final OrderInfoRow toRow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OrderInfoRow typeRow;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperFive;

  @NonNull
  public final LinearLayout wrapperFour;

  @NonNull
  public final LinearLayout wrapperOne;

  @NonNull
  public final LinearLayout wrapperSix;

  @NonNull
  public final LinearLayout wrapperThree;

  @NonNull
  public final LinearLayout wrapperTwo;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee cannot be
   * bypassed. Arguments are positional and many share a type, so swapping two in the call from
   * bind would still compile but bind views to the wrong fields.
   */
  private OrderNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addActionBtnBar, @NonNull LinearLayout addFirstLine,
      @NonNull LinearLayout addSecondLine, @NonNull LinearLayout addThirdLine,
      @NonNull OrderInfoRow addressRow, @NonNull FrameLayout bDropBtn,
      @NonNull FrameLayout bTakeBtn, @NonNull OrderInfoRow bonusRow,
      @NonNull TextView buttonFive, @NonNull TextView buttonFour, @NonNull TextView buttonOne,
      @NonNull TextView buttonSix, @NonNull TextView buttonThree, @NonNull TextView buttonTwo,
      @NonNull OrderInfoRow commentRow, @NonNull CoordinatorLayout coordinator,
      @NonNull OrderInfoRow customerDistanceRow, @NonNull OrderInfoRow customerRow,
      @NonNull OrderInfoRow distanceRow, @NonNull RecyclerView messageAlert,
      @NonNull OrderItemContainer orderContainer, @NonNull OrderInfoRow paymentRow,
      @NonNull OrderInfoRow pointsRow, @NonNull OrderInfoRow priceRow,
      @NonNull OrderInfoRow rushRow, @NonNull OrderInfoRow sourceRow,
      @NonNull OrderInfoRow tariffRow, @NonNull OrderInfoRow thereRow,
      @NonNull OrderInfoRow timeRow, @NonNull OrderInfoRow toRow, @NonNull Toolbar toolbar,
      @NonNull OrderInfoRow typeRow, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperFive, @NonNull LinearLayout wrapperFour,
      @NonNull LinearLayout wrapperOne, @NonNull LinearLayout wrapperSix,
      @NonNull LinearLayout wrapperThree, @NonNull LinearLayout wrapperTwo) {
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
   * Returns the exact view handed to bind, which for the inflate overloads is the root of
   * activity_order_new, never the parent group.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_ attributes get no parent to produce layout
   * params from; this suits setting the view as an activity's content.
   */
  @NonNull
  public static OrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the inflated root even when it is not
   * attached.
   */
  @NonNull
  public static OrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: LayoutInflater returns the parent instead of the new view when it
    // attaches, and bind needs the layout's own root to cast and search.
    View root = inflater.inflate(R.layout.activity_order_new, parent, false);
    // Attaching is done by hand here, which calls addView on the parent, so a caller asking to
    // attach has to pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so a caller never receives a half-filled binding even
    // after the root was already added to the parent.
    return bind(root);
  }

  /**
   * The view passed in must be a CoordinatorLayout containing every id checked below; it is cast,
   * not checked, at the coordinator step and again at construction.
   */
  @NonNull
  public static OrderNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Finishing the block normally means reaching the return inside it, so the statements after
    // the block run only after some break, that is, only when a lookup came back null.
    missingId: {
      id = R.id.add_action_btn_bar;
      // findChildViewById is generic, so the result is converted to the declared local type at
      // this assignment; a view of a different class here raises a ClassCastException instead of
      // the missing-view error below.
      LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, R.id.add_action_btn_bar);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.add_first_line;
      LinearLayout addFirstLine = ViewBindings.findChildViewById(rootView, R.id.add_first_line);
      if (addFirstLine == null) {
        break missingId;
      }

      id = R.id.add_second_line;
      LinearLayout addSecondLine = ViewBindings.findChildViewById(rootView, R.id.add_second_line);
      if (addSecondLine == null) {
        break missingId;
      }

      id = R.id.add_third_line;
      LinearLayout addThirdLine = ViewBindings.findChildViewById(rootView, R.id.add_third_line);
      if (addThirdLine == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, R.id.address_row);
      if (addressRow == null) {
        break missingId;
      }

      // Lookups run in declaration order, and the first absent id wins: if both b_drop_btn and
      // toolbar were absent, only b_drop_btn would be reported.
      id = R.id.b_drop_btn;
      FrameLayout bDropBtn = ViewBindings.findChildViewById(rootView, R.id.b_drop_btn);
      if (bDropBtn == null) {
        break missingId;
      }

      id = R.id.b_take_btn;
      FrameLayout bTakeBtn = ViewBindings.findChildViewById(rootView, R.id.b_take_btn);
      if (bTakeBtn == null) {
        break missingId;
      }

      id = R.id.bonus_row;
      OrderInfoRow bonusRow = ViewBindings.findChildViewById(rootView, R.id.bonus_row);
      if (bonusRow == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      TextView buttonFive = ViewBindings.findChildViewById(rootView, R.id.buttonFive);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      TextView buttonFour = ViewBindings.findChildViewById(rootView, R.id.buttonFour);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, R.id.buttonOne);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      TextView buttonSix = ViewBindings.findChildViewById(rootView, R.id.buttonSix);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      TextView buttonThree = ViewBindings.findChildViewById(rootView, R.id.buttonThree);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      TextView buttonTwo = ViewBindings.findChildViewById(rootView, R.id.buttonTwo);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, R.id.comment_row);
      if (commentRow == null) {
        break missingId;
      }

      // This step sets no id and cannot break out; a root that is not a CoordinatorLayout fails
      // here with a ClassCastException, but only if all earlier lookups succeeded, since a missing
      // earlier view breaks out first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.customer_distance_row;
      OrderInfoRow customerDistanceRow = ViewBindings.findChildViewById(rootView, R.id.customer_distance_row);
      if (customerDistanceRow == null) {
        break missingId;
      }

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

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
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

      id = R.id.points_row;
      OrderInfoRow pointsRow = ViewBindings.findChildViewById(rootView, R.id.points_row);
      if (pointsRow == null) {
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
      // The local is the androidx Toolbar, so a layout declaring the platform
      // android.widget.Toolbar under this id would fail the conversion rather than the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_row;
      OrderInfoRow typeRow = ViewBindings.findChildViewById(rootView, R.id.type_row);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperFive;
      LinearLayout wrapperFive = ViewBindings.findChildViewById(rootView, R.id.wrapperFive);
      if (wrapperFive == null) {
        break missingId;
      }

      id = R.id.wrapperFour;
      LinearLayout wrapperFour = ViewBindings.findChildViewById(rootView, R.id.wrapperFour);
      if (wrapperFour == null) {
        break missingId;
      }

      id = R.id.wrapperOne;
      LinearLayout wrapperOne = ViewBindings.findChildViewById(rootView, R.id.wrapperOne);
      if (wrapperOne == null) {
        break missingId;
      }

      id = R.id.wrapperSix;
      LinearLayout wrapperSix = ViewBindings.findChildViewById(rootView, R.id.wrapperSix);
      if (wrapperSix == null) {
        break missingId;
      }

      id = R.id.wrapperThree;
      LinearLayout wrapperThree = ViewBindings.findChildViewById(rootView, R.id.wrapperThree);
      if (wrapperThree == null) {
        break missingId;
      }

      id = R.id.wrapperTwo;
      LinearLayout wrapperTwo = ViewBindings.findChildViewById(rootView, R.id.wrapperTwo);
      if (wrapperTwo == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; together with coordinator this gives
      // two fields pointing at one view.
      return new OrderNewBinding((CoordinatorLayout) rootView, addActionBtnBar, addFirstLine,
          addSecondLine, addThirdLine, addressRow, bDropBtn, bTakeBtn, bonusRow, buttonFive,
          buttonFour, buttonOne, buttonSix, buttonThree, buttonTwo, commentRow, coordinator,
          customerDistanceRow, customerRow, distanceRow, messageAlert, orderContainer, paymentRow,
          pointsRow, priceRow, rushRow, sourceRow, tariffRow, thereRow, timeRow, toRow, toolbar,
          typeRow, wrapper, wrapperFive, wrapperFour, wrapperOne, wrapperSix, wrapperThree,
          wrapperTwo);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found. Example: if every lookup through time_row and to_row succeeds but type_row is absent,
    // id equals R.id.type_row and getResourceName yields the full name in the form
    // package:id/type_row.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the failure points straight at the layout
    // entry that is absent or renamed; it also escapes from both inflate overloads, which call
    // bind last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
