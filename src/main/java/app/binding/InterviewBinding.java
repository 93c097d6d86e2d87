/*
 * Wraps the views of the activity_interview layout in typed, non-null fields. Both inflate
 * overloads end in bind, and bind can also be called on a tree that is already inflated. bind
 * looks up each required child in a fixed order and builds an instance only when every one is
 * found. Otherwise it throws, naming the first id that was missing. The root and coordinator
 * fields hold the same CoordinatorLayout, so getRoot and coordinator are interchangeable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class InterviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object as coordinator, returned by getRoot.
   */
  @NonNull private final CoordinatorLayout root;

  @NonNull public final LinearLayout buttons;

  @NonNull public final TextView close;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final TextView simpleText;

  @NonNull public final TextView startApp;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RelativeLayout wrapper;

  @NonNull public final LinearLayout wrapperClose;

  @NonNull public final LinearLayout wrapperStartApp;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private InterviewBinding(
      @NonNull CoordinatorLayout root, @NonNull LinearLayout buttons,
      @NonNull TextView close, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView simpleText, @NonNull TextView startApp,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperClose,
      @NonNull LinearLayout wrapperStartApp) {
    this.root = root;
    this.buttons = buttons;
    this.close = close;
    this.coordinator = coordinator;
    this.simpleText = simpleText;
    this.startApp = startApp;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperClose = wrapperClose;
    this.wrapperStartApp = wrapperStartApp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static InterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters have nothing to be resolved against
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent only supplies layout parameters,
    // and attaching happens below so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_interview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btns;
      // findChildViewById searches below rootView and casts the hit to the declared type, so a
      // view with this id but another class fails with ClassCastException.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView,id);
      if (buttons == null) {
        break missingId;
      }
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView,id);
      if (close == null) {
        break missingId;
      }
      // Requires the layout root to be a CoordinatorLayout; the cast comes after the btns and
      // close lookups, so a missing one of those is reported before a wrong root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.simple_text;
      TextView simpleText = ViewBindings.findChildViewById(rootView,id);
      if (simpleText == null) {
        break missingId;
      }
      id = R.id.startApp;
      TextView startApp = ViewBindings.findChildViewById(rootView,id);
      if (startApp == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView,id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView,id);
      if (wrapper == null) {
        break missingId;
      }
      id = R.id.wrapperClose;
      LinearLayout wrapperClose = ViewBindings.findChildViewById(rootView,id);
      if (wrapperClose == null) {
        break missingId;
      }
      id = R.id.wrapperStartApp;
      LinearLayout wrapperStartApp = ViewBindings.findChildViewById(rootView,id);
      if (wrapperStartApp == null) {
        break missingId;
      }
      return new InterviewBinding(coordinator, buttons, close, coordinator, simpleText, startApp,
          toolbar, wrapper, wrapperClose, wrapperStartApp);
    }
    // If only close is absent, id still holds R.id.close, and the message ends with its name in
    // package:id/close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
