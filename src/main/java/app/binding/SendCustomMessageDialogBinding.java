/*
 * Gives typed access to the views of the dialog_fragment_send_custom_message_day layout, whose
 * root is a LinearLayout rather than a coordinator. inflate builds the view tree and passes its
 * root to bind. bind resolves six ids in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. On success the views are exposed as public final fields, and
 * getRoot returns the root view.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class SendCustomMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id back_btn.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatEditText messageText;

  /**
   * Filled from the view with id send.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * backBtn is stored as backButton and send as sendButton, so field names differ from the
   * resource ids.
   */
  private SendCustomMessageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull AppCompatEditText messageText, @NonNull TextView send, @NonNull TextView textLength,
      @NonNull TextView textTitle, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.backButton = backBtn;
    this.messageText = messageText;
    this.sendButton = send;
    this.textLength = textLength;
    this.textTitle = textTitle;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendCustomMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendCustomMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the branch below, not by the inflater. With attachToParent true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_send_custom_message_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendCustomMessageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.messageText;
      // The inferred type is cast at this assignment. A view with this id that is not an
      // AppCompatEditText throws ClassCastException, not the missing-view error.
      AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textLength;
      TextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a LinearLayout
      // throws ClassCastException only when every view was found.
      return new SendCustomMessageDialogBinding((LinearLayout) rootView, backBtn, messageText, send,
          textLength, textTitle, wrapperNext);
    }
    // Reached only by a break, so id names the first failed lookup; with back_btn absent, it is
    // reported even if others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
