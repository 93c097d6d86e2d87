/*
 * Wraps the inflated set-password layout so callers get typed references to its two password
 * fields, two buttons and two text views. inflate builds the view hierarchy and hands it to bind.
 * bind looks each view up by ID and either constructs the binding or throws, naming the first ID
 * it could not find. getRoot returns the ScrollView the layout's root must be, since bind casts
 * the root to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class FragmentSetupPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatEditText editTextConfirmedPassword;

  @NonNull
  public final AppCompatEditText editTextPassword;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has returned a view.
   */
  private FragmentSetupPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelButton, @NonNull TextView desc,
      @NonNull AppCompatEditText editTextConfirmedPassword,
      @NonNull AppCompatEditText editTextPassword, @NonNull Button okButton,
      @NonNull TextView title) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.desc = desc;
    this.editTextConfirmedPassword = editTextConfirmedPassword;
    this.editTextPassword = editTextPassword;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSetupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false always returns the inflated root itself rather than the parent; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The labelled block lets any failed lookup jump past the constructor with id still holding
    // the ID that failed; execution leaves the block through its end only on failure.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.editTextConfirmedPassword;
      AppCompatEditText editTextConfirmedPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmedPassword == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class rather than the app's; the lookup
      // matches whatever view in this layout carries that integer ID.
      id = com.appboy.ui.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new FragmentSetupPasswordBinding((ScrollView) rootView, cancelButton, desc,
          editTextConfirmedPassword, editTextPassword, okButton, title);
    }
    // Turns the integer ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
