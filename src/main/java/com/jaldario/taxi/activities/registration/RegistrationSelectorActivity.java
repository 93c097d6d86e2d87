/*
 * Lets the user choose taxi or bridge registration and returns the choice to the caller with
 * RESULT_OK, as an int extra under REG_TYPE_KEY. The result starts as RESULT_CANCELED, so leaving
 * without tapping either option returns no choice.
 */
package com.jaldario.taxi.activities.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Asks a user which type of registration he wants to use.
 */
public class RegistrationSelectorActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Source-retention annotation used here only to hold the two int codes; fields of an
     * annotation type are implicitly public static final.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegistrationType {

        int TAXI = 0;
        int BRIDGE = 1;
    }

    public final static String REG_TYPE_KEY = "reg_type";

    @Override
    public void onClick(View v) {
        // A click from any other view sets no result, so the RESULT_CANCELED set in onCreate
        // stands, but the activity still finishes.
        switch (v.getId()) {
            case R.id.reg_bridge:
                setResult(RESULT_OK, new Intent().putExtra(REG_TYPE_KEY, RegistrationType.BRIDGE));
                break;
            case R.id.reg_taxi:
                setResult(RESULT_OK, new Intent().putExtra(REG_TYPE_KEY, RegistrationType.TAXI));
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        setActionBarTitle(getString(R.string.Registration));
        showHomeButton(null);
        View taxi = findViewById(R.id.reg_taxi);
        View bridge = findViewById(R.id.reg_bridge);
        taxi.setOnClickListener(this);
        bridge.setOnClickListener(this);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_selector;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void requestGpsPermission() {
        showPermissionRequest("GPS");
    }
}
// End of file.
