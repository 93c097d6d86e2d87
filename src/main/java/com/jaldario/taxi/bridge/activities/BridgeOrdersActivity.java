/*
 * Shows the bridge's free orders in a list, with buttons for preliminary orders and for a desired
 * city. The screen is kept current by callbacks from the base activity and `bridgeState` (state
 * changes, order batches, disconnects), and each callback redraws the title, the city button and
 * the list. Each batch replaces `freeOrders` or `preOrders`. `refreshOrderList` then merges them
 * into `displayedOrders`, the list behind the adapter, and leaves out `hiddenOrderIds`. An answer
 * from an order screen hides that order and is forwarded to the outer or inner bridge service,
 * picked by `isOuterMode`. `onCreate` must bind every view field before its first redraw, because
 * the update methods use those fields directly.
 */
package com.jaldario.taxi.bridge.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaldario.data.CityData;
import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;
import com.jaldario.location.GpsPosition;
import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.IntroActivity;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.activities.OrdersActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeFinishActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeProgressActivity;
import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.City;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOrderStore;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.bridge.services.ServerError;
import com.jaldario.taxi.common.IdRegistry;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.OrderAdapter;
import com.jaldario.taxi.utils.OrderViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import events.EventBus;
import app.events.RegistrationEvent;
import app.events.ThemeChangedEvent;

/**
 * Bridge info dialogs and the city picker report back through the listener interfaces this class
 * implements, and the order list reports taps through `onItemClick`.
 */
public class BridgeOrdersActivity extends BridgeOrdersKtActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeInfoDialogFragment.InfoDialogListener, CityPickerDialogFragment.CityPickerListener {

    /**
     * Dialog ids are matched in `onDialogButton`. That method has a case for `DIALOG_EXIT` and
     * `DIALOG_BRIDGE_ENTER` only, so `DIALOG_ABOUT_BRIDGE` is just shown.
     */
    private static final int DIALOG_BRIDGE_ENTER = 2000;
    private static final int DIALOG_ABOUT_BRIDGE = 2001;
    private static final int DIALOG_EXIT = 1;
    /**
     * `onActivityResult` handles this request code in the same branch as code 16.
     */
    private static final int REQUEST_ORDER = 1000;
    /**
     * The info dialog carries this tag, and the confirm callbacks open the city picker only when
     * the tag they get back equals it.
     */
    private static final String TAG_DESIRED_PLACE = "first";

    private TextView preOrdersButton;
    private TextView desiredCityButton;
    private TextView bottomText;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    private View preOrdersWrapper;
    private View desiredWrapper;
    private View wrongSettingsWrapper;
    private View wrongContractWrapper;
    private View desiredPlaceWrapper;
    private View wrongStateRepeatWrapper;

    private ListView listView;
    private ArrayAdapter<DetailedOrder> orderAdapter;
    /**
     * Each of these holds the latest batch of its order type; `onOrdersReceived` replaces it
     * whole, and `onBridgeDisconnected` empties it.
     */
    private final List<BridgeOrder> freeOrders = new ArrayList<>();
    private final List<BridgeOrder> preOrders = new ArrayList<>();
    /**
     * The adapter keeps this list as its data, so it is only cleared and refilled in place, never
     * replaced.
     */
    private final List<DetailedOrder> displayedOrders = new ArrayList<>();
    /**
     * Holds the ids of answered orders as strings, so lookups compare against
     * `String.valueOf(getId())`. Ids are only added, never removed, for the life of the activity.
     */
    private final List<String> hiddenOrderIds = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Runs on a confirmed exit and on result code 1 from request 8. Unlike a plain `finish`, it
     * also stops the orders and bridge services through `ServiceController`.
     */
    private void stopAllAndFinish() {
        ServiceController.stopOrdersAndBridge(this);
        finish();
    }

    /**
     * Three choices: Exit (`BUTTON1`, the platform's positive constant) stops the services and
     * finishes; Collapse (`BUTTON3`, the neutral constant) only finishes; Cancel has no case and
     * just closes the dialog.
     */
    private void showExitDialog() {
        DialogParams params = new DialogParams();
        params.setTitle(getString(R.string.Exit));
        params.setMessage(getString(R.string.Are_you_sure_you_want_to_exit_question));
        params.setIcon(R.drawable.icon);
        params.setPositiveButton(getString(R.string.Exit));
        params.setNeutralButton(getString(R.string.Collapse));
        params.setNegativeButton(getString(R.string.Cancel));
        showAlertDialog(DIALOG_EXIT, params);
    }

    /**
     * The subscription goes into the base class's `disposables`. It is delivered on the main
     * thread because `recreate` must run on the UI thread.
     */
    private void subscribeToEvents() {
        disposables.add(
                EventBus.poster.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAppEvent)
        );
    }

    /**
     * Only a theme change acts. `recreate` builds the activity again, so `getLayoutResId` picks
     * the night or the day layout anew.
     */
    private void onAppEvent(RegistrationEvent event) throws Exception {
        if (event instanceof ThemeChangedEvent) recreate();

    }

    /**
     * Runs on result code 22 from request 8. It opens the intro screen with the flag true, then
     * closes this screen.
     */
    private void openIntroAndFinish() {
        startActivity(IntroActivity.Companion.newIntent(this, true));
        finish();
    }

    /**
     * Redraws everything first, then reacts to readiness. In outer mode, a ready service is
     * notified. In inner mode, a service that is not ready brings up the enter-bridge question
     * instead.
     */
    @Override
    public void onBridgeStateChanged() {
        updatePreOrdersTitle();
        updateCityView(bridgeState.getDesiredCity());
        refreshOrderList();
        if (isOuterMode()) {
            if (bridgeState.isServiceReady()) {
                bridgeState.notifyReady();
            }
            // A contract number that differs from the view model's is taken as a sign of a new
            // registration. It triggers a reconnect of the outer service.
            int serviceContractNumber = bridgeState.getContractNumber();
            if (getBridgeViewModel().isOuterBridge() && getBridgeViewModel()
                    .getContractNumber() != serviceContractNumber) {
                log("probably registered; need to reconnect");
                // The reconnect action goes to the same outer service as a start command, and a
                // long toast tells the driver about it.
                Intent i = new Intent(this, BridgeOuterService.class);
                i.setAction(BridgeOuterService.Companion.getReconnectAction());
                startService(i);
                Toast.makeText(this, R.string.Reconnecting_to_server, Toast.LENGTH_LONG).show();
            }
        } else {
            if (bridgeState.isServiceReady()) {
                bridgeState.notifyReady();
            } else {
                // Answering positive calls `enterBridge`. Any other button finishes the activity,
                // as handled in `onDialogButton`.
                showQuestionDialog(DIALOG_BRIDGE_ENTER, getString(R.string.Bridge_enter_question), getString(R.string.Bridge_enter_text));
            }
        }
    }

    @Override
    public void onCitySelected(@Nullable CityWrapper city) {
        handleCitySelected(city);
    }

    /**
     * A null city clears the desired city. The toast then shows the home city's short name, or the
     * not-defined text if there is no home city. A non-null city is wrapped in a `DesiredCity`.
     * Only `BridgeCity` instances are saved as recent cities, and `getCities` hands those back to
     * the picker.
     */
    private void handleCitySelected(@Nullable CityWrapper city) {
        final String text;
        final DesiredCity dc;
        if (city == null) {
            City desiredCity = bridgeState.getHomeCity();
            if (desiredCity == null) {
                text = getString(R.string.Desired_city_isnt_defined);
            } else {
                text = desiredCity.getShortCity();
            }
            dc = null;
        } else {
            text = city.getShortCity();
            dc = new DesiredCity(city);
            if (city instanceof BridgeCity) {
                getBridgeViewModel().saveRecentCity((BridgeCity) city);
            }
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        // The state is updated after the toast, with null meaning no desired city.
        bridgeState.setDesiredCity(dc);
    }

    /**
     * Passes the query straight to the view model, which delivers its results through the picker's
     * callback.
     */
    @Override
    public void searchAddress(String query,
                              com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel.Callback<BridgeAddressResponse> callback) {
        getBridgeViewModel().searchAddresses(query, callback);
    }

    @Override
    public void onGpsRequested() {
        // The provider name "GPS" is passed to the base class's location helper.
        enableLocationProvider("GPS");
    }

    @Override
    public List<BridgeCity> getCities() {
        // This is the recent list that `handleCitySelected` adds to.
        return getBridgeViewModel().getRecentCities();
    }

    @Override
    protected void onDesiredCitySaved(@Nullable DesiredCity desiredCity, @Nullable HomeCity lastCity, boolean success) {
        if (success) {
            updateCityView(bridgeState.getDesiredCity());
        } else {
            Toast.makeText(this, R.string.Error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCitiesUpdated(@Nullable DesiredCity desiredCity, @Nullable HomeCity lastCity, boolean success) {
        updateCityView(bridgeState.getDesiredCity());
    }

    @Override
    protected void onBridgeDisconnected() {
        updatePreOrdersTitle();
        updateCityView(bridgeState.getDesiredCity());
        freeOrders.clear();
        preOrders.clear();
        refreshOrderList();
    }

    @Override
    public void onOrdersReceived(BridgeOrder[] order, DetailedOrder.OrderType ot) {
        updatePreOrdersTitle();
        updateCityView(bridgeState.getDesiredCity());
        switch (ot) {
            case freeOrder:
                freeOrders.clear();
                Collections.addAll(freeOrders, order);
                refreshOrderList();
                break;
            case preOrder:
                preOrders.clear();
                Collections.addAll(preOrders, order);
                refreshOrderList();
                break;
        }
    }

    /**
     * The fragment gets the device's language code, such as "en", and the user's confirmation
     * comes back through `onInfoConfirmed`.
     */
    public void showInfoDialog(String tag, String message, @Nullable BridgeInfoType infoType, @Nullable Bundle data) {
        final String currentLang = Locale.getDefault().getLanguage();
        showDialogFragment(
                BridgeInfoDialogFragment.class,
                BridgeInfoDialogFragment.newInstance(tag, message, infoType, currentLang, data)
        );
    }

    /**
     * The checkbox variant answers through `onInfoConfirmedWithCheckBox`, which also reports the
     * `dontShowAgain` choice.
     */
    public void showInfoDialogWithCheckBox(String tag, String message, BridgeInfoType infoType, Bundle data, boolean showCheckBoxHint) {
        final String currentLang = Locale.getDefault().getLanguage();
        showDialogFragment(
                BridgeInfoDialogFragment.class,
                BridgeInfoDialogFragment.newInstanceWithCheckBox(tag, message, infoType, currentLang, data, showCheckBoxHint)
        );
    }

    /**
     * The start point may be null. A chosen city, or null, comes back through `onCitySelected`.
     */
    public void showCityPicker(@Nullable GeoPoint fromGeoPoint) {
        showDialogFragment(
                CityPickerDialogFragment.class,
                CityPickerDialogFragment.newInstance(fromGeoPoint)
        );
    }

    @Override
    public void onInfoConfirmed(String tag, @Nullable Bundle data) {
        // `tag` must not be null, since `equals` is called on it. Other tags are ignored.
        if (tag.equals(TAG_DESIRED_PLACE)) {
            showCityPicker(bridgeState.getCurrentGeoPoint());
        }
    }

    @Override
    public void onInfoConfirmedWithCheckBox(String tag, Bundle data, boolean dontShowAgain) {
        if (tag.equals(TAG_DESIRED_PLACE)) {
            // Stores the checkbox choice under the same key that `onClick` reads. Once it is true,
            // outer mode skips this dialog and opens the picker directly.
            getBridgeViewModel()
                    .setDialogHidden(".desired.place.dialog", dontShowAgain);
            showCityPicker(bridgeState.getCurrentGeoPoint());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8 comes from the bridge menu. Requests 16 (preorder list) and `REQUEST_ORDER`
        // (one order) share the answer handling. Request 27 comes from the registration progress
        // screen. Any other request code, or a result code not listed, does nothing here beyond
        // `super`.
        switch (requestCode) {
            case 8:
                if (resultCode == 1) {
                    stopAllAndFinish();
                }
                if (resultCode == 22) {
                    openIntroAndFinish();
                }
                return;
            case 16:
            case REQUEST_ORDER:
                if (resultCode == RESULT_OK) {
                    handleOrderResult(data);
                }
                return;
            case 27:
                if (resultCode == RESULT_OK) {
                    // A successful registration clears the registration flag in `AppConfig`. Its
                    // extras are then handed on to the finish screen under request 28.
                    AppConfig.setRegBridge(false);
                    Intent intent = new Intent(this, RegistrationBridgeFinishActivity.class);
                    intent.putExtras(data);
                    startActivityForResult(intent, 28);
                }
                return;
        }
    }

    /**
     * Answers -3 and 0 both hide the order. Because `getByteExtra` defaults to 0, an intent with
     * no `answer_id` hides the order too, and a missing `order_id` adds "-1". Every answer, hidden
     * or not, is then sent on unchanged: `setClass` re-targets the same intent with all its extras
     * to the active bridge service.
     */
    private void handleOrderResult(Intent data) {
        if (data.getByteExtra("answer_id", (byte) 0) == -3) {
            hiddenOrderIds.add(String.valueOf(data.getIntExtra("order_id", -1)));
            refreshOrderList();
        } else if (data.getByteExtra("answer_id", (byte) 0) == 0) {
            hiddenOrderIds.add(String.valueOf(data.getIntExtra("order_id", -1)));
            refreshOrderList();
        }
        if (isOuterMode()) {
            data.setClass(this, BridgeOuterService.class);
            startService(data);
        } else {
            data.setClass(this, BridgeInnerService.class);
            startService(data);
        }
    }

    /**
     * Preorders in the taken state come first, then free orders, and hidden ids are left out of
     * both. For example, preorders [A taken, B not taken] and free orders [C, D hidden] display as
     * [A, C]. The adapter is notified only after the list is fully rebuilt.
     */
    private void refreshOrderList() {
        displayedOrders.clear();
        List<BridgeOrder> preOrdersTaken = new ArrayList<>();
        for (BridgeOrder o : preOrders) {
            if (o.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN && !hiddenOrderIds.contains(String.valueOf(o.getId()))) {
                preOrdersTaken.add(o);
            }
        }
        Set<Integer> preTakenOrderIds = IdRegistry.ids;
        isOuterMode();
        GeoPoint preUserLocation = bridgeState.getCurrentGeoPoint();
        // Each group is sorted on its own with a comparator built from `IdRegistry.ids` and the
        // current position, so sorting never moves a free order above a taken preorder.
        Collections.sort(preOrdersTaken, new OrderViewUtils.BridgeOrderComparator(preTakenOrderIds, preUserLocation));
        displayedOrders.addAll(preOrdersTaken);

        // Free orders, without the ones hidden after an answer
        List<BridgeOrder> filteredFreeOrders = new ArrayList<>();
        for (BridgeOrder o : freeOrders) {
            if (!hiddenOrderIds.contains(String.valueOf(o.getId()))) {
                filteredFreeOrders.add(o);
            }
        }
        Set<Integer> filteredTakenOrderIds = IdRegistry.ids;
        isOuterMode();
        GeoPoint filteredUserLocation = bridgeState.getCurrentGeoPoint();
        Collections.sort(filteredFreeOrders, new OrderViewUtils.BridgeOrderComparator(filteredTakenOrderIds, filteredUserLocation));
        displayedOrders.addAll(filteredFreeOrders);
        orderAdapter.notifyDataSetChanged();
        bottomText.setText("");

        // The bottom text is shown only while the connection state is "OK" and the service's last
        // update time is not negative. A null state counts as not connected.
        if (isOuterMode()) {
            bottomText.setText("");
            String state = bridgeState.getConnectionState();
            ServerError error = bridgeState.getErrorInfo();
            if (state == null || !state.equals("OK")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(BridgeOuterService.Companion.getLastUpdateTime() < 0 ? View.GONE : View.VISIBLE);
            }
            loadingText.setText(BridgeOuterService.Companion.getStateText(this, state, error, false, false));
            // The repeat-registration panel shows only for state `NO_AUTHORIZATION` with error
            // state `REPEAT`. The credentials and contract panels use `BridgeOrderStore` checks on
            // the same state and error.
            boolean isStateRepeat = state != null && state.equals("NO_AUTHORIZATION") &&
                    error != null && error.getState() != null && error.getState().equals("REPEAT");
            wrongStateRepeatWrapper.setVisibility(isStateRepeat ? View.VISIBLE : View.GONE);
            boolean isInvalidCredentialsError = BridgeOrderStore.isInvalidCredentials(state, error);
            wrongSettingsWrapper.setVisibility(isInvalidCredentialsError ? View.VISIBLE : View.GONE);
            boolean isWrongContractError = BridgeOrderStore.isWrongContractNumber(state, error);
            wrongContractWrapper.setVisibility(isWrongContractError ? View.VISIBLE : View.GONE);

            // With no orders, the loading text takes the list's place, and the spinner runs only
            // while the state is "OK". A disconnected bridge therefore shows its state text
            // without a spinner.
            if (displayedOrders.isEmpty()) {
                loadingText.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(state == null || !state.equals("OK") ? View.GONE : View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                loadingText.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // Inner mode reads the time and state text from the inner service, and all three error
            // panels stay hidden.
            bottomText.setText("");
            String state = bridgeState.getConnectionState();
            ServerError error = bridgeState.getErrorInfo();
            if (state == null || !state.equals("OK")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(BridgeInnerService.Companion.getLastUpdateTime() < 0 ? View.GONE : View.VISIBLE);
            }
            loadingText.setText(BridgeInnerService.Companion.getStateText(this, state, error, false, false));
            wrongStateRepeatWrapper.setVisibility(View.GONE);
            wrongSettingsWrapper.setVisibility(View.GONE);
            wrongContractWrapper.setVisibility(View.GONE);

            if (displayedOrders.isEmpty()) {
                loadingText.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(state == null || !state.equals("OK") ? View.GONE : View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                loadingText.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the title as the base text, then " - vehicle", then " (n)" when n > 0. Vehicle and
     * count are added only when the service is ready. For example, vehicle "X" with 2 preorders
     * not taken gives "... - X (2)". A null connection state makes `state.equals` throw. The catch
     * only prints it, so the title is already set but the wrapper keeps its old visibility.
     */
    private void updatePreOrdersTitle() {
        try {
            if (isOuterMode()) {
                String preOrdersTitle = getString(R.string.Preliminary_orders);
                if (bridgeState.isServiceReady()) {
                    String vehicle = bridgeState.getVehicleName();

                    preOrdersTitle += " - " + vehicle;
                    int prevOrdersCount = bridgeState.countPreOrdersNotTaken();
                    if (prevOrdersCount > 0) {
                        preOrdersTitle += " (" + prevOrdersCount + ")";
                    }
                }
                preOrdersButton.setText(preOrdersTitle);

                String state = bridgeState.getConnectionState();
                preOrdersWrapper.setVisibility(state.equals("OK") ? View.VISIBLE : View.GONE);
            } else {
                String preOrdersTitle = getString(R.string.Preliminary_orders);

                if (bridgeState.isServiceReady()) {

                    String vehicle = bridgeState.getVehicleName();

                    preOrdersTitle += " - " + vehicle;
                    int prevOrdersCount = bridgeState.countPreOrdersNotTaken();
                    if (prevOrdersCount > 0) {
                        preOrdersTitle += " (" + prevOrdersCount + ")";
                    }
                }

                preOrdersButton.setText(preOrdersTitle);
                String state = bridgeState.getConnectionState();
                preOrdersWrapper.setVisibility(state.equals("OK") ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the desired-city button when there is no GPS position or the state is not "OK".
     * Expects a non-null connection state.
     */
    private void updateCityDataView(@Nullable CityData desiredCity) {
        final boolean isTabletVersion = getResources().getBoolean(R.bool.tablet);
        // если местоположение не определено, то кнопку выбора желаемого города не показываем
        GpsPosition position = bridgeState
                .getGpsPosition();
        String state = bridgeState.getConnectionState();
        if (position == null || !state.equals("OK")) {
            desiredPlaceWrapper.setVisibility(View.GONE);
            desiredCityButton.setText("");
        } else {
            desiredPlaceWrapper.setVisibility(View.VISIBLE);
            // Tablets show the bare city name; phones put it into the `desired_city` format
            // string.
            desiredCityButton.setText(desiredCity == null ? getString(R.string.Desired_city_isnt_defined) : isTabletVersion ? desiredCity.getName()
                    : getString(R.string.desired_city, desiredCity.getName()));
            // The red menu background marks a set city whose id differs from the view model's
            // desired-city id. Otherwise night mode uses the parking button, a tablet by day uses
            // the desired button, and a phone by day uses the light parking button.
            desiredPlaceWrapper.setBackgroundResource(desiredCity == null || getBridgeViewModel().getDesiredCityId() == desiredCity.getId() ? AppConfig.isNightMode(this) ? R.drawable.parking_button : isTabletVersion ? R.drawable.desired_btn: R.drawable.parking_button_light : R.drawable.menu_red_button);
        }
    }

    /**
     * Works like `updateCityDataView` but takes a `City` and its short name. Every shown redraw
     * path calls this one.
     */
    private void updateCityView(@Nullable City desiredCity) {
        final boolean isTabletVersion = getResources().getBoolean(R.bool.tablet);
        // если местоположение не определено, то кнопку выбора желаемого города не показываем
        GpsPosition position = bridgeState
                .getGpsPosition();
        String state = bridgeState.getConnectionState();
        if (position == null || !state.equals("OK")) {
            desiredPlaceWrapper.setVisibility(View.GONE);
            desiredCityButton.setText("");
        } else {
            desiredPlaceWrapper.setVisibility(View.VISIBLE);
            desiredCityButton.setText(desiredCity == null ? getString(R.string.Desired_city_isnt_defined) : isTabletVersion ? desiredCity.getShortCity()
                    : getString(R.string.desired_city, desiredCity.getShortCity()));
            // Red marks a set city that the view model does not report as synced. The other
            // backgrounds are chosen as in `updateCityDataView`.
            desiredPlaceWrapper.setBackgroundResource(desiredCity == null || getBridgeViewModel().isDesiredCitySynced() ? AppConfig.isNightMode(this) ? R.drawable.parking_button : isTabletVersion ? R.drawable.desired_btn : R.drawable.parking_button_light : R.drawable.menu_red_button);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAboutBridge: {
                if (isOuterMode()) {
                    // In outer mode the button opens the menu under request 8, whose result can
                    // stop everything or return to the intro. In inner mode it shows a plain about
                    // dialog.
                    startActivityForResult(new Intent(this, MainMenuBridgeActivity.class), 8);
                } else {
                    showMessageDialog(DIALOG_ABOUT_BRIDGE, getString(R.string.About_bridge), getString(R.string.About_bridge_text));
                }
                break;
            }
            case R.id.buttonPreOrders: {
                Intent intent = new Intent(this, OrdersActivity.class);
                intent.putExtra("order_type", DetailedOrder.OrderType.preOrder);
                intent.putExtra("is_bridge_mode", true);

                // Передавать ордера без статуса "занят"

                List<DetailedOrder> allPreOrders = new ArrayList<>();
                // Sends only preorders that are not taken, the complement of the taken ones
                // `refreshOrderList` puts at the top. Hidden ids are not filtered out here.
                for (BridgeOrder o : preOrders) {
                    if (o.getCurrentState() != BridgeOrderState.RESERVATION_ORDER_IS_TAKEN) {
                        allPreOrders.add(o);
                    }
                }
                // The cast selects the `Serializable` overload of `putExtra` for the array.
                intent.putExtra("orders", (Serializable) allPreOrders.toArray(new DetailedOrder[allPreOrders.size()]));

                startActivityForResult(intent, 16);
                break;
            }
            case R.id.desired_wrapper:
            case R.id.buttonDesiredPlace: {
                // Outer mode shows the info dialog with a checkbox unless it was hidden before.
                // Inner mode always shows the plain dialog, which has no checkbox.
                if (isOuterMode()) {
                    if (getBridgeViewModel()
                            .isDialogHidden(".desired.place.dialog")) {
                        showCityPicker(bridgeState.getCurrentGeoPoint());
                    } else {

                        showInfoDialogWithCheckBox(TAG_DESIRED_PLACE, getString(R.string.desired_cities_about), BridgeInfoType.COST_OF_TAKING_THE_ORDER_IN_THE_DESIRED_CITY, null, true);
                    }
                } else {
                    showInfoDialog(TAG_DESIRED_PLACE, getString(R.string.desired_cities_about), BridgeInfoType.COST_OF_TAKING_THE_ORDER_IN_THE_DESIRED_CITY, null);
                }
                break;
            }
            case R.id.buttonDriverWrongStateRepeat: {
                // The repeat and wrong-contract buttons both start registration under request 27.
                // Only the contract button adds the ignore-config extra.
                Intent intent = new Intent(this, RegistrationBridgeProgressActivity.class);
                startActivityForResult(intent, 27);
                break;
            }
            case R.id.buttonDriverWrongSettings: {
                // The request code 2026 is also sent as an extra for the auth screen to read.
                startActivityForResult(
                        new Intent(this, AuthBridgeActivity.class).putExtra("request_code",
                                2026),
                        2026
                );
                break;
            }
            case R.id.buttonDriverWrongContractNumber: {
                Intent intent = new Intent(this, RegistrationBridgeProgressActivity.class);
                intent.putExtra("RegistrationProgressActivity.EXTRA_IGNORE_CONFIG", true);
                startActivityForResult(intent, 27);
                break;
            }
        }
    }

    /**
     * Night mode uses the night layout; any other mode uses the day layout.
     */
    private int selectLayoutResId() {
        return AppConfig.isNightMode(this) ?
                R.layout.activity_bridge_orders : R.layout.activity_bridge_orders_day;
    }

    @Override
    protected int getLayoutResId() {
        return selectLayoutResId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `super` runs first, and the view model loads before any state is read. The result is
        // `RESULT_CANCELED` unless something later sets another.
        super.onCreate(savedInstanceState);
        getBridgeViewModel().load();
        setResult(RESULT_CANCELED);
        if (isOuterMode()) {
            setupOuterToolbar();
        } else {
            setupInnerToolbar(null);
        }
        setTitleText(getString(R.string.Bridge_free_orders_title));
        // Each error panel starts hidden, and `refreshOrderList` decides on it later.
        wrongStateRepeatWrapper = findViewById(R.id.wrapperDriverWrongStateRepeat);
        TextView buttonErrorRepeat = (TextView) findViewById(R.id.buttonDriverWrongStateRepeat);
        buttonErrorRepeat.setOnClickListener(this);
        wrongStateRepeatWrapper.setVisibility(View.GONE);

        wrongSettingsWrapper = findViewById(R.id.wrapperDriverWrongSettings);
        TextView buttonWrongSettings = (TextView) findViewById(R.id.buttonDriverWrongSettings);
        buttonWrongSettings.setOnClickListener(this);
        wrongSettingsWrapper.setVisibility(View.GONE);

        wrongContractWrapper = findViewById(R.id.wrapperDriverWrongContractNumber);
        TextView buttonWrongContract = (TextView) findViewById(R.id.buttonDriverWrongContractNumber);
        buttonWrongContract.setOnClickListener(this);
        wrongContractWrapper.setVisibility(View.GONE);

        preOrdersWrapper = findViewById(R.id.wrapperPreOrders);
        desiredPlaceWrapper = findViewById(R.id.wrapperDesiredPlace);
        preOrdersWrapper = findViewById(R.id.wrapperPreOrders);
        loadingText = (TextView) findViewById(R.id.loadingText);
        loadingProgress = (ProgressBar) findViewById(R.id.loadingProgress);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The adapter gets `displayedOrders` itself, so `refreshOrderList` can refill it and call
        // `notifyDataSetChanged`.
        orderAdapter = new OrderAdapter(this, orderItemLayout, displayedOrders, DetailedOrder.OrderType.freeOrder, null, AppConfig.isNightMode(this), isOuterMode());
        listView.setAdapter(orderAdapter);
        preOrdersButton = (TextView) findViewById(R.id.buttonPreOrders);
        preOrdersButton.setOnClickListener(this);
        TextView buttonAbout = (TextView) findViewById(R.id.buttonAboutBridge);
        if (isOuterMode()) {
            buttonAbout.setText(R.string.Menu);
        }
        buttonAbout.setOnClickListener(this);

        desiredCityButton = findViewById(R.id.buttonDesiredPlace);
        desiredCityButton.setOnClickListener(this);
        desiredWrapper = findViewById(R.id.desired_wrapper);
        // Not every layout has `desired_wrapper`, so it is checked for null. It shares its click
        // case with the desired-place button.
        if (desiredWrapper != null) desiredWrapper.setOnClickListener(this);

        bottomText = findViewById(R.id.bottomText);

        // The first redraw must come after all the view fields above are bound.
        updatePreOrdersTitle();
        updateCityView(bridgeState.getDesiredCity());
        refreshOrderList();

        // The night look is the default; only the day mode applies its theme and status-bar color.
        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }
        subscribeToEvents();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // `position` indexes `displayedOrders`, and `refreshOrderList` adds only `BridgeOrder`
        // items to it, so the cast holds. A taken preorder at the top is also opened as a free
        // order. The answer comes back under `REQUEST_ORDER`.
        BridgeOrder order = (BridgeOrder) displayedOrders.get(position);
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("order_type", DetailedOrder.OrderType.freeOrder);

        intent.putExtra("is_bridge_mode", true);
        startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    protected boolean isOuterMode() {
        return getBridgeViewModel().isOuterBridge();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In outer mode, Back opens the exit dialog and the key event is consumed. In inner mode,
        // the default handling applies.
        if (isOuterMode()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasBackButton() {
        // Returning false asks the base activity for no toolbar back button.
        return false;
    }

    @Override
    public void onDialogButton(int id, DialogInterface dialog, DialogParams builder, int which) {
        switch (id) {
            case DIALOG_EXIT:
                switch (which) {
                    case DialogInterface.BUTTON1:
                        stopAllAndFinish();
                        break;
                    case DialogInterface.BUTTON3:
                        finish();
                        break;
                }
                break;
            case DIALOG_BRIDGE_ENTER:
                // Any answer to the enter-bridge question other than positive closes the screen.
                if (which == DialogInterface.BUTTON1) {
                    enterBridge();
                } else {
                    finish();
                }
                break;
        }
    }

    @Nullable
    @Override
    public HomeCity getHomeCity() {
        return bridgeState.getHomeCity();
    }

}
