/*
 * Binds a tariff details panel with a RelativeLayout root to typed TextView fields. These are a
 * close control, five label-and-value pairs and a title. inflate creates the layout, optionally
 * attaches it, and calls bind. bind finds all twelve children by id one after another and
 * constructs the binding only when every lookup succeeds. The first missing view ends the search
 * with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.core.ViewBinding;
import app.binding.core.ViewBindings;

import com.jaldario.taptaxi.R;

public final class TariffInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView moveLabel;

  @NonNull
  public final TextView moveValue;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView optionsLabel;

  @NonNull
  public final TextView optionsValue;

  @NonNull
  public final TextView pickUpLabel;

  @NonNull
  public final TextView pickUpValue;

  @NonNull
  public final TextView stayLabel;

  @NonNull
  public final TextView stayValue;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after bind found all twelve views. The fields are final and
   * set once here.
   */
  private TariffInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView moveLabel, @NonNull TextView moveValue, @NonNull TextView nameLabel,
      @NonNull TextView nameValue, @NonNull TextView optionsLabel, @NonNull TextView optionsValue,
      @NonNull TextView pickUpLabel, @NonNull TextView pickUpValue, @NonNull TextView stayLabel,
      @NonNull TextView stayValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.moveLabel = moveLabel;
    this.moveValue = moveValue;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.optionsLabel = optionsLabel;
    this.optionsValue = optionsValue;
    this.pickUpLabel = pickUpLabel;
    this.pickUpValue = pickUpValue;
    this.stayLabel = stayLabel;
    this.stayValue = stayValue;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tariff_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for. After a break it identifies the missing view for
    // the exception message.
    int id = R.id.btn_close;
    // A null lookup jumps out of this labeled block to the throw. Finding every view returns from
    // inside, so the throw runs only for a missing view.
    missingId: {
      // Each lookup casts to TextView. A view with the id but of another type throws
      // ClassCastException rather than being reported as missing.
      TextView btnClose = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.move_label;
      TextView moveLabel = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (moveLabel == null) {
        break missingId;
      }

      id = R.id.move_value;
      TextView moveValue = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (moveValue == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_value;
      TextView nameValue = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.options_label;
      TextView optionsLabel = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (optionsLabel == null) {
        break missingId;
      }

      id = R.id.options_value;
      TextView optionsValue = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (optionsValue == null) {
        break missingId;
      }

      id = R.id.pick_up_label;
      TextView pickUpLabel = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (pickUpLabel == null) {
        break missingId;
      }

      id = R.id.pick_up_value;
      TextView pickUpValue = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (pickUpValue == null) {
        break missingId;
      }

      id = R.id.stay_label;
      TextView stayLabel = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (stayLabel == null) {
        break missingId;
      }

      id = R.id.stay_value;
      TextView stayValue = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (stayValue == null) {
        break missingId;
      }

      // The title id comes from another package's R class, not the app's own. The lookup and any
      // error message both use that id.
      id = com.appboy.ui.R.id.title;
      TextView title = (TextView) ViewBindings.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a RelativeLayout is
      // detected last.
      return new TariffInfoBinding((RelativeLayout) rootView, btnClose, moveLabel, moveValue,
          nameLabel, nameValue, optionsLabel, optionsValue, pickUpLabel, pickUpValue, stayLabel,
          stayValue, title);
    }

    // For example, if stay_value is absent, id equals R.id.stay_value, and the message appends its
    // full resource name as given by the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
