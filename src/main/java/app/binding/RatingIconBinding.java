/*
 * Binds the rating_icon layout, a LinearLayout holding an image view and a text view, to typed
 * fields. inflate builds the tree and passes it to bind. bind finds the two children by ID and
 * reuses the root as the background field. A missing child ends in a NullPointerException naming
 * its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class RatingIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView rating;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout vBg;

  private RatingIconBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView rating, @NonNull LinearLayout vBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.rating = rating;
    this.vBg = vBg;
  }

  @NonNull
  public static RatingIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int root = R.layout.rating_icon;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RatingIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the prefixes of their IDs: ivIcon fills icon and tvRating fills rating.
      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);;
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);;
      if (rating == null) {
        break missingId;
      }

      // vBg is the root itself, so only ivIcon and tvRating can ever be reported missing. A root
      // of another type throws ClassCastException here instead.
      LinearLayout vBg = (LinearLayout) rootView;

      return new RatingIconBinding((LinearLayout) rootView, icon, rating, vBg);
    }
    // Reached only by a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
