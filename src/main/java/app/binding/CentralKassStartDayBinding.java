/*
 * Wraps the views of the activity_central_kass_start_day layout in one object with typed fields,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which looks
 * up each required child by id, and the first one absent makes it throw with that id's resource
 * name. The root must be a CoordinatorLayout, and it is stored twice: as the private root and as
 * the public coordinator field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class CentralKassStartDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  private CentralKassStartDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonContinue,
      @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert, @NonNull TextView textView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.textView = textView;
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
  public static CentralKassStartDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CentralKassStartDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent, if any, to supplying layout params, and the returned view
    // stays the layout's own top view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_central_kass_start_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentralKassStartDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // No lookup here: coordinator is the root itself, cast only after the first lookup has
      // passed, so a root of another type fails with ClassCastException instead of the
      // missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // Reached only when every required view was found; the root argument and coordinator are the
      // same object.
      return new CentralKassStartDayBinding((CoordinatorLayout) rootView, buttonContinue,
          coordinator, messageAlert, textView, toolbar, wrapper, wrapperNext);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // toolbar is absent, id is R.id.toolbar and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
