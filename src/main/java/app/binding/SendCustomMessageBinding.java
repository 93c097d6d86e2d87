/*
 * Binds the views of the activity_send_custom_message layout to typed final fields, including two
 * RecyclerViews, text inputs and a send image. inflate builds the tree from that layout and hands
 * the root to bind. bind checks nine child IDs in order and throws a NullPointerException naming
 * the first one absent. Only when every lookup succeeds does the private constructor store the
 * views. The root must be a CoordinatorLayout and is stored as both root and coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class SendCustomMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final RecyclerView listPreset;

  @NonNull
  public final AppCompatEditText messageText;

  @NonNull
  public final RelativeLayout msgBlock;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final EditText toCallId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  private SendCustomMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView listHistory,
      @NonNull RecyclerView listPreset, @NonNull AppCompatEditText messageText,
      @NonNull RelativeLayout msgBlock, @NonNull ImageView send, @NonNull TextView textLength,
      @NonNull EditText toCallId, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.root = rootView;
    this.coordinator = coordinator;
    this.listHistory = listHistory;
    this.listPreset = listPreset;
    this.messageText = messageText;
    this.msgBlock = msgBlock;
    this.send = send;
    this.textLength = textLength;
    this.toCallId = toCallId;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SendCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, nothing is attached and the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; attaching, if asked for, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_custom_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendCustomMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks to the throw after this block; the return inside it is the only
    // normal exit.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException even if list_history is also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.list_history;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, R.id.list_history);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.list_preset;
      RecyclerView listPreset = ViewBindings.findChildViewById(rootView, R.id.list_preset);
      if (listPreset == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.msg_block;
      RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, R.id.msg_block);
      if (msgBlock == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, R.id.send);
      if (send == null) {
        break missingId;
      }

      id = R.id.textLength;
      TextView textLength = ViewBindings.findChildViewById(rootView, R.id.textLength);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.toCallId;
      EditText toCallId = ViewBindings.findChildViewById(rootView, R.id.toCallId);
      if (toCallId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as coordinator, once all nine views have been found.
      return new SendCustomMessageBinding((CoordinatorLayout) rootView, coordinator, listHistory,
          listPreset, messageText, msgBlock, send, textLength, toCallId, toolbar, wrapper);
    }
    // id still holds the ID whose lookup failed; if only toCallId is absent, the message gives its
    // full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
