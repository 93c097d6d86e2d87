package com.jaldario.taxi.bridge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.utils.InputValidator;

import org.koin.java.KoinJavaComponent;

import app.data.AppDependencies;

/**
 * Sign-in screen of the bridge mode: contract number, password and phone of the bridge account.
 * Saving the account reconnects the outer bridge service and returns RESULT_OK. Opened for result
 * with "request_code" (2026 when the server refused the credentials) and "wrongPassword".
 */
public class AuthBridgeActivity extends AppBaseActivity implements View.OnClickListener {
    private final AppDependencies repository = KoinJavaComponent.get(AppDependencies.class);

    private EditText contractEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);

        contractEdit = findViewById(R.id.contractEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        phoneEdit = findViewById(R.id.phoneEdit);
        TextView wrongPasswordText = findViewById(R.id.wrongPasswordText);
        Button okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(this);

        boolean wrongPassword = getIntent().getBooleanExtra("wrongPassword", false)
                || getIntent().getIntExtra("request_code", 0) == 2026;
        wrongPasswordText.setVisibility(wrongPassword ? View.VISIBLE : View.GONE);

        if (repository.getContractNumber() > 0) {
            contractEdit.setText(String.valueOf(repository.getContractNumber()));
        }
        phoneEdit.setText(repository.getDriverPhone());
        // After a refusal the password is typed again
        if (!wrongPassword) {
            passwordEdit.setText(repository.getDriverPassword());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.okButton) {
            return;
        }
        String contractNumber = contractEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim()
                .replace("-", "").replace("+", "").replace("(", "").replace(")", "").replace(" ", "");

        StringBuilder errors = new StringBuilder();
        errors.append(InputValidator.validateContractNumber(getApplicationContext(), contractNumber));
        errors.append(InputValidator.validatePasswordPresent(getApplicationContext(), password));
        errors.append(InputValidator.validateMobileNumber(getApplicationContext(), phone));
        if (errors.length() > 0) {
            showMessageDialog(1, getString(R.string.Error), errors.toString());
            return;
        }
        if (phone.startsWith("8")) {
            phone = "7" + phone.substring(1);
        }

        repository.saveCredentials(contractNumber, password, phone);

        Intent intent = new Intent(this, BridgeOuterService.class);
        intent.setAction(BridgeOuterService.Companion.getReconnectAction());
        startService(intent);
        Toast.makeText(this, R.string.Reconnecting_to_server, Toast.LENGTH_LONG).show();

        setResult(Activity.RESULT_OK);
        finish();
    }
}
