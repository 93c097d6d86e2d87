/*
 * Binds the views of the activity_select_thread_message_day layout to typed final fields. The
 * inflate methods build the tree from that layout and pass its root to bind. bind looks up seven
 * child IDs in order and throws a NullPointerException naming the first one absent; otherwise it
 * builds the binding through the private constructor. The root itself serves as both root and
 * coordinator and must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class SelectThreadMessageDayBinding implements ViewBinding {
  /**
   * Same object as coordinator; both come from the cast of rootView in bind.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView chatClient;

  @NonNull
  public final View chatDivider;

  @NonNull
  public final View chatDivider2;

  @NonNull
  public final AppCompatTextView chatLegacy;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView messagesCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Assigns the arguments unchecked; bind only calls it once every view is non-null.
   */
  private SelectThreadMessageDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView chatClient, @NonNull View chatDivider,
      @NonNull View chatDivider2, @NonNull AppCompatTextView chatLegacy,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView messagesCount,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
    this.root = rootView;
    this.chatClient = chatClient;
    this.chatDivider = chatDivider;
    this.chatDivider2 = chatDivider2;
    this.chatLegacy = chatLegacy;
    this.coordinator = coordinator;
    this.messagesCount = messagesCount;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectThreadMessageDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectThreadMessageDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root comes back, not parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_thread_message_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectThreadMessageDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out here to the throw; the return is the only normal exit.
    missingId: {
      id = R.id.chat_client;
      AppCompatTextView chatClient = ViewBindings.findChildViewById(rootView, R.id.chat_client);
      if (chatClient == null) {
        break missingId;
      }

      id = R.id.chat_divider;
      View chatDivider = ViewBindings.findChildViewById(rootView, R.id.chat_divider);
      if (chatDivider == null) {
        break missingId;
      }

      id = R.id.chat_divider2;
      View chatDivider2 = ViewBindings.findChildViewById(rootView, R.id.chat_divider2);
      if (chatDivider2 == null) {
        break missingId;
      }

      id = R.id.chat_legacy;
      AppCompatTextView chatLegacy = ViewBindings.findChildViewById(rootView, R.id.chat_legacy);
      if (chatLegacy == null) {
        break missingId;
      }

      // The root is cast, not looked up; the cast runs after the four chat lookups, so a missing
      // chat_client is reported before a root of the wrong type raises ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, R.id.messagesCount);
      if (messagesCount == null) {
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

      // Reached only when all seven lookups found a view.
      return new SelectThreadMessageDayBinding((CoordinatorLayout) rootView, chatClient, chatDivider,
          chatDivider2, chatLegacy, coordinator, messagesCount, toolbar, wrapper);
    }
    // id names the first missing view in lookup order, for example chat_divider2 when it and
    // toolbar are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
