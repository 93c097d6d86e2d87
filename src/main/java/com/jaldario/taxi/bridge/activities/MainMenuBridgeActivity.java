/*
 * Shows the bridge main menu as a grid of six MenuButtons. Orientation and device type decide the
 * grid's shape, and the grid is rebuilt when a ThemeChangedEvent arrives on the event bus. A click
 * runs an action chosen by the button's id. Settings is started for a result that can close this
 * menu. The two exit buttons and the alarm menu item first ask for confirmation, and
 * onDialogButton acts on that answer by dialog code. A static helper launches an external top-up
 * app, or opens its store page if the app is absent.
 */
package com.jaldario.taxi.bridge.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldario.location.GeoPoint;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.NewSettingsActivity;
import com.jaldario.taxi.activities.WebBrowserActivity;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.MenuButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import events.EventBus;
import app.events.RegistrationEvent;
import app.events.ThemeChangedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.messaging.ScreenUtils;

public class MainMenuBridgeActivity extends MainMenuBridgeKtActivity implements View.OnClickListener
{
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_bridge_main_menu;
	}

	private LinearLayout backgroundLayout;
	private LinearLayout buttonsLayout;
	/**
	 * These are static, so every instance shares them. onCreate assigns both before each rebuild,
	 * and a rebuild started by a theme event reuses the last values. Every layout gives 6 cells,
	 * which matches ids 0..5 in createMenuItem.
	 */
	private static int columnCount = 2;
	private static int rowCount = 3;

	@Override protected boolean isTitleBarVisible() {
		return true;
	}

	@Override protected boolean isHomeUpEnabled() {
		return true;
	}

	@Override protected void showProgress() {
		showProgressDialog(getString(R.string.please_wait));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(Activity.RESULT_CANCELED);

		backgroundLayout = findViewById(R.id.background);
		buttonsLayout = findViewById(R.id.buttonsLayout);

		int orientation = getResources().getConfiguration().orientation;
		boolean isTablet = getResources().getBoolean(R.bool.tablet);

		// For example, a landscape phone gets 3 columns by 2 rows. A landscape tablet or any
		// portrait screen gets 2 columns by 3 rows.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// На телефоне в альбомной ориентации кнопки в три колонки и два ряда, в остальных случаях в две колонки и три ряда
			if (isTablet) {
				columnCount = 2; rowCount = 3;
			} else {
				columnCount = 3; rowCount = 2;
			}
		} else {
			columnCount = 2; rowCount = 3;
		}
		buttonsLayout.setWeightSum(rowCount);	// Количество рядов определяет сколько места выделить под кнопки по высоте изображения
		rebuildButtons();

		MainMenuBridgeActivity activity = this;
		// Events are moved to the main thread before handling, because rebuildButtons changes
		// views. The subscription is held in disposables.
		disposables.add(EventBus.poster.observe()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(event -> activity.onBridgeEvent(event)));
	}

	/**
	 * Maps a grid index to its icon and label. Any index outside 0..5 returns null.
	 */
	private MenuButton.MenuButtonData createMenuItem(int itemId)
	{
		switch(itemId) {
			case 0:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_settings, getString(R.string.Settings));
			case 1:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_driver, getString(MenuButton.getPrivatePanelRes(this)));
			case 2:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_map_menu, getString(MenuButton.getOnMapRes(this)));
			case 3:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_wallet, getString(MenuButton.getPaymentMenuRes(this)));
			case 4:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_city, getString(R.string.Exit_from_bridge));
			case 5:
				return new MenuButton.MenuButtonData(itemId, R.drawable.ic_exit, getString(R.string.Exit_from_application));
		}

		return null;
	}

	private void rebuildButtons()
	{
		List<MenuButton> buttons = new ArrayList<>();
		boolean isDay = !AppConfig.isNightMode(this);
		// The background colour is set again on every rebuild, so a theme change also updates it.
		backgroundLayout.setBackgroundColor(getResources().getColor(isDay ? R.color.white : R.color.main_background));
		// Clearing the old rows first keeps a rebuild from adding a second grid below the first.
		buttonsLayout.removeAllViews();

		for (int k = 0; k < rowCount; k++) {
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setWeightSum(columnCount);
			// Each row has height 0 and weight 1. With weightSum equal to rowCount, the rows split
			// the height evenly.
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

			for (int i = 0; i < columnCount; i++) {
				MenuButton view = new MenuButton(this, buttonStyle);
				view.setOnClickListener(this);

				// Width 0 with weight 1 against the row's weightSum of columnCount gives every
				// button an equal share of the row.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
				// This converts 1.5 dp to pixels, and the result is used as the margin on all four
				// sides.
				int _1dp = ScreenUtils.dpToPx(1.5f);
				lp.setMargins(_1dp, _1dp, _1dp, _1dp);
				view.setLayoutParams(lp);

				rowLayout.addView(view);
				buttons.add(view);
			}

			buttonsLayout.addView(rowLayout);
		}

		// Buttons were added row by row, so index i equals row*columnCount + column. In the 3x2
		// grid the top row is settings, private panel and map. In the 2x3 grid it is settings and
		// private panel.
		for (int i = 0; i < buttons.size(); i++) {
			MenuButton view = buttons.get(i);
			MenuButton.MenuButtonData data = createMenuItem(i);
			view.setDataWithState(data, true);
		}
	}

	@Override public void onClick(View v)
	{
		// Clicks are ignored when the parent is null or the button is disabled.
		MenuButton view = (MenuButton)v.getParent();
		if (view == null)
			return;

		if (!view.isEnabled())
			return;

		switch(view.getBtnId()) {
		case 0: { // Settings
			Intent intent = new Intent(this, NewSettingsActivity.class);
			intent.putExtra("bridge", true);
			// Request code 2026 is checked in onActivityResult, which can finish this menu when
			// settings returns.
			startActivityForResult(intent, 2026);
		}
		break;

		case 1: { // Private cabinet
			Intent intent = new Intent(this, WebBrowserActivity.class);
			intent.putExtra("private_cabinet", "private_cabinet");
			startActivity(intent);
		}
		break;

		case 2: { // On Map
			AppConfig.openMap(this, null, null, null, null, null, true, false);
		}
		break;

		case 3: { // Pay
			startActivity(new Intent(this, BridgePaymentActivity.class));
		}
		break;

		case 4: // Exit from bridge
			LogWriter.debugDefaultTag("Нажали город, спрашиваем уверены ли");
			// Dialog codes 4 and 5 here, and 3 from the alarm menu item, are the cases handled in
			// onDialogButton.
			showQuestionDialog(4, null, getString(R.string.Are_you_sure_you_want_to_city_question));
			break;

		case 5: // Exit
			LogWriter.debugDefaultTag("Нажали выход, спрашиваем уверены ли");
			showQuestionDialog(5, null, getString(R.string.Are_you_sure_you_want_to_exit_question));
			break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Settings returning RESULT_OK, or 3 (which SettingsBridgeActivity sets after a reset),
		// closes this menu as well.
		if (requestCode == 2026 && (resultCode == Activity.RESULT_OK || resultCode == 3)) {
			finish();
		}
	}

	private void onBridgeEvent(RegistrationEvent event) throws Exception {
		// All other event types are ignored.
		if (event instanceof ThemeChangedEvent) {
			rebuildButtons();
		}
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.alarmItem) {
			LogWriter.debugDefaultTag("Показываем окно с запросом отправки тревоги");
			showQuestionDialog(3, null, getString(R.string.Send_alarm_question));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDialogButton(int dialogCode, DialogInterface dialog, DialogParams events, int which) {
		// Each case acts only on the positive button. Any other button just closes the dialog.
		switch(dialogCode) {
			case 3:
				if (which == DialogInterface.BUTTON_POSITIVE) {
					GeoPoint loc = bridgeService.getCurrentGeoPoint();
					String desc;

					// Without a location the text is just the alarm label. Otherwise Locale.US
					// forces dot decimals with six places, for example "<alarm label> (55.751244;
					// 37.618423)".
					if (loc == null)
						desc = getString(R.string.Alarm);
					else
						desc = String.format(Locale.US, "%s (%.6f; %.6f)", getString(R.string.Alarm), loc.getLatitude(), loc.getLongitude());

					BridgeMessage message = new BridgeMessage(getBridgeConfig().getCallId(), 0, desc);

					bridgeService.sendMessage(message);
				}
			break;

			case 4:
				if (which == DialogInterface.BUTTON_POSITIVE) {
					getBridgeConfig().isLoggedIn();
					LogWriter.debugDefaultTag("Подтвердили город - выходим из моста");
					// The caller receives 22 for leaving the bridge, while the exit case below
					// returns 1.
					setResult(22);
					finish();
				}
			break;

			case 5:
				if (which == DialogInterface.BUTTON_POSITIVE) {
					LogWriter.debugDefaultTag("Подтвердили выход - выходим из программы");
					setResult(1);
					finish();
				}
			break;
		}
	}

	@Override
	public void onLocationProviderDisabled() {
		// When location is switched off, the user is asked to enable GPS.
		requestLocationProvider("GPS");
	}

	/** Opens the top-up app, or its store page when it is not installed (the taxi main menu's item). */
	public static void launchCentralKassApp(AppBaseActivity activity)
	{
		Intent intent = null;

		// A failed lookup is logged and left as a null intent, so it is handled the same way as an
		// app that is not installed.
		try {
			intent = activity.getPackageManager().getLaunchIntentForPackage("ru.pay.bisys.centralkass");
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("can't find package ru.pay.bisys.centralkass", e);
		}

		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=ru.pay.bisys.centralkass"));
			// With no installed app, the store page is opened instead. If nothing can open it, the
			// market_app_not_available error is shown.
			activity.startActivityOrShowError(intent, R.string.market_app_not_available);
		} else {
			// The "app not available" text is built from the app's name and given to
			// startActivityOrShowMessage together with the launch intent.
			String message = activity.getString(R.string.app_not_available, activity.getString(R.string.central_kass_app_name));
			activity.startActivityOrShowMessage(intent, message);
		}
	}
}
