/*
 * Hosts the registration chain. On first creation, if AppConfig reports the app is not registered,
 * it starts RegistrationStartActivity with request code 27 and passes the ordered list of step
 * classes as an extra. The result the chain returns under that code is copied to this activity's
 * own result, and the activity then finishes; until that happens its result stays RESULT_CANCELED.
 */
package com.jaldario.taxi.activities.registration;

import android.content.Intent;
import android.os.Bundle;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;

import java.util.ArrayList;

public class RegistrationProgressActivity extends AppBaseActivity
{
    /**
     * Step classes in flow order, from the start screen to the final confirmation; the list itself
     * is sent as the extra, which works because ArrayList is Serializable.
     */
    private final ArrayList<Class<? extends RegistrationBaseActivity>>  activityClasses = new ArrayList<>();

    private void populateActivityClasses()
    {
        // Clearing first keeps the list at its eight entries if this method runs again.
        activityClasses.clear();
        activityClasses.add(RegistrationStartActivity.class);
        activityClasses.add(RegistrationPersonalActivity.class);
        activityClasses.add(RegistrationHomeCityActivity.class);
        activityClasses.add(RegistrationStartConfirmationActivity.class);
        activityClasses.add(RegistrationPassportActivity.class);
        activityClasses.add(RegistrationDriverLicenseActivity.class);
        activityClasses.add(RegistrationVehicleRegistrationCertificateActivity.class);
        activityClasses.add(RegistrationConfirmationActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chain's own request code is forwarded; results for any other code leave this
        // activity open.
        if (requestCode == 27)
        {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //
        // Configure base class.
        //
        super.onCreate(savedInstanceState);
        //
        // Configure layout.
        //
        setContentView(R.layout.activity_registration_progress);
        //
        // Set default result code.
        //
        setResult(RESULT_CANCELED);
        //
        // Populate the activity classes array.
        //
        populateActivityClasses();
        //
        // Start the first registration activity if we are not registered yet.
        //
        if (!AppConfig.isRegistered() && savedInstanceState == null)
        {
            // The null savedInstanceState check limits this to first creation, so a recreated
            // activity does not launch the chain a second time; when already registered, nothing
            // is started.
            Intent      intent = new Intent(this, RegistrationStartActivity.class);

            intent.putExtra("RegistrationBaseActivity.extra_activities", activityClasses);
            startActivityForResult(intent, 27);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return false;
    }

    @Override
    protected boolean isSearchEnabled()
    {
        //
        // There is no search on this activity.
        //
        return false;
    }

    @Override
    public void requestGpsPermission()
    {
        showPermissionRequest("GPS");
    }

}
// End of file.
