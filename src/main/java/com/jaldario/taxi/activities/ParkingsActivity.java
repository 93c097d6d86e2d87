/*
 * Shows parkings as a grid of buttons, fills the grid from the latest Parkings data split into
 * named groups, pages through a group that does not fit, and adds buttons to switch groups.
 * onResume registers the activity with NetworkService for state and parking callbacks and starts
 * two daemon timers, unless an active taximeter takes over; onPause undoes all of this. Every 300
 * ms the timers flip blink flags and redraw the parking grid and the bridge button on the UI
 * thread. A shift switch and an alert bar reflect connection, shift and program state, and
 * toggling the switch joins or leaves the parking queue. Side buttons open pre-orders, free
 * orders, bridge orders and the main menu, whose results come back through onActivityResult, and
 * an in-app update check runs on create and on resume.
 */
package com.jaldario.taxi.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.jaldario.taxi.net.NetState;
import app.callback.StateListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.jaldario.log.LogWriter;
import com.jaldario.crypt.DefaultDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.startcarshift.DriverSelectActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.bridge.activities.BridgeOrdersActivity;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.DetailedParking;
import com.jaldario.taxi.data.Parkings;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.ParkingInfoView;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;

import app.events.RegistrationEvent;
import app.events.ThemeChangedEvent;
import events.EventBus;

import app.callback.ParkingsListener;

import app.messaging.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Besides drawing the screen, it handles network state and parking updates, shift switch toggles,
 * and clicks on the alert bar and parking buttons. onCreate must build parkingButtons before
 * anything calls renderParkings, because rendering indexes that list directly.
 */
public class ParkingsActivity extends ParkingsKtActivity implements ParkingsListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, StateListener {
    private static final boolean DEBUG = true;

    /**
     * Grid size shared by onCreate and renderParkings. onCreate overwrites both values for the
     * orientation and device class. Their product is 12 in every branch, and that is the number of
     * slots renderParkings can fill.
     */
    private static int buttonColumns = 3; // Количество стоянок по горизонтали
    private static int buttonRows = 4; // Количество строк стоянок по вертикали

    private static final int MAX_BUTTONS_PER_PAGE = 20;

    private static final long BLINK_PERIOD_MS = 300;
    private static final int MAX_BUTTONS_PER_SCREEN = 20;

    private static final long BRIDGE_BLINK_PERIOD_MS = 300;

    private static final int MIN_BUTTON_GROUP = 1;
    private static final int MAX_BUTTON_GROUP = 4;

    private static final int REQUEST_APP_UPDATE = 555;

    private Timer blinkTimer;
    /**
     * Phase of the shortage blink, flipped by the blink timer. renderParkings highlights a parking
     * only while this is true and the parking's id is in shortageIds.
     */
    private boolean blinkOn;

    private Timer bridgeBlinkTimer;

    /**
     * Phase of the bridge button blink, flipped by the bridge timer. updateBridgeButton reads it
     * to pick one of two backgrounds while bridge orders are waiting.
     */
    private boolean bridgeBlinkOn;

    /**
     * Set by updateShiftStatus when the status text is the shift-not-opened message. onClick
     * reacts to taps on the alert bar only while this is true.
     */
    private boolean shiftNotOpened;

    /**
     * Zero-based page within the current group when the group needs paging. It is reset to 0 on
     * new data or a group change, and the Next button advances it.
     */
    private int pageIndex = 0;

    /**
     * Parkings from the last render, keyed by group name in first-seen order. getGroupNameAt and
     * the group dialog also read it, so it holds the grouping the user actually saw.
     */
    private LinkedHashMap<String, ArrayList<DetailedParking>> parkingsByGroup;

    /**
     * Grid buttons in row-major order, created once in onCreate. Index 0 is the top-left slot, and
     * the last index is the bottom-right slot that receives the group-switch button.
     */
    private ArrayList<ParkingInfoView> parkingButtons;

    private TextView preButton;

    private TextView freeButton;
    private TextView bridgeButton;
    private TextView notificationText;
    private ImageView notificationShape;
    private View topView;
    private View bridgeWrapper;
    private TextView topText;
    private SwitchCompat shiftSwitch;
    private TextView alertView;

    private AppUpdateManager appUpdateManager;

    /**
     * Last Parkings received. renderParkings(null) redraws from this copy, so paging, group
     * changes and blink ticks need no fresh data.
     */
    private Parkings parkings;

    /**
     * Name of the selected group, restored from the view model in onCreate. "empty" is also the
     * key groupParkingsByName gives to parkings whose name has no group part.
     */
    private String group = "empty";

    /**
     * Receives the update info requested in onCreate. Only when availability is 2, update type 0
     * is allowed and auto-update is enabled does it start the update flow under
     * REQUEST_APP_UPDATE. It then registers installStateListener, whose reports reach
     * handleInstallState. The listener is registered even if starting the flow threw, because the
     * catch only prints the error.
     */
    private void handleUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2) {
            if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                if (getParkingsViewModel().isAutoUpdateEnabled()) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo, 0, ParkingsActivity.this, REQUEST_APP_UPDATE);
                    } catch (IntentSender.SendIntentException sendIntentException) {
						sendIntentException.printStackTrace();
                    }
                    appUpdateManager.registerListener(installStateListener);
                }
            }
        }
    }

    /**
     * Kept in a field so that showUpdateDownloadedSnackbar and onDestroy unregister the very
     * instance that was registered; a new method reference at each call site would be a different
     * object.
     */
    private final InstallStateUpdatedListener installStateListener = this::handleInstallState;

    /**
     * Runs on every resume. If the install status is 11, the same value handleInstallState waits
     * for, the install snackbar is shown, so the prompt reappears once the screen is back in the
     * foreground.
     */
    private void handleUpdateResumed(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == 11) {
            showUpdateDownloadedSnackbar();
        }
    }

    /**
     * New data restarts at page 0, because the old page number may point past the end of the new
     * list.
     */
    private void resetPageAndRender(Parkings parkings) {
        pageIndex = 0;

        renderParkings(parkings);
    }

    /**
     * Next button handler. It only increments the page and redraws from the cached data;
     * renderParkings works out which parkings that page covers.
     */
    private void showNextPage(View v) {
        pageIndex++;
        renderParkings(null);
    }

    /**
     * Return button handler, placed on the last page of a paged group; it goes back to the first
     * page.
     */
    private void showFirstPage(View v) {
        pageIndex = 0;
        renderParkings(null);
    }

    /**
     * Bound to the group-switch button in the paged layout when there are exactly two groups. It
     * saves the other group as the selection and opens it at page 0.
     */
    private void selectGroupFromPrevious(Map.Entry<String, ArrayList<DetailedParking>> groupEntry, View v) {
        group = groupEntry.getKey();
        getParkingsViewModel().saveSelectedGroup(group);
        pageIndex = 0;
        renderParkings(null);
    }

    /**
     * Same effect as selectGroupFromPrevious, but bound in the single-page layout.
     */
    private void selectGroupFromNext(Map.Entry<String, ArrayList<DetailedParking>> groupEntry, View v) {
        group = groupEntry.getKey();
        getParkingsViewModel().saveSelectedGroup(group);
        pageIndex = 0;
        renderParkings(null);
    }

    /**
     * A theme change recreates the activity, so getLayoutId picks the night or day layout again
     * and onCreate reapplies the colours. All other events are ignored.
     */
    private void handleAppEvent(RegistrationEvent event) throws Exception {
        if (event instanceof ThemeChangedEvent) {
			recreate();
        }
    }

    /**
     * Redraws the whole grid. It caches new data if given, shows or hides the rush-hour hint,
     * regroups the parkings and clears every button. It then places either the whole current group
     * or one page of it, followed by the paging and group controls. The blink timer calls it on
     * every tick, so it must run on the UI thread.
     */
    private void renderParkings(Parkings parkings) {
        if (parkings != null) {
            this.parkings = parkings;
        }
        // Nothing can be drawn before the first Parkings arrives, so the buttons keep their
        // previous state.
        if (this.parkings == null) return;
        if (this.parkings.getBalance() > 0) {
            showParkingsHint(getString(R.string.rush_hour, TextScaleUtils.formatAmount(this.parkings.getBalance()),
                    AppConfig.getRubleString(this)));
        }
        else {
            hideParkingsHint();
        }
        // With the 3x4 or 4x3 grid this is 12 slots.
        int buttons = buttonRows * buttonColumns;
        parkingsByGroup = groupParkingsByName(this.parkings.getAll());
        // If the saved group has vanished from the data, the first group in map order is used
        // instead. Every key differs from a missing one, so the loop stops at the first entry.
        // With no parkings the map is empty and the group stays unchanged.
        if (parkingsByGroup.get(group) == null) {
            for (Map.Entry<String, ArrayList<DetailedParking>> groupes : parkingsByGroup.entrySet()) {
                if (!groupes.getKey().equals(group)) {
                    group = groupes.getKey();
                    getParkingsViewModel().saveSelectedGroup(group);
                    break;
                }
            }
        }
        // Every button is cleared first, so parkings, texts and listeners from the previous page
        // or group do not linger. The later empty-text checks and findEmptyButtonIndex depend on
        // this reset.
        for (int i = 0; i < parkingButtons.size(); i++) {
            parkingButtons.get(i).setParking(null, false, false);
            parkingButtons.get(i).setOnClickListener(null);
        }
        if (parkingsByGroup.get(group) != null) {
            // One slot is held back for a group button whenever there is more than one group.
            // Example: 3 groups with 8 parkings in the current one gives 8 + 1 = 9 <= 12, so
            // everything fits on one page and slot 11 stays free for the More button.
            if (parkingsByGroup.get(group).size() +  ((parkingsByGroup.size() == 1) ? 0 : 1)<= buttons) {
                for (int i = 0; i < parkingsByGroup.get(group).size(); i++) {
                    DetailedParking parking = parkingsByGroup.get(group).get(i);
                    // A parking is highlighted only during the on-phase of the blink, and only if
                    // its id is listed as short.
                    boolean blink = blinkOn && this.parkings.shortageIds.contains(parking.getId());
                    if (i < parkingButtons.size()) {
                        parkingButtons.get(i).setParking(parking, blink, this.parkings.isBlocked());
                        parkingButtons.get(i).setOnClickListener(this);
                    }
                }

                // With exactly two groups, the last slot shows a summary of the other group and
                // tapping it switches straight to that group. With more than two groups, the last
                // slot opens a selection dialog instead.
                if (parkingsByGroup.size() == 2) {
                    for (Map.Entry<String, ArrayList<DetailedParking>> groupes : parkingsByGroup.entrySet()) {
                        if (!groupes.getKey().equals(group)) {
                            for (int i = 0; i < parkingButtons.size(); i++) {
                                // Only the last button is used, and only while no parking filled
                                // it. The slot reserved in the size check leaves it empty in this
                                // branch.
                                if (i == parkingButtons.size() - 1 && parkingButtons.get(i).getText().length() == 0 ) {
                                    ParkingInfoView parkingInfoView = parkingButtons.get(i);
                                    String[] s = summarizeGroup(groupes);
                                    // summarizeGroup returns the current name, the other group's
                                    // name and that group's free-order total. The other group's
                                    // name is formatted into the more_domain_t template.
                                    parkingInfoView.setTexts(s[0], String.format(getString(R.string.more_domain_t), s[1]), s[2]);
                                    parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                                    parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                                    parkingInfoView.setOnClickListener(view -> selectGroupFromNext(groupes, view));
                                    break;
                                }
                            }
                        }
                    }
                }

                else if (parkingsByGroup.size() > 2) {
                    // With more than two groups, the last slot shows the current group's name and
                    // opens the group dialog through onMoreNextClicked.
                    for (int i = 0; i < parkingButtons.size(); i++) {
                        if (i == parkingButtons.size() - 1 && parkingButtons.get(i).getText().length() == 0) {
                            ParkingInfoView parkingInfoView = parkingButtons.get(i);
                            parkingInfoView.setTexts(group, getString(R.string.more_domain), null);
                            parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                            parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                            parkingInfoView.setOnClickListener(view -> onMoreNextClicked(view));
                            break;
                        }
                    }
                }

            } else {
                // Paged layout. Example with one group of 15 parkings: btns = 12 and
                // servedParkings = 11. Page 0 covers indices 0 to 10 on buttons 0 to 10, and
                // button 11 gets Next. Page 1 covers 11 to 14 on buttons 0 to 3, and button 4 gets
                // Return.
                int servedParkings;
                // With several groups, one more slot is held back for the group button.
                int btns = buttons - ((parkingsByGroup.size() == 1) ? 0 : 1);
                servedParkings = btns - 1; // Вычитаем 1, чтобы кроме стоянок показывать еще кнопку "Далее"
                // Example with two groups and 15 parkings in the current one: btns = 11 and
                // servedParkings = 10, so page 0 shows indices 0 to 9 and page 1 shows 10 to 14.
                int firstParking = pageIndex * servedParkings; // Задаем начало отрисовки стоянок
                int lastParking = (pageIndex + 1) * servedParkings; // Задаем, до какой стоянки рисовать

                // Stays true unless the loop reaches the group's last index on this page. It
                // decides whether the control is Next or Return.
                boolean hasMore = true;
                for (int i = firstParking; i < lastParking; i++) {
                    if (i < parkingsByGroup.get(group).size()) {
                        DetailedParking parking = parkingsByGroup.get(group).get(i);
                        boolean blink = blinkOn && this.parkings.shortageIds.contains(parking.getId());

                        // Maps a parking index back to a button position on the current page,
                        // counting from 0.
                        int iButton = i - pageIndex * servedParkings;
                        if (iButton >= 0 && iButton < parkingButtons.size()) {
                            parkingButtons.get(iButton).setParking(parking, blink, this.parkings.isBlocked());
                            parkingButtons.get(iButton).setOnClickListener(this);
                        }
                    }
                    if (i == parkingsByGroup.get(group).size() - 1) {
                        hasMore = false;
                    }
                }
                // The first slot left blank after the parkings receives the paging control. In the
                // two-group example, page 0 puts Next at index 10 and page 1 puts Return at index
                // 5. Index 11 is left for the group button.
                int iButton = findEmptyButtonIndex();
                if (hasMore) {
                    if (iButton >= 0 && iButton < parkingButtons.size()) {
                        ParkingInfoView parkingInfoView = parkingButtons.get(iButton);
                        parkingInfoView.setText(getString(R.string.Next_item));
                        parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                        parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                        parkingInfoView.setOnClickListener(this::showNextPage);
                    }
                } else {
                    if (iButton >= 0 && iButton < parkingButtons.size()) {
                        ParkingInfoView parkingInfoView = parkingButtons.get(iButton);
                        parkingInfoView.setText(getString(R.string.Return_item));
                        parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                        parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                        parkingInfoView.setOnClickListener(this::showFirstPage);
                    }
                }

                // The group-switch button is placed the same way as in the single-page branch. It
                // is placed after the paging control, so it appears only if the control took a
                // lower slot than the last one.
                if (parkingsByGroup.size() == 2) {
                    for (Map.Entry<String, ArrayList<DetailedParking>> groupes : parkingsByGroup.entrySet()) {
                        if (!groupes.getKey().equals(group)) {
                            for (int i = 0; i < parkingButtons.size(); i++) {
                                if (i == parkingButtons.size() - 1 && parkingButtons.get(i).getText().length() == 0 ) {
                                    ParkingInfoView parkingInfoView = parkingButtons.get(i);
                                    String[] s = summarizeGroup(groupes);
                                    parkingInfoView.setTexts(s[0], String.format(getString(R.string.more_domain_t), s[1]), s[2]);
                                    parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                                    parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                                    parkingInfoView.setOnClickListener(view -> selectGroupFromPrevious(groupes, view));
                                    break;
                                }
                            }
                        }
                    }
                }

                else if (parkingsByGroup.size() > 2) {
                    // With more than two groups, the last free slot shows the current group's
                    // name, and tapping it opens the group dialog through onMoreClicked.
                    for (int i = 0; i < parkingButtons.size(); i++) {
                        if (i == parkingButtons.size() - 1
                                && parkingButtons.get(i).getText().length() == 0) {
                            ParkingInfoView parkingInfoView = parkingButtons.get(i);
                            parkingInfoView.setTexts(group, getString(R.string.more_domain), null);
                            parkingInfoView.setBackgroundResource(R.drawable.menu_next_button);
                            parkingInfoView.setTextColor(getResources().getColor(R.color.white));
                            parkingInfoView.setOnClickListener(view -> onMoreClicked(view));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the install listener before showing the snackbar, so later install states do not
     * stack more snackbars. The snackbar stays until its action calls completeUpdate. Nothing
     * happens if the update manager was never created.
     */
    private void showUpdateDownloadedSnackbar() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
            Snackbar snackbar = Snackbar.make(
                    findViewById(R.id.coordinator),
                    R.string.btn_uploaded_title,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.btn_uploaded_desc, view -> onUpdateInstallClicked(view));
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.et_active));
            snackbar.show();
        }

    }

    /**
     * Refreshes the shift bar from a status text and colour. Red disables the switch and forces it
     * off. Any other colour re-enables the switch and syncs it with NetworkService's queue state.
     * Finally the program state decides whether the switch or the alert bar is visible.
     */
    @Override
    protected void updateShiftStatus(int textResId, int color) {
        updateButtonsEnabled();
        alertView.setText(textResId);
        shiftNotOpened = (textResId == R.string.Shift_is_not_opened);
        // Compares colour resource ids, not resolved colours, so callers must pass R.color.red
        // itself to reach the disabled path.
        if (R.color.red == color) {
            alertView.setBackgroundColor(ContextCompat.getColor(this, R.color.disabled_switch));

            shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_red);
            if ((textResId == R.string.No_GPS_no_orders) || (textResId == R.string.No_GPS)) {
                shiftSwitch.setText(R.string.parking_switch_text_no_connect);
            } else shiftSwitch.setText(R.string.parking_switch_text_off);

            shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
            // The listener is detached before setChecked, so a state set by code is not taken for
            // a user toggle; onCheckedChanged would otherwise join or leave the queue.
            shiftSwitch.setOnCheckedChangeListener(null);
            shiftSwitch.setChecked(false);
            shiftSwitch.setEnabled(false);
        } else {
            alertView.setBackgroundColor(ContextCompat.getColor(this, color));

            // This path re-enables the switch after onCheckedChanged disabled it. It runs when
            // onNetStateChanged reports a connection with an open shift.
            shiftSwitch.setEnabled(true);
            shiftSwitch.setOnCheckedChangeListener(null);
            shiftSwitch.setChecked(NetworkService.getInstance().isInParkingQueue());

            shiftSwitch.setText(NetworkService.getInstance().isInParkingQueue() ? R.string.parking_switch_text_on : R.string.parking_switch_text_off);
            shiftSwitch.setOnCheckedChangeListener(this);
            if (NetworkService.getInstance().isInParkingQueue()) {
                if (AppConfig.isNightMode(ParkingsActivity.this)) {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_night);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
                } else {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_day);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.primary));
                }
            } else {
                shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_red);
                shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
            }
        }

        // Visibility depends on the program state, not on the colour. With state -1 or 9 the alert
        // bar is shown and its taps go to onClick. Otherwise the switch is shown with its listener
        // attached.
        if (isShiftSwitchAvailable()) {
            alertView.setVisibility(View.GONE);
            shiftSwitch.setVisibility(View.VISIBLE);
            shiftSwitch.setOnCheckedChangeListener(this);
        } else {
            alertView.setBackgroundColor(ContextCompat.getColor(this, R.color.disabled_switch));
            alertView.setVisibility(View.VISIBLE);
            shiftSwitch.setVisibility(View.GONE);
            shiftSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Dialog id 1 is answered in onDialogButtonClick: positive exits the program, neutral only
     * finishes this screen, and negative does nothing.
     */
    private void showExitDialog() {
        DialogParams params = new DialogParams();
        params.setTitle(getString(R.string.Exit));
        params.setMessage(getString(R.string.Are_you_sure_you_want_to_exit_question));
        params.setIcon(R.drawable.icon);
        params.setPositiveButton(getString(R.string.Exit));
        params.setNeutralButton(getString(R.string.Collapse));
        params.setNegativeButton(getString(R.string.Cancel));
        showCustomDialog(1, params);
    }

    /**
     * Request code 16 is shared with pre-orders and parking taps. An OK result is forwarded to
     * NetworkService in onActivityResult.
     */
    private void openFreeOrders() {
        startActivityForResult(new Intent(this, FreeOrdersActivity.class), 16);
    }

    /**
     * Request code 8 lets onActivityResult react to the menu's exit and logout results.
     */
    private void openMainMenu() {
        try {
            Intent mainMenu = new Intent(ParkingsActivity.this, MainMenuActivity.class);
            startActivityForResult(mainMenu, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero or a negative count hides the badge instead of showing 0.
     */
    private void setNotificationCount(int count) {
        if (count <= 0) {
            hideNotification();
            return;
        }
        notificationText.setVisibility(View.VISIBLE);
        notificationShape.setVisibility(View.VISIBLE);
        notificationText.setText(String.valueOf(count));
    }

    /**
     * Configures logging, builds the parking grid for the current orientation, styles the side
     * buttons, subscribes to app events and requests update info, in that order.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
		// Logging is configured before super.onCreate, so anything logged from the base class's
		// setup onward goes through the masking preprocessor and the cipher.
		LogWriter.initialize(
				this,
				"Taxi",
				true,
				AppConfig.isDebug(),
				new LogWriter.LogPreprocessor() {

					@Override
					public String preprocess(String line) {
						// Every occurrence of the stored password in a log line is replaced with
						// xxx. An empty or missing password leaves the line unchanged.
						if (!TextUtils.isEmpty(getParkingsViewModel().getRepository().getPassword())) {
							return line.replace(getParkingsViewModel().getRepository().getPassword(), "xxx");
						} else {
							return line;
						}
					}

					@Override
					public boolean isEncryptionEnabled() {
						// Logs are encrypted in every non-debug build, and in debug builds only
						// when the feature flag asks for it.
						return !AppConfig.isDebug() || FeatureFlags.encryptDebugLogs;
					}

					@Override
					public Cipher createCipher(int opmode) throws Exception {
						// A new cipher is built for each request, from the DES key provider, in
						// the mode the logger passes in.
						StringCrypter stringCrypter = new StringCrypter(new DefaultDesKeyProvider());
						return stringCrypter.getCipher(opmode);
					}
				});

		LogWriter.info("Разрешаем запуск приложения ParkingsActivity.onCreate()");
        super.onCreate(savedInstanceState);

        shiftSwitch = findViewById(R.id.switch_toolbar); // Находим переключатель смены
        alertView = findViewById(R.id.alert); // Находим надпись предупреждения
        alertView.setVisibility(View.GONE);
        alertView.setText(R.string.Shift_is_not_opened);
        alertView.setBackgroundColor(ContextCompat.getColor(this, R.color.disabled_switch));
        alertView.setOnClickListener(this);
        // Restores the group chosen earlier; renderParkings replaces it if it no longer exists in
        // the data.
        group = getParkingsViewModel().getSelectedGroup();
        // Canceled is the default result unless something later sets another one.
        setResult(RESULT_CANCELED);

        // определяет ориентацию экрана
        int orientation = getResources().getConfiguration().orientation;
        final boolean LANDSCAPE = orientation == Configuration.ORIENTATION_LANDSCAPE;

        final boolean TABLET = getResources().getBoolean(R.bool.tablet);

        // для планшетов поменять высоту свитчера и надписи
        if (TABLET) {
            if (shiftSwitch != null) {
                shiftSwitch.getLayoutParams().height = ScreenUtils.dpToPx(64);
            }
            if (alertView != null) {
                alertView.getLayoutParams().height = ScreenUtils.dpToPx(48);
            }
        }

        LinearLayout parkingsLayout = findViewById(R.id.buttonsLayout); // находим лейаут для кнопок стоянок
        // Landscape phones get a wide 4x3 grid, while tablets and portrait screens keep 3x4, so
        // the slot count stays 12.
        if (LANDSCAPE) {
            if (TABLET) {
                buttonColumns = 3;
                buttonRows = 4;
            } else {
                buttonColumns = 4;
                buttonRows = 3;
            }
        } else {
            buttonColumns = 3;
            buttonRows = 4;
        }
        // Each row has weight 1 out of the row count, and each button has weight 1 out of the
        // column count, so all slots share the space equally.
        parkingsLayout.setWeightSum(buttonRows);
        parkingButtons = new ArrayList<>();
        for (int i = 0; i < buttonRows; i++) {
            LinearLayout linearLayout = new LinearLayout(this); // создаем LinearLayout для кнопок
            linearLayout.setOrientation(LinearLayout.HORIZONTAL); // задаем горизонтальную ориентацию
            linearLayout.setWeightSum(buttonColumns); // задаем, на сколько частей мы можем делить сам layout (колво кнопок в строке, сами растянутся)
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            for (int j = 0; j < buttonColumns; j++) {
                // создаем кнопку
                ParkingInfoView parkingButton = new ParkingInfoView(this, parkingButtonStyle);

                // задаем слушателя нажатий
                parkingButton.setOnClickListener(this);

                // задаем параметры размещения для этой кнопки в layout'е
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int margin = ScreenUtils.dpToPx(1.5f); // полоса вокруг кнопки в пикселах
                params.setMargins(margin, margin, margin, margin);
                parkingButton.setLayoutParams(params);

                // добавляем кнопку в строку
                linearLayout.addView(parkingButton);
                // Buttons are added row by row, so a button's list index is row * buttonColumns +
                // column.
                parkingButtons.add(parkingButton);
            }
            parkingsLayout.addView(linearLayout); // добавляем готовую строку в LinearLayout, в котором находятся все кнопки стоянок
        }
        parkingsLayout.invalidate();

        bridgeButton = findViewById(R.id.buttonBridge);

        bridgeButton.setTypeface(TextViewUtils.getTypeface("fonts/Roboto-Bold.ttf", getApplicationContext()));

        if (TABLET) {
            bridgeButton.setTextSize(LANDSCAPE ? scaledTextSize(24) : scaledTextSize(28));
        }

        // getTextSize returns pixels, so the adjusted value is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        bridgeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustTextSize(bridgeButton.getTextSize()));

        bridgeWrapper = findViewById(R.id.wrapperBridge);
        bridgeButton.setOnClickListener(this::openBridgeOrders);

        bridgeButton.setTextColor(ContextCompat.getColor(this, AppConfig.isNightMode(this) ? R.color.light_grey : R.color.primary));

        preButton = findViewById(R.id.buttonPre);
        preButton.setTypeface(TextViewUtils.getTypeface("fonts/Roboto-Bold.ttf", getApplicationContext()));

        if (TABLET) {
            preButton.setTextSize(LANDSCAPE ? scaledTextSize(24) : scaledTextSize(28));
        }
        preButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustTextSize(preButton.getTextSize()));
        preButton.setOnClickListener(this::onPreClicked);
        preButton.setTextColor(ContextCompat.getColor(this, AppConfig.isNightMode(this) ? R.color.light_grey : R.color.primary));

        freeButton = findViewById(R.id.buttonFree);
        freeButton.setTypeface(TextViewUtils.getTypeface("fonts/Roboto-Bold.ttf", getApplicationContext()));

        if (TABLET) {
            freeButton.setTextSize(LANDSCAPE ? scaledTextSize(24) : scaledTextSize(28));
        }
        freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustTextSize(freeButton.getTextSize()));
        freeButton.setOnClickListener(this::onFreeClicked);
        freeButton.setTextColor(ContextCompat.getColor(this, AppConfig.isNightMode(this) ? R.color.light_grey : R.color.primary));

        // The side-button wrappers follow night or day mode, matching the layout getLayoutId
        // picks.
        findViewById(R.id.wrapperPre).setBackgroundResource(AppConfig.isNightMode(ParkingsActivity.this) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
        findViewById(R.id.wrapperFree).setBackgroundResource(AppConfig.isNightMode(ParkingsActivity.this) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);
        findViewById(R.id.wrapperFree).setVisibility(View.VISIBLE);
        notificationText = findViewById(R.id.notificationText);
        notificationShape = findViewById(R.id.notificationShape);
        // The pre-order badge starts hidden until updateBridgeButton reports a positive count.
        hideNotification();
        TextView menuButton = findViewById(R.id.buttonMenu);
        menuButton.setTypeface(TextViewUtils.getTypeface("fonts/Roboto-Bold.ttf", getApplicationContext()));

        if (TABLET) {
            menuButton.setTextSize(LANDSCAPE ? 24 : 28);
        }
        menuButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustTextSize(menuButton.getTextSize()));
        menuButton.setOnClickListener(this::onMenuClicked);
        menuButton.setTextColor(ContextCompat.getColor(this, AppConfig.isNightMode(this) ? R.color.light_grey : R.color.primary));

        findViewById(R.id.wrapperMenu).setBackgroundResource(AppConfig.isNightMode(ParkingsActivity.this) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day);

        topView = findViewById(R.id.viewTop);
        topText = findViewById(R.id.textViewTop);
        // The rush-hour hint starts hidden; showParkingsHint animates it in when the data has a
        // positive balance.
        topView.setVisibility(View.GONE);
        subscribeToAppEvents();

        // Update info is requested once per creation, and the answer arrives asynchronously in
        // handleUpdateAvailable.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateAvailable);
    }

    @Override
    protected void initViewModel() {
        // Starts the view model, which this screen's parking, session and settings calls all go
        // through.
        getParkingsViewModel().start();
    }

    private void subscribeToAppEvents() {
        // Events are observed on the main thread because handleAppEvent may call recreate. The
        // subscription is added to disposables, so its lifetime follows that collection.
        disposables.add(EventBus.poster.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAppEvent));
    }

    /**
     * Clears the stored session before starting the intro screen, then finishes this screen so
     * that back does not return to it.
     */
    private void logoutToIntro() {
        getParkingsViewModel().clearSession();
        Intent intent = IntroActivity.Companion.newIntent(ParkingsActivity.this, false);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the bridge button's text and background from bridgeState. Example: bound, with 3 free
     * orders and 2 unread messages, gives Bridge, a line break, then "3 (2)", and the background
     * alternates on each bridge blink tick.
     */
    private void updateBridgeButton() {
        // Находим текст для кнопки "Мост"
        String bridgeButtonString = getString(R.string.Bridge);
        // Находим фон для неактивной кнопки
        int bridgeBackgroundId = AppConfig.isNightMode(ParkingsActivity.this) ? R.drawable.main_menu_btn_night : R.drawable.main_menu_btn_day;
        // Добавляем к кнопке число полученных заказов
        if (bridgeState.isBound()) {
            int cnt = bridgeState.getFreeOrderCount();
            bridgeButtonString += "\n" + cnt;
            if (cnt > 0) { // Если есть заказы с моста, фон кнопки мигает
                if (bridgeBlinkOn) {
                    bridgeBackgroundId = AppConfig.isNightMode(ParkingsActivity.this) ? R.drawable.menu_st_button : R.drawable.menu_st_button_light;
                } else {
                    bridgeBackgroundId = R.drawable.menu_pink_button;
                }
            } else {
                // Red marks a bridge link whose state is not OK, but only when there are no free
                // orders; the blink for waiting orders takes priority.
                if (!bridgeState.getConnectionState().equals("OK"))
                    bridgeBackgroundId = R.drawable.menu_red_button;
            }
            int cnt2 = bridgeState.getMessageStore().countUnread();
            if (cnt2 > 0) {
                bridgeButtonString += " (" + cnt2 + ")";
            }
            // The badge counts pre-orders available on the bridge; a count of zero hides it.
            setNotificationCount(bridgeState.countAvailablePreOrders());
        }
        bridgeButton.setText(bridgeButtonString);
        bridgeWrapper.setBackgroundResource(bridgeBackgroundId);
    }

    /**
     * The link's state and the car's status as the shift bar shows them: a lost connection or a
     * closed shift in red, an open shift in the normal colour, which lets the shift switch be
     * tapped again.
     */
    @Override
    public void onNetStateChanged(NetState state) {
        if (!NetworkService.isConnected(state)) {
            updateShiftStatus(R.string.No_connection_with_server, R.color.red);
        } else if (!NetworkService.getInstance().isShiftOpen()) {
            updateShiftStatus(R.string.Shift_is_not_opened, R.color.red);
        } else {
            updateShiftStatus(R.string.Shift_is_opened, R.color.primary);
        }
    }

    /**
     * The pre-order and free-order buttons need the server, so they follow the connection state on
     * each status update and on each resume.
     */
    private void updateButtonsEnabled() {
        boolean enabled = NetworkService.isConnected(NetworkService.getInstance().getNetState());
        preButton.setEnabled(enabled);
        freeButton.setEnabled(enabled);
    }

    @Override
    protected boolean checkStartConditions() {
        // The decision is delegated entirely to the view model.
        return getParkingsViewModel().checkStartConditions();
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onBridgeUpdated() {
        // Bridge updates only refresh the button; its text and background are rebuilt from
        // bridgeState each time.
        updateBridgeButton();
    }

    /**
     * Закрываем программу.
     */
    private void exitApp() {
        // Services are stopped before finishAffinity closes this task's activities. Any exception
        // is only printed, so the screen may stay open.
        try {
            ServiceController.stopAll(this, false);
            finishAffinity(); // закрываем и эту форму и MainMenuActivity
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Реакция на нажатия кнопок диалоговых окон.
     *
     * @param requestCode Это ID диалогового окна, по которому можно идентифицировать, какое именно
     *                    диалоговое окно вызвало обработчик события.
     * @param dialog      Это диалоговое окно.
     * @param params      передаются из диалогового окна
     * @param button      нажатая кнопка (см. константы DialogInterface.BUTTON_*)
     */
    @Override
    public void onDialogButtonClick(int requestCode, DialogInterface dialog, DialogParams params, int button) {
        // Request 4 is the group dialog. A non-negative button is a list position, because the
        // DialogInterface button constants are negative.
        switch (requestCode) {
            case 4:
                if (button >= 0) {
                    group = getGroupNameAt(button);
                    getParkingsViewModel().saveSelectedGroup(group);
                    pageIndex = 0;
                    renderParkings(null);
                }
                break;
            case 1:
                switch (button) {
                    case DialogInterface.BUTTON_POSITIVE:
                        exitApp();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Relies on the reset in renderParkings: a slot with empty text is free. Returns -1 when every
     * slot is taken.
     */
    private int findEmptyButtonIndex() {
        for (int i = 0; i < parkingButtons.size(); i++) {
            if (parkingButtons.get(i).getText().length() == 0) return i;
        }
        return -1;
    }

    /**
     * Positions count only the groups other than the current one, in map order. Example: groups A,
     * B and C with B current gives A at 0 and C at 1. An out-of-range position yields "empty",
     * which renderParkings replaces with the first group unless a group of that name exists.
     */
    private String getGroupNameAt(int i) {
        ArrayList<String> groups = new ArrayList<>();
        for (Map.Entry<String, ArrayList<DetailedParking>> groupes : parkingsByGroup.entrySet()) {
            if (!groupes.getKey().equals(group))groups.add(groupes.getKey());
        }
        String name = "empty";
        try {
            name = groups.get(i);
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Returns the current group's name, the other group's name and the sum of that group's free
     * orders as text. Parkings with 2, 0 and 3 free orders give "5".
     */
    private String[] summarizeGroup(Map.Entry<String,ArrayList<DetailedParking>> groupList) {
        int freeOrders = 0;
        for (DetailedParking parking : groupList.getValue()) {
            freeOrders += parking.getFreeOrders();
        }
        return new String[]{group, groupList.getKey(), String.valueOf(freeOrders)};
    }

    private void onPreClicked(View v) {
        openPreOrders();
    }

    private void onFreeClicked(View v) {
        openFreeOrders();
    }

    private void onMenuClicked(View v) {
        openMainMenu();
    }

    /**
     * Dialog id 4 is answered in onDialogButtonClick, which switches to the chosen group.
     */
    private void onMoreNextClicked(View v) {
        showGroupDialog(4, parkingsByGroup, group);
    }

    /**
     * Same dialog as onMoreNextClicked, reached from the paged layout.
     */
    private void onMoreClicked(View v) {
        showGroupDialog(4, parkingsByGroup, group);
    }

    private void onUpdateInstallClicked(View v) {
        // Asks the update manager to finish installing the update that handleInstallState or
        // handleUpdateResumed found ready.
        appUpdateManager.completeUpdate();
    }

    private void openBridgeOrdersScreen() {
        // Opens the bridge orders screen with "taxi" as its source extra, without a request code.
        startActivity(new Intent(this, BridgeOrdersActivity.class).putExtra("source","taxi"));
    }

    @Override
    public void onBridgeStateChanged() {
        updateBridgeButton();
    }

    @Override
    protected void onBridgeOrders(BridgeOrder[] orders, DetailedOrder.OrderType orderType) {
        updateBridgeButton();
    }

    private void openBridgeOrders(View v) {
        openBridgeOrdersScreen();
    }

    /**
     * Вернет тип отрисовки главной формы: ночной вид или дневной
     * @return тип отрисовки
     */
    protected int getLayoutId() {
        // The layout choice depends on night mode, which is why a theme change recreates the
        // activity.
        return AppConfig.isNightMode(this) ? R.layout.activity_parkings : R.layout.activity_parkings_day;
    }

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    private void openPreOrders() {
        // A positive cooldown from NetworkService means new-order requests are throttled, so a
        // notice (id 6) is shown instead of opening the list.
        long cooldown = NetworkService.getInstance().getNewOrdersCooldown();

        LogWriter.info("Предварительные заказы, осталось времени - " + cooldown);
        if (cooldown > 0) {
            showNotice(6, getString(R.string.Too_many_requests), true);
        } else {
            final Intent ordersForm = new Intent(ParkingsActivity.this, OrdersActivity.class);
            ordersForm.putExtra("order_type", DetailedOrder.OrderType.preOrder);
            startActivityForResult(ordersForm, 16);
        }
    }

    private void hideNotification(){
        notificationText.setVisibility(View.GONE);
        notificationShape.setVisibility(View.GONE);
    }

    private void showParkingsHint(String s) {
        topText.setText(s);
        // Animates only when the hint is not already visible, because renderParkings calls this on
        // every blink tick and restarting the animation would make the bar jump.
        if (topView.getVisibility() != View.VISIBLE) {
            // Scales the height from 0 to full with the pivot at the top edge, so the bar unrolls
            // downward over 300 ms.
            Animation anim = new ScaleAnimation(
                    1f, 1f,
                    0, 1f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(300);
            anim.setRepeatCount(0);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    topView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topView.startAnimation(anim);
        }
    }

    private void hideParkingsHint() {
        // Hides only a visible hint. It shrinks the hint toward the top edge, then sets it to GONE
        // so the layout reclaims the space.
        if (topView.getVisibility() == View.VISIBLE) {
            Animation anim = new ScaleAnimation(
                    1f, 1f,
                    1f, 0,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(300);
            anim.setRepeatCount(0);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topView.startAnimation(anim);
        }
    }

    private void startBlinkingTimer() {
        // Only one timer exists at a time. stopBlinkingTimer nulls the field, so the next onResume
        // creates a fresh one.
        if (blinkTimer == null) {
            LogWriter.info("Запускаем таймер моргания стоянками");
            // A daemon timer thread cannot keep the process alive, and its ticks only post work to
            // the UI thread.
            blinkTimer = new Timer("blinkingTimer", true);
            blinkTimer.scheduleAtFixedRate(new TimerTask() {
                private void updateBlinking() {
                    // Toggles while the data is under 6 s old and short parkings exist, or while
                    // blinkOn is still true. Once the conditions lapse, one more tick turns the
                    // highlight off and toggling stops. The age is taken from
                    // SystemClock.elapsedRealtime, so lastUpdateTime must come from that same
                    // clock.
                    if (parkings != null && ((SystemClock.elapsedRealtime() - parkings.lastUpdateTime) < 6000L &&
                            parkings.shortageIds != null && parkings.shortageIds.size() > 0 || blinkOn)) {
                        blinkOn = !blinkOn;
                        // Redraws the current page without resetting pageIndex.
                        renderParkings(parkings);
                    }
                }

                @Override
                public void run() {
                    runOnUiThread(() -> updateBlinking());
                }
            }, 0, BLINK_PERIOD_MS);
        }
    }

    private void startBridgeBlinkTimer() {
        if (bridgeBlinkTimer == null) {
            LogWriter.info("Запускаем таймер моргания мостом");
            bridgeBlinkTimer = new Timer("bridgeBlinkingTimer", true);
            bridgeBlinkTimer.scheduleAtFixedRate(new TimerTask() {
                private void updateBridgeBlinking() {
                    // Same pattern as the parking blink, but the age is measured with
                    // System.currentTimeMillis against the bridge service's last update time, and
                    // at least one free bridge order is required.
                    if ((System.currentTimeMillis() - BridgeInnerService.Companion.getLastUpdateTime() < 6000L) &&
                            (bridgeState.getFreeOrderCount() > 0) || bridgeBlinkOn) {
                        bridgeBlinkOn = !bridgeBlinkOn;
                        updateBridgeButton();
                    }
                }

                @Override
                public void run() {
                    runOnUiThread(() -> updateBridgeBlinking());
                }
            }, 0, BRIDGE_BLINK_PERIOD_MS);
        }
    }

    private void stopBlinkingTimer() {
        if (blinkTimer != null) {
            LogWriter.info("Убиваем таймер моргания стоянками, так как форма закрывается");
            // cancel stops future ticks and purge drops cancelled tasks. The field is nulled
            // because a cancelled Timer cannot be scheduled again, which lets startBlinkingTimer
            // build a new one.
            blinkTimer.cancel();
            blinkTimer.purge();
            blinkTimer = null;
        }
    }

    private void stopBridgeBlinkTimer() {
        if (bridgeBlinkTimer != null) {
            LogWriter.info("Убиваем таймер моргания мостом, так как форма закрывается");
            bridgeBlinkTimer.cancel();
            bridgeBlinkTimer.purge();
            bridgeBlinkTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Menu results: 1 exits the program and 22 logs out to the intro screen. Any other
            // result leaves this screen as it is.
            case 8:
                if (resultCode == 1) {
                    LogWriter.info("Окно меню завершилось со статусом \"Выйти из программы\". Выходим.");
                    exitApp();
                }
                if (resultCode == 22) {
                    LogWriter.info("Окно меню завершилось со статусом \"Перейти в Мост\". Переходим.");
                    logoutToIntro();
                }
                break;
            case 16:
                // Free orders, pre-orders and parking taps all return here, and only an OK result
                // passes its intent on to NetworkService.
                if (resultCode == RESULT_OK) {
                    NetworkService.getInstance().handleAnswerIntent(data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The alert bar acts only while the shift is not opened; taps in any other state are
        // ignored.
        if (v.getId() == R.id.alert) {
            if (shiftNotOpened) {
                // A user who is not logged in gets an alert (id 200) instead of the shift flow.
                if (!NetworkService.getInstance().isLoggedIn()) {
                    LogWriter.info("Запрос открытия смена отклонен из-за разлогина");
                    showAlert(200, getString(R.string.attention), getString(R.string.not_logged_text));
                    return;
                }
                byte whatToDo = NetworkService.getInstance().getProgramState();
                boolean offerClose = false;
                LogWriter.info("Нажата кнопка Смен, статус программы " + whatToDo);
                // State -1 drops the tap because nothing can be offered yet. State 9 leads to the
                // open-shift path, and any other state sets offerClose.
                if (whatToDo == -1) {
                    LogWriter.info("Предлагаем подождать - статус неизвестен");
                    return;
                } else if (whatToDo == 9) {
                    LogWriter.info("Предлагаем открыть смену");
                } else {
                    LogWriter.info("Предлагаем закрыть смену");
                    offerClose = true;
                }
                // An open shift asks for confirmation to disable it (id 200) and stops here.
                if (NetworkService.getInstance().isShiftOpen()) {
                    showConfirm(200, getString(R.string.car_shift_disable_dialog), getString(R.string.car_shift_disable_dialog_btn));
                    return;
                }

                // Only the open-shift path starts driver selection, with request code 12.
                if (!offerClose) {
                    Intent intent = new Intent(this, DriverSelectActivity.class);
                    startActivityForResult(intent, 12);
                }
            }
        } else {
            DetailedParking parking = null;
            try {
                // The clicked view's parent must be a ParkingInfoView to yield a parking.
                // Otherwise the cast throws, the error is logged and the tap does nothing.
                ParkingInfoView parkingView = (ParkingInfoView) (v.getParent());
                parking = parkingView.getParking();
            } catch (Exception exc) {
                LogWriter.error("Нажали не на ParkingButton", exc.toString());
            }
            if (parking != null) {
                // While offline, a tap shows an alert instead of opening the free orders for that
                // parking.
                if (!NetworkService.getInstance().isOnline()) {
                    showAlert(0, getString(R.string.No_connection), getString(R.string.No_connection_with_server));
                } else {
                    try {
                        Intent freeIntent = new Intent(this, FreeOrdersActivity.class);
                        freeIntent.putExtra("parking", parking);
                        startActivityForResult(freeIntent, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    public void onParkingsReceived(final Parkings parkings) {
        // May be called off the UI thread, so rendering is posted to it, and each new batch starts
        // at the first page.
        runOnUiThread(() -> resetPageAndRender(parkings));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the main menu and back asks before exiting, so back never closes the
        // screen directly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                openMainMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private boolean isShiftSwitchAvailable() {
        // States -1 and 9 hide the switch and show the alert bar instead; every other state lets
        // the user toggle the queue.
        byte state = NetworkService.getInstance().getProgramState();
        return state != -1 && state != 9;
    }

    @Override
    public void onGpsDisabled() {
        // A disabled GPS is reported through the base class's warning with the key "GPS".
        showWarning("GPS");
    }

    /**
     * Обработчик включения/отключения смены.
     *
     * @param buttonView переключатель
     * @param isChecked  включен или выключен
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a toggle made while the switch is available reaches the server, but the visual
        // update below runs either way. The switch is then disabled until updateShiftStatus
        // re-enables it on the next status report.
        if (buttonView.getId() == R.id.switch_toolbar) {

            if (isShiftSwitchAvailable()) {
                // The choice is stored in the view model before the join or leave request goes to
                // NetworkService.
                getParkingsViewModel().setParkingsEnabled(isChecked);

                if (isChecked) {
                    NetworkService.getInstance().joinParkingQueue(-1, null);
                } else {
                    NetworkService.getInstance().leaveParkingQueue();
                }
            }
            shiftSwitch.setText(isChecked ? R.string.parking_switch_text_on : R.string.parking_switch_text_off);
            if (isChecked) {
                if (AppConfig.isNightMode(ParkingsActivity.this)) {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_night);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
                } else {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_day);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.primary));
                }
            } else {
                shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_red);
                shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
            }
            shiftSwitch.setEnabled(false); // после нажатия переключатель смены деактивируем
        }
    }

    @Override
    protected void onResume() {
        // An active taximeter takes over: its form is shown and the rest of resume is skipped, so
        // the timers and the NetworkService listeners stay off until a later resume.
        super.onResume();
        updateButtonsEnabled();
        if (TaximeterService.getInstance() != null && TaximeterService.getInstance().isActive()) {
            TaximeterService.getInstance().showTaximeterForm();
            return;
        }
        if (isShiftSwitchAvailable()) {
            alertView.setVisibility(View.GONE);
            shiftSwitch.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked, as in updateShiftStatus, so syncing with
            // the queue state sends no request.
            shiftSwitch.setOnCheckedChangeListener(null);
            shiftSwitch.setChecked(NetworkService.getInstance().isInParkingQueue());
            shiftSwitch.setOnCheckedChangeListener(this);
            shiftSwitch.setText(NetworkService.getInstance().isInParkingQueue() ? R.string.parking_switch_text_on : R.string.parking_switch_text_off);
            if (NetworkService.getInstance().isInParkingQueue()) {
                if (AppConfig.isNightMode(ParkingsActivity.this)) {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_night);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
                } else {
                    shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_day);
                    shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.primary));
                }
            } else {
                shiftSwitch.setBackgroundResource(R.drawable.main_menu_btn_red);
                shiftSwitch.setTextColor(ContextCompat.getColor(this, R.color.almost_white));
            }
        } else {
            alertView.setVisibility(View.VISIBLE);
            shiftSwitch.setVisibility(View.GONE);
            shiftSwitch.setOnCheckedChangeListener(null);
        }
        startBlinkingTimer();
        startBridgeBlinkTimer();
        // Registering here and clearing in onPause limits network callbacks to the time the screen
        // is resumed.
        NetworkService.getInstance().setStateListener(this);
        NetworkService.getInstance().setParkingsListener(this);
        if (!isFinishing()) {
            log("Проверяем, есть ли текущий заказ");
            // Unless the screen is finishing, any current order saved in the repository is
            // restored and handed to NetworkService.
            CurrentOrder.RestoreIfNeededResult result = CurrentOrder.restoreOnStart(getParkingsViewModel().getRepository());
            NetworkService.getInstance().restoreOrder(result);
        }
        // Catches an update that finished downloading while the screen was paused.
        if (appUpdateManager != null) {
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            this::handleUpdateResumed);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timers are stopped so no redraws happen in the background. A second stop does no
        // harm thanks to the null checks.
        stopBlinkingTimer();
        stopBridgeBlinkTimer();
        NetworkService.getInstance().setStateListener(null);
        NetworkService.getInstance().setParkingsListener(null);
    }

    @Override
    protected void onDestroy() {
        if (appUpdateManager != null) {
            // Drops the install listener so update callbacks no longer reach a destroyed activity.
            appUpdateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }

    private void handleInstallState(InstallState state) {
        // Install status 11 is the same value handleUpdateResumed checks, and both lead to the
        // install snackbar.
        if (state.installStatus() == 11) {
            showUpdateDownloadedSnackbar();
        }
    }

    /**
     * Groups parkings by the part of the name after the first "::". Example: "Airport::North" and
     * "Station::North" both go to North, and "Market" without a separator goes to "empty". Keys
     * keep first-seen order and each list keeps the input order; the input is scanned once per
     * group.
     */
    private LinkedHashMap<String, ArrayList<DetailedParking>> groupParkingsByName(ArrayList<DetailedParking> parkings) {
        LinkedHashMap<String, ArrayList<DetailedParking>> groupedParkings = new LinkedHashMap<>();

        ArrayList<String> groups = new ArrayList<>();
        for (DetailedParking parking : parkings) {
            String[] names = parking.getName().split("::");
            String group = names.length > 1 ? names[1] : "empty";
            if (!groups.contains(group))groups.add(group);
        }
        for (String groupName : groups) {
            ArrayList<DetailedParking> parkingsForGroup = new ArrayList<>();
            for (DetailedParking parking : parkings) {
                String[] names = parking.getName().split("::");
                String group = names.length > 1 ? names[1] : "empty";
                if (groupName.equals(group)) {
                    parkingsForGroup.add(parking);
                }
            }
            groupedParkings.put(groupName, parkingsForGroup);
        }
        return groupedParkings;
   }

}
