/*
 * Gives typed access to the activity_message_history_day layout: its toolbar, message list,
 * wrapper and the coordinator root. inflate builds the tree and hands it to bind. bind takes the
 * coordinator from the root itself and looks up the other three views in a fixed order. It stops
 * with a NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class MessageHistoryDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListView messagesLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Reached only from bind, so rootView and coordinator always hold the same object.
   */
  private MessageHistoryDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ListView messagesLayout,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.messagesLayout = messagesLayout;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @NonNull
  public static MessageHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   * With false, parent only supplies layout params.
   */
  @NonNull
  public static MessageHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int root = R.layout.activity_message_history_day;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MessageHistoryDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID lookup is made here: the root itself serves as the coordinator. A root that is not a
      // CoordinatorLayout throws ClassCastException before any child is searched for.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups run in this order, so if several views are absent, messagesLayout is reported
      // before toolbar and toolbar before wrapper.
      id = R.id.messagesLayout;
      ListView messagesLayout = ViewBindings.findChildViewById(rootView, id);;
      if (messagesLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);;
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);;
      if (wrapper == null) {
        break missingId;
      }

      return new MessageHistoryDayBinding((CoordinatorLayout) rootView, coordinator, messagesLayout,
          toolbar, wrapper);
    }
    // id still holds the ID whose lookup failed, which becomes the entry name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
