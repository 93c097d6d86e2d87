/*
 * Collects a driver's surname, name, patronymic, phone number and email during bridge
 * registration. onCreate binds the five edit texts and attaches watchers that recolour a field
 * while it is being edited. loadState and saveState copy the trimmed values to and from the
 * registration preferences under matching keys. canProceed checks all five fields in one pass
 * through RegistrationValidator, and prepareNextIntent puts the values into the intent for the
 * next screen, with the phone reduced to digits. The edit text fields are shared by every method
 * and must be assigned in onCreate before the other methods touch them.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.messaging.KeyboardUtils;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;

public class RegistrationBridgePersonalActivity extends RegistrationBridgeBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_personal;
    }

    @Override
    public void requestGps() {
        requestService("GPS");
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_personal_title;
    }

    /**
     * Assigned in onCreate. loadState, saveState, canProceed, prepareNextIntent and the watchers
     * dereference these with no null checks, so onCreate must have run first.
     */
    private AppCompatEditText surnameEditText;
    private AppCompatEditText nameEditText;
    private AppCompatEditText patronymicEditText;
    private AppCompatEditText phoneEditText;
    private AppCompatEditText emailEditText;

    @Override
    protected void loadState() {
        // A missing key falls back to an empty string, so a field that was never saved shows as
        // blank rather than failing on null text.
        final SharedPreferences prefs = RegistrationBridgeBaseActivity.getPrefs(this);

        final String surname = prefs.getString("registration_surname", "");
        final String name = prefs.getString("registration_name", "");
        final String patronymic = prefs.getString("registration_patronymic", "");
        final String phoneNumber = prefs.getString("registration_phone_number", "");
        final String email = prefs.getString("registration_email", "");

        surnameEditText.setText(surname);
        nameEditText.setText(name);
        patronymicEditText.setText(patronymic);
        phoneEditText.setText(phoneNumber);
        emailEditText.setText(email);
    }

    @Override
    protected void saveState() {
        // Values are trimmed before they are stored and are written under the same keys loadState
        // reads, so the next visit restores exactly the trimmed text. The phone is stored as
        // typed, separators included, not in its digits-only form.
        final SharedPreferences.Editor editor = RegistrationBridgeBaseActivity.getPrefs(this).edit();

        final String surname = surnameEditText.getText().toString().trim();
        final String name = nameEditText.getText().toString().trim();
        final String patronymic = patronymicEditText.getText().toString().trim();
        final String phone = phoneEditText.getText().toString().trim();
        final String email = emailEditText.getText().toString().trim();

        editor.putString("registration_surname", surname);
        editor.putString("registration_name", name);
        editor.putString("registration_patronymic", patronymic);
        editor.putString("registration_phone_number", phone);
        editor.putString("registration_email", email);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so saving does not block the UI thread.
        editor.apply();
    }

    /**
     * Checks every field in one pass instead of stopping at the first failure, so the user sees
     * all problems together. An invalid field gets the error colour. A valid field gets the focus
     * colour, which also clears an error colour left by an earlier attempt. Returns true only when
     * every validator returned an empty message.
     */
    @Override
    protected boolean canProceed() {
        final String surname = surnameEditText.getText().toString().trim();
        final String name = nameEditText.getText().toString().trim();
        final String patronymic = patronymicEditText.getText().toString().trim();
        final String phoneNumber = phoneEditText.getText().toString().trim();
        final String email = emailEditText.getText().toString().trim();

        /** Phone number without parentheses, dashes, pluses and spaces. */
        String phoneNumberClear = phoneNumber.replace("-", "").replace("+", "").replace("(", "").replace(")", "").replace(" ", "");

        // Messages are appended in field order and shown together in one long toast at the end.
        String allErrorText = "";
        // Holds the first invalid field in the order surname, name, patronymic, phone, email.
        // Later fields set it only while it is still null.
        View viewToFocus = null;

        String errorText = RegistrationValidator.validateSurname(this, surname);
        if (errorText.length() > 0) {
            setEditTextErrorColor(surnameEditText);
            allErrorText += errorText;
            viewToFocus = surnameEditText;
        } else {
            setEditTextFocusColor(surnameEditText);
        }

        errorText = RegistrationValidator.validateName(this, name);
        if (errorText.length() > 0) {
            setEditTextErrorColor(nameEditText);
            allErrorText += errorText;
            if (viewToFocus == null) {
                viewToFocus = nameEditText;
            }
        } else {
            setEditTextFocusColor(nameEditText);
        }

        errorText = RegistrationValidator.validatePatronymic(this, patronymic);
        if (errorText.length() > 0) {
            setEditTextErrorColor(patronymicEditText);
            allErrorText += errorText;
            if (viewToFocus == null) {
                viewToFocus = patronymicEditText;
            }
        } else {
            setEditTextFocusColor(patronymicEditText);
        }

        // The validator gets the digits-only form, before the leading 8 to 7 swap that
        // prepareNextIntent applies. For example, "+7 (912) 345-67-89" is checked as
        // "79123456789".
        errorText = RegistrationValidator.validatePhoneNumber(this, phoneNumberClear);
        if (errorText.length() > 0) {
            setEditTextErrorColor(phoneEditText);
            allErrorText += errorText;
            if (viewToFocus == null) {
                viewToFocus = phoneEditText;
            }
        } else {
            setEditTextFocusColor(phoneEditText);
        }

        errorText = RegistrationValidator.validateEmail(this, email);
        if (errorText.length() > 0) {
            setEditTextErrorColor(emailEditText);
            allErrorText += errorText;
            if (viewToFocus == null) {
                viewToFocus = emailEditText;
            }
        } else {
            setEditTextFocusColor(emailEditText);
        }

        // Focus moves to the first invalid field and the soft keyboard is hidden, leaving the
        // toast and error colours in view. With no errors, focus stays where it was.
        if (viewToFocus != null) {
            viewToFocus.requestFocus();
            KeyboardUtils.hideKeyboard(this, viewToFocus);
        }

        if (allErrorText.length() > 0) {
            Toast.makeText(this, allErrorText, Toast.LENGTH_LONG).show();
        }
        return allErrorText.length() == 0;
    }

    /**
     * Builds the extras for the next screen from the current field text, using the same keys
     * saveState writes. The phone goes out as digits only, with a leading 8 turned into 7. For
     * example, "8 (912) 345-67-89" becomes "89123456789" and then "79123456789", while a number
     * that already starts with 7 passes unchanged.
     */
    @Override
    protected void prepareNextIntent(Intent intent) {
        final String surname = surnameEditText.getText().toString().trim();
        final String name = nameEditText.getText().toString().trim();
        final String patronymic = patronymicEditText.getText().toString().trim();

        final String phoneNumber = phoneEditText.getText().toString().trim();

        String email = emailEditText.getText().toString().trim();

        /** Phone number without parentheses, dashes, pluses and spaces. */
        String phoneNumberClear = phoneNumber.replace("-", "").replace("+", "").replace("(", "").replace(")", "").replace(" ", "");
        /** A leading 8 is replaced with 7. */
        if (phoneNumberClear.startsWith("8")) {
            phoneNumberClear = "7" + phoneNumberClear.substring(1);
        }

        intent.putExtra("registration_surname", surname);
        intent.putExtra("registration_name", name);
        intent.putExtra("registration_patronymic", patronymic);
        intent.putExtra("registration_phone_number", phoneNumberClear);
        intent.putExtra("registration_email", email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each field is looked up and given a watcher that re-runs that field's own validator
        // after every edit. Hints go through Html.fromHtml so the string resources can carry
        // markup.
        surnameEditText = (AppCompatEditText) findViewById(R.id.edit_text_surname);
        surnameEditText.setHint(Html.fromHtml(getString(R.string.registration_personal_surname)));
        surnameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int countBefore, int countAfter) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int countBefore, int countNow) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolouring happens only while this field has focus. Text set while the field
                // lacks focus, for example by loadState, leaves its colour alone. The watcher
                // never shows a toast; that is left to canProceed.
                if (RegistrationBridgePersonalActivity.this.surnameEditText.hasFocus()) {
                    final String surname = editable.toString().trim();
                    final String errorText = RegistrationValidator.validateSurname(RegistrationBridgePersonalActivity.this, surname);
                    if (errorText.length() > 0) {
                        setEditTextErrorColor(surnameEditText);
                    } else {
                        setEditTextFocusColor(surnameEditText);
                    }
                }
            }
        });

        nameEditText = (AppCompatEditText) findViewById(R.id.edit_text_name);
        nameEditText.setHint(Html.fromHtml(getString(R.string.registration_personal_name)));
        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int countBefore, int countAfter) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int countBefore, int countNow) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (RegistrationBridgePersonalActivity.this.nameEditText.hasFocus()) {
                    final String name = editable.toString().trim();
                    final String errorText = RegistrationValidator.validateName(RegistrationBridgePersonalActivity.this, name);
                    if (errorText.length() > 0) {
                        setEditTextErrorColor(nameEditText);
                    } else {
                        setEditTextFocusColor(nameEditText);
                    }
                }
            }
        });

        // Unlike surname, name and phone, the patronymic and email fields get no hint set in code.
        patronymicEditText = (AppCompatEditText) findViewById(R.id.edit_text_patronymic);
        patronymicEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int countBefore, int countAfter) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int countBefore, int countNow) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (RegistrationBridgePersonalActivity.this.patronymicEditText.hasFocus()) {
                    final String name = editable.toString().trim();
                    final String errorText = RegistrationValidator.validatePatronymic(RegistrationBridgePersonalActivity.this, name);
                    if (errorText.length() > 0) {
                        setEditTextErrorColor(patronymicEditText);
                    } else {
                        setEditTextFocusColor(patronymicEditText);
                    }
                }
            }
        });

        phoneEditText = (AppCompatEditText) findViewById(R.id.edit_text_phone_number);
        phoneEditText.setHint(Html.fromHtml(getString(R.string.registration_personal_phone_number)));
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int countBefore, int countAfter) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int countBefore, int countNow) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (RegistrationBridgePersonalActivity.this.phoneEditText.hasFocus()) {
                    /** Phone number without parentheses, dashes, pluses and spaces. */
                    String phoneNumberClear = editable.toString().trim().replace("-", "").replace("+", "").replace("(", "").replace(")", "").replace(" ", "");

                    // The watcher strips the same separators as canProceed, so the live colouring
                    // and the final check judge the same digits.
                    final String errorText = RegistrationValidator.validatePhoneNumber(RegistrationBridgePersonalActivity.this, phoneNumberClear);
                    if (errorText.length() > 0) {
                        setEditTextErrorColor(phoneEditText);
                    } else {
                        setEditTextFocusColor(phoneEditText);
                    }
                }
            }
        });

        emailEditText = (AppCompatEditText) findViewById(R.id.edit_text_email);
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int countBefore, int countAfter) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int countBefore, int countNow) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (RegistrationBridgePersonalActivity.this.emailEditText.hasFocus()) {
                    final String name = editable.toString().trim();
                    final String errorText = RegistrationValidator.validateEmail(RegistrationBridgePersonalActivity.this, name);
                    if (errorText.length() > 0) {
                        setEditTextErrorColor(emailEditText);
                    } else {
                        setEditTextFocusColor(emailEditText);
                    }
                }
            }
        });
    }
}
