/*
 * Binds list_item_radiobutton, a LinearLayout row, to typed references for its radio button and
 * text view. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * finds the two children by id, or throws naming the first one missing. The root is exposed both
 * by getRoot and by the child field, which hold the same object.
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

public final class ListItemRadiobuttonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView textView;

  private ListItemRadiobuttonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout child, @NonNull AppCompatRadioButton radioButton,
      @NonNull TextView textView) {
    this.root = rootView;
    this.child = child;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself rather than the parent. The parent only
    // shapes the root's layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadiobuttonBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // child is the root cast, not a lookup, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException before either lookup runs.
      LinearLayout child = (LinearLayout) rootView;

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

      return new ListItemRadiobuttonBinding((LinearLayout) rootView, child, radioButton,
          textView);
    }
    // If radioButton is absent, the textView lookup never runs, and the message names
    // R.id.radioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
