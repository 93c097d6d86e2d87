/*
 * Binds one checkbox list row: it inflates the row layout, then bind fetches the checkbox and text
 * view by ID and wraps them with the row's LinearLayout root. If either lookup fails, bind throws
 * with the missing ID's resource name, so a returned binding always has all its views.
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

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;

public final class ListItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final TextView textView;

  private ListItemCheckboxBinding(@NonNull LinearLayout root,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout child,
      @NonNull TextView textView) {
    this.root = root;
    this.checkBox = checkBox;
    this.child = child;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the row root, not parent, reaches bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckboxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, (int) id);
      if (checkBox == null) {
        break missingId;
      }

      // child is the root itself, not a descendant, so it needs no lookup or null check and refers
      // to the same LinearLayout as getRoot(). id is left unchanged, so a later failure still
      // reports textView.
      LinearLayout child = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, (int) id);
      if (textView == null) {
        break missingId;
      }

      return new ListItemCheckboxBinding((LinearLayout) rootView, checkBox, child, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
