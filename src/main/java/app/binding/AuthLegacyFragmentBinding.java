/*
 * Holds typed references to the views of the fragment_auth_legacy layout, so callers can reach
 * them without their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds every required child in field order and builds the binding only when all of
 * them are present. If any child is missing, bind throws at once with that view's id name, so a
 * binding never holds a null field. The inflated root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class AuthLegacyFragmentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout, and returned by getRoot. It is not one
   * of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText callidEdit;

  @NonNull
  public final TextView cityIdEdit;

  @NonNull
  public final ProgressBar cityProgress;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final AppCompatEditText ownPhoneEdit;

  @NonNull
  public final AppCompatEditText passwdEdit;

  @NonNull
  public final AppCompatEditText server;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout wrapperNext;

  private AuthLegacyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText callidEdit, @NonNull TextView cityIdEdit,
      @NonNull ProgressBar cityProgress, @NonNull TextView okButton,
      @NonNull AppCompatEditText ownPhoneEdit, @NonNull AppCompatEditText passwdEdit,
      @NonNull AppCompatEditText server, @NonNull LinearLayout top,
      @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.callidEdit = callidEdit;
    this.cityIdEdit = cityIdEdit;
    this.cityProgress = cityProgress;
    this.okButton = okButton;
    this.ownPhoneEdit = ownPhoneEdit;
    this.passwdEdit = passwdEdit;
    this.server = server;
    this.top = top;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLegacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree. With no parent, the root gets no layout params from a
    // container, and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthLegacyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, so the inflated root itself comes back (not the parent)
    // and bind can cast it. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_auth_legacy, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
      // true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthLegacyFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the code after the block
    // sees the id of the first missing view. For example, a missing cityIdEdit leaves id at
    // R.id.cityIdEdit, and the views after it go unchecked.
    missingId: {
      id = R.id.callidEdit;
      AppCompatEditText callidEdit = ViewBindings.findChildViewById(rootView, id);
      if (callidEdit == null) {
        break missingId;
      }

      id = R.id.cityIdEdit;
      TextView cityIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityIdEdit == null) {
        break missingId;
      }

      id = R.id.city_progress;
      ProgressBar cityProgress = ViewBindings.findChildViewById(rootView, id);
      if (cityProgress == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.passwdEdit;
      AppCompatEditText passwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwdEdit == null) {
        break missingId;
      }

      id = R.id.server;
      AppCompatEditText server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the layout's
      // top view must carry that id.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast needs the root to be a
      // LinearLayout, or a ClassCastException is thrown instead of the missing-view error.
      return new AuthLegacyFragmentBinding((LinearLayout) rootView, callidEdit, cityIdEdit,
          cityProgress, okButton, ownPhoneEdit, passwdEdit, server, top, wrapperNext);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the layout
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
