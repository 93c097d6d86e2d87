package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.jaldario.taptaxi.R;

/**
 * Binding for one list_order_item row. Its root is a RelativeLayout, not a CoordinatorLayout, so
 * getRoot returns that type.
 */
public final class ListOrderItemBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final RelativeLayout root;

  /**
   * barrier and firstLine are bound without a check and may be null. Callers must test them before
   * use.
   */
  @khjnvckbwi.yjsnmddfnr_2
  public final Barrier barrier;

  @khjnvckbwi.vrjnqucdkj_2
  public final View bgWrapper;

  @khjnvckbwi.yjsnmddfnr_2
  public final LinearLayout firstLine;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textAddress;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textDistance;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textPlace;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textPrice;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textTime;

  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout wrapperIcons;

  private ListOrderItemBinding(@khjnvckbwi.vrjnqucdkj_2 RelativeLayout rootView, @khjnvckbwi.yjsnmddfnr_2 Barrier barrier,
      @khjnvckbwi.vrjnqucdkj_2 View bgWrapper, @khjnvckbwi.yjsnmddfnr_2 LinearLayout firstLine, @khjnvckbwi.vrjnqucdkj_2 TextView textAddress,
      @khjnvckbwi.vrjnqucdkj_2 TextView textDistance, @khjnvckbwi.vrjnqucdkj_2 TextView textPlace, @khjnvckbwi.vrjnqucdkj_2 TextView textPrice,
      @khjnvckbwi.vrjnqucdkj_2 TextView textTime, @khjnvckbwi.vrjnqucdkj_2 LinearLayout wrapperIcons) {
    this.root = rootView;
    this.barrier = barrier;
    this.bgWrapper = bgWrapper;
    this.firstLine = firstLine;
    this.textAddress = textAddress;
    this.textDistance = textDistance;
    this.textPlace = textPlace;
    this.textPrice = textPrice;
    this.textTime = textTime;
    this.wrapperIcons = wrapperIcons;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public RelativeLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ListOrderItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ListOrderItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Passing parent still gives the row its
    // layout params.
    View root = inflater.inflate(R.layout.list_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ListOrderItemBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    int id;
    missingId: {
      // id is not updated for this lookup or for first_line. A missing barrier or first_line
      // therefore never reaches the exception and just leaves the field null.
      Barrier barrier = (Barrier) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.barrier);

      id = R.id.bg_wrapper;
      View bgWrapper = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.bg_wrapper);
      if (bgWrapper == null) {
        break missingId;
      }

      LinearLayout firstLine = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.first_line);

      id = R.id.text_address;
      TextView textAddress = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_address);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_distance);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_place);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.wrapper_icons;
      LinearLayout wrapperIcons = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper_icons);
      if (wrapperIcons == null) {
        break missingId;
      }

      // This cast runs only after all checked lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ListOrderItemBinding((RelativeLayout) rootView, barrier, bgWrapper, firstLine,
          textAddress, textDistance, textPlace, textPrice, textTime, wrapperIcons);
    }
    // The message names the resource, for example <package>:id/text_price, taken from the last id
    // set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
