/*
 * Drives a bridge order state change from a button. run checks the enabled flag and may first ask
 * for confirmation in a dialog. It then sends the driver action, the order and a debug comment to
 * BridgeOuterService when singleBridge is set, or to BridgeInnerService otherwise, and finally
 * runs onComplete. tick takes a remaining time and its unit, and compares it with the timeout to
 * set the enabled flag and the countdown text. The label and the button kind come from the driver
 * action, unless an override resource has been set.
 */
package com.jaldario.taxi.bridge.states.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOuterService;

import java.util.Locale;

public class RunnableBridgeAction extends BridgeAction {
    private BridgeDriverActionType driverAction;
    /**
     * Threshold compared with the time passed to tick, in the same unit as that time. It stays 0
     * until setTimeout is called.
     */
    private long timeout;
    private boolean enabled = true;
    private String confirmMessage;
    /**
     * Zero means no override, so getButtonText falls back to the label for the driver action.
     */
    private int buttonTextOverride = 0;
    private String displayText = "";
    private Runnable onComplete;
    private String debugComment = null;
    private boolean singleBridge;

    public RunnableBridgeAction(Context context, BridgeOrder order,
                                BridgeDriverActionType driverAction, boolean singleBridge) {
        super(context, order);
        this.driverAction = driverAction;
        this.singleBridge = singleBridge;
    }

    public RunnableBridgeAction(Context context, BridgeOrder order,
                                BridgeDriverActionType driverAction, Runnable onComplete, boolean singleBridge) {
        this(context, order, driverAction, singleBridge);
        this.onComplete = onComplete;
    }

    public enum TimeUnit {
        MILLISECONDS,
        SECONDS,
        MINUTES
    }

    /**
     * Milliseconds are truncated to whole seconds first, so 90500 ms shows as 1:30. Seconds use
     * the same m:ss form. Minutes fill the few_minutes string with the value cast to int.
     */
    private void formatTime(long time, TimeUnit unit) {
        if (unit == TimeUnit.MILLISECONDS) {
            time /= 1000;
            setDisplayText(String.format(Locale.getDefault(), "%d:%02d", time / 60, time % 60));
        } else if (unit == TimeUnit.SECONDS) {
            setDisplayText(String.format(Locale.getDefault(), "%d:%02d", time / 60, time % 60));
        } else if (unit == TimeUnit.MINUTES) {
            setDisplayText(String.format("%s", getContext().getString(R.string.few_minutes, (int) time)));
        }
    }

    private void setDisplayText(String text) {
        displayText = text;
    }

    public void tick(long time, TimeUnit timeUnit) {
        // The button becomes enabled once time falls to the timeout or below. With a timeout of
        // 60: 90 seconds left gives disabled and 1:30; 45 gives enabled and 0:45; 0 or less gives
        // enabled with null text.
        setEnabled(time <= timeout);
        if (!isEnabled()) {
            formatTime(time, timeUnit);
        } else {
            if (time <= 0) {
                setDisplayText(null);
            } else {
                formatTime(time, timeUnit);
            }
        }
    }

    @Override
    public ActionBtn getActionBtn() {
        switch (driverAction) {
            case DRIVER_REJECT_ORDER:
                return ActionBtn.REFUSE;

            case DRIVER_WAIT_CLIENT:
                return ActionBtn.ARRIVED;

            case CLIENT_NOT_COME:
                return ActionBtn.HURRY;

            case CLIENT_IN_THE_CAR:
                return ActionBtn.TAXIMETER;

            case CLIENT_OUT_THE_CAR:
                return ActionBtn.CLOSE;

            case DRIVER_TAKE_ORDER:
                return ActionBtn.TAKE;
        }
        // Any driver action not listed above maps to TAXIMETER.
        return ActionBtn.TAXIMETER;
    }

    public void run() {
        if (!enabled) {
            return;
        }

        // When a confirmation message is set, the service starts only from the dialog's Yes
        // button; No just dismisses the dialog.
        if (confirmMessage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(confirmMessage)
                    .setPositiveButton(R.string.Yes, (dialogInterface, i) -> onConfirm(dialogInterface, i))
                    .setNegativeButton(R.string.No, null);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            startBridgeService();
        }
    }

    private void onConfirm(DialogInterface dialog, int which) {
        startBridgeService();
    }

    private void startBridgeService() {
        if (singleBridge) {
            Intent intent = new Intent(getContext(), BridgeOuterService.class);
            intent.setAction(BridgeOuterService.startActions.getStartAction());
            intent.putExtra("bridge_action", driverAction);
            intent.putExtra("order", getOrder());
            intent.putExtra("dbg_action_comment", debugComment);
            getContext().startService(intent);
        } else {
            Intent intent = new Intent(getContext(), BridgeInnerService.class);
            intent.setAction(BridgeInnerService.startActions.getStartAction());
            intent.putExtra("bridge_action", driverAction);
            intent.putExtra("order", getOrder());
            intent.putExtra("dbg_action_comment", debugComment);
            getContext().startService(intent);
        }
        // onComplete runs as soon as the start request has been sent, not after the service has
        // handled the action.
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private int getDefaultButtonText() {
        switch (driverAction) {
            case DRIVER_REJECT_ORDER:
                return R.string.Refuse_from_order;

            case DRIVER_WAIT_CLIENT:
                return R.string.Arrived;

            case CLIENT_NOT_COME:
                return R.string.Clients_dont_come_out;
            case CLIENT_IN_THE_CAR:
                return R.string.Taximeter;

            case CLIENT_OUT_THE_CAR:
                return R.string.Close;
        }
        // Actions with no case here, such as DRIVER_TAKE_ORDER, fall back to the app name label
        // unless an override is set.
        return R.string.app_name;
    }

    public void setConfirmMessage(String msg) {
        confirmMessage = msg;
    }

    @Override
    public String getDisplayText() {
        return displayText;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setButtonTextOverride(int resId) {
        buttonTextOverride = resId;
    }

    @Override
    public int getButtonText() {
        if (buttonTextOverride == 0)
            return getDefaultButtonText();
        return buttonTextOverride;
    }

    public void setDebugComment(String comment){
        debugComment = comment;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
