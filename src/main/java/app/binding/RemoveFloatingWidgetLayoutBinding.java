/*
 * Gives typed access to the floating-widget removal layout: a RelativeLayout root and the image
 * view inside it. inflate creates the layout and passes it to bind. bind looks up the image by ID
 * and throws with the resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RemoveFloatingWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView removeImg;

  @NonNull
  public final RelativeLayout removeRelativelayout;

  /**
   * root and removeRelativelayout receive the same view from bind, so both fields point at one
   * object.
   */
  private RemoveFloatingWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView removeImg, @NonNull RelativeLayout removeRelativelayout) {
    this.root = rootView;
    this.removeImg = removeImg;
    this.removeRelativelayout = removeRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemoveFloatingWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveFloatingWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added to parent only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.remove_floating_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveFloatingWidgetLayoutBinding bind(@NonNull View rootView) {
    // The required view is looked up; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.remove_img;
      AppCompatImageView removeImg = ViewBindings.findChildViewById(rootView, id);
      if (removeImg == null) {
        break missingId;
      }

      // Taken from the root itself rather than by a child lookup, so it needs no null check.
      RelativeLayout removeRelativelayout = (RelativeLayout) rootView;

      return new RemoveFloatingWidgetLayoutBinding((RelativeLayout) rootView, removeImg,
          removeRelativelayout);
    }
    // Reached only when the image lookup failed; id still holds remove_img's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
