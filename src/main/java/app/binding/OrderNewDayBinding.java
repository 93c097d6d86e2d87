/*
 * Holds typed references to the child views of the activity_order_new_day layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree from that layout and then hand the
 * root to bind. bind looks up each required child by id, stopping at the first one that is absent.
 * If all are present, it passes them to the private constructor, so every instance holds every
 * view. If one is absent, it throws and names that view's resource id. getRoot returns the root so
 * a caller can place the whole tree on screen.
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
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.ui.OrderItemContainer;

/**
 * Instances come only from bind, because the constructor is private. Every reference is final, so
 * a binding stays tied to the single view tree it was built from.
 */
public final class OrderNewDayBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to CoordinatorLayout. It is returned by getRoot
   * and is also stored in the coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below is filled from its matching R.id lookup in bind. The declared
   * type must match the class the layout inflates for that id, or the assignment in bind fails
   * with a ClassCastException instead of the missing-view message.
   */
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
   * Unlike the other fields, this one is not found by id. It is the root view itself, so
   * coordinator and getRoot() always return the same object.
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
   * Only the view reference is bound here. Nothing in this class sets an adapter or layout
   * manager, so callers must supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView messageAlert;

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

  /**
   * This is the androidx Toolbar, so the layout must inflate that class under R.id.toolbar for the
   * cast in bind to succeed.
   */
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

  private OrderNewDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addActionBtnBar, @NonNull LinearLayout addFirstLine,
      @NonNull LinearLayout addSecondLine, @NonNull LinearLayout addThirdLine,
      @NonNull OrderInfoRow addressRow, @NonNull FrameLayout bDropBtn,
      @NonNull FrameLayout bTakeBtn, @NonNull OrderInfoRow bonusRow,
      @NonNull TextView buttonFive, @NonNull TextView buttonFour,
      @NonNull TextView buttonOne, @NonNull TextView buttonSix,
      @NonNull TextView buttonThree, @NonNull TextView buttonTwo,
      @NonNull OrderInfoRow commentRow, @NonNull CoordinatorLayout coordinator,
      @NonNull OrderInfoRow customerDistanceRow,
      @NonNull OrderInfoRow customerRow, @NonNull OrderInfoRow distanceRow,
      @NonNull RecyclerView messageAlert,
      @NonNull OrderItemContainer orderContainer,
      @NonNull OrderInfoRow paymentRow, @NonNull OrderInfoRow pointsRow,
      @NonNull OrderInfoRow priceRow, @NonNull OrderInfoRow rushRow,
      @NonNull OrderInfoRow sourceRow, @NonNull OrderInfoRow tariffRow,
      @NonNull OrderInfoRow thereRow, @NonNull OrderInfoRow timeRow,
      @NonNull OrderInfoRow toRow, @NonNull Toolbar toolbar,
      @NonNull OrderInfoRow typeRow, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperFive, @NonNull LinearLayout wrapperFour,
      @NonNull LinearLayout wrapperOne, @NonNull LinearLayout wrapperSix,
      @NonNull LinearLayout wrapperThree, @NonNull LinearLayout wrapperTwo) {
    // Each assignment copies a reference and does no checking. All validation happened in bind
    // before this point.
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
   * This satisfies the ViewBinding contract. Callers typically pass this root to setContentView or
   * add it to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This uses a null parent and no attaching. The root's layout_* attributes are therefore not
   * resolved against any parent's LayoutParams type.
   */
  @NonNull
  public static OrderNewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * A null parent is accepted only when attachToParent is false.
   */
  @NonNull
  public static OrderNewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned view is the layout root
    // rather than the parent. A non-null parent is still passed so the root gets LayoutParams of
    // the parent's kind before the manual addView below.
    View root = inflater.inflate(R.layout.activity_order_new_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. A missing view therefore throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to CoordinatorLayout. A root of
   * another type raises ClassCastException before any binding is returned. Lookups search
   * rootView's descendants in the order written, so the first absent id is the one reported. For
   * example, if only buttonOne is absent, the ten lookups before it succeed, id becomes
   * R.id.buttonOne, and the views after it are never searched.
   */
  @NonNull
  public static OrderNewDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return statement straight to the
    // throw below. A successful pass never leaves the block normally, because it ends in return.
    missingId: {
      // The id is assigned before each lookup, not after. At a break, it therefore still names the
      // view that was just found absent.
      id = R.id.add_action_btn_bar;
      LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (addActionBtnBar == null) {
        break missingId;
      }

      id = R.id.add_first_line;
      LinearLayout addFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (addFirstLine == null) {
        break missingId;
      }

      id = R.id.add_second_line;
      LinearLayout addSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (addSecondLine == null) {
        break missingId;
      }

      id = R.id.add_third_line;
      LinearLayout addThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (addThirdLine == null) {
        break missingId;
      }

      id = R.id.address_row;
      OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.b_drop_btn;
      FrameLayout bDropBtn = ViewBindings.findChildViewById(rootView, id);
      if (bDropBtn == null) {
        break missingId;
      }

      id = R.id.b_take_btn;
      FrameLayout bTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (bTakeBtn == null) {
        break missingId;
      }

      id = R.id.bonus_row;
      OrderInfoRow bonusRow = ViewBindings.findChildViewById(rootView, id);
      if (bonusRow == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      TextView buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      TextView buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      TextView buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      TextView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      TextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.comment_row;
      OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, id);
      if (commentRow == null) {
        break missingId;
      }

      // This cast has no null check because rootView is a required, non-null argument. It sits
      // among the lookups, yet it can fail only by type mismatch, never by a missing id. Its
      // position does not change which id is reported.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.customer_distance_row;
      OrderInfoRow customerDistanceRow = ViewBindings.findChildViewById(rootView, id);
      if (customerDistanceRow == null) {
        break missingId;
      }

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

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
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

      id = R.id.points_row;
      OrderInfoRow pointsRow = ViewBindings.findChildViewById(rootView, id);
      if (pointsRow == null) {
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

      id = R.id.there_row;
      OrderInfoRow thereRow = ViewBindings.findChildViewById(rootView, id);
      if (thereRow == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_row;
      OrderInfoRow typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperFive;
      LinearLayout wrapperFive = ViewBindings.findChildViewById(rootView, id);
      if (wrapperFive == null) {
        break missingId;
      }

      id = R.id.wrapperFour;
      LinearLayout wrapperFour = ViewBindings.findChildViewById(rootView, id);
      if (wrapperFour == null) {
        break missingId;
      }

      id = R.id.wrapperOne;
      LinearLayout wrapperOne = ViewBindings.findChildViewById(rootView, id);
      if (wrapperOne == null) {
        break missingId;
      }

      id = R.id.wrapperSix;
      LinearLayout wrapperSix = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSix == null) {
        break missingId;
      }

      id = R.id.wrapperThree;
      LinearLayout wrapperThree = ViewBindings.findChildViewById(rootView, id);
      if (wrapperThree == null) {
        break missingId;
      }

      id = R.id.wrapperTwo;
      LinearLayout wrapperTwo = ViewBindings.findChildViewById(rootView, id);
      if (wrapperTwo == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same instance as coordinator, so
      // both fields refer to one object.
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
    // The message is built only on failure, so the resource-name lookup costs nothing when binding
    // succeeds. NullPointerException is used so a missing view surfaces like a null dereference,
    // but with the exact id named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
