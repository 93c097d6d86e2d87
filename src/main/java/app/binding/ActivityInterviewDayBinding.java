/*
 * Wraps the inflated activity_interview_day layout and holds typed references to its views, so
 * callers skip repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required view beneath the root and builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first missing id. All fields are final and are set once by the private
 * constructor.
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

public final class ActivityInterviewDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator, because bind passes rootView for
   * both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final TextView close;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView simpleText;

  @NonNull
  public final TextView startApp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperClose;

  @NonNull
  public final LinearLayout wrapperStartApp;

  private ActivityInterviewDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btns, @NonNull TextView close, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView simpleText, @NonNull TextView startApp, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperClose,
      @NonNull LinearLayout wrapperStartApp) {
    this.root = rootView;
    this.btns = btns;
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
  public static ActivityInterviewDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterviewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for that container.
    // Attaching happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interview_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterviewDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. Control then reaches
    // the exception with id still holding the view that was not found.
    missingId: {
      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The coordinator is the root itself, not a child lookup, so bind fails with a
      // ClassCastException if the layout's root is another view type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.simple_text;
      TextView simpleText = ViewBindings.findChildViewById(rootView, id);
      if (simpleText == null) {
        break missingId;
      }

      id = R.id.startApp;
      TextView startApp = ViewBindings.findChildViewById(rootView, id);
      if (startApp == null) {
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

      id = R.id.wrapperClose;
      LinearLayout wrapperClose = ViewBindings.findChildViewById(rootView, id);
      if (wrapperClose == null) {
        break missingId;
      }

      id = R.id.wrapperStartApp;
      LinearLayout wrapperStartApp = ViewBindings.findChildViewById(rootView, id);
      if (wrapperStartApp == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded.
      return new ActivityInterviewDayBinding((CoordinatorLayout) rootView, btns, close, coordinator,
          simpleText, startApp, toolbar, wrapper, wrapperClose, wrapperStartApp);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing close view is
    // reported as "<package>:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
