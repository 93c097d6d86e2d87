/*
 * Holds typed references to the three child views of the layout_item_address_night layout, whose
 * root is a LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks item_divider, item_label and item_value in that order and throws, naming the first one
 * missing, or else returns a binding holding all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class LayoutItemAddressNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemValue;

  private LayoutItemAddressNightBinding(@NonNull LinearLayout rootView, @NonNull View itemDivider,
      @NonNull TextView itemLabel, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemLabel = itemLabel;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAddressNightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAddressNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the layout's own root for bind.
    // Any parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_item_address_night, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAddressNightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. If both item_label and
    // item_value were missing, only item_label would be named.
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new LayoutItemAddressNightBinding((LinearLayout) rootView, itemDivider, itemLabel,
          itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
