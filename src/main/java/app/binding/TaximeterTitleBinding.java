package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import khjnvckbwi.vrjnqucdkj_2;
import khjnvckbwi.yjsnmddfnr_2;
import app.binding.core.ibzphkbtmt_2;
import app.binding.core.khjnvckbwi_2;

import com.jaldario.taptaxi.R;

/**
 * Binds the views of R.layout.my_title_taximeter. The root is also exposed as customStatus, so
 * both fields hold the same RelativeLayout.
 */
public final class TaximeterTitleBinding implements khjnvckbwi_2 {
  @vrjnqucdkj_2
  private final RelativeLayout rootView;

  @vrjnqucdkj_2
  public final RelativeLayout customStatus;

  @vrjnqucdkj_2
  public final TextView batteryLevel;

  @vrjnqucdkj_2
  public final TextView time;

  private TaximeterTitleBinding(@vrjnqucdkj_2 RelativeLayout rootView,
      @vrjnqucdkj_2 RelativeLayout customStatus, @vrjnqucdkj_2 TextView textViewBatteryLevel,
      @vrjnqucdkj_2 TextView textViewTime) {
    this.rootView = rootView;
    this.customStatus = customStatus;
    this.batteryLevel = textViewBatteryLevel;
    this.time = textViewTime;
  }

  @Override
  @vrjnqucdkj_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @vrjnqucdkj_2
  public static TaximeterTitleBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @vrjnqucdkj_2
  public static TaximeterTitleBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater,
      @yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, not the parent.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_title_taximeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @vrjnqucdkj_2
  public static TaximeterTitleBinding bind(@vrjnqucdkj_2 View rootView) {
    // If the root is not a RelativeLayout, this cast throws ClassCastException before any id is
    // checked.
    RelativeLayout customStatus = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.textViewBatteryLevel;
      TextView textViewBatteryLevel = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.textViewBatteryLevel);
      if (textViewBatteryLevel == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.textViewTime);
      if (textViewTime == null) {
        break missingId;
      }

      return new TaximeterTitleBinding((RelativeLayout) rootView, customStatus, textViewBatteryLevel, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
