/*
 * Holds typed references for one domain list item: its LinearLayout root and a single TextView.
 * With only one child to find, bind throws the missing-view NullPointerException directly instead
 * of tracking IDs through a labeled block.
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

public final class ListItemDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final TextView textView;

  private ListItemDomainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout child,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.child = child;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDomainBinding bind(@NonNull View rootView) {
    // child is the root itself, cast; a root of any other type throws ClassCastException before
    // the TextView is looked up.
    LinearLayout child = (LinearLayout) rootView;

    // The lookup searches beneath rootView, so the TextView must be a descendant of the root.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root appears twice, as the binding root and as child, both the same LinearLayout.
    return new ListItemDomainBinding((LinearLayout) rootView, child, textView);
  }
}
