/*
 * Binds a single list row made of a radio button and a text label. The row's root LinearLayout is
 * also exposed as child. inflate loads the row layout and passes its root to bind. bind first
 * casts the root, then requires both children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ListItemRadiobuttonDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, cast in bind, not a separate nested view.
   */
  @NonNull
  public final LinearLayout child;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView textView;

  private ListItemRadiobuttonDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout child,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.child = child;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadiobuttonDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadiobuttonDayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the row is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_radiobutton_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadiobuttonDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout child = (LinearLayout) rootView;

      // id is updated before each lookup, so a break carries the id of the absent view to the
      // exception.
      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ListItemRadiobuttonDayBinding((LinearLayout) rootView, child, radioButton, textView);
    }
    // The name comes from getResourceName, which throws Resources.NotFoundException instead if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
