/*
 * Holds typed references to the views of the parkings activity layout, so callers can skip
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind resolves each
 * required child by id. Only when all of them are found does it call the private constructor, so
 * every public field is set exactly once and none is null afterward. The root view is used twice:
 * it is the value returned by getRoot and it is also the coordinator field.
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
 * Instances come only from bind, since the constructor is private; the view fields are final and
 * cannot be repointed later.
 */
public final class ActivityParkingsBinding implements ViewBinding {
  /**
   * Same object as coordinator; it stays private and is read through getRoot, as the ViewBinding
   * interface expects.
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

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to CoordinatorLayout.
   */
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

  @NonNull
  public final LinearLayout viewTop;

  @NonNull
  public final LinearLayout wrapperBridge;

  @NonNull
  public final LinearLayout wrapperFree;

  @NonNull
  public final LinearLayout wrapperMenu;

  @NonNull
  public final LinearLayout wrapperPre;

  private ActivityParkingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView alert,
      @NonNull TextView buttonBridge, @NonNull TextView buttonFree, @NonNull TextView buttonMenu,
      @NonNull TextView buttonPre, @NonNull LinearLayout buttonsLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout customToolbarSwitch,
      @NonNull RecyclerView messageAlert, @NonNull ImageView notificationShape,
      @NonNull TextView notificationText, @NonNull SwitchCompat switchToolbar,
      @NonNull TextView textViewTop, @NonNull LinearLayout viewTop,
      @NonNull LinearLayout wrapperBridge, @NonNull LinearLayout wrapperFree,
      @NonNull LinearLayout wrapperMenu, @NonNull LinearLayout wrapperPre) {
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
    this.viewTop = viewTop;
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

  /**
   * Inflates with no parent, so the layout's root has no parent to resolve its layout attributes
   * against, and nothing is attached.
   */
  @NonNull
  public static ActivityParkingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the returned view stays the
    // inflated root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_parkings, parent, false);
    // A true flag needs a non-null parent, otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the lookups run on the same view that now sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityParkingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.alert;
      // findChildViewById searches the descendants of rootView; the target type is inferred from
      // the variable, so an id bound to a different view class fails with ClassCastException
      // instead.
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.buttonBridge;
      TextView buttonBridge = ViewBindings.findChildViewById(rootView, id);
      if (buttonBridge == null) {
        break missingId;
      }

      id = R.id.buttonFree;
      TextView buttonFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttonMenu;
      TextView buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.buttonPre;
      TextView buttonPre = ViewBindings.findChildViewById(rootView, id);
      if (buttonPre == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the given root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.custom_toolbar_switch;
      LinearLayout customToolbarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarSwitch == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.notificationShape;
      ImageView notificationShape = ViewBindings.findChildViewById(rootView, id);
      if (notificationShape == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.switch_toolbar;
      SwitchCompat switchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (switchToolbar == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.wrapperBridge;
      LinearLayout wrapperBridge = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBridge == null) {
        break missingId;
      }

      id = R.id.wrapperFree;
      LinearLayout wrapperFree = ViewBindings.findChildViewById(rootView, id);
      if (wrapperFree == null) {
        break missingId;
      }

      id = R.id.wrapperMenu;
      LinearLayout wrapperMenu = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMenu == null) {
        break missingId;
      }

      id = R.id.wrapperPre;
      LinearLayout wrapperPre = ViewBindings.findChildViewById(rootView, id);
      if (wrapperPre == null) {
        break missingId;
      }

      // Reached only when all seventeen id lookups have succeeded; the root is passed both as
      // rootView and as coordinator.
      return new ActivityParkingsBinding((CoordinatorLayout) rootView, alert, buttonBridge,
          buttonFree, buttonMenu, buttonPre, buttonsLayout, coordinator, customToolbarSwitch,
          messageAlert, notificationShape, notificationText, switchToolbar, textViewTop, viewTop,
          wrapperBridge, wrapperFree, wrapperMenu, wrapperPre);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if buttonFree
    // and wrapperPre were both absent, the message names buttonFree, because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to catch a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
