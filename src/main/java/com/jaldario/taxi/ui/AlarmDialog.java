/*
 * Shows an alarm dialog with an optional title, a message and optional positive and negative
 * buttons, then counts down once per second. A daemon Timer posts each tick to the main looper,
 * which writes the alarm string plus the remaining count into the message. When the count reaches
 * zero it reports the same outcome as the positive button and dismisses. Button clicks,
 * cancellation and timeout all stop the timer and report to the DialogClickListener through
 * onButtonClick followed by onListItemClick, with -1, -2 or 0 as the item index. show() must run
 * before any tick, because it creates the dialog and the message view that ticks write to.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmDialog implements Parcelable, DialogInterface.OnCancelListener {

    /**
     * Passed back in every listener call; it is not written to the parcel.
     */
    protected int dialogId;
    /**
     * Supplies the texts and owns the countdown value that each tick reads and then advances; it
     * is the only field that is parcelled.
     */
    private DialogOptions builder;
    /**
     * Null until show(), which is why dismiss() and isShowing() check it.
     */
    private Dialog dialog;
    private TextView messageView;
    private DialogClickListener listener;

    /**
     * Null whenever no countdown is scheduled.
     */
    private Timer timer;

    public AlarmDialog(int id, DialogOptions builder) {
        this.dialogId = id;
        this.builder = builder;
    }

    /**
     * cancel() stops future runs, purge() drops the cancelled task from the queue, and nulling the
     * field lets a later startTimer() begin from a clean state.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * A timeout is reported as a positive choice (index -1). Dialog.dismiss() does not fire the
     * cancel listener, so onCancel adds no second report.
     */
    private void notifyTimeout() {
        if (listener != null) {
            listener.onButtonClick(this.dialogId, dialog, builder);
            listener.onListItemClick(this.dialogId, dialog, builder, -1);
        }

        dismiss();
    }

    /**
     * Stops the countdown so no further ticks are scheduled, then reports -1, the same value as
     * DialogInterface.BUTTON_POSITIVE.
     */
    private void onPositiveClick(DialogClickListener listener, View view) {
        stopTimer();
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            listener.onButtonClick(this.dialogId, dialog, builder);
            listener.onListItemClick(this.dialogId, dialog, builder, -1);
        }
    }

    /**
     * Same sequence as the positive click but reports -2, the value of
     * DialogInterface.BUTTON_NEGATIVE.
     */
    private void onNegativeClick(DialogClickListener listener, View view) {
        stopTimer();
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            listener.onButtonClick(this.dialogId, dialog, builder);
            listener.onListItemClick(this.dialogId, dialog, builder, -2);
        }
    }

    private void startTimer() {
        // Cancels any earlier timer first, so calling show() twice never leaves two countdowns
        // running.
        stopTimer();

        timer = new Timer("alarmTimer", true);
        // A delay of 0 makes the first tick run right away, so the initial count appears as soon
        // as the dialog opens; later ticks follow every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            private void tick() {
                try {
                    LogWriter.debugDefaultTag("Таймер тревоги alarmCount = " + builder.getTimerDuration());

                    if(dialog != null) {
                        String alarmTimeStr = dialog.getContext().getString(R.string.alarm);
                        messageView.setText(alarmTimeStr.concat(String.valueOf(builder.getTimerDuration())));
                    }

                    // The count is tested before builder.tick() advances it, so the pass that
                    // displays a value of zero or less is the one that fires the timeout.
                    if(builder.getTimerDuration() <= 0) {
                        LogWriter.debugDefaultTag("Диалог: время вышло - убираем возможность нажать тревогу повторно");
                        stopTimer();
                        notifyTimeout();
                    }

                    builder.tick();
                } catch (Exception e) {
                    LogWriter.errorDefaultTagWithThrowable("Ошибка при выполнении таймера тревоги alarmCount = " +
                            builder.getTimerDuration(), e);
                }
            }

            @Override
            public void run() {
                // run() executes on the timer's own thread, so the view work is handed to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(this::tick);
            }
        }, 0, 1000);
    }

    public void show(Context context, DialogClickListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.dialog_alert_alarm);


        TextView titleView = dialog.findViewById(R.id.text_title);

        messageView = dialog.findViewById(R.id.text_msg);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        titleView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context));
        messageView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", context));
        btnOk.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));
        btnNo.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));

        // A null title hides the title view instead of showing it empty.
        if (builder.getTitle() != null) {
            titleView.setText(builder.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A null label hides the button and attaches no click handler to it, so the dialog can
        // have one button or none.
        if (builder.getPositiveButton() != null) {
            btnOk.setText(builder.getPositiveButton());
            btnOk.setOnClickListener(v -> onPositiveClick(listener, v));
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        if (builder.getNegativeButton() != null) {
            btnNo.setText(builder.getNegativeButton());
            btnNo.setOnClickListener(v -> onNegativeClick(listener, v));
            btnNo.setVisibility(View.VISIBLE);
        } else {
            btnNo.setVisibility(View.GONE);
        }

        // The dialog stays cancelable, so a back press or an outside touch reaches onCancel.
        dialog.setOnCancelListener(this);
        dialog.show();

        // Started last, because the first tick runs immediately and needs both dialog and
        // messageView to be assigned.
        startTimer();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".dismiss: alarm dialog with id " + dialogId + " is null");
        }
    }

    /**
     * Cancellation reports index 0, which sets it apart from the positive (-1) and negative (-2)
     * outcomes.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        stopTimer();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onCancel: listener is null");
        } else {
            listener.onButtonClick(dialogId, dialog, builder);
            listener.onListItemClick(dialogId, dialog, builder, 0);
        }
    }

    /**
     * Restores only the options. dialogId keeps its default of 0, and the dialog, listener and
     * timer stay null until show().
     */
    public AlarmDialog(Parcel parcel) {
        builder = parcel.readParcelable(DialogOptions.class.getClassLoader());
    }

    public static final Creator<AlarmDialog> CREATOR = new Creator<AlarmDialog>() {

        @Override
        public AlarmDialog createFromParcel(Parcel parcel) {
            return new AlarmDialog(parcel);
        }

        @Override
        public AlarmDialog[] newArray(int i) {
            return new AlarmDialog[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false before show() has run.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public int getDialogId() {
        return dialogId;
    }

    /**
     * Writes only the options, matching what the parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(builder, 0);
    }
}
