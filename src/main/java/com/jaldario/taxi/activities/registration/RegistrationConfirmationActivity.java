/*
 * Confirmation step. The Next button starts disabled and is enabled only while both agreement
 * checkboxes are checked; it is re-evaluated on every check change and after state restoration.
 * Nothing is persisted, so saveState and restoreState are empty.
 */
package com.jaldario.taxi.activities.registration;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

// экран регистрации: подтверждение данных
public class RegistrationConfirmationActivity extends RegistrationBaseActivity
        implements CompoundButton.OnCheckedChangeListener {
    private AppCompatCheckBox agreeCheckBox1;
    private AppCompatCheckBox agreeCheckBox2;

    @Override
    protected void saveState() {
    }

    @Override
    protected void restoreState() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration_confirmation;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration_confirmation_title;
    }

    /**
     * Both boxes must be checked, and unchecking either one disables Next again.
     */
    private void updateNextState() {
        boolean enable = agreeCheckBox1.isChecked() && agreeCheckBox2.isChecked();
        setNextEnabled(enable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which binds the Next views, so the screen opens with Next
        // disabled.
        setNextEnabled(false);
        agreeCheckBox1 = (AppCompatCheckBox) findViewById(R.id.checkBoxConfirmation1);
        agreeCheckBox1.setOnCheckedChangeListener(this);
        agreeCheckBox2 = (AppCompatCheckBox) findViewById(R.id.checkBoxConfirmation2);
        agreeCheckBox2.setOnCheckedChangeListener(this);

        TextView tvConfirm_1 = (TextView) findViewById(R.id.textViewAgree);
        tvConfirm_1.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this.getApplicationContext()));
        TextView tvConfirm_2 = (TextView) findViewById(R.id.textViewAgree2);
        tvConfirm_2.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this.getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the base class restores view state, so Next matches the restored checkbox
        // states.
        updateNextState();
    }

    @Override
    public void onPositiveClick() {
        // Passes "GPS" to the base class's openSettings.
        openSettings("GPS");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateNextState();
    }
}
