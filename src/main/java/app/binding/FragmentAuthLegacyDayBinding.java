/*
 * Binds the legacy day-style auth form layout to typed fields for its edit texts, progress bar,
 * button and wrapper layouts. inflate inflates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind resolves nine required child views one after another and either
 * builds the binding or throws an exception naming the first missing id. Callers then read the
 * public fields directly and use getRoot for the LinearLayout that contains them.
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

public final class FragmentAuthLegacyDayBinding implements ViewBinding {
  /**
   * Root of the inflated form; bind casts the passed view to LinearLayout, so this is never
   * another view type.
   */
  @NonNull
  private final LinearLayout root;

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

  /**
   * Private, so every instance comes from bind with all nine views already checked non-null.
   */
  private FragmentAuthLegacyDayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText callidEdit, @NonNull TextView cityIdEdit,
      @NonNull ProgressBar cityProgress, @NonNull TextView okButton,
      @NonNull AppCompatEditText ownPhoneEdit, @NonNull AppCompatEditText passwdEdit,
      @NonNull AppCompatEditText server, @NonNull LinearLayout top,
      @NonNull LinearLayout wrapperNext) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static FragmentAuthLegacyDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the hierarchy is created detached and the root's XML layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLegacyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so the call returns the layout root rather than the
    // parent; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auth_legacy_day, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentAuthLegacyDayBinding.bind(root);
  }

  @NonNull
  public static FragmentAuthLegacyDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup writes its id before searching, so a break leaves id set to the failed lookup;
    // e.g. if callidEdit is found but cityIdEdit is not, id holds R.id.cityIdEdit and that
    // resource name ends up in the message.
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

      // This id is read from another library's R class rather than the app's, so the layout's top
      // view must carry that same id for the lookup to succeed.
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

      // Reached only when all nine views were found; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new FragmentAuthLegacyDayBinding((LinearLayout) rootView, callidEdit, cityIdEdit,
          cityProgress, okButton, ownPhoneEdit, passwdEdit, server, top, wrapperNext);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
