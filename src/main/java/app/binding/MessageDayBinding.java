package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public final class MessageDayBinding implements pgglzjfpqi.khjnvckbwi_2 {
  /**
   * This holds the same object as coordinator, the inflated view itself. getRoot returns this
   * field.
   */
  @khjnvckbwi.vrjnqucdkj_2
  private final CoordinatorLayout root;

  /**
   * The view that corresponds to the field {@code close}. See {@link R.id#close} for supporting
   * documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final TextView closeText;

  /**
   * The root view of the layout, also exposed as {@code coordinator}.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  /**
   * The view that corresponds to the field {@code messageText}. See {@link R.id#messageText} for
   * supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final TextView messageText;

  /**
   * The view that corresponds to the field {@code toolbar}. See {@link R.id#toolbar} for supporting
   * documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final Toolbar toolbar;

  /**
   * The view that corresponds to the field {@code wrapper}. See {@link R.id#wrapper} for supporting
   * documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final RelativeLayout wrapper;

  /**
   * The view that corresponds to the field {@code wrapperClose}. See {@link R.id#wrapperClose} for
   * supporting documentation.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public final LinearLayout wrapperClose;

  /**
   * Every argument must be non-null. bind calls this only after every lookup has returned a view.
   */
  private MessageDayBinding(
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout __root,
      @khjnvckbwi.vrjnqucdkj_2 TextView closeText,
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator,
      @khjnvckbwi.vrjnqucdkj_2 TextView messageText,
      @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar,
      @khjnvckbwi.vrjnqucdkj_2 RelativeLayout wrapper,
      @khjnvckbwi.vrjnqucdkj_2 LinearLayout wrapperClose) {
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
  @khjnvckbwi.vrjnqucdkj_2
  public static MessageDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 final ViewGroup parent, final boolean attachToParent) {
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
  @khjnvckbwi.vrjnqucdkj_2
  public static MessageDayBinding bind(@khjnvckbwi.vrjnqucdkj_2 final View view) {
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
      closeText = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.close);
      if (closeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a CoordinatorLayout
      // fails here with ClassCastException, not with the missing-view exception.
      coordinator = (CoordinatorLayout) view;

      id = R.id.messageText;
      messageText = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      wrapper = (RelativeLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperClose;
      wrapperClose = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(view, R.id.wrapperClose);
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
  @khjnvckbwi.vrjnqucdkj_2
  public static MessageDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 final LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params. A
    // caller adding the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
