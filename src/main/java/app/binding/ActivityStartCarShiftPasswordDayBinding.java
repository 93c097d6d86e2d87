package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;

/**
 * Binding for activity_start_car_shift_password_day. Most views are required, and bind throws if
 * one is absent. The two click views are the exception.
 */
public final class ActivityStartCarShiftPasswordDayBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final CoordinatorLayout root;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView buttonChangePassword;

  /**
   * buttonChangePasswordClick and buttonContinueClick are looked up without a null check, so
   * either may be null here. Callers must check before use.
   */
  @khjnvckbwi.yjsnmddfnr_2
  public final View buttonChangePasswordClick;

  @khjnvckbwi.vrjnqucdkj_2
  public final CoordinatorLayout coordinator;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView buttonContinue;

  @khjnvckbwi.yjsnmddfnr_2
  public final View buttonContinueClick;

  @khjnvckbwi.vrjnqucdkj_2
  public final AppCompatEditText editTextPassword;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView loadingText;

  @khjnvckbwi.vrjnqucdkj_2
  public final RecyclerView messageAlert;

  @khjnvckbwi.vrjnqucdkj_2
  public final Toolbar toolbar;

  @khjnvckbwi.vrjnqucdkj_2
  public final RelativeLayout wrapper;

  @khjnvckbwi.vrjnqucdkj_2
  public final View wrapperNext;

  @khjnvckbwi.vrjnqucdkj_2
  public final View wrapperRegister;

  /**
   * Parameter order differs from field order: coordinator follows buttonContinueClick. Calls must
   * follow parameter order. Arguments of the same type, such as the TextViews, would swap with no
   * compile error.
   */
  private ActivityStartCarShiftPasswordDayBinding(@khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout rootView,
      @khjnvckbwi.vrjnqucdkj_2 TextView buttonChangePassword,
      @khjnvckbwi.yjsnmddfnr_2 View buttonChangePasswordClick, @khjnvckbwi.vrjnqucdkj_2 TextView buttonContinue,
      @khjnvckbwi.yjsnmddfnr_2 View buttonContinueClick,
      @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator, @khjnvckbwi.vrjnqucdkj_2 AppCompatEditText editTextPassword,
      @khjnvckbwi.vrjnqucdkj_2 TextView loadingText, @khjnvckbwi.vrjnqucdkj_2 RecyclerView messageAlert, @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar,
      @khjnvckbwi.vrjnqucdkj_2 RelativeLayout wrapper, @khjnvckbwi.vrjnqucdkj_2 View wrapperNext,
      @khjnvckbwi.vrjnqucdkj_2 View wrapperRegister) {
    this.root = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonChangePasswordClick = buttonChangePasswordClick;
    this.coordinator = coordinator;
    this.buttonContinue = buttonContinue;
    this.buttonContinueClick = buttonContinueClick;
    this.editTextPassword = editTextPassword;
    this.loadingText = loadingText;
    this.messageAlert = messageAlert;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
    this.wrapperRegister = wrapperRegister;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public CoordinatorLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityStartCarShiftPasswordDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityStartCarShiftPasswordDayBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_car_shift_password_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ActivityStartCarShiftPasswordDayBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // id tracks the current checked lookup so the exception below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.buttonChangePassword;
      TextView buttonChangePassword = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.buttonChangePassword);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // There is no id update and no break here. A missing view leaves this field null instead of
      // failing the bind.
      View buttonChangePasswordClick = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.buttonChangePasswordClick);

      id = R.id.buttonContinue;
      TextView buttonContinue = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.buttonContinue);
      if (buttonContinue == null) {
        break missingId;
      }

      View buttonContinueClick = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.buttonContinueClick);

      // The layout root is reused as coordinator. A non-CoordinatorLayout root throws
      // ClassCastException at this point.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.editTextPassword;
      AppCompatEditText editTextPassword = (AppCompatEditText) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.editTextPassword);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.loadingText);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = (RecyclerView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.message_alert);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapperNext;
      View wrapperNext = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapperNext);
      if (wrapperNext == null) {
        break missingId;
      }

      id = R.id.wrapperRegister;
      View wrapperRegister = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapperRegister);
      if (wrapperRegister == null) {
        break missingId;
      }

      return new ActivityStartCarShiftPasswordDayBinding((CoordinatorLayout) rootView,
          buttonChangePassword, buttonChangePasswordClick, buttonContinue, buttonContinueClick,
          coordinator, editTextPassword, loadingText, messageAlert, toolbar, wrapper, wrapperNext,
          wrapperRegister);
    }
    // getResourceName turns the integer id into a readable name such as <package>:id/loadingText
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
