/*
 * Holds typed references to the views of the activity_start_car_shift_options_day layout, found
 * once when the binding is built. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks its child ids in order and throws, naming the first required one that is
 * missing. buttonContinueClick is the exception: it may be absent and is then kept as null.
 * Callers use the public fields for the views and getRoot for the tree to display.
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

public final class ActivityStartCarShiftOptionsDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  /**
   * This is the only nullable view field: bind stores null when the id is not found instead of
   * failing, so callers must check it before use.
   */
  @Nullable
  public final View buttonContinueClick;

  /**
   * coordinator is the same object as rootView, the cast root of the layout.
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

  /**
   * wrapperNext is held as a plain View, so any view type carrying that id passes the lookup, and
   * callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View wrapperNext;

  private ActivityStartCarShiftOptionsDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonContinue, @Nullable View buttonContinueClick,
      @NonNull CoordinatorLayout coordinator, @NonNull ListView listViewOptions,
      @NonNull RecyclerView messageAlert, @NonNull TextView selectOptionsCondition,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper, @NonNull View wrapperNext) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ActivityStartCarShiftOptionsDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCarShiftOptionsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root for bind. The parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_start_car_shift_options_day, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCarShiftOptionsDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named in the error.
    int id;
    // A failed required lookup breaks out of this labeled block to the throw below. Reaching the
    // return means every required lookup succeeded.
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // id is updated here, but no break follows this lookup, so a missing buttonContinueClick is
      // stored as null and can never be the id named in the error.
      id = R.id.buttonContinueClick;
      View buttonContinueClick = ViewBindings.findChildViewById(rootView, id);
      // A root that is not a CoordinatorLayout throws ClassCastException here, after
      // buttonContinue has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.listViewOptions;
      ListView listViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewOptions == null) {
        break missingId;
      }

      // The ids use underscores while the fields do not: message_alert binds messageAlert, and
      // select_options_condition binds selectOptionsCondition.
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
      View wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      return new ActivityStartCarShiftOptionsDayBinding((CoordinatorLayout) rootView, buttonContinue,
          buttonContinueClick, coordinator, listViewOptions, messageAlert, selectOptionsCondition,
          toolbar, wrapper, wrapperNext);
    }
    // Checks stop at the first required miss. If message_alert and toolbar were both absent, only
    // message_alert would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
