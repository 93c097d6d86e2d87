package com.jaldario.taxi.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.data.AppDependencies;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.services.NetworkService;

import org.koin.java.KoinJavaComponent;

/**
 * Driver settings: own phone, day mode, green wave, auto checking, confirming answers and sounds.
 * The extra "bridge" hides the taxi-only switches. Saving stores the values and closes with
 * RESULT_OK; a changed day mode closes with 3 so the caller rebuilds its screen.
 */
public class NewSettingsActivity extends AppBaseActivity implements View.OnClickListener {

    private final AppDependencies settings = KoinJavaComponent.get(AppDependencies.class);

    private boolean bridgeMode;
    private EditText ownPhoneEdit;
    private SwitchCompat dayModeSwitch;
    private SwitchCompat greenWaveSwitch;
    private SwitchCompat autoCheckingSwitch;
    private SwitchCompat confirmSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        setToolbarTitle(getString(R.string.Settings));

        bridgeMode = getIntent().getBooleanExtra("bridge", false);

        ownPhoneEdit = findViewById(R.id.ownPhoneEdit);
        dayModeSwitch = findViewById(R.id.switch_day_mode);
        greenWaveSwitch = findViewById(R.id.switch_green_wave);
        autoCheckingSwitch = findViewById(R.id.switch_auto_checking);
        confirmSwitch = findViewById(R.id.switch_confirm);

        ownPhoneEdit.setText(bridgeMode ? settings.getDriverPhone() : settings.getTaxiDriverPhone());
        dayModeSwitch.setChecked(!AppConfig.isNightMode(this));
        greenWaveSwitch.setChecked(settings.isGreenWave());
        autoCheckingSwitch.setChecked(settings.isUseAutoChecking());
        confirmSwitch.setChecked(settings.isNeedConfirm());

        if (bridgeMode) {
            findViewById(R.id.green_wrapper).setVisibility(View.GONE);
            findViewById(R.id.checking_wrapper).setVisibility(View.GONE);
            findViewById(R.id.confirm_wrapper).setVisibility(View.GONE);
        }

        findViewById(R.id.sounds).setOnClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_settings_new : R.layout.activity_settings_day_new;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sounds) {
            showSoundSettings();
        } else if (v.getId() == R.id.button_save) {
            save();
        }
    }

    private void showSoundSettings() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_sounds_settings, null);
        View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        SwitchCompat soundSwitch = view.findViewById(R.id.switch_sound);
        soundSwitch.setChecked(settings.getSoundEnabled());
        soundSwitch.setOnCheckedChangeListener((button, checked) -> settings.setSoundEnabled(checked));
        // Pre-order sounds exist only in the taxi mode.
        if (bridgeMode) {
            view.findViewById(R.id.sounds_pre).setVisibility(View.GONE);
            view.findViewById(R.id.space_pre).setVisibility(View.GONE);
        }
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.Close, null)
                .show();
    }

    private void save() {
        String phone = ownPhoneEdit.getText().toString().trim();
        if (bridgeMode) {
            settings.setDriverPhone(phone);
        } else {
            settings.setTaxiDriverPhone(phone);
            settings.setGreenWave(greenWaveSwitch.isChecked());
            settings.setAutoChecking(autoCheckingSwitch.isChecked());
            settings.setNeedConfirm(confirmSwitch.isChecked());
            // The server answers with its PreferencePacket, which applies the green wave pause.
            if (NetworkService.getInstance().isOnline()) {
                NetworkService.getInstance().sendSettingsRequest();
            }
        }

        boolean nightMode = !dayModeSwitch.isChecked();
        if (nightMode != AppConfig.isNightMode(this)) {
            AppConfig.setNightMode(this, nightMode);
            // the want-home list and the portal read the mode from the repository
            settings.setNightMode(nightMode);
            setResult(3);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
