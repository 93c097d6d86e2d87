/*
 * Gives typed access to the layout_item_parking_light item, which holds one check box under a
 * RelativeLayout root. inflate creates the view and hands it to bind. bind finds the check box
 * once and throws a NullPointerException naming its id if it is absent, so a built binding holds a
 * non-null reference to both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.jaldario.taptaxi.R;

public final class ParkingLightItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  private ParkingLightItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox itemCheck) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingLightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; when attachToParent is true the root is added to
    // parent on the next line, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_parking_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLightItemBinding bind(@NonNull View rootView) {
    // A missing check box leaves the block and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.item_check;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // The cast needs the item's top element to be a RelativeLayout; any other root type throws
      // ClassCastException after the check box was found.
      return new ParkingLightItemBinding((RelativeLayout) rootView, itemCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
