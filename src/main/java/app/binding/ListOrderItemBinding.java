/*
 * Binds one list row layout whose root is a RelativeLayout: inflate builds the row, and bind
 * resolves its children into final fields. Seven children are required, and a missing one raises
 * an exception naming it. barrier and firstLine are optional and may be null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.Barrier;

import com.jaldario.taptaxi.R;

public final class ListOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Optional; null when the inflated row has no view with this ID.
   */
  @Nullable
  public final Barrier barrier;

  /**
   * Typed as a plain View, so no cast is applied to it.
   */
  @NonNull
  public final View bgWrapper;

  @Nullable
  public final LinearLayout firstLine;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final LinearLayout wrapperIcons;

  private ListOrderItemBinding(@NonNull RelativeLayout rootView, @Nullable Barrier barrier,
      @NonNull View bgWrapper, @Nullable LinearLayout firstLine, @NonNull TextView textAddress,
      @NonNull TextView textDistance, @NonNull TextView textPlace, @NonNull TextView textPrice,
      @NonNull TextView textTime, @NonNull LinearLayout wrapperIcons) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before any id is set and never checked, so its absence does not make binding
      // fail.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);

      id = R.id.bg_wrapper;
      View bgWrapper = ViewBindings.findChildViewById(rootView, R.id.bg_wrapper);
      if (bgWrapper == null) {
        break missingId;
      }

      // Optional like barrier. id still holds R.id.bg_wrapper here but is overwritten before the
      // next required check.
      LinearLayout firstLine = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_line);

      id = R.id.text_address;
      TextView textAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_address);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_distance);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_place);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.wrapper_icons;
      LinearLayout wrapperIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapper_icons);
      if (wrapperIcons == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only at the end, so a root of another type passes all
      // lookups and then throws ClassCastException.
      return new ListOrderItemBinding((RelativeLayout) rootView, barrier, bgWrapper, firstLine,
          textAddress, textDistance, textPlace, textPrice, textTime, wrapperIcons);
    }
    // For example, a row missing text_price stops at that check, so the message names text_price
    // even if wrapper_icons is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
