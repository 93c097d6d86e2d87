/*
 * Gives typed access to the views of the car-shift start layout. The layout is inflated through
 * either inflate overload or passed in directly, then handed to bind. bind resolves each child by
 * id and fails at the first required view that is absent. buttonContinueClick is the one lookup
 * whose absence is tolerated, so it is the only field callers must null-check. Apart from the
 * CoordinatorLayout root, the views are looked up by id in the hierarchy that bind receives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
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

public final class ActivityStartCarShiftBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  /**
   * This may be null when the inflated layout has no view with this id. bind stores the lookup
   * result without checking it.
   */
  @Nullable
  public final View buttonContinueClick;

  /**
   * This is the root itself cast to CoordinatorLayout, so it is identical to what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ListView listViewDrivers;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Typed as plain View, so any view class can carry this id without breaking the binding.
   */
  @NonNull
  public final View wrapperNext;

  private ActivityStartCarShiftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonContinue, @Nullable View buttonContinueClick,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView errorText,
      @NonNull ListView listViewDrivers, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull RecyclerView messageAlert,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull View wrapperNext) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueClick = buttonContinueClick;
    this.coordinator = coordinator;
    this.errorText = errorText;
    this.listViewDrivers = listViewDrivers;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.messageAlert = messageAlert;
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
  public static ActivityStartCarShiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCarShiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the root itself because attach is always false; when attachToParent is
    // true the root is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_start_car_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCarShiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break leaves this block with id naming the failed lookup, which drives the exception
    // below.
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View buttonContinueClick = ViewBindings.findChildViewById(rootView, R.id.buttonContinueClick);
      // This cast comes after the buttonContinue lookup. If buttonContinue is missing, the
      // missing-view exception is raised before the root's type is ever checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Each required lookup first sets id, so a break reports exactly the view that came back
      // null.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.listViewDrivers;
      ListView listViewDrivers = ViewBindings.findChildViewById(rootView, id);
      if (listViewDrivers == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // This view is looked up with the id message_alert, while the field is named messageAlert.
      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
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

      // Reached only after all eight required lookups succeed; buttonContinueClick is passed on
      // whether or not it was found.
      return new ActivityStartCarShiftBinding((CoordinatorLayout) rootView, buttonContinue, buttonContinueClick, coordinator, errorText, listViewDrivers, loadingProgress, loadingText, messageAlert, toolbar, wrapper, wrapperNext);
    }
    // The integer id is converted to its package:type/entry resource name for the message. An id
    // unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
