/*
 * Terms step of the registration flow: the next button becomes enabled only when both terms
 * checkboxes are ticked. Nothing is persisted, because the framework restores the checkbox states.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;

public class RegistrationBridgeConfirmationActivity extends RegistrationBridgeBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private AppCompatCheckBox termsCheckBox1;
    private AppCompatCheckBox termsCheckBox2;

    /**
     * Recomputed on every checkbox change and after restore, because the next button state is not
     * saved by itself.
     */
    private void updateNextButton() {
        final boolean checked1 = termsCheckBox1.isChecked();
        final boolean checked2 = termsCheckBox2.isChecked();
        setNextEnabled(checked1 && checked2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Сразу гасим кнопку "Далее"
        setNextEnabled(false);

        termsCheckBox1 = (AppCompatCheckBox) findViewById(R.id.checkBoxConfirmation1);
        termsCheckBox1.setOnCheckedChangeListener(this);

        termsCheckBox2 = (AppCompatCheckBox) findViewById(R.id.checkBoxConfirmation2);
        termsCheckBox2.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_confirmation;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_confirmation_title;
    }

    @Override
    protected void loadState() {
        // Нам не надо ничего восстанавливать, галочки восстановит стандартный механизм.
    }

    @Override
    protected void saveState() {
        // Галочки о принятии условий не сохроняем.
    }

    @Override
    public void onLocationCheck() {
        checkLocationProvider("GPS");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        updateNextButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateNextButton();
    }
}
