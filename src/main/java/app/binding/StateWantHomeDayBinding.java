/*
 * Gives typed access to the views of the fragment_state_want_home_day layout, rooted at a
 * RelativeLayout. Both inflate overloads end in bind, which looks up ten child ids in order; nine
 * are required, and the first one missing ends the binding with a NullPointerException naming it.
 * The btn_off_wrapper view is the exception: it is never checked, so its field may be null and
 * callers must test it before use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class StateWantHomeDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOff;

  /**
   * Null whenever the bound layout has no view with btn_off_wrapper; every other field is still
   * filled.
   */
  @Nullable
  public final FrameLayout btnOffWrapper;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final RelativeLayout reminderBar;

  @NonNull
  public final TextView reminderFreeNote;

  @NonNull
  public final AppCompatImageView reminderIcon;

  @NonNull
  public final AppCompatTextView reminderLowBalance;

  @NonNull
  public final TextView reminderMainNote;

  @NonNull
  public final TextView reminderQuantity;

  @NonNull
  public final TextView reminderTextQuantity;

  private StateWantHomeDayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOff, @Nullable FrameLayout btnOffWrapper,
      @NonNull TextView btnSelect, @NonNull LinearLayout btnWrapper,
      @NonNull RelativeLayout reminderBar,
      @NonNull TextView reminderFreeNote,
      @NonNull AppCompatImageView reminderIcon,
      @NonNull AppCompatTextView reminderLowBalance,
      @NonNull TextView reminderMainNote,
      @NonNull TextView reminderQuantity,
      @NonNull TextView reminderTextQuantity) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOffWrapper = btnOffWrapper;
    this.btnSelect = btnSelect;
    this.btnWrapper = btnWrapper;
    this.reminderBar = reminderBar;
    this.reminderFreeNote = reminderFreeNote;
    this.reminderIcon = reminderIcon;
    this.reminderLowBalance = reminderLowBalance;
    this.reminderMainNote = reminderMainNote;
    this.reminderQuantity = reminderQuantity;
    this.reminderTextQuantity = reminderTextQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateWantHomeDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateWantHomeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params without attaching; the manual addView below
    // attaches instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_state_want_home_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateWantHomeDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first missing required view, so if btn_off and reminder_icon are both
      // absent, only btn_off is reported.
      id = R.id.btn_off;
      TextView btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      // Optional view: may be absent from this layout.
      id = R.id.btn_off_wrapper;
      // No null check follows, so a missing wrapper never breaks out of the block; because the
      // next lookup overwrites id, this id can never appear in the error message.
      FrameLayout btnOffWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.reminder_bar;
      RelativeLayout reminderBar = ViewBindings.findChildViewById(rootView, id);
      if (reminderBar == null) {
        break missingId;
      }

      id = R.id.reminder_free_note;
      TextView reminderFreeNote = ViewBindings.findChildViewById(rootView, id);
      if (reminderFreeNote == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      AppCompatImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminder_low_balance;
      AppCompatTextView reminderLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (reminderLowBalance == null) {
        break missingId;
      }

      id = R.id.reminder_main_note;
      TextView reminderMainNote = ViewBindings.findChildViewById(rootView, id);
      if (reminderMainNote == null) {
        break missingId;
      }

      id = R.id.reminder_quantity;
      TextView reminderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (reminderQuantity == null) {
        break missingId;
      }

      id = R.id.reminder_text_quantity;
      TextView reminderTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextQuantity == null) {
        break missingId;
      }

      // Reached only when all nine required views exist; btnOffWrapper is passed as found,
      // possibly null. The RelativeLayout cast runs only now, so a root of another type throws
      // ClassCastException after all lookups have passed.
      return new StateWantHomeDayBinding((RelativeLayout) rootView, btnOff, btnOffWrapper,
          btnSelect, btnWrapper, reminderBar, reminderFreeNote, reminderIcon, reminderLowBalance,
          reminderMainNote, reminderQuantity, reminderTextQuantity);
    }
    // id holds the required lookup that failed, for example R.id.reminder_bar when that view is
    // absent, and getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
