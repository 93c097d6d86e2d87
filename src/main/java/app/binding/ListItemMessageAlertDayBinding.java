/*
 * Binds a list-item layout whose root is a RelativeLayout holding three TextViews and an image
 * view. inflate builds the layout and hands its root to bind. bind finds the four children by id
 * in declaration order and builds the binding only if all four exist; otherwise it throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.list_item_message_alert_day}.
 */
public final class ListItemMessageAlertDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final TextView btnRead;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final AppCompatImageView sourceIcon;

  /**
   * Only bind constructs this, after every lookup has returned a non-null view, so each public
   * field is non-null.
   */
  private ListItemMessageAlertDayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnProceed, @NonNull TextView btnRead, @NonNull TextView shortText,
      @NonNull AppCompatImageView sourceIcon) {
    this.root = rootView;
    this.btnProceed = btnProceed;
    this.btnRead = btnRead;
    this.shortText = shortText;
    this.sourceIcon = sourceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemMessageAlertDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageAlertDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the item's own root while still
    // using the parent's LayoutParams. A null parent with attachToParent set to true makes addView
    // throw.
    View root = inflater.inflate(R.layout.list_item_message_alert_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageAlertDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in the order btn_proceed, btn_read, short_text, source_icon. If several
    // views are missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.btn_proceed;
      TextView btnProceed = ViewBindings.findChildViewById(rootView, R.id.btn_proceed);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_read;
      TextView btnRead = ViewBindings.findChildViewById(rootView, R.id.btn_read);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.short_text;
      TextView shortText = ViewBindings.findChildViewById(rootView, R.id.short_text);
      if (shortText == null) {
        break missingId;
      }

      id = R.id.source_icon;
      AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, R.id.source_icon);
      if (sourceIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails with ClassCastException after all
      // four lookups succeed.
      return new ListItemMessageAlertDayBinding((RelativeLayout) rootView, btnProceed, btnRead,
          shortText, sourceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
