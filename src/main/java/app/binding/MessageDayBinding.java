package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;

/**
 * A view binding that holds references to each of the views in the {@code activity_message_day}
 * layout.
 *
 * <p>Use the static {@code inflate} methods to inflate the layout and create the binding at the
 * same time, or {@code bind} to create it for an existing view.
 */
public final class MessageDayBinding implements ViewBinding {
  /**
   * This holds the same object as coordinator, the inflated view itself. getRoot returns this
   * field.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * The view that corresponds to the field {@code close}. See {@link R.id#close} for supporting
   * documentation.
   */
  @NonNull
  public final TextView closeText;

  /**
   * The root view of the layout, also exposed as {@code coordinator}.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The view that corresponds to the field {@code messageText}. See {@link R.id#messageText} for
   * supporting documentation.
   */
  @NonNull
  public final TextView messageText;

  /**
   * The view that corresponds to the field {@code toolbar}. See {@link R.id#toolbar} for supporting
   * documentation.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The view that corresponds to the field {@code wrapper}. See {@link R.id#wrapper} for supporting
   * documentation.
   */
  @NonNull
  public final RelativeLayout wrapper;

  /**
   * The view that corresponds to the field {@code wrapperClose}. See {@link R.id#wrapperClose} for
   * supporting documentation.
   */
  @NonNull
  public final LinearLayout wrapperClose;

  /**
   * Every argument must be non-null. bind calls this only after every lookup has returned a view.
   */
  private MessageDayBinding(
      @NonNull CoordinatorLayout __root,
      @NonNull TextView closeText,
      @NonNull CoordinatorLayout coordinator,
      @NonNull TextView messageText,
      @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper,
      @NonNull LinearLayout wrapperClose) {
    this.root = __root;
    this.closeText = closeText;
    this.coordinator = coordinator;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperClose = wrapperClose;
  }

  /**
   * Inflate and bind a {@link MessageDayBinding} using the context of the provided parent.
   */
  @NonNull
  public static MessageDayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root rather than
    // parent. parent still supplies the layout params for that root, and attaching is done
    // separately below.
    final View view = inflater.inflate(R.layout.activity_message_day, parent, false);

    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link MessageDayBinding} to the existing views in the provided root view.
   */
  @NonNull
  public static MessageDayBinding bind(@NonNull final View view) {
    final TextView closeText;
    final CoordinatorLayout coordinator;
    final TextView messageText;
    final Toolbar toolbar;
    final RelativeLayout wrapper;
    final LinearLayout wrapperClose;
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // Lookups run in a fixed order and stop at the first one that yields null. Only that ID is
    // reported; views later in the order are not checked.
    missingId: {
      id = R.id.close;
      closeText = (TextView) ViewBindings.findChildViewById(view, R.id.close);
      if (closeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a CoordinatorLayout
      // fails here with ClassCastException, not with the missing-view exception.
      coordinator = (CoordinatorLayout) view;

      id = R.id.messageText;
      messageText = (TextView) ViewBindings.findChildViewById(view, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      wrapper = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperClose;
      wrapperClose = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wrapperClose);
      if (wrapperClose == null) {
        break missingId;
      }

      return new MessageDayBinding((CoordinatorLayout) view, closeText, coordinator, messageText, toolbar, wrapper, wrapperClose);
    }
    // id still holds the last ID attempted, which is the one whose lookup returned null.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  /**
   * Inflate and bind a {@link MessageDayBinding} using the default inflation parameters.
   */
  @NonNull
  public static MessageDayBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params. A
    // caller adding the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
