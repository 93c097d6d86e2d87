/*
 * Shows a Mapbox map with the driver's car and the markers for one or more orders, and keeps the
 * camera fitted around them. It also shows a countdown for the current order. The path runs
 * onCreate → getMapAsync → loadMapStyle → setupMap, which registers listeners and icon images,
 * creates the SymbolManager, builds order markers from the intent extras and makes a first
 * position refresh. While the activity is resumed, one timer calls refreshMapPosition and another
 * calls updateOrderState, both on the UI thread. Each refresh settles the camera bearing, moves or
 * creates the car symbol, then refits the camera. Zoom, pan or touch set userInteracting, which
 * stops the refitting until resetToCurrentPosition clears it.
 */
package com.jaldario.taxi.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.RotateGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.jaldario.data.MarkerInfo;
import com.jaldario.location.GeoPoint;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.CarMapUtils;
import com.jaldario.taxi.utils.GpsAccuracyChecker;
import com.jaldario.taxi.utils.TextViewUtils;

import app.callback.DoubleCallback;
import app.messaging.DateFormatter;
import app.messaging.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OsmMapActivity extends OsmMapKtActivity
        implements View.OnTouchListener, MapboxMap.OnMapClickListener, MapboxMap.OnMapLongClickListener,
                   MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnRotateListener, MapboxMap.OnCameraIdleListener,
                   MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveCanceledListener,
                   MapboxMap.OnFlingListener, MapboxMap.OnMoveListener, View.OnClickListener {
    /**
     * Icon image ids registered on the style in setupMap and named by SymbolOptions; a symbol
     * whose id was never registered has no icon to draw.
     */
    private static final String MARKER_BRIDGE_START = "marker-icon-bridge-start";
    private static final String MARKER_BRIDGE_STOP = "marker-icon-bridge-stop";
    private static final String MARKER_CUSTOMER = "marker-icon-customer";
    private static final String MARKER_DRIVER = "marker-icon-driver";
    /**
     * Period in milliseconds of the map refresh timer: 1000 with fastMapUpdates, else 5000.
     */
    private static final int MAP_UPDATE_INTERVAL = FeatureFlags.fastMapUpdates ? 1000 : 5000;
    /**
     * Period in milliseconds of the order-state timer that updates the countdown.
     */
    private static final int STATE_UPDATE_INTERVAL = 1000;
    private MapView mapView;
    private View timerWrapper;
    private TextView timerValueView;
    private Button currentPositionButton;
    private CheckBox autoRotationCheckBox;
    private MapboxMap mapboxMap;
    private SymbolManager symbolManager;
    private String title;
    private LocalizationPlugin localizationPlugin;
    /**
     * The live car symbol. It stays null until the first accurate fix and becomes null again when
     * removeDriverMarker deletes it, so updateMyPositionItem can tell whether to create or update.
     */
    private Symbol driverSymbol;
    /**
     * True after a manual zoom, pan or touch. It stops camera refitting and auto-rotation. Only
     * resetToCurrentPosition sets it back to false.
     */
    private boolean userInteracting = false;
    /**
     * Zoom level recorded when a zoom-in or zoom-out animation ends or is cancelled; 0.0 means no
     * saved level.
     */
    private double savedZoom = 0.0;
    /**
     * Order markers built once in setupMap. They are included in every camera fit, together with
     * the car marker when there is one.
     */
    private ArrayList<SymbolOptions> orderMarkers = new ArrayList<>();
    private Timer mapUpdateTimer;
    private Timer stateTimer;
    /**
     * Created on the first onResume only, so the delayed reset to the current position runs once
     * per activity instance.
     */
    private Handler handler;

    /**
     * Refits the camera to the orders plus the car, unless the user is interacting. If a saved
     * zoom exists and is lower than the fitted zoom, it posts restoreZoom to go back to it. For
     * example, saved 14 and fitted 16 moves back to 14, while saved 18 and fitted 16 clears the
     * saved zoom and returns the buttons to follow mode. Does nothing before the map arrives.
     */
    private void updateMyPosition(@Nullable SymbolOptions myPositionItem) {
        if (mapboxMap == null)
            return;

        if (!userInteracting) {
            fitMarkersInView(myPositionItem);

            double mapZoom = mapboxMap.getCameraPosition().zoom;
            if (savedZoom != 0 && savedZoom < mapZoom) {
                // Posted so the zoom change runs after the fit's camera move in this pass.
                mapView.post(this::restoreZoom);
            } else {
                savedZoom = 0.0;
                currentPositionButton.setEnabled(false);
                autoRotationCheckBox.setEnabled(true);
            }
        }
    }

    /**
     * Zooms out one step and records the zoom level the camera ends at, whether the animation
     * finishes or is cancelled. It also enters manual mode, so the timer stops refitting.
     * Auto-rotation is turned off and the current-position button is enabled.
     */
    private void zoomOut() {
        if (mapboxMap == null)
            return;

        mapboxMap.animateCamera(CameraUpdateFactory.zoomOut(), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                savedZoom = mapboxMap.getCameraPosition().zoom;
            }

            @Override
            public void onFinish() {
                savedZoom = mapboxMap.getCameraPosition().zoom;
            }
        });

        userInteracting = true;
        currentPositionButton.setEnabled(true);
        autoRotationCheckBox.setEnabled(false);
        autoRotationCheckBox.setChecked(false);
    }

    /**
     * Keeps the created symbol in driverSymbol so later fixes move it instead of adding another
     * car. Does nothing before setupMap has created the SymbolManager.
     */
    private void addCarMarker(@Nullable SymbolOptions item) {
        if (item != null && symbolManager != null) {
            driverSymbol = (Symbol) symbolManager.create(item);
        }
    }

    /**
     * Builds the car symbol at the fix position, with the MarkerInfo text shown by the marker
     * toast. Below speed 10 the icon keeps a fixed -90° rotation. At speed 10 or more it also
     * stays at -90° when the map is rotated, because the map bearing already follows the course.
     * On a north-up map it is turned by course minus 90, so course 180 gives 90°. With no map yet
     * and speed of 10 or more, no rotation is set.
     */
    @Nullable
    private SymbolOptions buildDriverMarker(@Nullable GpsPosition position) {
        if (position == null) {
            return null;
        }

        SymbolOptions driverSymbolOptions = new SymbolOptions()
                .withLatLng(new LatLng(position.getGeoPoint().getLatitude(), position.getGeoPoint().getLongitude()))
                .withIconImage(MARKER_DRIVER)
                .withData(new Gson().toJsonTree(new MarkerInfo(getString(R.string.Your_current_location))))
                .withIconAnchor("center");

        if (position.getSpeed() < 10) {
            driverSymbolOptions.withIconRotate(-90.0F);
        } else if (mapboxMap != null) {
            if (mapboxMap.getCameraPosition().bearing != 0.0) {
                driverSymbolOptions.withIconRotate(-90.0F);
            } else {
                driverSymbolOptions.withIconRotate((float) (position.getCourse() - 90));
            }
        }

        return driverSymbolOptions;
    }

    /**
     * Reads back the MarkerInfo JSON stored with withData when the marker was built, and shows its
     * text.
     */
    private void showMarkerToast(Symbol symbol) {
        Toast.makeText(this, new Gson().fromJson(symbol.getData(), MarkerInfo.class)
                .getText(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once the style has loaded, so symbolManager and the map listeners exist only from this
     * point. Icon images are added to the style before any symbol names them. Order markers come
     * from the intent extras "order" and "orders". When both are present, all their markers are
     * collected together in orderMarkers.
     */
    private void setupMap(Style style) {
        localizationPlugin = new LocalizationPlugin(mapView, mapboxMap, style);
        // Map labels take their text from the name_ru field.
        localizationPlugin.setMapLanguage("name_ru");

        mapboxMap.addOnMapClickListener(this);
        mapboxMap.addOnMapLongClickListener(this);

        mapboxMap.addOnMoveListener(this);
        mapboxMap.addOnRotateListener(this);

        mapboxMap.addOnCameraMoveStartedListener(this);
        mapboxMap.addOnCameraMoveListener(this);
        mapboxMap.addOnCameraMoveCancelListener(this);
        mapboxMap.addOnCameraIdleListener(this);
        mapboxMap.addOnFlingListener(this);

        mapboxMap.getUiSettings().setLogoGravity(Gravity.BOTTOM | Gravity.START);

        mapboxMap.getUiSettings().setAttributionTintColor(Color.LTGRAY);
        mapboxMap.getUiSettings().setAttributionGravity(Gravity.BOTTOM | Gravity.END);

        mapboxMap.getUiSettings().setLogoMargins(ScreenUtils.dpToPx(10), 0, 0, 0);
        mapboxMap.getUiSettings().setAttributionMargins(0, 0, ScreenUtils.dpToPx(10), 0);

        Drawable vehicleMarker = ContextCompat.getDrawable(this, R.drawable.ic_car);
        if (vehicleMarker != null)
            style.addImage(MARKER_DRIVER, vehicleMarker);

        Drawable customerMarker = ContextCompat.getDrawable(this, R.drawable.ic_man_copy);
        if (customerMarker != null)
            style.addImage(MARKER_CUSTOMER, customerMarker);

        Drawable bridgeFromMarker = ContextCompat.getDrawable(this, R.drawable.ic_start_point);
        if (bridgeFromMarker != null)
            style.addImage(MARKER_BRIDGE_START, bridgeFromMarker);

        Drawable bridgeToMarker = ContextCompat.getDrawable(this, R.drawable.ic_end_point);
        if (bridgeToMarker != null)
            style.addImage(MARKER_BRIDGE_STOP, bridgeToMarker);

        // Line simplification tolerance for the GeoJSON source behind the symbols.
        GeoJsonOptions geoJsonOptions = new GeoJsonOptions().withTolerance(0.4f);

        symbolManager = new SymbolManager(mapView, mapboxMap, style, null, geoJsonOptions);
        // Tapping any symbol shows its stored text; returning true marks the click as handled.
        symbolManager.addClickListener(symbol -> {
            showMarkerToast(symbol);
            return true;
        });
        // Overlap is allowed so the car and nearby order icons are all drawn rather than hidden by
        // collision.
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setTextAllowOverlap(true);

        // Starting zoom before the first fit to markers.
        mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        DetailedOrder order = (DetailedOrder) getIntent().getSerializableExtra("order");
        DetailedOrder[] orders = (DetailedOrder[]) getIntent().getSerializableExtra("orders");

        DetailedOrder.OrderType orderType = (DetailedOrder.OrderType) getIntent().getSerializableExtra("order_type");

        // The coordinate note is hidden unless a single order is a BridgeOrder. An explicit start
        // point without the full address shows the explicit text. A non-explicit start point shows
        // the implicit text. An explicit point with the full address keeps the note hidden.
        TextView coordinateStatus = (TextView) findViewById(R.id.textViewCoordinates);
        coordinateStatus.setText(null);
        coordinateStatus.setVisibility(View.GONE);

        if (order != null) {
            orderMarkers.addAll(buildOrderMarkers(order, orderType));

            LogWriter.info("Задан заказ - " + order);
            if (order instanceof BridgeOrder) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;

                if (bridgeOrder.isAddressFromGeoPointExplicit()) {
                    if (!bridgeOrder.isShowFullAddress(orderType)) {
                        coordinateStatus.setText(R.string.coordinates_explicit);
                        coordinateStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    coordinateStatus.setText(R.string.coordinates_implicit);
                    coordinateStatus.setVisibility(View.VISIBLE);
                }
            }
        }

        if (orders != null) {
            LogWriter.info("Задан список заказов");
            for (int i = 0; i < orders.length; i++) {
                DetailedOrder curOrder = orders[i];
                orderMarkers.addAll(buildOrderMarkers(curOrder, orderType));
                LogWriter.info(" [" + i + "] - " + curOrder);
            }
        }

        // Only the options are kept; the created Symbol objects are not stored, because the order
        // markers never change after setup.
        if (orderMarkers.size() > 0) {
            for (SymbolOptions m : orderMarkers) {
                symbolManager.create(m);
            }
        }

        // Makes a first position refresh at once instead of waiting for the first timer tick.
        resetToCurrentPosition();

        // Day styling is applied only when night mode is off.
        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    /**
     * Stores the map first, because setupMap and the position code read mapboxMap. The style loads
     * asynchronously, and setupMap is its completion callback.
     */
    private void loadMapStyle(MapboxMap map) {
        mapboxMap = map;
        mapboxMap.setStyle(new Style.Builder()
                .fromUri("mapbox://styles/example-user/STYLE_ID"), this::setupMap);
    }

    /**
     * Draws the coordinate stream from device GPS: it creates, moves or removes the car symbol,
     * then refits the camera to the result.
     */
    private void onGpsPositionUpdate(GpsPosition position, double bearing) {
        // прорисовываем поток координат к автомобилю на экране
        updateMyPosition(updateMyPositionItem(position));

        mapView.invalidate();
    }

    /**
     * Same path as onGpsPositionUpdate, for positions taken from NetworkService.
     */
    private void onNetworkPositionUpdate(GpsPosition position, double bearing) {
        // прорисовываем поток координат к автомобилю на экране
        updateMyPosition(updateMyPositionItem(position));

        mapView.invalidate();
    }

    /**
     * Called when a fix fails the accuracy check. Setting driverSymbol to null makes the next
     * accurate fix create a new symbol.
     */
    private void removeDriverMarker() {
        if (driverSymbol != null && symbolManager != null) {
            LogWriter.info("Убираем отображение текущего местоположения - потеряли координаты");
            symbolManager.delete(driverSymbol);
            driverSymbol = null;
        }
    }

    /**
     * Settles the map bearing before the marker is redrawn, then hands the resulting bearing to
     * the callback. With auto-rotation checked, no user interaction and a position, it animates to
     * the course. If the user is interacting or the map is already north-up, it reports 0.0 at
     * once. Otherwise it animates back to north first. Before the map exists it returns without
     * calling the callback, so that refresh draws nothing.
     */
    private void requestCameraBearing(GpsPosition position, DoubleCallback callback) {
        if (mapboxMap == null)
            return;

        if (!userInteracting && autoRotationCheckBox.isChecked() && position != null) {
            mapView.post(() -> rotateToCourse(position, callback));
            return;
        }

        double mapBearing = mapboxMap.getCameraPosition().bearing;
        if (userInteracting || mapBearing == 0.0) {
            callback.onResult(0.0);
        } else {
            mapView.post(() -> resetRotation(callback));
        }
    }

    /**
     * Shows the countdown as hours and minutes. A negative duration is shown in the reg_del_img
     * colour, any other in the accent colour.
     */
    private void showTimer(long duration) {
        timerWrapper.setVisibility(View.VISIBLE);
        timerValueView.setText(DateFormatter.formatHoursMinutes(duration));
        if (duration < 0) {
            timerValueView.setTextColor(getResources().getColor(R.color.reg_del_img));
        } else {
            timerValueView.setTextColor(getResources().getColor(R.color.accent));
        }
    }

    private void hideTimer() {
        timerWrapper.setVisibility(View.GONE);
    }

    /**
     * Any running timer is stopped first, so repeated onResume calls never leave two timers
     * refreshing the map. The first run is immediate, then every 1000 ms with fastMapUpdates or every
     * 5000 ms without it.
     */
    private void startMapUpdateTimer() {
        stopMapUpdateTimer();

        mapUpdateTimer = new Timer("updateMapTimer");
        mapUpdateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, and map and view calls must run on the
                // UI thread, hence runOnUiThread.
                runOnUiThread(() -> refreshMapPosition());
            }
        }, 0, MAP_UPDATE_INTERVAL);
    }

    /**
     * Same pattern as the map timer: any previous timer is stopped first, the first run is
     * immediate, then it repeats every 1000 ms.
     */
    private void startStateTimer() {
        stopStateTimer();

        stateTimer = new Timer("updateStateTimer");
        stateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()-> updateOrderState());
            }
        }, 0, STATE_UPDATE_INTERVAL);
    }

    /**
     * Cancelling and then nulling the field lets stop be called any number of times, and lets
     * start create a fresh Timer, since a cancelled Timer cannot be scheduled again.
     */
    private void stopMapUpdateTimer() {
        if (mapUpdateTimer != null) {
            mapUpdateTimer.cancel();
            mapUpdateTimer.purge();
            mapUpdateTimer = null;
        }
    }

    private void stopStateTimer() {
        if (stateTimer != null) {
            stateTimer.cancel();
            stateTimer.purge();
            stateTimer = null;
        }
    }

    /**
     * The countdown is visible only in the GoToOrder and IsOnPlace states and shows the status
     * time. Any other state, or no current order, hides it.
     */
    private void updateOrderState() {
        CurrentOrder currentOrder = CurrentOrder.getInstance();
        if (currentOrder != null) {
            CurrentOrder.OrderStateInfo orderStatus = currentOrder.getOrderStatus(getSettings());
            switch (orderStatus.state) {
                case GoToOrder:
                case IsOnPlace:
                    showTimer(orderStatus.time);
                    break;
                default:
                    hideTimer();
                    break;
            }
        } else {
            hideTimer();
        }
    }

    /**
     * Shows the provider state for GPS when GPS is turned off.
     */
    @Override
    public void onGpsDisabled() {
        showProviderState("GPS");
    }

    @Override
    public void onCameraIdle() {
        // not implemented
    }

    @Override
    public void onCameraMove() {
        // not implemented
    }

    @Override
    public void onCameraMoveCanceled() {
        // not implemented
    }

    @Override
    public void onRotateBegin(@NonNull RotateGestureDetector detector) {
        // not implemented
    }

    @Override
    public void onRotate(@NonNull RotateGestureDetector detector) {
        // not implemented
    }

    @Override
    public void onMove(@NonNull MoveGestureDetector detector) {
        // not implemented
    }

    @Override
    public void onMoveEnd(@NonNull MoveGestureDetector detector) {
        // not implemented
    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        return false;
    }

    @Override
    public boolean onMapLongClick(@NonNull LatLng point) {
        return false;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // not implemented
    }

    @Override
    public void onFling() {
        // not implemented
    }

    /**
     * A pan gesture enters manual mode: refitting stops, auto-rotation is unchecked and disabled,
     * and the current-position button becomes available.
     */
    @Override
    public void onMoveBegin(@NonNull MoveGestureDetector detector) {
        userInteracting = true;
        currentPositionButton.setEnabled(true);
        autoRotationCheckBox.setEnabled(false);
        autoRotationCheckBox.setChecked(false);
    }

    @Override
    public void onRotateEnd(@NonNull RotateGestureDetector detector) {
        // not implemented
    }

    /**
     * Sets the result to cancelled, so a plain back press returns RESULT_CANCELED. Binds the
     * toolbar, timer, map and control views, and starts the asynchronous map load. Follow mode is
     * the starting state, so the current-position button starts disabled and auto-rotation starts
     * enabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);
        setSubtitle(null);

        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = getString(R.string.Map);
        }

        // заголовок всегда берётся из ресурсов
        title = getString(R.string.Map);
        LogWriter.info("Открываются OSM.Карты, устанавливаем заголовок - " + title);
        setToolbarTitle(title);

        timerWrapper = findViewById(R.id.timer_wrapper);

        TextView timerTextView = (TextView) findViewById(R.id.timer_text);
        if (timerTextView != null) {
            timerTextView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        }

        timerValueView = (TextView) findViewById(R.id.timer_value);
        if (timerValueView != null) {
            timerValueView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Bold.ttf", getApplicationContext()));
        }

        mapView = (MapView) findViewById(R.id.map);
        currentPositionButton = (Button) findViewById(R.id.current_position_button);
        autoRotationCheckBox = (CheckBox) findViewById(R.id.auto_rotation_button);

        // MapView needs the activity's lifecycle calls forwarded to it; onCreate must come before
        // getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::loadMapStyle);

        autoRotationCheckBox.setVisibility(View.VISIBLE);
        timerWrapper.setVisibility(View.GONE);

        Button zoomIn = (Button) findViewById(R.id.zoom_in_button);
        if (zoomIn != null) {
            zoomIn.setOnClickListener(this);
        }

        Button zoomOut = (Button) findViewById(R.id.zoom_out_button);
        if (zoomOut != null) {
            zoomOut.setOnClickListener(this);
        }

        currentPositionButton.setOnClickListener(this);
        currentPositionButton.setEnabled(false);

        autoRotationCheckBox.setOnClickListener(this);
        autoRotationCheckBox.setEnabled(true);
    }

    /**
     * If the map never arrived, only the view is destroyed. Otherwise the nine listeners added in
     * setupMap are removed first, one remove for each add.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapboxMap == null) {
            mapView.onDestroy();
            return;
        }

        mapboxMap.removeOnMapClickListener(this);
        mapboxMap.removeOnMapLongClickListener(this);
        mapboxMap.removeOnMoveListener(this);
        mapboxMap.removeOnRotateListener(this);

        mapboxMap.removeOnCameraMoveStartedListener(this);
        mapboxMap.removeOnCameraMoveListener(this);
        mapboxMap.removeOnCameraMoveCancelListener(this);
        mapboxMap.removeOnCameraIdleListener(this);
        mapboxMap.removeOnFlingListener(this);

        mapView.onDestroy();
    }

    /**
     * The volume keys zoom the map; returning true consumes them, so the volume does not change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            zoomOut();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            zoomIn();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Stops both timers so no refresh or countdown work runs while the activity is hidden;
     * onResume starts them again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //нас скрыло чем-то другим, остановим таймер обновления карты
        mapView.onPause();

        stopStateTimer();
        stopMapUpdateTimer();
    }

    /**
     * Restores the auto-rotation checkbox from the "auto_rotation" flag written in
     * onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        boolean autoRotateChecked = savedInstanceState.getBoolean("auto_rotation");
        autoRotationCheckBox.setChecked(autoRotateChecked);
    }

    /**
     * The map timer always starts. The state timer starts only when CurrentOrder reports an order.
     * The 100 ms delayed reset runs only on the first resume, because handler is created only
     * once. Later resumes keep the current manual or follow mode.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // вернулись, надо показать карту в исходном положении
        mapView.onResume();

        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(this::resetToCurrentPosition, 100);
        }

        if (CurrentOrder.hasOrder()) {
            startStateTimer();
        }

        startMapUpdateTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        outState.putBoolean("auto_rotation", autoRotationCheckBox.isChecked());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Any touch enters manual mode like a pan or zoom. It returns true only for ACTION_UP when
     * performClick handles the click.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        userInteracting = true;

        currentPositionButton.setEnabled(true);
        autoRotationCheckBox.setEnabled(false);
        autoRotationCheckBox.setChecked(false);
        return event.getAction() == MotionEvent.ACTION_UP && view.performClick();
    }

    /**
     * Reports the course whether the animation finishes or is interrupted, so the marker update
     * always goes on.
     */
    private void rotateToCourse(GpsPosition position, DoubleCallback callback) {
        mapboxMap.animateCamera(CameraUpdateFactory.bearingTo(position.getCourse()),
                new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        callback.onResult(position.getCourse());
                    }

                    @Override
                    public void onFinish() {
                        callback.onResult(position.getCourse());
                    }
                });
    }

    /**
     * Reports 0.0 on finish or cancel, for the same reason as rotateToCourse.
     */
    private void resetRotation(DoubleCallback callback) {
        mapboxMap.animateCamera(CameraUpdateFactory.bearingTo(0.0), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                callback.onResult(0.0);
            }

            @Override
            public void onFinish() {
                callback.onResult(0.0);
            }
        });
    }

    /**
     * Pushes the position and rotation already set on driverSymbol to the map.
     */
    private void refreshDriverMarker() {
        symbolManager.update(driverSymbol);
    }

    /**
     * Jumps straight to the saved zoom without animation.
     */
    private void restoreZoom() {
        mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(savedZoom));
    }

    /**
     * Picks the position source on every tick from the location setting. The position read here is
     * the one drawn after the asynchronous bearing step.
     */
    private void refreshMapPosition() {
        if (useDeviceGps()) {
            GpsPosition position = gpsTracker.getLastPosition();
            requestCameraBearing(position, bearing -> onGpsPositionUpdate(position, bearing));
        } else {
            GpsPosition position = NetworkService.getInstance().getGpsPosition();
            requestCameraBearing(position, bearing -> onNetworkPositionUpdate(position, bearing));
        }
    }

    /**
     * A fix that GpsAccuracyChecker rejects removes the car and returns null, so the next fit
     * covers only the order markers. The first accurate fix creates the symbol; later ones change
     * its rotation and position in place and post an update. The returned options are used only
     * for camera fitting.
     */
    @Nullable
    private SymbolOptions updateMyPositionItem(@Nullable GpsPosition position) {
        SymbolOptions newMyPositionItem = null;

        if (GpsAccuracyChecker.isAccurateFix(position)) {
            LogWriter.info("Обновляем текущее местоположение");
            // строим новую позицию
            newMyPositionItem = buildDriverMarker(position);

            // это первый показ
            if (driverSymbol == null) {
                addCarMarker(newMyPositionItem);
            } else {
                // а это обновление положения
                if (newMyPositionItem != null) {
                    driverSymbol.setIconRotate(newMyPositionItem.getIconRotate());
                    driverSymbol.setLatLng(newMyPositionItem.getLatLng());

                    if (symbolManager != null) {
                        mapView.post(this::refreshDriverMarker);
                    }
                }
            }
        } else {
            removeDriverMarker();
        }

        return newMyPositionItem;
    }

    /**
     * A BridgeOrder gives a start marker, plus a stop marker except in the four states up to
     * pickup. For example, DRIVER_GO_TO_CLIENT gives only the start marker. The start uses the
     * exact geo point only when it is explicit and the full address is shown, otherwise the cost
     * geo point. Any other order gives one customer marker if it has coordinates, else none.
     */
    private List<SymbolOptions> buildOrderMarkers(DetailedOrder order, DetailedOrder.OrderType orderType) {
        if (order instanceof BridgeOrder) {
            List<SymbolOptions> orderMarkers = new ArrayList<>();

            BridgeOrder bridgeOrder = (BridgeOrder) order;
            BridgeOrderState state = bridgeOrder.getCurrentState();

            GeoPoint fromGeo;
            if (bridgeOrder.isAddressFromGeoPointExplicit() && bridgeOrder.isShowFullAddress(orderType)) {
                fromGeo = bridgeOrder.getBridgeAddressFrom().getGeoPoint();
            } else {
                fromGeo = bridgeOrder.getBridgeAddressFrom().getCostGeoPoint();
            }

            orderMarkers.add(new SymbolOptions()
                    .withLatLng(new LatLng(fromGeo.getLatitude(), fromGeo.getLongitude()))
                    .withIconImage(MARKER_BRIDGE_START)
                    .withData(new Gson().toJsonTree(new MarkerInfo(order.getAddressToShow(this))))
                    .withIconAnchor("bottom"));

            if (state != BridgeOrderState.DRIVER_GO_TO_CLIENT
                    && state != BridgeOrderState.WAITING_THE_CLIENT
                    && state != BridgeOrderState.ORDER_IS_TAKEN
                    && state != BridgeOrderState.CLIENT_NOT_ANSWER) {
                GeoPoint toGeo = bridgeOrder.getBridgeAddressTo().getGeoPoint();
                orderMarkers.add(new SymbolOptions()
                        .withLatLng(new LatLng(toGeo.getLatitude(), toGeo.getLongitude()))
                        .withIconImage(MARKER_BRIDGE_STOP)
                        .withData(new Gson().toJsonTree(new MarkerInfo(order.getAddressToShow(this))))
                        .withIconAnchor("bottom"));
            }

            return orderMarkers;
        } else if (order.hasCoord()) {
            return Collections.singletonList(new SymbolOptions()
                    .withLatLng(new LatLng(order.getPoint().getLatitude(), order.getPoint().getLongitude()))
                    .withIconImage(MARKER_CUSTOMER)
                    .withData(new Gson().toJsonTree(new MarkerInfo(order.getAddressToShow(this))))
                    .withIconAnchor("bottom"));
        }

        return Collections.emptyList();
    }

    /**
     * Leaves manual mode, clears the saved zoom and makes an immediate refresh, so the camera fits
     * the markers again.
     */
    private void resetToCurrentPosition() {
        userInteracting = false;

        savedZoom = 0.0;

        currentPositionButton.setEnabled(false);
        autoRotationCheckBox.setEnabled(true);

        refreshMapPosition();
    }

    /**
     * Works on a copy, so the car marker is never added to the stored orderMarkers list.
     */
    private void fitMarkersInView(@Nullable SymbolOptions myPositionItem) {
        ArrayList<SymbolOptions> itemsForBound = new ArrayList<>(orderMarkers);
        if (myPositionItem != null) {
            itemsForBound.add(myPositionItem);
        }

        CarMapUtils.fitCameraToItems(mapboxMap, itemsForBound);
    }

    /**
     * Mirror of zoomOut: zooms in one step, records the final zoom and enters manual mode.
     */
    private void zoomIn() {
        if (mapboxMap == null)
            return;

        mapboxMap.animateCamera(CameraUpdateFactory.zoomIn(), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                savedZoom = mapboxMap.getCameraPosition().zoom;
            }

            @Override
            public void onFinish() {
                savedZoom = mapboxMap.getCameraPosition().zoom;
            }
        });

        userInteracting = true;
        currentPositionButton.setEnabled(true);
        autoRotationCheckBox.setEnabled(false);
        autoRotationCheckBox.setChecked(false);
    }

    /**
     * The location setting chooses device GPS over the position from NetworkService.
     */
    @Override
    protected boolean useDeviceGps() {
        return getSettings().isLocationEnabled();
    }

    @Override
    protected boolean hasMenu() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_osm_map;
    }

    public void onBridgeOrderStateChanged(BridgeOrderState state, BridgeOrder order) {
        // not implemented
    }

    /**
     * A tap on the auto-rotation checkbox refreshes at once, so the new rotation choice takes
     * effect without waiting for the next timer tick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.current_position_button:
                resetToCurrentPosition();
                break;

            case R.id.zoom_in_button:
                zoomIn();
                break;

            case R.id.zoom_out_button:
                zoomOut();
                break;

            case R.id.auto_rotation_button:
                refreshMapPosition();
                break;
            default:
                break;
        }
    }
}
