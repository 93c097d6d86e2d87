/*
 * Lets the driver pick a fare from a list, or from a grid on a landscape tablet; tapping a fare
 * starts TaximeterService with that fare and returns RESULT_OK. onResume registers the activity as
 * NetworkService's fares listener and onPause clears it again. While resumed, the adapter is
 * filled from CurrentOrder's tariffs, or later through onTariffsLoaded. When no fares are found,
 * dialog 1 is shown, and its button closes the activity.
 */
package com.jaldario.taxi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.TariffAdapter;

import app.callback.TariffsListener;
import app.messaging.ScreenUtils;

@SuppressWarnings({"FieldCanBeLocal", "TryWithIdenticalCatches"})
public class TariffSelectorActivity extends AppBaseActivity implements AdapterView.OnItemClickListener, TariffsListener {

	private ListView tariffListView;
	private GridView tariffGridView;

	@Override
	protected boolean shouldShowBackButton() {
		return false;
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// Default result, so leaving by back reports a cancel; only a tap on a fare in onItemClick
		// switches it to RESULT_OK.
		setResult(RESULT_CANCELED);

		setActionBarTitle(null); // hide header title

		// Add empty header to list view (empty space hack)
		View spacer = new View(this);
		spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(14)));
		// Which of the two views exists depends on the layout chosen in getLayoutId, so the 14dp
		// spacer header is added only when the list is present.
		tariffListView = (ListView) findViewById(R.id.tariffSelectorGrid);
		tariffGridView = (GridView) findViewById(R.id.tariffSelector);
		if (tariffListView!=null) {
			tariffListView.addHeaderView(spacer);
		}

		// Status bar color for day themes
		if (!AppConfig.isNightMode(this)) {
			prepareStatusBar();
			int statusBarColor = ContextCompat.getColor(this, R.color.primary_day);
			setStatusBarColor(statusBarColor, false);
		}
	}

	@Override
	protected int getLayoutId() {
		if (AppConfig.isNightMode(this)) {
			return R.layout.activity_tariff_selector;
		} else {
			return R.layout.activity_tariff_selector_day;
		}
	}

	@Override
	public void onLocationProviderDisabled() {
		showProviderDisabledDialog("GPS");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long rid) {
		try {
			// Positions count the header, so in the list pos 0 is the spacer, whose item is null
			// and is skipped, while pos 1 is fares[0].
			Fare selectedFare = (Fare)parent.getItemAtPosition(pos);
			if (selectedFare != null){
				Intent i = new Intent(this, TaximeterService.class);
				i.putExtra("tariff", selectedFare);
				startService(i);

				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
			// Any failure, including a failed cast, is only logged, and the activity stays open
			// with the cancelled result.
			LogWriter.errorDefaultTagWithThrowable("Ошибка при выборе тарифа и запуска таксометра", e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so that fare callbacks don't reach a paused
		// activity.
		NetworkService.getInstance().setFaresListener(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		NetworkService.getInstance().setFaresListener(this);

		CurrentOrder config = CurrentOrder.getInstance();
		if (config != null){
			setHeaderText(getString(R.string.Choose_tariff_for_current_order));

			Fare[] fares = config.getTariffs();
			// -1 lets the log tell a null array from an empty one, which would log 0.
			int faresLen = fares != null ? fares.length : -1;
			LogWriter.infoDefaultTag("Выбор тарифов для текущего заказа " + config + ". Количество найденных тарифов = " + faresLen);

			// With no fares the server is told the driver leaves, and dialog 1 is shown;
			// onDialogButtonClick maps its button to finish.
			if (fares == null || fares.length == 0){
				NetworkService.getInstance().sendDriverLeave();

				showMessageDialog(1, getString(R.string.No_tariffs), getString(R.string.No_tariffs_text));
			} else {
				boolean isTablet = this.getResources().getBoolean(R.bool.tablet);
				boolean isLandscape = this.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
				// The grid is used only when the resource flag marks a tablet, the device is in
				// landscape and the layout has a grid; otherwise the list is used.
				if (isTablet && isLandscape && tariffGridView != null) {
					tariffGridView.setAdapter(new TariffAdapter(this, R.layout.tariff_item, fares, config.getOrder().isSourcePartner()));
					tariffGridView.setOnItemClickListener(this);
				} else {
					tariffListView.setAdapter(new TariffAdapter(this, R.layout.tariff_item, fares, config.getOrder().isSourcePartner()));
					tariffListView.setOnItemClickListener(this);
				}
			}
		} else {
			// Without a current order nothing is bound here; the adapter is filled only when
			// onTariffsLoaded is called.
			setHeaderText(getString(R.string.Choose_tariff_for_free_boarding));
			NetworkService.getInstance().sendDriverLeave();
		}
	}

	@Override
	public void onDialogButtonClick (int id, DialogInterface dialog, DialogParams p, int button) {
		// Only dialog 1, the no-tariffs message, closes the screen.
		if (id == 1) {
			finish();
		}
	}

	// ***** TariffsListener implementation *****

	@Override
	public void onTariffsLoaded(Fare[] fares) {
		// Same handling as in onResume, but without sendDriverLeave.
		if (fares == null || fares.length==0){
			showMessageDialog(1, getString(R.string.No_tariffs), getString(R.string.No_tariffs_text));
		} else {
			boolean isTablet = this.getResources().getBoolean(R.bool.tablet);
			boolean isLandscape = this.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
			if (isTablet && isLandscape && tariffGridView != null) {
				// The partner flag falls back to false when there is no current order.
				tariffGridView.setAdapter(new TariffAdapter(this, R.layout.tariff_item, fares, CurrentOrder.getInstance()!= null && CurrentOrder.getInstance().getOrder().isSourcePartner()));
				tariffGridView.setOnItemClickListener(this);
			} else {
				tariffListView.setAdapter(new TariffAdapter(this, R.layout.tariff_item, fares, CurrentOrder.getInstance()!= null && CurrentOrder.getInstance().getOrder().isSourcePartner()));
				tariffListView.setOnItemClickListener(this);
			}
		}
	}
}
