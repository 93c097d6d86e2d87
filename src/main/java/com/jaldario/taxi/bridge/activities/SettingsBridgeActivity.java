/*
 * Edits the bridge login: contract number, password and phone. Fields are pre-filled from the
 * saved bridge config. The request_code extra (default 7, initial setup) and the request_source
 * flag decide which fields are shown, which can be edited, and what the OK button does. OK
 * validates the input and normalises the phone before saving the credentials. In initial setup it
 * returns RESULT_OK; otherwise it first asks BridgeOuterService to reconnect. The registration
 * button chains a progress screen into a finish screen. The reset menu item wipes files and
 * settings, and its dialog stops the services and returns result 3.
 */
package com.jaldario.taxi.bridge.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.messaging.FileCleaner;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeFinishActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeProgressActivity;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.log.LogWriter;

public class SettingsBridgeActivity extends SettingsBridgeKtActivity implements View.OnClickListener
{
    private AppCompatEditText callIdEdit;
    private AppCompatEditText ownPhoneEdit;
    private AppCompatEditText passwordEdit;

    @Override
    protected int getLayoutResId() {
        return getThemedLayout();
    }

    /**
     * Read from the "request_code" extra. A value of 7 means initial setup, and 77 shows the
     * registration wrapper.
     */
    private int requestCode;
    /**
     * True hides the phone field, locks the contract number and password, and makes Next or Done
     * on the password field submit.
     */
    private boolean fromExternalSource;
    private TextView okButton, regButton;
    private View regWrapper;
    /**
     * Survives recreation through the saved instance state. While true, Back clears it and
     * finishes with RESULT_CANCELED.
     */
    private boolean loginStatus;
    /**
     * True only while onCreate performs the automatic click. This lets the analytics event record
     * switching=true.
     */
    private boolean autoSubmit;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override protected boolean isHomeUpEnabled() {
        return true;
    }

    @Override protected boolean isNotInitialSetup() {
        // A missing extra defaults to 7, so a start without a request code counts as initial
        // setup.
        return requestCode != 7;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(Activity.RESULT_CANCELED);

        setToolbarTitle(getString(R.string.Application_settings_with_version, "" + getBridgeConfig().getAppInfo().getVersionName()));	// Name and app version
        setToolbarSubtitle(null);

        requestCode = getIntent().getIntExtra("request_code", 7);
        fromExternalSource = getIntent().getBooleanExtra("request_source", false);

        callIdEdit = findViewById(R.id.callidEdit);

        passwordEdit = findViewById(R.id.passwdEdit);
        // The phone input type brings up a numeric keypad for the password.
        passwordEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        ownPhoneEdit = findViewById(R.id.ownPhoneEdit);

        if (fromExternalSource) {
            passwordEdit.setOnEditorActionListener((a, b, c) -> onPasswordEditorAction(a, b, c));
        } else {
            ownPhoneEdit.setOnEditorActionListener((a, b, c) -> onPhoneEditorAction(a, b, c));
        }

        callIdEdit.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        passwordEdit.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        ownPhoneEdit.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));

        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(this);

        // A logged-in config fills all three fields as they are. Otherwise only usable values are
        // copied: a contract number above 0, the password or else the reserve password, and a
        // non-empty phone.
        if (getBridgeConfig().isLoggedIn()) {
            LogWriter.debugDefaultTag("config is ok");
            callIdEdit.setText(String.valueOf(getBridgeConfig().getContractNumber()));
            passwordEdit.setText(getBridgeConfig().getDriverPassword());
            ownPhoneEdit.setText(getBridgeConfig().getDriverPhone());
        } else {
            if (getBridgeConfig().getContractNumber() > 0) {
                callIdEdit.setText(String.valueOf(getBridgeConfig().getContractNumber()));
            }

            if (!TextUtils.isEmpty(getBridgeConfig().getDriverPassword())) {
                passwordEdit.setText(getBridgeConfig().getDriverPassword());
            } else if (!TextUtils.isEmpty(getBridgeConfig().getDriverReservePassword())) {
                passwordEdit.setText(getBridgeConfig().getDriverReservePassword());
            }

            if (!TextUtils.isEmpty(getBridgeConfig().getDriverPhone())) {
                ownPhoneEdit.setText(getBridgeConfig().getDriverPhone());
            }
        }

        regButton = findViewById(R.id.regButton);
        regWrapper = findViewById(R.id.wrapperReg);
        regButton.setOnClickListener(this);
        regWrapper.setVisibility(requestCode == 77 ? View.VISIBLE : View.GONE);

        // Initial setup focuses the contract number with the cursor at its end. An external source
        // hides the phone and makes the other two fields read-only. Any other case focuses the
        // phone.
        if (requestCode == 7) {
            callIdEdit.requestFocus();
            Selection.setSelection(callIdEdit.getText(), callIdEdit.length());
        } else if (fromExternalSource) {
            ownPhoneEdit.setVisibility(View.GONE);
            setEditable(callIdEdit, false);
            setEditable(passwordEdit, false);
        } else {
            ownPhoneEdit.setVisibility(View.VISIBLE);
            ownPhoneEdit.requestFocus();
            Selection.setSelection(ownPhoneEdit.getText(), ownPhoneEdit.length());
        }

        boolean isDay = !AppConfig.isNightMode(this);

        if (isDay) {
            setLightStatusBar();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }

        // Все поля уже заполнены - сразу отправляем
        if (requestCode == 7
                && !TextUtils.isEmpty(callIdEdit.getText().toString().trim())
                && !TextUtils.isEmpty(passwordEdit.getText().toString().trim())
                && !TextUtils.isEmpty(ownPhoneEdit.getText().toString().trim())) {
            // performClick runs onClick at once, so the flag is true only for this single submit
            // and is reset right after.
            autoSubmit = true;
            okButton.performClick();
            autoSubmit = false;
        }
    }

    private int getThemedLayout() {
        return AppConfig.isNightMode(this)
                ? R.layout.activity_bridge_settings
                : R.layout.activity_bridge_settings_day;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItemReset) {
            FileCleaner.clearInternalFiles(this);
            AppConfig.saveSettings(this, null);
            getBridgeConfig().clearPreferences();
            showMessageDialog(3, getString(R.string.Reset), getString(R.string.Settings_reset_occurred) + " " + getString(R.string.Application_will_be_restarted));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okButton:
                // Fields are trimmed, and phone formatting characters are removed. For example,
                // "+7 (912) 345-67-89" becomes "79123456789".
                String strCallId = callIdEdit.getText().toString().trim();
                String strPassword = passwordEdit.getText().toString().trim();
                String strOwnPhone = ownPhoneEdit.getText().toString().trim();
                strOwnPhone = strOwnPhone.replace("-", "");
                strOwnPhone = strOwnPhone.replace("+", "");
                strOwnPhone = strOwnPhone.replace("(", "");
                strOwnPhone = strOwnPhone.replace(")", "");
                strOwnPhone = strOwnPhone.replace(" ", "");

                StringBuilder sbError = new StringBuilder();

                // Validator messages are joined together, and any non-empty total blocks saving
                // and is shown in an error dialog.
                sbError.append(InputValidator.validateContractNumber(getApplicationContext(), strCallId));
                sbError.append(InputValidator.validatePasswordPresent(getApplicationContext(), strPassword));
                sbError.append(InputValidator.validateMobileNumber(getApplicationContext(), strOwnPhone));

                // This runs after validation, so the validator sees the number as typed. A leading
                // 8 becomes 7, for example "89123456789" becomes "79123456789".
                if (strOwnPhone.startsWith("8")) {
                    strOwnPhone = "7" + strOwnPhone.substring(1);
                }

                if (sbError.length() > 0) {
                    showMessageDialog(1, getString(R.string.Error), sbError.toString());
                } else {
                    getBridgeConfig().saveCredentials(strCallId, strPassword, strOwnPhone);

                    // Initial setup logs an analytics event with the call id and only returns OK.
                    // Other modes restart the bridge connection so the new credentials take
                    // effect.
                    if (requestCode == 7) {
                        Bundle bundle = new Bundle();
                        bundle.putString("call_id", String.valueOf(strCallId));
                        bundle.putBoolean("switching", autoSubmit);
                        analytics.logEvent("bridge_authorization", bundle);

                        setResult(Activity.RESULT_OK);
                    } else {
                        Intent intent = new Intent(this, BridgeOuterService.class);
                        intent.setAction(BridgeOuterService.Companion.getReconnectAction());
                        startService(intent);

                        Toast.makeText(this, R.string.Reconnecting_to_server, Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK);
                    }

                    finish();
                }
                break;

            case R.id.regButton:
                // Registration result 272 is handled in onActivityResult, which chains it into the
                // finish screen.
                startActivityForResult(new Intent(this, RegistrationBridgeProgressActivity.class), 272);
                break;
        }
    }

    private boolean onPhoneEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the Done action, so the keyboard does not also handle it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            okButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Both Next and Done submit here, because the password is the last editable field when the
     * phone is hidden.
     */
    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            okButton.performClick();
            return true;
        }
        return false;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful progress screen continues on. Its result extras are passed to the
        // finish screen under request code 28.
        if (requestCode == 272 && resultCode
                == Activity.RESULT_OK) {
            Intent intent = new Intent(this, RegistrationBridgeFinishActivity.class);
            intent.putExtras(data);
            startActivityForResult(intent, 28);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Each resume with a logged-in config reloads all fields, which replaces unsaved edits. It
        // also shows the registration wrapper whatever the request code.
        if (getBridgeConfig().isLoggedIn()) {
            LogWriter.debugDefaultTag("config is ok");
            callIdEdit.setText(String.valueOf(getBridgeConfig().getContractNumber()));
            passwordEdit.setText(getBridgeConfig().getDriverPassword());
            ownPhoneEdit.setText(getBridgeConfig().getDriverPhone());
            if (fromExternalSource) {
                ownPhoneEdit.setVisibility(View.GONE);
            } else {
                ownPhoneEdit.setVisibility(View.VISIBLE);
                ownPhoneEdit.requestFocus();
                Selection.setSelection(ownPhoneEdit.getText(), ownPhoneEdit.length());
            }
            regWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onBackPressed() {
        if (loginStatus) {
            loginStatus = false;
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void lockCredentialFields() {
        // The contract number and password are disabled only while the bridge service reports a
        // connection. The phone field stays editable.
        if (bridgeService.isConnected()) {
            callIdEdit.setEnabled(false);
            passwordEdit.setEnabled(false);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("login_status", loginStatus);
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag stored in onSaveInstanceState, so Back behaves the same after
        // recreation.
        loginStatus = savedInstanceState.getBoolean("login_status");
    }

    @Override
    public void onDialogButton(int dialogCode, DialogInterface dialog, DialogParams events, int which) {
        // Dialog 3 is the reset notice, and any of its buttons restarts. Orders and the bridge are
        // stopped, then the activity finishes with result 3, which MainMenuBridgeActivity also
        // treats as a reason to close.
        if (dialogCode == 3) {
            LogWriter.infoDefaultTag("Перезапускаем программу");

            ServiceController.stopOrdersAndBridge(this);

            setResult(3);
            finish();
        }
    }

    @Override
    public void onLocationProviderDisabled() {
        // When location is switched off, the user is asked to enable GPS.
        requestLocationProvider("GPS");
    }
}
