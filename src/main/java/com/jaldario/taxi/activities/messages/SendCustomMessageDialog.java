/*
 * Shows a full-screen dialog where the user types free text and sends it to recipient 0 through
 * NetworkService. onCreateDialog inflates a night or day layout, routes the back and send buttons
 * to onClick, and refreshes a remaining/extra character counter on each text change. Send
 * validates the text, sends it, and closes the dialog only on success, with a toast for each
 * outcome. A DismissListener set beforehand is told about dismissal: dismiss() raises
 * dismissNotified so onDestroyView() skips a second call, then clears the flag for the next
 * showing.
 */
package com.jaldario.taxi.activities.messages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.SenderNames;
import com.jaldario.taxi.utils.TextViewUtils;

import androidx.annotation.NonNull;

/**
 * Full-screen dialog for typing free text to recipient 0. dismissListener is called from dismiss(),
 * or from onDestroyView() when dismiss() has not already called it.
 */
public class SendCustomMessageDialog extends DialogFragment implements View.OnClickListener {
    private TextView lengthLabel;
    private EditText messageInput;
    private TextView sendButton;

    /**
     * Shows how far the text is from the 255-character limit. For example, 250 characters shows
     * "Remained" with 5, and 260 shows "Extra" with 5. Exceptions are printed and swallowed, so a
     * counter failure never interrupts typing.
     */
    private void updateLengthCounter() {
        try {
            int currentLength = messageInput.length();
            int maxLength = 255;
            if (currentLength > maxLength) {
                lengthLabel.setText(getString(R.string.Extra_symbols, currentLength - maxLength));
            } else {
                lengthLabel.setText(getString(R.string.Remained_symbols, maxLength - currentLength));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Only gaining focus changes anything: the window is asked to show the keyboard and resize
     * around it. Losing focus leaves the mode as it was.
     */
    private static void adjustSoftInputOnFocus(Dialog dialog, View view, boolean hasFocus) {
        if (hasFocus && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        int layoutFileId = AppConfig.isNightMode(getActivity()) ? R.layout.dialog_fragment_send_custom_message : R.layout.dialog_fragment_send_custom_message_day;
        // Inflated with no parent because the dialog supplies the container on setContentView.
        View dialogView = inflater.inflate(layoutFileId, null);

        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        textTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));
        textTitle.setText(R.string.Message_to_operator);

        View backButton = dialogView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        messageInput = dialogView.findViewById(R.id.messageText);
        messageInput.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));

        lengthLabel = dialogView.findViewById(R.id.textLength);
        lengthLabel.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));

        sendButton = dialogView.findViewById(R.id.send);
        sendButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLengthCounter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's Send action goes through the send button, so both take the same
        // validation and send path.
        messageInput.setOnEditorActionListener(this::onEditorAction);
        // Set before requestFocus below, so the initial focus already brings up the keyboard.
        messageInput.setOnFocusChangeListener((v, hasFocus) -> adjustSoftInputOnFocus(dialog, v, hasFocus));
        messageInput.requestFocus();

        // Fills the counter once for the empty field, showing 255 remaining before any typing.
        updateLengthCounter();

        sendButton.setOnClickListener(this);

        dialog.setContentView(dialogView);

        // A touch outside the dialog does not close it, so typed text is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private DismissListener dismissListener;
    /**
     * True between a dismiss() that notified the listener and the next onDestroyView(); it
     * prevents a second notification for the same teardown.
     */
    private boolean dismissNotified;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The listener runs before the fragment is dismissed. Exceptions from super.dismiss() are
     * printed and swallowed, so the listener has already run even if that call throws.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissNotified = true;
            dismissListener.onDismiss();
        }

        try {
            super.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                dismiss();
                break;

            case R.id.send:
                String messageText = messageInput.getText().toString();

                // The send goes ahead only when this string is empty; otherwise the string is
                // shown as the error toast.
                String error = "" + InputValidator.validateMessageText(getActivity(), messageText, 255);
                if (!(error.length() > 0)) {
                    String title;
                    // On failure the dialog stays open with the text intact, so the user can try
                    // again.
                    if (NetworkService.getInstance().sendCustomMessage(0, messageText)) {
                        // This closes the Dialog directly rather than through the overridden
                        // dismiss(), so the listener is reached through onDestroyView() with
                        // dismissNotified still false.
                        getDialog().dismiss();

                        title = getString(R.string.Message_was_successfully_sent, SenderNames.senderName(getActivity(), 0));
                    } else {
                        title = getString(R.string.Message_was_not_sent, SenderNames.senderName(getActivity(), 0));
                    }

                    Toast.makeText(getActivity(), title, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (dismissListener != null && !dismissNotified) {
            dismissListener.onDismiss();
        }
        // Cleared here so a later showing of the same fragment notifies again.
        dismissNotified = false;

        super.onDestroyView();
    }

    private static final int MAX_MESSAGE_LENGTH = 255;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Run after super.onStart(), once the window exists. It is stretched to fill the screen,
        // and its background is set to fully transparent so only the layout's own background
        // shows.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Returning true consumes the Send action; any other action returns false and keeps its
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendButton.performClick();
            return true;
        }

        return false;
    }

    /**
     * Must be set before the dialog closes for a notification to happen; passing null turns
     * notification off.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
