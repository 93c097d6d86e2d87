/*
 * Binds the send-message screen layout, exposing its toolbar, message grid, history and write
 * buttons with their wrapper rows, and the root coordinator. bind looks up each required child in
 * turn and throws as soon as one is absent; otherwise it builds the binding. The inflate overloads
 * only create the view tree and delegate to bind. Several fields are named differently from the
 * layout ids they are read from, so any search by id must use the layout's names.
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

public final class SendMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than finding a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final GridView messagesGrid;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout historyWrapper;

  @NonNull
  public final LinearLayout writeWrapper;

  @NonNull
  public final TextView writeButton;

  /**
   * Parameter names follow the layout ids while the fields use other names. The assignments below
   * map messagesLayout to messagesGrid, wrapperHistory to historyWrapper and wrapperWrite to
   * writeWrapper.
   */
  private SendMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView historyButton,
      @NonNull GridView messagesLayout, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperHistory, @NonNull LinearLayout wrapperWrite,
      @NonNull TextView writeButton) {
    this.rootView = rootView;
    this.container = coordinator;
    this.historyButton = historyButton;
    this.messagesGrid = messagesLayout;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.historyWrapper = wrapperHistory;
    this.writeWrapper = wrapperWrite;
    this.writeButton = writeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.historyButton;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // The GridView is stored as messagesGrid but searched for under the messagesLayout id.
      id = R.id.messagesLayout;
      GridView messagesGrid = ViewBindings.findChildViewById(rootView, id);
      if (messagesGrid == null) {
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
      LinearLayout historyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (historyWrapper == null) {
        break missingId;
      }

      id = R.id.wrapperWrite;
      LinearLayout writeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (writeWrapper == null) {
        break missingId;
      }

      id = R.id.writeButton;
      TextView writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      return new SendMessageBinding((CoordinatorLayout) rootView, container, historyButton,
          messagesGrid, toolbar, wrapper, historyWrapper, writeWrapper, writeButton);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
