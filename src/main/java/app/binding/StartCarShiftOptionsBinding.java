/*
 * Holds typed references to the views of the start-car-shift options screen, whose root is a
 * CoordinatorLayout. inflate builds the hierarchy from the activity layout and passes it to bind.
 * bind checks the required child views in order and throws on the first absent one.
 * buttonContinueClick is the one optional view: it is looked up without a check and may be null,
 * so callers must test it before use. coordinator and root both name the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class StartCarShiftOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView buttonContinue;

  /**
   * May be null: bind stores whatever its lookup returns and does not fail when this view is
   * absent.
   */
  @Nullable
  public final View buttonContinueClick;

  /**
   * Same object as root; bind obtains it by casting the root view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListView listViewOptions;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView selectOptionsCondition;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final View wrapperNext;

  private StartCarShiftOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonContinue, @Nullable View buttonContinueClick,
      @NonNull CoordinatorLayout coordinator, @NonNull ListView listViewOptions,
      @NonNull RecyclerView messageAlert, @NonNull TextView selectOptionsCondition,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper, @NonNull View wrapperNext) {
    this.root = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueClick = buttonContinueClick;
    this.coordinator = coordinator;
    this.listViewOptions = listViewOptions;
    this.messageAlert = messageAlert;
    this.selectOptionsCondition = selectOptionsCondition;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartCarShiftOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCarShiftOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the activity layout resource; the root is returned unattached and added to parent
    // only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_car_shift_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCarShiftOptionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order decides which ID is reported when several views are missing: if both toolbar
    // and wrapper are absent, the message names only toolbar, because its check breaks out first.
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Its ID is passed directly and id is left unchanged, so a missing buttonContinueClick
      // neither breaks out nor alters the reported ID.
      View buttonContinueClick = ViewBindings.findChildViewById(rootView, R.id.buttonContinueClick);

      // A root that is not a CoordinatorLayout throws ClassCastException here, before the
      // remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.listViewOptions;
      ListView listViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewOptions == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.select_options_condition;
      TextView selectOptionsCondition = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionsCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      // Typed as a plain View, so any view carrying this ID satisfies the check.
      View wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      return new StartCarShiftOptionsBinding((CoordinatorLayout) rootView, buttonContinue,
          buttonContinueClick, coordinator, listViewOptions, messageAlert, selectOptionsCondition,
          toolbar, wrapper, wrapperNext);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
