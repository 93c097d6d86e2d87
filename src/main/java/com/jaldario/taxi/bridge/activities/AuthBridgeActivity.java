package com.jaldario.taxi.bridge.activities;

import android.os.Bundle;

import com.jaldario.taptaxi.R;

/**
 * The bridge login form (SettingsBridgeActivity) opened after the server refused the saved
 * account: request_code 2026, or "wrongPassword" from a dispatcher's message. It tells the driver
 * so before the data is typed again.
 */
public class AuthBridgeActivity extends SettingsBridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("wrongPassword", false)
                || getIntent().getIntExtra("request_code", 0) == 2026) {
            showMessageDialog(1, getString(R.string.Error), getString(R.string.bridge_auth_wrong_credentials));
        }
    }
}
