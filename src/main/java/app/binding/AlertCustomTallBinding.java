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

import annotation.MaybeNull;
import annotation.NeverNull;

import viewbinding.BindingViews;
import viewbinding.LayoutBinding;

import com.jaldario.taptaxi.R;

/**
 * Holds the views of the dialog_alert_custom_tall layout. All of them are required, so every field
 * is non-null once an instance exists.
 */
public final class AlertCustomTallBinding implements LayoutBinding {
  @NeverNull
  private final RelativeLayout rootView;

  @NeverNull
  public final Button buttonNeutral;

  @NeverNull
  public final Button buttonNo;

  @NeverNull
  public final Button buttonOk;

  @NeverNull
  public final LinearLayout buttonWrapper;

  @NeverNull
  public final AppCompatCheckBox checkbox;

  @NeverNull
  public final AppCompatEditText editTextPassword;

  @NeverNull
  public final ListView list;

  @NeverNull
  public final LinearLayout listWrapper;

  @NeverNull
  public final TextView textMsg;

  @NeverNull
  public final TextView textTitle;

  @NeverNull
  public final LinearLayout wrapper;

  /**
   * The btn-named parameters fill the button-named fields. Arguments are positional, and several
   * share a type (three Buttons, three LinearLayouts, two TextViews), so a swap in bind still
   * compiles.
   */
  private AlertCustomTallBinding(@NeverNull RelativeLayout rootView, @NeverNull Button btnNeutral,
      @NeverNull Button btnNo, @NeverNull Button btnOk, @NeverNull LinearLayout btnWrapper,
      @NeverNull AppCompatCheckBox checkbox, @NeverNull AppCompatEditText editTextPassword,
      @NeverNull ListView list, @NeverNull LinearLayout listWrapper, @NeverNull TextView textMsg,
      @NeverNull TextView textTitle, @NeverNull LinearLayout wrapper) {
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
  @NeverNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static AlertCustomTallBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static AlertCustomTallBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching below keeps the returned root the
    // inflated view.
    View root = inflater.inflate(R.layout.dialog_alert_custom_tall, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static AlertCustomTallBinding bind(@NeverNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its resource name goes into the exception.
    int id;
    // After a break, id holds the first missing ID in this lookup order.
    missingId: {
      id = R.id.btn_neutral;
      Button buttonNeutral = BindingViews.findChildView(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button buttonNo = BindingViews.findChildView(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button buttonOk = BindingViews.findChildView(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout buttonWrapper = BindingViews.findChildView(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = BindingViews.findChildView(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = BindingViews.findChildView(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = BindingViews.findChildView(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_wrapper;
      LinearLayout listWrapper = BindingViews.findChildView(rootView, id);
      if (listWrapper == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = BindingViews.findChildView(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = BindingViews.findChildView(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = BindingViews.findChildView(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new AlertCustomTallBinding((RelativeLayout) rootView, buttonNeutral, buttonNo, buttonOk,
          buttonWrapper, checkbox, editTextPassword, list, listWrapper, textMsg, textTitle, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
