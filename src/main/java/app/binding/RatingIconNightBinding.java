/*
 * Binds the rating_icon_night layout, a LinearLayout root holding an icon image and a rating text
 * view. bind looks up ivIcon and then tvRating and throws with the resource name of the first one
 * not found; otherwise it builds the binding.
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

/**
 * Use an {@link #inflate} method to create an instance of this class.
 */
public final class RatingIconNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvRating;

  /**
   * vBg is not looked up by id: bind sets it to the root view itself, so vBg and getRoot() return
   * the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout vBg;

  private RatingIconNightBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvRating, @NonNull LinearLayout vBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRating = tvRating;
    this.vBg = vBg;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingIconNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, and parent.addView runs only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static RatingIconNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_icon_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingIconNightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // vBg reuses the root instead of a child lookup; this cast, like the one passed to the
      // constructor, needs the root to be a LinearLayout or it throws ClassCastException.
      LinearLayout vBg = (LinearLayout) rootView;

      return new RatingIconNightBinding((LinearLayout) rootView, ivIcon, tvRating, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
