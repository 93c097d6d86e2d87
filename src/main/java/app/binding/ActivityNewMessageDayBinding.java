/*
 * Holds typed references to the views of the activity_new_message_day layout, all found once when
 * the binding is built. Both inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind looks up each required id in a fixed order and either returns a binding
 * holding every view or throws, naming the first id it could not find. Callers reach the views
 * through the public final fields and get the tree to display from getRoot.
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

/**
 * Every field is assigned once in the private constructor, so instances come only from bind or
 * inflate, and each annotated non-null field has already been checked by bind.
 */
public final class ActivityNewMessageDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView additionalAction;

  @NonNull
  public final TextView close;

  /**
   * coordinator is the same CoordinatorLayout object as rootView: bind casts the root itself
   * rather than looking up a child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView nextUnread;

  @NonNull
  public final TextView sendAnswer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperAdditional;

  @NonNull
  public final LinearLayout wrapperAnswer;

  @NonNull
  public final LinearLayout wrapperClose;

  @NonNull
  public final LinearLayout wrapperUnread;

  private ActivityNewMessageDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView additionalAction, @NonNull TextView close,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView messageText,
      @NonNull TextView msgTime, @NonNull TextView nextUnread, @NonNull TextView sendAnswer,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperAdditional, @NonNull LinearLayout wrapperAnswer,
      @NonNull LinearLayout wrapperClose, @NonNull LinearLayout wrapperUnread) {
    this.rootView = rootView;
    this.additionalAction = additionalAction;
    this.close = close;
    this.coordinator = coordinator;
    this.messageText = messageText;
    this.msgTime = msgTime;
    this.nextUnread = nextUnread;
    this.sendAnswer = sendAnswer;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperAdditional = wrapperAdditional;
    this.wrapperAnswer = wrapperAnswer;
    this.wrapperClose = wrapperClose;
    this.wrapperUnread = wrapperUnread;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMessageDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMessageDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params, and the
    // call returns the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_new_message_day, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMessageDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it. Reaching the
    // return inside means all twelve child lookups succeeded.
    missingId: {
      id = R.id.additionalAction;
      TextView additionalAction = ViewBindings.findChildViewById(rootView, id);
      if (additionalAction == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, but only after
      // additionalAction and close have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The field name differs from the id: msgTime is bound from msg_time.
      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.nextUnread;
      TextView nextUnread = ViewBindings.findChildViewById(rootView, id);
      if (nextUnread == null) {
        break missingId;
      }

      id = R.id.sendAnswer;
      TextView sendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sendAnswer == null) {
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

      id = R.id.wrapperAdditional;
      LinearLayout wrapperAdditional = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAdditional == null) {
        break missingId;
      }

      id = R.id.wrapperAnswer;
      LinearLayout wrapperAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAnswer == null) {
        break missingId;
      }

      id = R.id.wrapperClose;
      LinearLayout wrapperClose = ViewBindings.findChildViewById(rootView, id);
      if (wrapperClose == null) {
        break missingId;
      }

      id = R.id.wrapperUnread;
      LinearLayout wrapperUnread = ViewBindings.findChildViewById(rootView, id);
      if (wrapperUnread == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as coordinator.
      return new ActivityNewMessageDayBinding((CoordinatorLayout) rootView, additionalAction, close,
          coordinator, messageText, msgTime, nextUnread, sendAnswer, toolbar, wrapper,
          wrapperAdditional, wrapperAnswer, wrapperClose, wrapperUnread);
    }
    // Checks stop at the first miss, so if both msg_time and toolbar were absent only msg_time
    // would be named. getResourceName turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
