/*
 * Binds the views of the activity_parkings_day layout to typed final fields, so callers can reach
 * them without their own lookups. Callers get an instance from one of the inflate methods, which
 * build the view tree and pass its root to bind, or they call bind directly on a root they already
 * have. bind finds each required child by ID in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it; otherwise it hands all found views to the
 * private constructor. The root must be a CoordinatorLayout, since bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * The constructor is private, so bind is the only way to get an instance; every field is final and
 * keeps the views found by that one lookup.
 */
public final class ParkingsDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator, because bind passes the root view
   * for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView alert;

  @NonNull
  public final TextView buttonBridge;

  @NonNull
  public final TextView buttonFree;

  @NonNull
  public final TextView buttonMenu;

  @NonNull
  public final TextView buttonPre;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout customToolbarSwitch;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final ImageView notificationShape;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final SwitchCompat switchToolbar;

  @NonNull
  public final TextView textViewTop;

  /**
   * Filled from the child with ID viewTop, not from an ID named view.
   */
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout wrapperBridge;

  @NonNull
  public final LinearLayout wrapperFree;

  @NonNull
  public final LinearLayout wrapperMenu;

  @NonNull
  public final LinearLayout wrapperPre;

  /**
   * Stores each argument as given without checking it; bind has already rejected nulls before
   * calling.
   */
  private ParkingsDayBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView alert,
      @NonNull TextView buttonBridge, @NonNull TextView buttonFree, @NonNull TextView buttonMenu,
      @NonNull TextView buttonPre, @NonNull LinearLayout buttonsLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout customToolbarSwitch,
      @NonNull RecyclerView messageAlert, @NonNull ImageView notificationShape,
      @NonNull TextView notificationText, @NonNull SwitchCompat switchToolbar,
      @NonNull TextView textViewTop, @NonNull LinearLayout viewTop, @NonNull LinearLayout wrapperBridge,
      @NonNull LinearLayout wrapperFree, @NonNull LinearLayout wrapperMenu,
      @NonNull LinearLayout wrapperPre) {
    this.root = rootView;
    this.alert = alert;
    this.buttonBridge = buttonBridge;
    this.buttonFree = buttonFree;
    this.buttonMenu = buttonMenu;
    this.buttonPre = buttonPre;
    this.buttonsLayout = buttonsLayout;
    this.coordinator = coordinator;
    this.customToolbarSwitch = customToolbarSwitch;
    this.messageAlert = messageAlert;
    this.notificationShape = notificationShape;
    this.notificationText = notificationText;
    this.switchToolbar = switchToolbar;
    this.textViewTop = textViewTop;
    this.view = viewTop;
    this.wrapperBridge = wrapperBridge;
    this.wrapperFree = wrapperFree;
    this.wrapperMenu = wrapperMenu;
    this.wrapperPre = wrapperPre;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingsDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_parkings_day, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only the return inside it
    // leaves the method normally.
    missingId: {
      id = R.id.alert;
      // findChildViewById gives null when no view with the ID is found under rootView, which is
      // what every check below tests.
      TextView alert = ViewBindings.findChildViewById(rootView, R.id.alert);
      if (alert == null) {
        break missingId;
      }

      id = R.id.buttonBridge;
      TextView buttonBridge = ViewBindings.findChildViewById(rootView, R.id.buttonBridge);
      if (buttonBridge == null) {
        break missingId;
      }

      id = R.id.buttonFree;
      TextView buttonFree = ViewBindings.findChildViewById(rootView, R.id.buttonFree);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttonMenu;
      TextView buttonMenu = ViewBindings.findChildViewById(rootView, R.id.buttonMenu);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.buttonPre;
      TextView buttonPre = ViewBindings.findChildViewById(rootView, R.id.buttonPre);
      if (buttonPre == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttonsLayout);
      if (buttonsLayout == null) {
        break missingId;
      }

      // There is no lookup for the coordinator: it is the root itself, so a root of another type
      // throws ClassCastException here, but only after the six lookups above succeed; if alert is
      // missing, the caller sees the NullPointerException instead.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.custom_toolbar_switch;
      LinearLayout customToolbarSwitch = ViewBindings.findChildViewById(rootView, R.id.custom_toolbar_switch);
      if (customToolbarSwitch == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.notificationShape;
      ImageView notificationShape = ViewBindings.findChildViewById(rootView, R.id.notificationShape);
      if (notificationShape == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, R.id.notificationText);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.switch_toolbar;
      SwitchCompat switchToolbar = ViewBindings.findChildViewById(rootView, R.id.switch_toolbar);
      if (switchToolbar == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = ViewBindings.findChildViewById(rootView, R.id.textViewTop);
      if (textViewTop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout view = ViewBindings.findChildViewById(rootView, R.id.viewTop);
      if (view == null) {
        break missingId;
      }

      id = R.id.wrapperBridge;
      LinearLayout wrapperBridge = ViewBindings.findChildViewById(rootView, R.id.wrapperBridge);
      if (wrapperBridge == null) {
        break missingId;
      }

      id = R.id.wrapperFree;
      LinearLayout wrapperFree = ViewBindings.findChildViewById(rootView, R.id.wrapperFree);
      if (wrapperFree == null) {
        break missingId;
      }

      id = R.id.wrapperMenu;
      LinearLayout wrapperMenu = ViewBindings.findChildViewById(rootView, R.id.wrapperMenu);
      if (wrapperMenu == null) {
        break missingId;
      }

      id = R.id.wrapperPre;
      LinearLayout wrapperPre = ViewBindings.findChildViewById(rootView, R.id.wrapperPre);
      if (wrapperPre == null) {
        break missingId;
      }

      // rootView goes in twice, once as root and once as coordinator, after all seventeen lookups
      // have found a view.
      return new ParkingsDayBinding((CoordinatorLayout) rootView, alert, buttonBridge, buttonFree,
          buttonMenu, buttonPre, buttonsLayout, coordinator, customToolbarSwitch, messageAlert,
          notificationShape, notificationText, switchToolbar, textViewTop, view, wrapperBridge,
          wrapperFree, wrapperMenu, wrapperPre);
    }
    // Reached only from a break; id then holds the first absent view in lookup order, so if both
    // alert and wrapperPre are missing, the message names alert. getResourceName gives the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
