/*
 * Binds the fragment_auth_day layout, a LinearLayout root holding text inputs, a TextView used for
 * confirmation and inner LinearLayouts, to typed final fields. Both inflate overloads end in bind,
 * which looks up each child in turn. It then either builds the binding or throws, naming the first
 * id it could not find. The root itself is exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldario.taptaxi.R;

public final class FragmentAuthDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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

  private FragmentAuthDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView okButton, @NonNull AppCompatEditText ownPhoneEdit,
      @NonNull AppCompatEditText passwdEdit, @NonNull AppCompatEditText server,
      @NonNull LinearLayout top, @NonNull LinearLayout wrapperNext) {
    this.root = rootView;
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
  public static FragmentAuthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor call at its end and lands on the exception
    // code, with id naming the lookup that returned null.
    missingId: {
      id = R.id.okButton;
      TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ownPhoneEdit;
      AppCompatEditText ownPhoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.ownPhoneEdit);
      if (ownPhoneEdit == null) {
        break missingId;
      }

      id = R.id.passwdEdit;
      AppCompatEditText passwdEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.passwdEdit);
      if (passwdEdit == null) {
        break missingId;
      }

      id = R.id.server;
      AppCompatEditText server = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.server);
      if (server == null) {
        break missingId;
      }

      // This id comes from another library's R class rather than the app's own, so the layout's
      // top view must carry that id for the lookup to succeed.
      id = com.appboy.ui.R.id.top;
      LinearLayout top = (LinearLayout) ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      LinearLayout wrapperNext = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. A root that is not a
      // LinearLayout fails here with ClassCastException, after every child was found.
      return new FragmentAuthDayBinding((LinearLayout) rootView, okButton, ownPhoneEdit, passwdEdit,
          server, top, wrapperNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
