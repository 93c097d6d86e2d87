/*
 * Builds and shows a custom Dialog from a DialogParams object. It picks one of three layouts and
 * shows only the title, checkbox, message, item list, password field and buttons that the params
 * supply. Button taps, list taps and cancel each stop the countdown timer, dismiss the dialog and
 * report to the AlarmActionListener given to show. When a Message payload is set, the positive and
 * cancel paths report through onItemSelected and onItemAction instead of onDismissed and
 * onPositive. Checkbox state and the validated password are written back into the params before
 * the listener reads them. Only the params are parceled, and show must run before the dialog field
 * is used.
 */
package com.jaldario.taxi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.TextViewUtils;

import app.callback.Message;

import java.util.Timer;
import java.util.TimerTask;

public class AlertDialogWrapper implements Parcelable, DialogInterface.OnCancelListener {

    /**
     * Passed back in every listener callback so one listener can tell dialogs apart; it is not
     * parceled, so an instance rebuilt from a Parcel reports 0.
     */
    protected int dialogId;

    /**
     * Holds both the display settings and the results the listener reads afterwards: the checked
     * state and the trimmed password.
     */
    protected DialogParams builder;

    /**
     * Set by show; onCancel logs an error instead of reporting while it is null.
     */
    protected AlarmActionListener listener;

    /**
     * Kept as a field so the countdown can rewrite the message text after show has returned.
     */
    private TextView messageView;

    /**
     * Non-null only while a countdown runs; cancelCountdown sets it back to null.
     */
    private Timer timer;

    public static final Parcelable.Creator<AlertDialogWrapper> CREATOR
            = new Parcelable.Creator<AlertDialogWrapper>() {

        @Override
        public AlertDialogWrapper createFromParcel(Parcel in) {
            return new AlertDialogWrapper(in);
        }

        @Override
        public AlertDialogWrapper[] newArray(int size) {
            return new AlertDialogWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the params are written, and the Parcel constructor reads back exactly this one
        // value in the same order.
        dest.writeParcelable(builder, 0);
    }

    public AlertDialogWrapper(int dialogId, DialogParams builder, Message payload) {
        this.dialogId = dialogId;
        this.builder = builder;
        this.payload = payload;
    }

    public AlertDialogWrapper(Parcel in) {
        // The dialogId stays 0 and the payload and listener stay null here, so a restored wrapper
        // needs a new show call before it can report anything.
        builder = in.readParcelable(DialogParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDialogId() {
        return dialogId;
    }

    public boolean isDialogShowing() {
        // False before show has run, and again once the dialog is dismissed.
        return (dialog != null && dialog.isShowing());
    }

    public void dismiss() {
        // The timer is stopped first so no further text updates get posted to a closing dialog.
        cancelCountdown();
        if (dialog != null) {
            // Any exception from dismiss is sent to Crashlytics instead of being thrown to the
            // caller.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".dismiss: dialog with id " + dialogId + " is null");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled rather than closed by one of its own buttons, because
        // show registers this object as the cancel listener.
        cancelCountdown();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onCancel: listener is null");
        } else {
            if (payload == null) {
                listener.onDismissed(dialogId, dialog, builder);
                // Cancel reports which as 0, which differs from the BUTTON_NEGATIVE (-2) and
                // BUTTON_NEUTRAL (-3) values the buttons pass.
                listener.onPositive(dialogId, dialog, builder, 0);
            } else {
                listener.onItemSelected(dialogId, dialog, builder, payload);
                listener.onItemAction(dialogId, dialog, builder, 0, payload);
            }
        }
    }

    private void onNeutralClick(final AlarmActionListener listener, View view) {
        cancelCountdown();
        // Dialog.dismiss does not fire the cancel listener, so a button press never also triggers
        // onCancel.
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            // Neutral always reports through onDismissed and onPositive, even when a payload is
            // set.
            listener.onDismissed(dialogId, dialog, builder);
            listener.onPositive(dialogId, dialog, builder, DialogInterface.BUTTON_NEUTRAL);
        }
    }

    private void onNegativeClick(final AlarmActionListener listener, View view) {
        cancelCountdown();
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            listener.onDismissed(dialogId, dialog, builder);
            listener.onPositive(dialogId, dialog, builder, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    private void onPositiveClick(AppCompatEditText editText, final AlarmActionListener listener, View view) {
        // In cancelable mode show makes the password field visible, so a positive tap must first
        // pass validation.
        if (builder.isCancelable()) {
            // The entered password must pass validation before the dialog may close
            String errorMessage = InputValidator.validateDriverPassword(dialog.getContext(), editText.getText().toString().trim(), null);
            // A non-empty error string means the input is invalid: the dialog stays open, the
            // countdown keeps running and the listener is not called.
            if (errorMessage.length() > 0) {
                Toast.makeText(dialog.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                return;
            }
            // The trimmed text is stored so the listener can read the password from the params it
            // receives.
            builder.setPassword(editText.getText().toString().trim());
        }
        cancelCountdown();
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            // The payload decides the route: with none, this reports like the other buttons; with
            // one, it reports as an item action carrying BUTTON_POSITIVE.
            if (payload == null) {
                listener.onDismissed(dialogId, dialog, builder);
                listener.onPositive(dialogId, dialog, builder, DialogInterface.BUTTON_POSITIVE);
            } else {
                listener.onItemSelected(dialogId, dialog, builder, payload);
                listener.onItemAction(dialogId, dialog, builder, DialogInterface.BUTTON_POSITIVE, payload);
            }
        }
    }

    private void cancelCountdown() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is also purged and cleared, and the next
            // startCountdown creates a fresh one.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    // Refreshes the remaining cooldown in the message text once per second on the main thread
    private void startCountdown() {
        cancelCountdown();

        // Runs on a daemon thread, so the timer alone does not keep the process alive.
        timer = new Timer("alarmTimer", true);
        // A delay of 0 with a period of 1000 ms gives a first update at once and then one per
        // second.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so the view update is posted to the main
                // looper.
                new Handler(Looper.getMainLooper())
                        .post(() -> {
                            updateCountdownText();
                        });
            }

            private void updateCountdownText() {
                // Exceptions are swallowed, so a failed tick leaves the previous text until the
                // next second.
                try {
                    // The cooldown is in milliseconds and is shown in whole seconds: 45999 / 1000
                    // gives 45.
                    long interval = NetworkService.getInstance().getNewOrdersCooldown();
                    if (dialog != null) {
                        messageView.setText(dialog
                                .getContext()
                                .getString(
                                        R.string.Request_for_preliminary_orders,
                                        interval / 1000L
                                )
                        );
                    }
                } catch (Exception e) {
                }
            }
        }, 0, 1000);
    }

    /**
     * Replaced by a new Dialog on every show call.
     */
    private Dialog dialog;

    public void show(Context context, AlarmActionListener alarmListener) {
        listener = alarmListener;

        // The click handlers below use the alarmListener argument they capture, while onCancel
        // uses this field; both hold the same value.
        dialog = new Dialog(context);

        // The window feature has to be requested before setContentView is called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The tall layout takes precedence over the night-mode layout when both flags are set.
        if (builder.isTall()) {
            dialog.setContentView(R.layout.dialog_alert_custom_tall);
        } else if (builder.isNightMode()) {
            dialog.setContentView(R.layout.dialog_alert_custom_night);
        } else {
            dialog.setContentView(R.layout.dialog_alert_custom);
        }

        TextView title = dialog.findViewById(R.id.text_title);
        messageView = dialog.findViewById(R.id.text_msg);
        ListView list = dialog.findViewById(R.id.list);
        LinearLayout btns = dialog.findViewById(R.id.btn_wrapper);
        AppCompatCheckBox checkbox = dialog.findViewById(R.id.checkbox);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        AppCompatEditText editText = dialog.findViewById(R.id.editTextPassword);
        LinearLayout wrapper = dialog.findViewById(R.id.wrapper);
        LinearLayout listWrapper = dialog.findViewById(R.id.list_wrapper);
        Button btnNeutral = dialog.findViewById(R.id.btn_neutral);

        title.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context));
        messageView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context));
        checkbox.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context));
        btnOk.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));
        btnNo.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));
        btnNeutral.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));
        editText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", context));
        // The phone input type gives the password field a numeric keypad.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);

        // In shift-open mode the buttons are stacked vertically and recoloured.
        if (builder.isShiftOpen()) {
            btns.setOrientation(LinearLayout.VERTICAL);
            btnOk.setTextColor(context.getResources().getColor(R.color.reg_chb_img));
            btnNo.setTextColor(context.getResources().getColor(R.color.accent));
            btnNeutral.setTextColor(context.getResources().getColor(R.color.accent));
        }

        if (builder.isCancelable()) {
            editText.setVisibility(View.VISIBLE);
            // Focus goes to the wrapper rather than to the password field.
            wrapper.requestFocus();
        }

        if (builder.getTitle() != null) {
            title.setText(builder.getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (builder.getCheckbox() != null) {
            checkbox.setText(builder.getCheckbox());
            checkbox.setChecked(builder.isChecked());
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        if (builder.getMessage() != null) {
            messageView.setText(builder.getMessage());
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // A tap on a list item reports its 0-based position as which, always through onDismissed
        // and onPositive, whether or not a payload is set.
        if (builder.getItems() != null) {
            listWrapper.setVisibility(View.VISIBLE);
            list.setAdapter(new DomainAdapter(context, builder.getItems()));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    cancelCountdown();
                    dialog.dismiss();
                    if (alarmListener == null) {
                        LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
                    } else {
                        alarmListener.onDismissed(dialogId, dialog, builder);
                        alarmListener.onPositive(dialogId, dialog, builder, which);
                    }
                }
            });
        }

        // Checkbox changes are recorded in the params only, and the listener reads them when the
        // dialog closes.
        if ((builder.getCheckbox() != null)) {
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onCheckChanged(buttonView, isChecked);
            });
        }

        // Each button is shown only when it has text and is enabled; otherwise it is removed from
        // the layout.
        if ((builder.getPositiveButton() != null) && builder.isPositiveEnabled()) {
            btnOk.setText(builder.getPositiveButton());
            btnOk.setOnClickListener((view) -> {
                onPositiveClick(editText, alarmListener, view);
            });
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        if ((builder.getNegativeButton() != null) && builder.isNegativeEnabled()) {
            btnNo.setText(builder.getNegativeButton());
            btnNo.setOnClickListener((view) -> {
                onNegativeClick(alarmListener, view);
            });
            btnNo.setVisibility(View.VISIBLE);
        } else {
            btnNo.setVisibility(View.GONE);
        }

        if ((builder.getNeutralButton() != null) && builder.isNeutralEnabled()) {
            btnNeutral.setText(builder.getNeutralButton());
            btnNeutral.setOnClickListener((view) -> {
                onNeutralClick(alarmListener, view);
            });
            btnNeutral.setVisibility(View.VISIBLE);
        } else {
            btnNeutral.setVisibility(View.GONE);
        }

        // The message is forced visible even when the params carry no message, because the first
        // tick fills it in at once.
        if (builder.isPreTimer()) {
            startCountdown();
            messageView.setVisibility(View.VISIBLE);
        }

        // Registers this wrapper for cancel events, which routes them into onCancel.
        dialog.setOnCancelListener(AlertDialogWrapper.this);

        dialog.show();
    }

    /**
     * Chooses which callbacks the positive and cancel paths use; it is not parceled.
     */
    private Message payload;

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        builder.setChecked(isChecked);
    }

}
