/*
 * Shows the bridge payment screen, choosing a night or day layout from the app's night-mode
 * setting. Clicking the enet view opens WebBrowserActivity with a fixed URL and a title.
 */
package com.jaldario.taxi.bridge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.WebBrowserActivity;

public class BridgePaymentActivity extends BridgePaymentKtActivity implements View.OnClickListener {
	@Override protected int getLayoutResId() {
		return getThemedLayout();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The caller gets a canceled result, because nothing on this screen sets another one.
		setResult(Activity.RESULT_CANCELED);
		setToolbarTitle(getString(R.string.pay_title_bridge));
		setToolbarSubtitle(null);

		View enet = findViewById(R.id.enet);
		// The enet view starts hidden. Its clicks go to onClick, which checks the view id before
		// opening the browser.
		enet.setVisibility(View.GONE);
		enet.setOnClickListener(this);

		// Only day mode recolours the status bar, using light icons and the day primary colour.
		// Night mode leaves the status bar as it is.
		if (!AppConfig.isNightMode(this)) {
			setLightStatusBar();
			setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
		}
	}

	@Override
	public void onLocationProviderDisabled() {
		requestLocationProvider("GPS");
	}

	@Override
	protected boolean isHomeUpEnabled() {
		return true;
	}

	@Override
	protected boolean isTitleBarVisible() {
		return false;
	}

	private int getThemedLayout() {
		return AppConfig.isNightMode(this)
				? R.layout.activity_bridge_payments
				: R.layout.activity_bridge_payments_day;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.enet) {
			startActivity(new Intent(this, WebBrowserActivity.class)
					.putExtra("WebBrowserActivity.EXTRA_URL", "https://1.elecsnet.ru/NotebookFront")
					.putExtra("WebBrowserActivity.EXTRA_TITLE", getString(R.string.Elecsnet)));
		}
	}
}
