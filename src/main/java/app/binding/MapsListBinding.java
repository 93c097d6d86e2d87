/*
 * Wraps the fragment_maps_list layout so callers get typed references to its cancel button, check
 * box, list view and title instead of looking each up by ID. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every child once and stores it in a final field, or
 * throws a NullPointerException that names the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class MapsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance can only come from bind, after all four lookups have returned non-null
   * views.
   */
  private MapsListBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull ListView listView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.listView = listView;
    this.title = title;
  }

  @NonNull
  public static MapsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so the root's layout params are built for it, but is never allowed to
   * attach. addView attaches only when attachToParent is true, so parent must be non-null in that
   * case or the call throws a NullPointerException.
   */
  @NonNull
  public static MapsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int root = R.layout.fragment_maps_list;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MapsListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return, with id still holding
    // the ID just tried. A layout lacking both checkBox and listView therefore reports checkBox,
    // the earlier of the two.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);;
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);;
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);;
      if (listView == null) {
        break missingId;
      }

      // The title ID is read from another package's generated R class rather than the app's own,
      // so the layout's title view must carry that ID.
      id = com.appboy.ui.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);;
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new MapsListBinding((RelativeLayout) rootView, cancelButton, checkBox, listView, title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
