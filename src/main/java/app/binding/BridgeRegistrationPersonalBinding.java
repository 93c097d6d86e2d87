/*
 * Wraps the personal-details registration screen's view tree so that callers get typed, non-null
 * references to its text fields, toolbar, button and containers. Callers call one of the inflate
 * overloads, which builds the layout and passes its root to bind, or they call bind directly on a
 * tree that already exists. bind looks up each required child by its id and builds the instance
 * only when every lookup succeeds. Otherwise it throws and names the missing id, so a layout that
 * lacks a required view fails at setup rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomEditText;
import com.jaldario.taxi.ui.CustomTextView;

public final class BridgeRegistrationPersonalBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value that getRoot returns; bind passes the same object here
   * and to coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the root view itself, cast to CoordinatorLayout, and not a child found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomEditText editTextEmail;

  @NonNull
  public final CustomEditText editTextName;

  @NonNull
  public final CustomEditText editTextPatronymic;

  @NonNull
  public final CustomEditText editTextPhoneNumber;

  @NonNull
  public final CustomEditText editTextSurname;

  @NonNull
  public final CustomTextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  /**
   * The constructor is private, so instances come only from bind, which checks that every argument
   * is non-null before calling it.
   */
  private BridgeRegistrationPersonalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomEditText editTextEmail,
      @NonNull CustomEditText editTextName, @NonNull CustomEditText editTextPatronymic,
      @NonNull CustomEditText editTextPhoneNumber, @NonNull CustomEditText editTextSurname,
      @NonNull CustomTextView textButton, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPatronymic = editTextPatronymic;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextSurname = editTextSurname;
    this.textButton = textButton;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static BridgeRegistrationPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while
    // parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_bridge_registration_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeRegistrationPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Can be called on any view tree whose root is a CoordinatorLayout; a root of another type
   * throws ClassCastException at the first cast, before any lookup.
   */
  @NonNull
  public static BridgeRegistrationPersonalBinding bind(@NonNull View rootView) {
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
    // Holds the id of the lookup being tried, so on failure it is the first missing id in the
    // check order, not every missing one.
    int id;
    id = R.id.edit_text_email;
    // findChildViewById searches below rootView and returns null when no view has the id, which
    // the nested checks test one level at a time.
    CustomEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
    if (editTextEmail != null) {
      id = R.id.edit_text_name;
      CustomEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName != null) {
        id = R.id.edit_text_patronymic;
        CustomEditText editTextPatronymic = ViewBindings.findChildViewById(rootView, id);
        if (editTextPatronymic != null) {
          id = R.id.edit_text_phone_number;
          CustomEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
          if (editTextPhoneNumber != null) {
            id = R.id.edit_text_surname;
            CustomEditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
            if (editTextSurname != null) {
              id = R.id.text_button;
              CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
              if (textButton != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                  id = R.id.wrapper;
                  RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                  if (wrapper != null) {
                    id = R.id.wrapper_next;
                    LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
                    if (wrapperNext != null) {
                      // Reached only when all nine lookups return views; the same root goes in as
                      // both rootView and coordinator.
                      return new BridgeRegistrationPersonalBinding((CoordinatorLayout) rootView, coordinator, editTextEmail, editTextName,
                          editTextPatronymic, editTextPhoneNumber, editTextSurname, textButton, toolbar, wrapper, wrapperNext);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId;
    // For example, if edit_text_email and edit_text_name exist but edit_text_patronymic does not,
    // id still holds R.id.edit_text_patronymic and its full resource name goes into the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
