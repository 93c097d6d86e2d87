/*
 * Binds the views of the my_title_taximeter layout, whose root must be a RelativeLayout, to final
 * typed fields. bind can be called directly or through either inflate overload. It finds the
 * battery-level and time text views and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewFinder;
import app.binding.core.ViewBinding;

import com.jaldario.taptaxi.R;

public final class TaximeterTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, since bind casts rootView and passes it both as the root and as
   * this field.
   */
  @NonNull
  public final RelativeLayout customStatus;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView time;

  /**
   * The parameter names follow the layout IDs textViewBatteryLevel and textViewTime, while the
   * fields drop the prefix.
   */
  private TaximeterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customStatus, @NonNull TextView textViewBatteryLevel,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.customStatus = customStatus;
    this.batteryLevel = textViewBatteryLevel;
    this.time = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaximeterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaximeterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching separately means the inflated root
    // is returned. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_title_taximeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaximeterTitleBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a root of another type fails with a ClassCastException
    // rather than a missing-view error.
    RelativeLayout customStatus = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.textViewBatteryLevel;
      TextView textViewBatteryLevel = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.textViewBatteryLevel);
      if (textViewBatteryLevel == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) ViewFinder.findViewByIdRecursive(rootView, R.id.textViewTime);
      if (textViewTime == null) {
        break missingId;
      }

      return new TaximeterTitleBinding((RelativeLayout) rootView, customStatus, textViewBatteryLevel, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
