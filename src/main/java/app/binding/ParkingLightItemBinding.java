package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import annotation.MaybeNull;
import annotation.NeverNull;

import viewbinding.BindingViews;
import viewbinding.LayoutBinding;

import com.jaldario.taptaxi.R;

/**
 * Binding for layout_item_parking_light, whose only required child is the check box.
 */
public final class ParkingLightItemBinding implements LayoutBinding {
  @NeverNull
  private final RelativeLayout rootView;

  @NeverNull
  public final AppCompatCheckBox itemCheck;

  private ParkingLightItemBinding(@NeverNull RelativeLayout rootView,
      @NeverNull AppCompatCheckBox itemCheck) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
  }

  @Override
  @NeverNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static ParkingLightItemBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static ParkingLightItemBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_parking_light, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static ParkingLightItemBinding bind(@NeverNull View rootView) {
    // A missing check box leaves the block and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.item_check;
      AppCompatCheckBox itemCheck = BindingViews.findChildView(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after the
      // check box was found.
      return new ParkingLightItemBinding((RelativeLayout) rootView, itemCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
