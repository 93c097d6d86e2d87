/*
 * Binds the list_msg_item layout: a LinearLayout root and the single TextView with id text_msg.
 * Both inflate overloads end in bind, which either returns a binding with that TextView set or
 * throws.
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

import com.jaldario.taptaxi.R;

public final class ListMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textMsg;

  private ListMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textMsg) {
    this.root = rootView;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params even when the view is not attached. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMsgItemBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_msg;
      TextView textMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_msg);
      if (textMsg == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing text_msg is reported before a wrong
      // root type would be.
      return new ListMsgItemBinding((LinearLayout) rootView, textMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
