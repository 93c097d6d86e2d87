/*
 * Holds typed references into the activity_send_message_day layout: a grid of messages, history
 * and write buttons with their wrappers, a toolbar, and the root coordinator. Both inflate
 * overloads delegate to bind. bind checks seven children in a fixed order and stops at the first
 * one that is absent, reporting it by resource name. A binding therefore only exists when the
 * layout supplies every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

public final class ActivitySendMessageDayBinding implements ViewBinding {
  /**
   * This is the same object as coordinator, because bind passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView historyButton;

  /**
   * The lookup's generic result is cast to GridView on assignment, so a different widget type
   * under messagesLayout fails with a ClassCastException.
   */
  @NonNull
  public final GridView messagesLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperHistory;

  @NonNull
  public final LinearLayout wrapperWrite;

  @NonNull
  public final TextView writeButton;

  private ActivitySendMessageDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView historyButton,
      @NonNull GridView messagesLayout, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperHistory, @NonNull LinearLayout wrapperWrite,
      @NonNull TextView writeButton) {
    this.root = rootView;
    this.coordinator = coordinator;
    this.historyButton = historyButton;
    this.messagesLayout = messagesLayout;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperHistory = wrapperHistory;
    this.wrapperWrite = wrapperWrite;
    this.writeButton = writeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySendMessageDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent then calls addView on it, so
    // the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_send_message_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the view that was missing, and control falls
    // through to the exception.
    missingId: {
      // The root is cast rather than searched, so a non-CoordinatorLayout root throws a
      // ClassCastException before any child lookup runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.historyButton;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.messagesLayout;
      GridView messagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesLayout == null) {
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

      id = R.id.wrapperHistory;
      LinearLayout wrapperHistory = ViewBindings.findChildViewById(rootView, id);
      if (wrapperHistory == null) {
        break missingId;
      }

      id = R.id.wrapperWrite;
      LinearLayout wrapperWrite = ViewBindings.findChildViewById(rootView, id);
      if (wrapperWrite == null) {
        break missingId;
      }

      id = R.id.writeButton;
      TextView writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned a view.
      return new ActivitySendMessageDayBinding((CoordinatorLayout) rootView, coordinator,
          historyButton, messagesLayout, toolbar, wrapper, wrapperHistory, wrapperWrite,
          writeButton);
    }
    // For example, with writeButton absent, id holds R.id.writeButton and the message ends in
    // "id/writeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
