/*
 * Shows the opening text of the registration chain and, for a repeat registration, which documents
 * must be provided again. The response it reads is inherited from RegistrationBridgeBaseActivity.
 * The state hooks are empty because this screen holds no input.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

public class RegistrationBridgeStartActivity extends RegistrationBridgeBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_start;
    }

    @Override
    public void requestGps() {
        requestService("GPS");
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_start_title;
    }

    @Override
    protected void loadState() {
        // Not implemented.
    }

    @Override
    protected void saveState() {
        // Not implemented.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView startText = (TextView) findViewById(R.id.textView);
        final TextView passtText = findViewById(R.id.passport);
        final TextView license = findViewById(R.id.textLicense);
        final TextView vehicle = findViewById(R.id.textVehicle);
        final TextView taxi = findViewById(R.id.textTaxi);
        // The narrowed view applies only to a successful REPEAT response. Any other case shows the
        // new-registration text.
        if (response != null && response.isSuccess() && response.getState().equals("REPEAT")) {
            // All four document labels are hidden first, then only those named in the list are
            // shown again. An empty list leaves them all hidden and shows the no-documents text.
            passtText.setVisibility(View.GONE);
            license.setVisibility(View.GONE);
            vehicle.setVisibility(View.GONE);
            taxi.setVisibility(View.GONE);

            if (response.getNeedDocScreenList().size() == 0) {
                startText.setText(R.string.registration_start_text_no_documents);
            } else {
                startText.setText(getString(R.string.registration_start_text_mutable));

                if(response.getNeedDocScreenList().contains("PASSPORT")){
                    passtText.setVisibility(View.VISIBLE);
                }
                if(response.getNeedDocScreenList().contains("DRIVER_LICENCE")){
                    license.setVisibility(View.VISIBLE);
                }
                if(response.getNeedDocScreenList().contains("CAR_GAI_REGISTRATION")){
                    vehicle.setVisibility(View.VISIBLE);
                }
                if(response.getNeedDocScreenList().contains("TAXI_LICENCE")){
                    taxi.setVisibility(View.VISIBLE);
                }
            }
        } else {
            startText.setText(R.string.registration_start_text_new);
        }
    }
}
