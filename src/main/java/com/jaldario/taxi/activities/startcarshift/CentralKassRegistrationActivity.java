/*
 * Drives a two-step phone confirmation screen. The driver enters a phone number and requests an
 * SMS code, then submits that code, both for the driver id taken from the launching intent. Server
 * replies come through the Requester listener, are posted to the UI thread and are routed by
 * request id, "REGISTRATION" or "SEND_SMS". codeReceived and secondsLeft decide which buttons look
 * enabled and whether a new code may be requested, and both survive recreation through the saved
 * bundle. The countdown Timer is stopped in onPause and restarted in onResume. A successful
 * registration shows a dialog, and its button sets RESULT_OK and closes the screen.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.http.Requester;
import com.jaldario.taxi.http.Response;
import com.jaldario.taxi.http.protocol.ResponseRegistration;
import com.jaldario.taxi.http.protocol.ResponseSendSms;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CentralKassRegistrationActivity extends CentralKassRegistrationKtActivity implements View.OnClickListener, Requester.ResponseListener {

	/**
	 * Length of the wait before another code can be requested. At one tick per second, the
	 * countdown starts at 2:00.
	 */
	private static final int SMS_TIMEOUT_SECONDS = 120;
	/**
	 * Only the success dialog uses this id. Error dialogs use 0, which onDialogButtonClick
	 * ignores.
	 */
	private static final int DIALOG_OK_ID = 1;
	private static final String CONFIRMATION_RECEIVED_KEY = "confirmation_code_received";
	private static final String SECONDS_LEFT_KEY = "seconds_left";

	private AppCompatEditText phoneField;
	private AppCompatEditText confirmationCodeField;
	private TextView timerView;
	private LinearLayout registerWrapper;
	private LinearLayout confirmWrapper;
	/**
	 * Set once a code request succeeds. Until then the code field stays disabled and the register
	 * button looks inactive.
	 */
	private boolean codeReceived;
	/**
	 * Seconds still left on the countdown. Any value at or below zero allows a new request, and
	 * the timer may leave it at -1.
	 */
	private int secondsLeft;
	private int driverId;
	private Timer timer;

	/**
	 * Changes only the look of the wrapper and the enabled state of its first child's text. Clicks
	 * are handled by the button text views, which keep their listeners.
	 */
	private void setButtonEnabled(boolean enable, LinearLayout button) {
		TextView buttonText = (TextView) button.getChildAt(0);
		boolean isNightMode = AppConfig.isNightMode(this);
		button.setBackgroundResource(enable ? R.drawable.next_button : (isNightMode ? R.drawable.dark_button : R.drawable.dark_button_day));
		int colorId = enable ? R.color.white : R.color.main_background;
		int color = getResources().getColor(colorId);

		if (buttonText != null) {
			buttonText.setTextColor(color);
			buttonText.setEnabled(enable);
		}
	}

	/**
	 * Example: 125 gives minutes 2 and seconds 5, so "2:05". Values under 60 skip the division, so
	 * 42 gives "0:42".
	 */
	private String formatSeconds(int seconds) {
		if (seconds < 60) return "0:" + (seconds < 10 ? "0" : "") + seconds;

        int minutes = seconds / 60;
        seconds -= 60 * minutes;

		return String.valueOf(minutes) + ":" + (seconds < 10 ? "0" : "") + String.valueOf(seconds);
	}

	/**
	 * Failures for either request id get the same no-connection dialog. The Response object is not
	 * read.
	 */
	private void handleError(String requestID) {
		if ("REGISTRATION".equals(requestID)) {
			hideProgress();
			showMessageDialog(0, getString(R.string.Error),
					getString(R.string.error_no_connection));
		} else if ("SEND_SMS".equals(requestID)) {
			hideProgress();
			showMessageDialog(0, getString(R.string.Error),
					getString(R.string.error_no_connection));
		}
	}

	private void handleResponse(String requestID, Response response) {
		if ("REGISTRATION".equals(requestID)) {
			hideProgress();
			handleRegistrationResponse((ResponseRegistration) response);
		} else if ("SEND_SMS".equals(requestID)) {
			hideProgress();
			handleSendSmsResponse((ResponseSendSms) response);
		}
	}

	/**
	 * Only the success path uses DIALOG_OK_ID, so only it leads to RESULT_OK and closing the
	 * screen.
	 */
	private void handleRegistrationResponse(ResponseRegistration responseRegistration) {
		if (responseRegistration.isSuccess()) {
			showMessageDialog(DIALOG_OK_ID, null, getString(R.string.registration_success));
		} else {
			showMessageDialog(0, getString(R.string.Error),
					responseRegistration.getErrorCode() + ": " + responseRegistration.getErrorDescription());
		}
	}

	private void handleSendSmsResponse(ResponseSendSms responseSendSms) {
		if (responseSendSms.isSuccess()) {
			// Marking the code as received before updateButtons enables the code field at once.
			codeReceived = true;
			updateButtons();

			secondsLeft = SMS_TIMEOUT_SECONDS;
			startCountdown();
		} else {
			showMessageDialog(0, getString(R.string.Error),
					responseSendSms.getErrorCode() + ": " + responseSendSms.getErrorDescription());
		}
	}

	private void requestConfirmationCode() {
		// Ignores the tap while a countdown from an earlier request is still running.
		if (secondsLeft > 0) return;

		String phone = phoneField.getText().toString();
		// Strips common phone punctuation and spaces, so "+7 (912) 345-67-89" becomes
		// "79123456789".
		phone = phone.replace("-", "").replace("+", "")
				.replace("(", "").replace(")", "").replace(" ", "");

		String errorMessage = "" + InputValidator.validateContactPhone(getApplicationContext(), phone);

		// The number is validated before a leading 8 is rewritten to 7. For example, "89123456789"
		// passes validation as typed and is sent as "79123456789".
		if (phone.startsWith("8")) {
			phone = "7" + phone.substring(1);
		}

		// An empty message means the validator accepted the number.
		if (errorMessage.length() > 0) {
			showMessageDialog(0, getString(R.string.Error), errorMessage);
		} else {
			confirmationCodeField.requestFocus();
			// The countdown is not started here. It starts only when the SEND_SMS reply reports
			// success.
			getRequester().onDriverPhone(driverId, phone);
			showProgress(getString(R.string.receive_confirmation_code_progress));
		}
	}

	private void submitRegistration() {
		String confirmationCode = confirmationCodeField.getText().toString().trim();
		String errorMessage = "" + InputValidator.validateConfirmationCode(getApplicationContext(), confirmationCode);

		if (errorMessage.length() > 0) {
			showMessageDialog(0, getString(R.string.Error), errorMessage);
		} else {
			getRequester().onDriverCode(driverId, confirmationCode);
			showProgress(getString(R.string.registration_progress));
		}
	}

	private void updateButtons() {
		confirmationCodeField.setEnabled(codeReceived);
		// Register looks enabled only when a code was received and the code field has text. The
		// receive button only needs a non-empty phone.
		setButtonEnabled((codeReceived && !TextUtils.isEmpty(confirmationCodeField.getText())), registerWrapper);
		setButtonEnabled(!TextUtils.isEmpty(phoneField.getText()), confirmWrapper);
	}

	private void startCountdown() {
		// Cancels any running timer first, so repeated calls, for example from onResume, never
		// leave two timers decrementing secondsLeft.
		stopCountdown();

		timer = new Timer();
		// The first tick runs at once, then once a second. Each tick hops to the UI thread because
		// it touches views.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(() -> {
                    // While time remains, the receive button stays disabled and the label shows
                    // the time left. At zero or below, the button is re-enabled if a phone is
                    // entered, the label is hidden and the timer stops.
                    if (secondsLeft > 0) {
                        setButtonEnabled(false, confirmWrapper);
                        timerView.setText(String.format(getString(R.string.timer_confirmation_code),
                                formatSeconds(secondsLeft)));
                        timerView.setVisibility(View.VISIBLE);
                    } else {
                        setButtonEnabled(!TextUtils.isEmpty(phoneField.getText()), confirmWrapper);
                        timerView.setVisibility(View.GONE);
                        stopCountdown();
                    }
                    // The decrement runs after the display, so the label shows 2:00 first, then
                    // 1:59. It also runs on the tick that stops the timer, which takes a value of
                    // 0 to -1.
                    secondsLeft--;
                });
			}
		}, 0, 1000);
	}

	private void stopCountdown() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonReceiveConfirmationCode:
			requestConfirmationCode();
			break;
		case R.id.buttonRegister:
			submitRegistration();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exit other than the success dialog reports cancellation to the caller.
		setResult(RESULT_CANCELED);
		setupToolbar(null);
		setToolbarTitle(getString(R.string.central_kass_registration_title));

		TextView title = (TextView) findViewById(R.id.textView);
		timerView = (TextView) findViewById(R.id.timerConfirmationCode);

		title.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
		timerView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(title.getTextSize()));
		timerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(timerView.getTextSize()));

		phoneField = (AppCompatEditText) findViewById(R.id.editTextPhone);
		phoneField.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
		phoneField.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(phoneField.getTextSize()));

		confirmationCodeField = (AppCompatEditText) findViewById(R.id.editTextConfirmationCode);
		confirmationCodeField.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
		confirmationCodeField.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(confirmationCodeField.getTextSize()));
		// The keyboard's Done action submits the code, the same as tapping register.
		confirmationCodeField.setOnEditorActionListener((final TextView view, final int actionId, final KeyEvent event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				submitRegistration();
				return true;
			}
			return false;
		});

		phoneField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Enables the receive button on typing only while no countdown label is visible.
				// Clearing the field does not disable it here.
				if (s.length() > 0 && timerView.getVisibility() == View.GONE) {
					setButtonEnabled(true, confirmWrapper);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		confirmationCodeField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Typing enables register only after a code request has succeeded.
				if (s.length() > 0 && codeReceived) {
					setButtonEnabled(true, registerWrapper);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		confirmWrapper = findViewById(R.id.wrapperConfirm);

		registerWrapper = findViewById(R.id.wrapperRegister);

		TextView buttonReceive = (TextView) findViewById(R.id.buttonReceiveConfirmationCode);
		buttonReceive.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
		buttonReceive.setOnClickListener(this);
		buttonReceive.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(buttonReceive.getTextSize()));

		TextView buttonRegister = (TextView) findViewById(R.id.buttonRegister);
		buttonRegister.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
		buttonRegister.setOnClickListener(this);
		buttonRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(buttonRegister.getTextSize()));

		Intent intent = getIntent();
		// A missing or zero driver_id closes the screen, and the return skips the rest of the
		// setup.
		driverId = intent.getIntExtra("driver_id", 0);
		if (driverId == 0) {
			finish();
			return;
		}

		// Restores the countdown state after recreation. onResume then restarts the timer from the
		// saved secondsLeft.
		if (savedInstanceState != null) {
			codeReceived = savedInstanceState.getBoolean(CONFIRMATION_RECEIVED_KEY);
			secondsLeft = savedInstanceState.getInt(SECONDS_LEFT_KEY);
		}

		updateButtons();

		if (!AppConfig.isNightMode(this)) {
			setLightStatusBar();
			int yellowColor = ContextCompat.getColor(this, R.color.primary_day);
			setStatusBarColor(yellowColor, false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaching the listener while paused keeps replies from touching this screen's views.
		// onResume checks the pending requests to restore the progress indicator.
		getRequester().setListener(null);
		hideProgress();
		stopCountdown();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRequester().setListener(this);
		if (getRequester().isPending("REGISTRATION")) showProgress(getString(R.string.registration_progress));
		if (getRequester().isPending("SEND_SMS")) showProgress(getString(R.string.receive_confirmation_code_progress));
		// Always restarts the timer. If no time is left, the first tick hides the label and stops
		// it again.
		startCountdown();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean(CONFIRMATION_RECEIVED_KEY, codeReceived);
		savedInstanceState.putInt(SECONDS_LEFT_KEY, secondsLeft);
	}

	@Override
	public void onDialogButtonClick(int dialogId, DialogInterface dialog,
						   DialogParams params, int whichButton) {
		// Only the success dialog closes the screen with RESULT_OK. Error dialogs fall through and
		// do nothing.
		switch (dialogId) {
		case DIALOG_OK_ID:
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		if (AppConfig.isNightMode(this))
			return R.layout.activity_central_kass_registration;
		return R.layout.activity_central_kass_registration_day;
	}

	@Override
	public void onSuccess2(final String requestID, final Response response) {
		// Requester callbacks are handed to the UI thread because the handlers update views and
		// dialogs.
		runOnUiThread(() -> handleResponse(requestID, response));
	}

	@Override
	public void onFailure(final String requestID, final Response response) {
		runOnUiThread(() -> handleError(requestID));
	}

	@Override
	protected boolean isLocationRequired() {
		return false;
	}

	@Override
	public void onGpsStatusChanged() {
		closeDialog("GPS");
	}

}
