/*
 * Shows a modal dialog in which a driver enters a new password twice; the driver number comes from
 * the bundle built by newInstance and is read when the dialog is created. The OK button, or the
 * Done key of the confirmation field, passes both entries to InputValidator. A non-empty error
 * text is shown as a toast and the dialog stays open. Otherwise the host activity, if it
 * implements PasswordSetListener, receives the driver number and the first entry before the dialog
 * closes. The listener is set in onAttach and cleared in onDetach, so it exists only while the
 * fragment is attached.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.TextViewUtils;

public class SetupPasswordDialogFragment extends DialogFragment implements View.OnClickListener, View.OnFocusChangeListener
{
    private AppCompatEditText passwordField;
    private AppCompatEditText confirmPasswordField;
    private PasswordSetListener listener;
    private static final String DRIVER_ID_ARG = "driver_id";
    /**
     * Filled by readDriverId when the dialog is built and stays 0 until then.
     */
    private int driverId;

    /**
     * Implemented by the host activity to receive the accepted password; onAttach picks it up only
     * from an activity that implements it.
     */
    public interface PasswordSetListener
    {
        void onPasswordSet(int driverId, String password);
    }

    // Прочитать номер водителя из аргументов вызова
    private void readDriverId()
    {
        Bundle args = getArguments();
        // getInt returns 0 when the key is absent from the bundle, so the dialog would then report
        // driver 0.
        this.driverId = args.getInt(DRIVER_ID_ARG);
    }

    /**
     * Builds only the argument bundle, not the fragment; the caller has to attach it with
     * setArguments before the dialog is created, since readDriverId reads it from getArguments.
     */
    public static Bundle newInstance(int driverId)
    {
        Bundle args = new Bundle();

        args.putInt(DRIVER_ID_ARG, driverId);
        return args;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Читаем номер водителя из аргументов вызова
        readDriverId();

        Dialog dialog = new Dialog(getActivity());

        // With no title bar and a transparent window background, only the inflated layout is
        // visible as the dialog's frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null)
        {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // No parent is passed because the view is handed to the dialog with setContentView below;
        // the lint warning this raises is suppressed on the method.
        View view = inflater.inflate(R.layout.fragment_setup_password, null);

        TextView title = view.findViewById(com.appboy.ui.R.id.title);
        TextView desc = view.findViewById(R.id.desc);

        title.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));

        desc.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));

        TextView okButton = view.findViewById(R.id.okButton);

        okButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        okButton.setOnClickListener(this);

        TextView cancelButton = view.findViewById(R.id.cancelButton);

        cancelButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        cancelButton.setOnClickListener(this);

        passwordField = view.findViewById(R.id.editTextPassword);
        passwordField.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));
        passwordField.setOnFocusChangeListener(this);
        // The phone input type brings up a numeric keypad but does not hide the text, so the
        // password transformation is applied on top to mask the digits.
        passwordField.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        confirmPasswordField = view.findViewById(R.id.editTextConfirmedPassword);
        confirmPasswordField.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));
        confirmPasswordField.setOnFocusChangeListener(this);
        confirmPasswordField.setInputType(InputType.TYPE_CLASS_PHONE);
        confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Нажатие на кнопку Готово
        confirmPasswordField.setOnEditorActionListener((textView, actionId, event) -> onEditorAction(okButton, textView, actionId, event));

        dialog.setContentView(view);
        // Touching outside does not close the dialog, so it ends through the buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // If the host does not implement the interface, the listener stays null and OK only
        // validates and closes the dialog.
        if (activity instanceof PasswordSetListener)
        {
            this.listener = (PasswordSetListener) activity;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.okButton:
            {
                String firstPassword = this.passwordField.getText().toString();
                String secondPassword = this.confirmPasswordField.getText().toString();

                String validationError = InputValidator.validateDriverPassword(this.getActivity(), firstPassword, secondPassword);

                // The validator reports success as an empty string, so any text means the entries
                // were rejected; returning here keeps the dialog open for another try.
                if (validationError.length() > 0)
                {
                    Toast.makeText(getActivity(), validationError, Toast.LENGTH_LONG).show();
                    return;
                }

                if (this.listener != null)
                {
                    // Only the first entry is passed on; the confirmation entry serves only the
                    // validation call above.
                    this.listener.onPasswordSet(driverId, firstPassword);
                }

                getDialog().dismiss();
                break;
            }

            case R.id.cancelButton:
            {
                getDialog().dismiss();
                break;
            }
        }

    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        this.listener = null;
    }

    /**
     * Registered on both password fields. Pan mode moves the window so the focused field stays
     * above the on-screen keyboard instead of resizing the dialog, and STATE_UNCHANGED leaves the
     * keyboard's visibility as it is.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Сдвигаем окно при показе любого поля с клавиатурой
        if (hasFocus)
        {
            Dialog dialog = getDialog();

            // When getDialog() returns null there is no window to adjust, so the focus change is
            // ignored.
            if (dialog == null)
            {
                return;
            }

            if (dialog.getWindow() != null)
            {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            }
        }
    }

    // Обработка нажатия на кнопку Готово на клавиатуре для подтверждения пароля
    private static boolean onEditorAction(TextView okButton, TextView textView, int actionId, KeyEvent event)
    {
        boolean handled = false;

        // Only the Done action is taken over. It is routed through the OK button's click, so
        // validation and dismissal run exactly as for a tap. Other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            okButton.performClick();
            handled = true;
        }

        return handled;
    }
}
