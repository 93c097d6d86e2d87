/*
 * Shows the introductory registration screen, the first step of the chain; it only applies fonts
 * to its text views and hides the taxi paragraph, with no input to check or keep.
 */
package com.jaldario.taxi.activities.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

public class RegistrationStartActivity extends RegistrationBaseActivity
{
    /**
     * The screen has no fields, so both state hooks are empty.
     */
    @Override
    protected void restoreState()
    {
        // Do nothing.
    }

    @Override
    protected void saveState()
    {
        // Do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //
        // Get layout controls.
        //
        TextView textView = (TextView)findViewById(R.id.textView);
        TextView textPassport = (TextView)findViewById(R.id.textPassport);
        TextView textLicense = (TextView)findViewById(R.id.textLicense);
        TextView textVehicle = (TextView)findViewById(R.id.textVehicle);
        TextView textTaxi = (TextView)findViewById(R.id.textTaxi);
        //
        // Set fonts.
        //
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        textPassport.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        textLicense.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        textVehicle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        textTaxi.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));

        // The taxi paragraph is hidden on every creation, even though its font was set just above.
        textTaxi.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_registration_start;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.Registration_start_title;
    }

    @Override
    public void requestGpsPermission()
    {
        showPermissionRequest("GPS");
    }
}
// End of file.
