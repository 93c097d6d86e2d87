/*
 * Keeps the Next control disabled until the user ticks the agreement checkbox. The checkbox
 * listener and the tappable agreement label both end in updateNextButton, which copies the checked
 * state onto setNextEnabled.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;

public class RegistrationBridgeStartConfirmationActivity extends RegistrationBridgeBaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_start_confirmation;
    }

    @Override
    public void requestGps() {
        requestService("GPS");
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration;
    }

    @Override
    protected void loadState() {
        // Not implemented.
    }

    @Override
    protected void saveState() {
        // Not implemented.
    }

    private AppCompatCheckBox agreeCheckBox;

    private void updateNextButton() {
        setNextEnabled(agreeCheckBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disabled at creation; it becomes enabled only through updateNextButton.
        setNextEnabled(false);

        final TextView confirmationTextView = (TextView) findViewById(R.id.text_view_confirmation);
        confirmationTextView.setText(Html.fromHtml(getString(R.string.registration_start_confirmation)));
        // LinkMovementMethod makes the links in the HTML confirmation text clickable.
        confirmationTextView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeCheckBox = (AppCompatCheckBox) findViewById(R.id.check_box_confirmation);
        agreeCheckBox.setOnCheckedChangeListener(this);

        final TextView agreeTextView = (TextView) findViewById(R.id.text_view_agree);
        // Tapping the label flips the checkbox, which fires onCheckedChanged and so updates the
        // button as well.
        agreeTextView.setOnClickListener(view -> RegistrationBridgeStartConfirmationActivity.this.toggleAgreement(view));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Re-applies the rule after the views restore their saved state, so a box restored as
        // ticked after recreation keeps Next enabled.
        updateNextButton();
    }

    private void toggleAgreement(View view) {
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateNextButton();
    }
}
