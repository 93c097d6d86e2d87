/*
 * Decides which registration screens a driver goes through, launches the first of them, and then
 * hands the chain's result back to its own caller. When the ignore extra is set or the driver is
 * not authorized, it either starts the full chain with no server response or launches nothing,
 * depending on AppConfig. Otherwise it asks the view model to check the registration and keeps the
 * response across recreation. On a REPEAT state it also clears stale document photos and narrows
 * the screen list. The screen list, the response and the contract credentials reach the start
 * screen as intent extras.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.network.responses.CheckDriverRegistrationResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationErrorCode;
import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel;

import java.util.ArrayList;

public class RegistrationBridgeProgressActivity extends RegistrationBridgeProgressKtActivity {

    @Override
    public void requestGps() {
        requestService("GPS");
    }

    @Override
    protected int getLayoutResId() {
        // No layout id is supplied through this hook; onCreate sets its own content view directly.
        return 0;
    }

    protected boolean isDocumentStepRequired() {
        return false;
    }
    /**
     * Boolean extra. When it is true, onCreate skips the server check even for an authorized
     * driver.
     */
    public static final String EXTRA_IGNORE_CONFIG = "RegistrationProgressActivity.EXTRA_IGNORE_CONFIG";

    protected boolean isSkipAllowed() {
        return false;
    }

    /**
     * Bundle key under which checkResponse survives recreation.
     */
    private static final String KEY_CHECK_RESPONSE = "key_response_check_driver_registration";

    /**
     * Ordered screen classes passed to the start screen as an extra. onCreate fills it with the
     * full list, and a REPEAT response replaces it through buildRepeatActivityList.
     */
    private final ArrayList<Class<? extends RegistrationBridgeBaseActivity>> activityList = new ArrayList<>();

    /**
     * Last server response. A non-null value after a restore means the check already ran, and
     * onCreate then does not run it again.
     */
    private CheckDriverRegistrationResponse checkResponse;

    /**
     * Removes the saved photos for each document the server asks for again, so those screens start
     * empty. For example, a list holding PASSPORT and TAXI_LICENCE clears three photo keys.
     * Strings outside the four cases are ignored.
     */
    private void clearDocumentPrefs(CheckDriverRegistrationResponse checkResponse) {
        final SharedPreferences prefs = RegistrationBridgeBaseActivity.getPrefs(this);

        for (String documentText : checkResponse.getNeedDocScreenList()) {
            switch (documentText) {
                case "PASSPORT":
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_passport_photo");
                    break;
                case "DRIVER_LICENCE":
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_driver_license_front_photo");
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_driver_license_back_photo");
                    break;
                case "TAXI_LICENCE":
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_taxi_license_front_photo");
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_taxi_license_back_photo");
                    break;
                case "CAR_GAI_REGISTRATION":
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_vrc_front_photo");
                    RegistrationBridgeBaseActivity.clearSavedPhoto(prefs, "registration_vrc_back_photo");
                    break;
            }
        }
    }

    /**
     * Nine screens in fixed order. This list is used for a new registration and whenever no REPEAT
     * response narrows it.
     */
    private void fillFullActivityList() {
        activityList.clear();
        activityList.add(RegistrationBridgeStartActivity.class);
        activityList.add(RegistrationBridgeStartConfirmationActivity.class);
        activityList.add(RegistrationBridgePersonalActivity.class);
        activityList.add(RegistrationBridgeHomeCityActivity.class);
        activityList.add(RegistrationBridgePassportActivity.class);
        activityList.add(RegistrationBridgeDriverLicenseActivity.class);
        activityList.add(RegistrationBridgeVehicleRegistrationCertificateActivity.class);
        activityList.add(RegistrationBridgeTaxiLicenseActivity.class);
        activityList.add(RegistrationBridgeConfirmationActivity.class);
    }

    /**
     * For a repeat, the start confirmation screen is dropped and a document screen appears only
     * when it is listed. Screens always follow this order, whatever the order of the list. For
     * example, TAXI_LICENCE then PASSPORT gives Start, Personal, HomeCity, Passport, TaxiLicense,
     * Confirmation.
     */
    private void buildRepeatActivityList(CheckDriverRegistrationResponse checkResponse) {
        activityList.clear();
        activityList.add(RegistrationBridgeStartActivity.class);
        activityList.add(RegistrationBridgePersonalActivity.class);
        activityList.add(RegistrationBridgeHomeCityActivity.class);

        if (checkResponse.getNeedDocScreenList().contains("PASSPORT"))
            activityList.add(RegistrationBridgePassportActivity.class);

        if (checkResponse.getNeedDocScreenList().contains("DRIVER_LICENCE"))
            activityList.add(RegistrationBridgeDriverLicenseActivity.class);

        if (checkResponse.getNeedDocScreenList().contains("CAR_GAI_REGISTRATION"))
            activityList.add(RegistrationBridgeVehicleRegistrationCertificateActivity.class);

        if (checkResponse.getNeedDocScreenList().contains("TAXI_LICENCE"))
            activityList.add(RegistrationBridgeTaxiLicenseActivity.class);

        activityList.add(RegistrationBridgeConfirmationActivity.class);
    }

    /**
     * The contract number is sent as a string through String.valueOf. 0x110 is the request code
     * that onActivityResult matches.
     */
    private void launchStartActivity(CheckDriverRegistrationResponse checkResponse) {
        final Intent intent = new Intent(this, RegistrationBridgeStartActivity.class);
        intent.putExtra("RegistrationActivity.extra_response_check_driver_registration", checkResponse);
        intent.putExtra("RegistrationBridgeBaseActivity.extra_activities", activityList);
        intent.putExtra("registration_contract_number", String.valueOf(getRegistrationViewModel().getContractNumber()));
        intent.putExtra("registration_password", getRegistrationViewModel().getDriverPassword());
        startActivityForResult(intent, 0x110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chain's result code and data become this activity's result and it finishes, so the
        // caller sees one result for the whole flow.
        switch (requestCode) {
            case 0x110:
                setResult(resultCode, data);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.jaldario.taptaxi.R.layout.activity_registration_progress);
        // Cancelled is the result the caller gets if this activity finishes without a result from
        // the chain.
        setResult(Activity.RESULT_CANCELED);
        fillFullActivityList();

        final boolean isIgnore = getIntent().getBooleanExtra(EXTRA_IGNORE_CONFIG, false);

        // This path runs no server check and uses the full list. When AppConfig.isRegBridge() is
        // true nothing is launched here. The savedInstanceState check stops a recreated activity
        // from starting a second chain.
        if (isIgnore || !getRegistrationViewModel().isAuthorized()) {
            if (!AppConfig.isRegBridge()) {
                if (savedInstanceState == null) {
                    final Intent intent = new Intent(this, RegistrationBridgeStartActivity.class);
                    intent.putExtra("RegistrationBridgeBaseActivity.extra_activities", activityList);
                    startActivityForResult(intent, 0x110);
                }
            }
            return;
        }

        if (savedInstanceState != null)
            checkResponse = (CheckDriverRegistrationResponse) savedInstanceState.getSerializable(KEY_CHECK_RESPONSE);

        // check whether there has been a server response
        if (checkResponse != null) return;

        // The callback launches the start screen in all three outcomes, so the user always moves
        // on. The server-error and network-failure paths show a toast first.
        getRegistrationViewModel().checkRegistration(new BridgeDataViewModel.ResultCallback<CheckDriverRegistrationResponse>() {

            @Override
            public void onResult(CheckDriverRegistrationResponse checkResponse) {
                RegistrationBridgeProgressActivity.this.checkResponse = checkResponse;

                if (checkResponse.isSuccess()) {
                    LogWriter.info("checkDriverRegistration: succeeded; no error");
                    checkResponse.getData().saveToSettings(RegistrationBridgeProgressActivity.this);

                    // Only REPEAT narrows the list; any other successful state keeps the full list
                    // set in onCreate.
                    if (checkResponse.getState().equals("REPEAT")) {
                        clearDocumentPrefs(checkResponse);
                        buildRepeatActivityList(checkResponse);
                    }

                    checkResponse.setUserInfo(String.valueOf(getRegistrationViewModel().getContractNumber()), getRegistrationViewModel().getDriverPassword());
                    launchStartActivity(checkResponse);
                } else {
                    LogWriter.info("checkDriverRegistration: succeeded; server error");

                    String toastMessageText = getString(R.string.Check_driver_registration_failed) + "\n";
                    // A known error code is shown through its own text. An unknown one falls back
                    // to the raw code and description.
                    BridgeRegistrationErrorCode bridgeRegistrationErrorCode = BridgeRegistrationErrorCode.getByName(checkResponse.getErrorCode());
                    if (bridgeRegistrationErrorCode == null) {
                        toastMessageText += checkResponse.getErrorCode() + ": " + checkResponse.getErrorDescription();
                    } else {
                        toastMessageText += bridgeRegistrationErrorCode.toString(RegistrationBridgeProgressActivity.this);
                    }

                    showToast(toastMessageText);
                    checkResponse.setUserInfo(String.valueOf(getRegistrationViewModel().getContractNumber()), getRegistrationViewModel().getDriverPassword());

                    launchStartActivity(checkResponse);
                }
            }

            @Override
            public void onError(boolean isServerError) {
                LogWriter.info("checkDriverRegistration: failed");

                String toastMessageText = getString(R.string.Check_driver_registration_failed) + "\n";
                toastMessageText += getString(R.string.No_connection_to_the_server);
                showToast(toastMessageText);

                // On network failure a fresh response holding only the credentials is sent, and
                // checkResponse is not assigned on this path.
                launchStartActivity(new CheckDriverRegistrationResponse(String.valueOf(getRegistrationViewModel().getContractNumber()), getRegistrationViewModel().getDriverPassword()));
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);

        // Reads the same key that onCreate already read from the bundle.
        checkResponse = (CheckDriverRegistrationResponse) instanceState.getSerializable(KEY_CHECK_RESPONSE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_CHECK_RESPONSE, checkResponse);
    }

    private void showToast(String text) {
        final Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.show();
    }
}
