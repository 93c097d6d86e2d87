package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import khjnvckbwi.vrjnqucdkj_2;
import khjnvckbwi.yjsnmddfnr_2;
import app.binding.core.ibzphkbtmt_2;
import app.binding.core.khjnvckbwi_2;

import com.jaldario.taptaxi.R;

/**
 * Binds R.layout.activity_tariff_selector_day. tariffSelector and tariffSelectorGrid may be null,
 * so callers must check them before use. Every other view is required.
 */
public final class TariffSelectorDayBinding implements khjnvckbwi_2 {
  @vrjnqucdkj_2
  private final CoordinatorLayout rootView;

  @vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  @vrjnqucdkj_2
  public final RecyclerView messageAlert;

  @yjsnmddfnr_2
  public final GridView tariffSelector;

  @yjsnmddfnr_2
  public final ListView tariffSelectorGrid;

  @vrjnqucdkj_2
  public final Toolbar toolbar;

  @vrjnqucdkj_2
  public final RelativeLayout wrapper;

  private TariffSelectorDayBinding(@vrjnqucdkj_2 CoordinatorLayout rootView,
      @vrjnqucdkj_2 CoordinatorLayout coordinator, @vrjnqucdkj_2 RecyclerView messageAlert,
      @yjsnmddfnr_2 GridView tariffSelector, @yjsnmddfnr_2 ListView tariffSelectorGrid,
      @vrjnqucdkj_2 Toolbar toolbar, @vrjnqucdkj_2 RelativeLayout wrapper) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.tariffSelector = tariffSelector;
    this.tariffSelectorGrid = tariffSelectorGrid;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @vrjnqucdkj_2
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @vrjnqucdkj_2
  public static TariffSelectorDayBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @vrjnqucdkj_2
  public static TariffSelectorDayBinding inflate(@vrjnqucdkj_2 LayoutInflater inflater,
      @yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflated root is returned. parent must be non-null when
    // attachToParent is true, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tariff_selector_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @vrjnqucdkj_2
  public static TariffSelectorDayBinding bind(@vrjnqucdkj_2 View rootView) {
    // The root is the coordinator and is passed twice to the constructor, so rootView and
    // coordinator refer to the same view. This cast throws ClassCastException before any id is
    // checked.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      // Optional views; may be null.
      GridView tariffSelector = (GridView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.tariffSelector);

      // Neither optional lookup updates id, so an absent view here never reaches the exception
      // below. id is set again before the next required check.
      ListView tariffSelectorGrid = (ListView) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.tariffSelectorGrid);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      return new TariffSelectorDayBinding(coordinator, coordinator, messageAlert, tariffSelector, tariffSelectorGrid, toolbar, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
