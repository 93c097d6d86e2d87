/*
 * Asks a driver, whose name comes from the 'driver_name' extra, for a password and returns it with
 * RESULT_OK, together with 'need_to_change_password' telling which button was used. The
 * change-password button is wired only when the 'driver_id' extra is above 0 and is hidden
 * otherwise. If the 'web_key' extra holds a non-empty value, a non-empty entry opens
 * WebBrowserActivity instead and closes this screen with the default RESULT_CANCELED. Transparent
 * click areas, when the layout has them, take over the clicks of the buttons beneath them.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.WebBrowserActivity;
import com.jaldario.taxi.utils.TextViewUtils;

public class StartCarShiftPasswordActivity extends AppBaseActivity implements View.OnClickListener
{
    /**
     * Extra key for a value that switches the screen from returning the password to opening the
     * web screen.
     */
    public static final String WEB_KEY = "web_key";
    private AppCompatEditText passwordField;
    private TextView continueButton;
    private String webUrl;

    @Override
    public void onClick(View v)
    {
        // Stays false for the continue buttons, which the keyboard's Done action also uses.
        boolean needToChangePassword = false;

        switch (v.getId())
        {
            case R.id.buttonChangePassword:
            case R.id.buttonChangePasswordClick:
                needToChangePassword = true;
                break;

            case R.id.buttonContinue:
            case R.id.buttonContinueClick:
            {
                break;
            }

            // Clicks from any other view are ignored.
            default:
                return;
        }

        // Проверка пароля на непустоту
        String password = passwordField.getText().toString();

        // Only emptiness is checked here; any non-empty text is passed on unchanged.
        if (password.length() == 0)
        {
            showMessage(0, null, getString(R.string.enter_password));
            return;
        }

        if (webUrl == null || webUrl.isEmpty())
        {
            Intent res = new Intent()
                    .putExtra("password", password)
                    .putExtra("need_to_change_password", needToChangePassword);

            setResult(RESULT_OK, res);
            finish();
        }
        else
        {
            Intent intent = new Intent(this, WebBrowserActivity.class);

            // webUrl itself is not passed to the browser; whether it contains 'news' only decides
            // if the 'private_cabinet' extra is added.
            if (!webUrl.contains("news"))
            {
                intent.putExtra("private_cabinet", "private_cabinet");
            }

            startActivity(intent);
            // Finishing here leaves the RESULT_CANCELED set in onCreate, so the caller receives no
            // password on this path.
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);

        setScreenTitle(getString(R.string.driver_password));
        setScreenSubtitle(null);

        // Without the key, webUrl stays null and a valid entry is returned to the caller.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(WEB_KEY))
        {
            webUrl = getIntent().getExtras().getString(WEB_KEY);
        }

        int driverId = getIntent().getIntExtra("driver_id", 0);
        String driverName = getIntent().getStringExtra("driver_name");

        TextView textViewDriverName = findViewById(R.id.loadingText);
        textViewDriverName.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", getApplicationContext()));
        textViewDriverName.setText(driverName);

        applyTextSize(textViewDriverName);

        passwordField = findViewById(R.id.editTextPassword);
        passwordField.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", getApplicationContext()));
        passwordField.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Done calls onClick with continueButton, which is assigned further down. The listener
        // runs only after onCreate has finished, when the field is already set.
        passwordField.setOnEditorActionListener((textView, actionId, event) -> {
            // Обработка нажатия на кнопку Продолжить на клавиатуре для пароля
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                onClick(continueButton);
                handled = true;
            }

            return handled;
        });

        applyTextSize(passwordField);

        this.continueButton = findViewById(R.id.buttonContinue);
        this.continueButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        this.continueButton.setOnClickListener(this);

        applyTextSize(this.continueButton);


        View btnContinueClick = findViewById(R.id.buttonContinueClick);

        View btnChangePasswordClick = findViewById(R.id.buttonChangePasswordClick);

        TextView btnChangePassword = findViewById(R.id.buttonChangePassword);

        btnChangePassword.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));

        applyTextSize(btnChangePassword);

        // Driver 0, the default when the extra is missing, gets no change-password option.
        if (driverId > 0)
        {
            btnChangePassword.setOnClickListener(this);
        }
        else
        {
            btnChangePassword.setVisibility(View.GONE);
        }

        if (!AppConfig.isNightMode(this))
        {
            applyDayTheme();

            setStatusBarColor(getResources().getColor(R.color.primary_day), false);
        }

        if (btnContinueClick != null)
        {
            // The button's listener is removed so the transparent area above it handles the tap,
            // and onClick runs only once.
            this.continueButton.setOnClickListener(null);
            btnContinueClick.setOnClickListener(this);
        }

        // The change-password area is wired only for a driver id above 0, so with 0 neither the
        // hidden button nor the area reacts.
        if (btnChangePasswordClick != null && driverId > 0)
        {
            btnChangePassword.setOnClickListener(null);
            btnChangePasswordClick.setOnClickListener(this);
        }
    }

    protected int getLayoutResId()
    {
        return AppConfig.isNightMode(this) ? R.layout.activity_start_car_shift_password : R.layout.activity_start_car_shift_password_day;
    }

    @Override
    protected int getContentLayout() { return getLayoutResId(); }

    @Override
    protected boolean isNavigationEnabled() { return false; }

    @Override
    public void onGpsDisabled() { showProviderDisabled("GPS"); }
}
