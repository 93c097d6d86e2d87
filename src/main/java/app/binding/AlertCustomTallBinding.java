/*
 * Gives typed access to the views of the dialog_alert_custom_tall layout: a title and message, a
 * password field, a check box, a list inside its wrapper and three buttons in a button row.
 * Callers either inflate the layout through an inflate method, which hands the new view tree to
 * bind, or pass an already inflated tree to bind directly. bind looks up every view once and stops
 * at the first absent one. Because the constructor is private and only bind calls it, every built
 * binding holds a non-null reference in each field, and these final references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.jaldario.taptaxi.R;

public final class AlertCustomTallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText editTextPassword;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listWrapper;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Called only from bind after every lookup succeeded; it stores the references without checking
   * them again.
   */
  private AlertCustomTallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNeutral,
      @NonNull Button btnNo, @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatEditText editTextPassword,
      @NonNull ListView list, @NonNull LinearLayout listWrapper, @NonNull TextView textMsg,
      @NonNull TextView textTitle, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.buttonNeutral = btnNeutral;
    this.buttonNo = btnNo;
    this.buttonOk = btnOk;
    this.buttonWrapper = btnWrapper;
    this.checkbox = checkbox;
    this.editTextPassword = editTextPassword;
    this.list = list;
    this.listWrapper = listWrapper;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root is created without
   * layout parameters from any container and is not attached anywhere.
   */
  @NonNull
  public static AlertCustomTallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCustomTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that parent only supplies layout parameters
    // and the returned root is the inflated view itself, not parent, which is what inflate returns
    // when it attaches on its own.
    View root = inflater.inflate(R.layout.dialog_alert_custom_tall, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent to call addView on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCustomTallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its resource name goes into the exception.
    int id;
    // id is assigned before every lookup and a break leaves it unchanged, so afterwards it names
    // the view that failed; for example, if btn_neutral and btn_no are found but btn_ok is not, id
    // equals R.id.btn_ok and the message names btn_ok.
    missingId: {
      id = R.id.btn_neutral;
      Button buttonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_wrapper;
      LinearLayout listWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listWrapper == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast needs the layout's top
      // element to be a RelativeLayout, otherwise ClassCastException is thrown here.
      return new AlertCustomTallBinding((RelativeLayout) rootView, buttonNeutral, buttonNo, buttonOk,
          buttonWrapper, checkbox, editTextPassword, list, listWrapper, textMsg, textTitle, wrapper);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows the view's
    // layout name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
