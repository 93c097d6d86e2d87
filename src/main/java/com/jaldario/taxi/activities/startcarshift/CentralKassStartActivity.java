/*
 * Shows a scrollable introduction text and a Continue button that opens the registration screen
 * for the driver id from its own intent. It starts with RESULT_CANCELED. When the registration
 * screen returns, it copies that screen's result code and data as its own and closes, so its
 * caller gets one result for both screens.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.utils.TextViewUtils;

public class CentralKassStartActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Matches the registration screen's reply in onActivityResult. Other request codes are left to
	 * the superclass.
	 */
	private static final int REQUEST_CODE_REGISTRATION = 26;
	private int driverId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_REGISTRATION) {
			// Passes on RESULT_OK or RESULT_CANCELED from the registration screen unchanged, with
			// its data.
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonContinue:
			Intent intent = new Intent(this, CentralKassRegistrationActivity.class);
			// Forwards the same driver id. The registration screen closes itself if this extra is
			// missing or zero.
			intent.putExtra("driver_id", driverId);
			startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reports cancellation unless a result from the registration screen replaces it later.
		setResult(RESULT_CANCELED);
		setupToolbar(null);
		setToolbarTitle(getString(R.string.central_kass_registration_title));

		TextView textView = (TextView) findViewById(R.id.textView);
		textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
		// Lets a long introduction text scroll inside its own view.
		textView.setMovementMethod(new ScrollingMovementMethod());

		TextView buttonContinue = (TextView) findViewById(R.id.buttonContinue);
		buttonContinue.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
		buttonContinue.setOnClickListener(this);

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(textView.getTextSize()));
		buttonContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(buttonContinue.getTextSize()));

		Intent intent = getIntent();
		driverId = intent.getIntExtra("driver_id", 0);
        // A missing or zero driver_id closes the screen. finish does not leave onCreate, so the
        // status bar setup below still runs.
        if (driverId == 0) finish();

        if (!AppConfig.isNightMode(this)) {
			setLightStatusBar();
			int yellowColor = ContextCompat.getColor(this, R.color.primary_day);
			setStatusBarColor(yellowColor, false);
		}
	}

	@Override
	protected boolean isLocationRequired() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		if (AppConfig.isNightMode(this))
			return R.layout.activity_central_kass_start;
		return R.layout.activity_central_kass_start_day;
	}

	@Override
	public void onGpsStatusChanged() {
		closeDialog("GPS");
	}

}
