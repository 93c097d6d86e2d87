/*
 * Shows the service agreement for the chosen home city and keeps the Next button enabled only
 * while the agreement check box is checked. The agreement link is built from the HomeCity passed
 * in the intent. Tapping either the check box or the agree label flips the box, and its listener
 * then updates Next.
 */
package com.jaldario.taxi.activities.registration;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.utils.TextViewUtils;

public class RegistrationStartConfirmationActivity extends RegistrationBaseActivity
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its checked state alone decides whether Next is enabled.
     */
    private AppCompatCheckBox agreementCheckBox;

    private void syncAgreementState() {
        setNextEnabled(agreementCheckBox.isChecked());
    }

    @Override
    protected void restoreState() {
        // Do nothing.
    }

    @Override
    protected void saveState() {
        // Do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Next starts disabled; the check box listener turns it on once the box is checked.
        setNextEnabled(false);

        // Requires the previous step to put a HomeCity under registration_home_city; the city's
        // domain becomes the subdomain of the agreement link, which replaces the fixed link
        // embedded in the confirmation string.
        final HomeCity city = (HomeCity) getIntent().getSerializableExtra("registration_home_city");
        final String url = String.format("https://%s.driver-service.example/drivers?page=agreement", city.getDomain());

        TextView textView = (TextView) findViewById(R.id.textViewConfirmation);
        String html = getString(R.string.registration_start_confirmation).replace("http://driver-service.example/dogovor_na_uslugi.pdf", url);
        textView.setText(Html.fromHtml(html));
        // LinkMovementMethod makes the anchor produced by Html.fromHtml clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        agreementCheckBox = (AppCompatCheckBox) findViewById(R.id.checkBoxConfirmation);
        agreementCheckBox.setOnCheckedChangeListener(this);
        TextView agreementTextView = (TextView) findViewById(R.id.textViewAgree);
        agreementTextView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        agreementTextView.setOnClickListener(this::toggleAgreement);
    }

    /**
     * onCreate forces Next off, so after the views restore their saved state, including the check
     * box's checked flag, Next is synced to the restored box.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        syncAgreementState();
    }

    /**
     * Always changes the value, so setChecked fires onCheckedChanged, which then syncs Next.
     */
    private void toggleAgreement(View view) {
        agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_start_confirmation;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration;
    }

    @Override
    public void requestGpsPermission() {
        showPermissionRequest("GPS");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        syncAgreementState();
    }
}
// End of file.
