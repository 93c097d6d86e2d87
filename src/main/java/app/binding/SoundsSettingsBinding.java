/*
 * Binds a settings screen whose root is a CoordinatorLayout holding a RecyclerView, a
 * LinearLayout, four CustomTextViews, a plain View, a SwitchCompat, a Toolbar and a
 * RelativeLayout. inflate creates the layout and hands its root to bind. bind first casts the root
 * to CoordinatorLayout and then finds each child by id in a fixed order. The binding is built only
 * when all ten lookups succeed; otherwise the first missing id is reported in an exception. The
 * root is stored both privately for getRoot and publicly as coordinator, so both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * {@link ViewBinding} implementation for {@code R.layout.activity_sounds_settings}.
 */
public final class SoundsSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * The root view itself, taken by cast rather than lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final LinearLayout soundWrapper;

  @NonNull
  public final CustomTextView soundsFree;

  @NonNull
  public final CustomTextView soundsMsg;

  @NonNull
  public final CustomTextView soundsNew;

  @NonNull
  public final CustomTextView soundsPre;

  /**
   * Typed as plain View, so callers get only base View methods without casting it themselves.
   */
  @NonNull
  public final View spacePre;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Private and called only from bind after all lookups have passed, so each field is non-null.
   */
  private SoundsSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView messageAlert,
      @NonNull LinearLayout soundWrapper, @NonNull CustomTextView soundsFree,
      @NonNull CustomTextView soundsMsg, @NonNull CustomTextView soundsNew,
      @NonNull CustomTextView soundsPre, @NonNull View spacePre,
      @NonNull SwitchCompat switchSound, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper) {
    this.root = rootView;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.soundWrapper = soundWrapper;
    this.soundsFree = soundsFree;
    this.soundsMsg = soundsMsg;
    this.soundsNew = soundsNew;
    this.soundsPre = soundsPre;
    this.spacePre = spacePre;
    this.switchSound = switchSound;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching LayoutParams, while attaching manually
    // keeps the returned view the layout root. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sounds_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundsSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in the order message_alert, sound_wrapper, sounds_free, sounds_msg,
    // sounds_new, sounds_pre, space_pre, switch_sound, toolbar, wrapper. A break from any of them
    // lands at the throw below.
    missingId: {
      // This cast comes before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any missing child can be reported.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.sound_wrapper;
      LinearLayout soundWrapper = ViewBindings.findChildViewById(rootView, R.id.sound_wrapper);
      if (soundWrapper == null) {
        break missingId;
      }

      id = R.id.sounds_free;
      CustomTextView soundsFree = ViewBindings.findChildViewById(rootView, R.id.sounds_free);
      if (soundsFree == null) {
        break missingId;
      }

      id = R.id.sounds_msg;
      CustomTextView soundsMsg = ViewBindings.findChildViewById(rootView, R.id.sounds_msg);
      if (soundsMsg == null) {
        break missingId;
      }

      id = R.id.sounds_new;
      CustomTextView soundsNew = ViewBindings.findChildViewById(rootView, R.id.sounds_new);
      if (soundsNew == null) {
        break missingId;
      }

      id = R.id.sounds_pre;
      CustomTextView soundsPre = ViewBindings.findChildViewById(rootView, R.id.sounds_pre);
      if (soundsPre == null) {
        break missingId;
      }

      id = R.id.space_pre;
      View spacePre = ViewBindings.findChildViewById(rootView, R.id.space_pre);
      if (spacePre == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, R.id.switch_sound);
      if (switchSound == null) {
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

      // The root is cast again here; that cannot fail, since the same cast already succeeded at
      // the start of the block.
      return new SoundsSettingsBinding((CoordinatorLayout) rootView, coordinator, messageAlert,
          soundWrapper, soundsFree, soundsMsg, soundsNew, soundsPre, spacePre, switchSound, toolbar,
          wrapper);
    }
    // For example, if switch_sound is missing, the seven earlier lookups succeed, id is left as
    // R.id.switch_sound, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
