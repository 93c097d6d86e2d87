/*
 * Binds the views of the activity_new_message layout to typed final fields so callers can reach
 * them without repeated id lookups. Callers either inflate the layout, which hands the new
 * hierarchy to bind, or pass an already inflated root to bind directly. bind resolves twelve
 * required child views in a fixed order and builds the binding only when every lookup succeeds.
 * The first missing id aborts with a NullPointerException that names it. The private root and the
 * public coordinator field hold the same CoordinatorLayout.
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

public final class NewMessageBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; getRoot returns it so the host can install or attach the whole
   * layout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView additionalAction;

  @NonNull
  public final TextView close;

  /**
   * Same object as root, because bind casts the root view itself rather than looking this view up
   * by id.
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

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private NewMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView additionalAction, @NonNull TextView close,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView messageText,
      @NonNull TextView msgTime, @NonNull TextView nextUnread,
      @NonNull TextView sendAnswer, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperAdditional,
      @NonNull LinearLayout wrapperAnswer, @NonNull LinearLayout wrapperClose,
      @NonNull LinearLayout wrapperUnread) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params, but attaching is done manually afterwards; passing
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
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

      // The root is cast, not searched for; a root that is not a CoordinatorLayout fails here with
      // a ClassCastException, after the two earlier lookups succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups returned non-null views.
      return new NewMessageBinding((CoordinatorLayout) rootView, additionalAction, close,
          coordinator, messageText, msgTime, nextUnread, sendAnswer, toolbar, wrapper,
          wrapperAdditional, wrapperAnswer, wrapperClose, wrapperUnread);
    }
    // Example: if nextUnread is absent, the four earlier lookups succeed, id equals
    // R.id.nextUnread, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
