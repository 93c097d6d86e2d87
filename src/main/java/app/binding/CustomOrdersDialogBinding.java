/*
 * Binds the views of a dialog layout with a RelativeLayout root to typed fields. That layout holds
 * an OK button, two LinearLayout buttons each with a TextView count, a CustomTextView title and
 * wrapper layouts. inflate creates the layout, optionally adds it to a parent, and delegates to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all of them are found. The first missing view stops the lookups and throws a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewBinding;
import app.binding.core.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class CustomOrdersDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final LinearLayout ordersBtn;

  @NonNull
  public final TextView ordersCount;

  @NonNull
  public final LinearLayout preOrdersBtn;

  @NonNull
  public final TextView preOrdersCount;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Private, so instances come only from bind, after every child view has been found. The btnOk
   * argument is stored as okButton.
   */
  private CustomOrdersDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout btnWrapper, @NonNull LinearLayout ordersBtn,
      @NonNull TextView ordersCount, @NonNull LinearLayout preOrdersBtn,
      @NonNull TextView preOrdersCount, @NonNull CustomTextView textTitle,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.okButton = btnOk;
    this.btnWrapper = btnWrapper;
    this.ordersBtn = ordersBtn;
    this.ordersCount = ordersCount;
    this.preOrdersBtn = preOrdersBtn;
    this.preOrdersCount = preOrdersCount;
    this.textTitle = textTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrdersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrdersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so layout params come from the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrdersDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break happens it still holds the id of the
    // view that was not found.
    int id = R.id.btn_ok;
    // Every null result breaks out of this labeled block to the throw below. The block itself
    // always ends in a return, so reaching the throw means some view was missing.
    missingId: {
      // A null result is treated as a missing view. A view with this id but of another type fails
      // the cast with ClassCastException instead.
      Button okButton = (Button) ViewBindings.findViewByIdRecursive(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = (LinearLayout) ViewBindings.findViewByIdRecursive(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.orders_btn;
      LinearLayout ordersBtn = (LinearLayout) ViewBindings.findViewByIdRecursive(rootView, id);
      if (ordersBtn == null) {
        break missingId;
      }

      id = R.id.orders_count;
      TextView ordersCount = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (ordersCount == null) {
        break missingId;
      }

      id = R.id.pre_orders_btn;
      LinearLayout preOrdersBtn = (LinearLayout) ViewBindings.findViewByIdRecursive(rootView, id);
      if (preOrdersBtn == null) {
        break missingId;
      }

      id = R.id.pre_orders_count;
      TextView preOrdersCount = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (preOrdersCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = (CustomTextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = (LinearLayout) ViewBindings.findViewByIdRecursive(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a RelativeLayout is only
      // reported once every child was found.
      return new CustomOrdersDialogBinding((RelativeLayout) rootView, okButton, btnWrapper, ordersBtn, ordersCount, preOrdersBtn, preOrdersCount, textTitle, wrapper);
    }

    // For example, if pre_orders_count is absent, id still equals R.id.pre_orders_count. The
    // message then ends with that id's full resource name in package:type/entry form, as returned
    // by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
