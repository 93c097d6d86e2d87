/*
 * Collects the user's surname, name, patronymic, phone number, email and note as one step of the
 * registration chain, and checks the first five with RegistrationValidator. Each checked field has
 * a TextWatcher that re-checks it while it has focus. validateInput checks all five at once,
 * colors each field, focuses the first bad one and shows the joined messages in a Toast.
 * prepareNextIntent passes the trimmed values to the next step as extras, with the phone's
 * separators stripped and a leading 8 turned into 7. saveState and restoreState keep the same six
 * values in the registration SharedPreferences, under the same keys the extras use.
 */
package com.jaldario.taxi.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;
import com.jaldario.taxi.utils.TextViewUtils;
import app.messaging.KeyboardUtils;

public class RegistrationPersonalActivity extends RegistrationBaseActivity
{
    /**
     * Bound in onCreate after super.onCreate; validateInput, prepareNextIntent, restoreState and
     * saveState all read these fields directly.
     */
    private AppCompatEditText       surname;
    private AppCompatEditText       name;
    private AppCompatEditText       patronymic;
    private AppCompatEditText       phoneNumber;
    private AppCompatEditText       email;
    /**
     * Note is the only field with no validator and no TextWatcher; it is only saved, restored and
     * passed on.
     */
    private AppCompatEditText       note;

    /**
     * Runs all five validators even after a failure, so every bad field is marked in one attempt;
     * an empty message means the value is valid. For example, a bad name and a bad email mark both
     * fields, add both messages to the Toast with nothing placed between them, and focus the name
     * field because it is checked first.
     */
    @Override
    protected boolean validateInput()
    {
        String          message;
        String          messages;
        // Stays null until the first invalid field in screen order; later failures leave it
        // unchanged.
        View            focusedView = null;
        // Every value is trimmed first, so leading or trailing spaces are never seen by a
        // validator.
        String          surnameText = surname.getText().toString().trim();
        String          nameText = name.getText().toString().trim();
        String          patronymicText = patronymic.getText().toString().trim();
        String          phoneNumberText = phoneNumber.getText().toString().trim();
        String          emailText = email.getText().toString().trim();

        messages = "";
        // Strips dashes, plus signs, parentheses and spaces, so '+7 (912) 345-67-89' is checked as
        // '79123456789'; any other character passes through unchanged.
        phoneNumberText = phoneNumberText
                .replace("-", "")
                .replace("+", "")
                .replace("(", "")
                .replace(")", "")
                .replace(" ", "");
        //
        // Validate surname.
        //
        message = RegistrationValidator.validateSurname(this, surnameText);
        // A nonempty message marks the field, adds the text and records the field; an empty one
        // resets the field's color with updateEditTextColor.
        if (message.length() > 0)
        {
            markEditTextError(surname);
            messages += message;
            focusedView = surname;
        }
        else
        {
            updateEditTextColor(surname);
        }
        //
        // Validate name.
        //
        message = RegistrationValidator.validateName(this, nameText);
        if (message.length() > 0)
        {
            markEditTextError(name);
            messages += message;
            // Only the first failing field gets focus; the same guard repeats for every later
            // field.
            if (focusedView == null)
            {
                focusedView = name;
            }
        }
        else
        {
            updateEditTextColor(name);
        }
        //
        // Validate patronymic.
        //
        message = RegistrationValidator.validatePatronymic(this, patronymicText);
        if (message.length() > 0)
        {
            markEditTextError(patronymic);
            messages += message;
            if (focusedView == null)
            {
                focusedView = patronymic;
            }
        }
        else
        {
            updateEditTextColor(patronymic);
        }
        //
        // Validate phone number.
        //
        message = RegistrationValidator.validatePhoneNumber(this, phoneNumberText);
        if (message.length() > 0)
        {
            markEditTextError(phoneNumber);
            messages += message;
            if (focusedView == null)
            {
                focusedView = phoneNumber;
            }
        }
        else
        {
            updateEditTextColor(phoneNumber);
        }
        //
        // Validate email.
        //
        message = RegistrationValidator.validateEmail(this, emailText);
        if (message.length() > 0)
        {
            markEditTextError(email);
            messages += message;
            if (focusedView == null)
            {
                focusedView = email;
            }
        }
        else
        {
            updateEditTextColor(email);
        }
        // Focuses the first invalid field, then passes that same view to
        // KeyboardUtils.hideKeyboard.
        if (focusedView != null)
        {
            focusedView.requestFocus();
            KeyboardUtils.hideKeyboard(this, focusedView);
        }
        if (messages.length() > 0)
        {
            Toast.makeText(this, messages, Toast.LENGTH_LONG).show();
        }
        // True only when no validator produced any text.
        return messages.length() != 0 ? false : true;
    }

    @Override
    protected void prepareNextIntent(Intent intent)
    {
        // Reads the fields again instead of using validateInput's locals, so the extras reflect
        // the text on screen when the next step is prepared.
        String      surnameText = surname.getText().toString().trim();
        String      nameText = name.getText().toString().trim();
        String      patronymicText = patronymic.getText().toString().trim();
        String      phoneNumberText = phoneNumber.getText().toString().trim();
        String      emailText = email.getText().toString().trim();
        String      noteText = note.getText().toString().trim();

        // Same separator stripping as validateInput, followed by a leading-8 rewrite that
        // validateInput does not apply: '8 (912) 345-67-89' becomes '89123456789' and then
        // '79123456789'.
        phoneNumberText = phoneNumberText
                .replace("-", "")
                .replace("+", "")
                .replace("(", "")
                .replace(")", "")
                .replace(" ", "");
        // Only the first character is replaced; a number that already starts with 7 is passed on
        // as is.
        if (phoneNumberText.startsWith("8"))
        {
            phoneNumberText = "7" + phoneNumberText.substring(1);
        }
        // These extra keys match the SharedPreferences keys used by saveState and restoreState.
        intent.putExtra("registration_surname", surnameText);
        intent.putExtra("registration_name", nameText);
        intent.putExtra("registration_patronymic", patronymicText);
        intent.putExtra("registration_phone_number", phoneNumberText);
        intent.putExtra("registration_email", emailText);
        intent.putExtra("registration_note", noteText);
    }

    /**
     * Every TextWatcher checks hasFocus, so these setText calls do not mark or recolor unfocused
     * fields.
     */
    @Override
    protected void restoreState()
    {
        //
        // Values that were not saved yet are set to the default value "".
        //
        SharedPreferences preferences = getRegistrationPreferences(this);
        String surnameText = preferences.getString("registration_surname", "");
        String nameText = preferences.getString("registration_name", "");
        String patronymicText = preferences.getString("registration_patronymic", "");
        String phoneNumberText = preferences.getString("registration_phone_number", "");
        String emailText = preferences.getString("registration_email", "");
        String noteText = preferences.getString("registration_note", "");

        surname.setText(surnameText);
        name.setText(nameText);
        patronymic.setText(patronymicText);
        // The restored phone keeps its on-screen formatting, because saveState stores it without
        // stripping.
        phoneNumber.setText(phoneNumberText);
        email.setText(emailText);
        note.setText(noteText);
    }

    @Override
    protected void saveState()
    {
        // Stores trimmed text, including the phone with its formatting, and writes with apply(),
        // which updates the in-memory preferences at once and saves them to disk in the
        // background.
        SharedPreferences.Editor    editor = getRegistrationPreferences(this).edit();
        String                      surnameText = surname.getText().toString().trim();
        String                      nameText = name.getText().toString().trim();
        String                      patronymicText = patronymic.getText().toString().trim();
        String                      phoneNumberText = phoneNumber.getText().toString().trim();
        String                      emailText = email.getText().toString().trim();
        String                      noteText = note.getText().toString().trim();

        editor.putString("registration_surname", surnameText);
        editor.putString("registration_name", nameText);
        editor.putString("registration_patronymic", patronymicText);
        editor.putString("registration_phone_number", phoneNumberText);
        editor.putString("registration_email", emailText);
        editor.putString("registration_note", noteText);
        editor.apply();
    }

    /**
     * Binds each field and attaches live validation to every field except note; only surname, name
     * and phone get their hint set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //
        // Configure the layout.
        //
        surname = (AppCompatEditText)findViewById(R.id.editTextSurname);
        // The hint string resource is parsed as HTML, so any markup in it is rendered rather than
        // shown as text.
        surname.setHint(Html.fromHtml(getString(R.string.registration_personal_surname)));
        surname.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Validates only while the user is editing this field, so programmatic text
                // changes on an unfocused field leave its color alone.
                if (surname.hasFocus())
                {
                    String message = RegistrationValidator.validateSurname(RegistrationPersonalActivity.this,
                                                                           s.toString().trim());
                    if (message.length() > 0)
                    {
                        markEditTextError(surname);
                    }
                    else
                    {
                        updateEditTextColor(surname);
                    }
                }
            }
        });
        name = (AppCompatEditText)findViewById(R.id.editTextName);
        name.setHint(Html.fromHtml(getString(R.string.registration_personal_name)));
        name.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (name.hasFocus())
                {
                    String message = RegistrationValidator.validateName(RegistrationPersonalActivity.this,
                                                                        s.toString().trim());
                    if (message.length() > 0)
                    {
                        markEditTextError(name);
                    }
                    else
                    {
                        updateEditTextColor(name);
                    }
                }
            }
        });
        patronymic = (AppCompatEditText)findViewById(R.id.editTextPatronymic);
        patronymic.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (patronymic.hasFocus())
                {
                    String message = RegistrationValidator.validatePatronymic(RegistrationPersonalActivity.this,
                                                                              s.toString().trim());
                    if (message.length() > 0)
                    {
                        markEditTextError(patronymic);
                    }
                    else
                    {
                        updateEditTextColor(patronymic);
                    }
                }
            }
        });
        phoneNumber = (AppCompatEditText)findViewById(R.id.editTextPhoneNumber);
        phoneNumber.setHint(Html.fromHtml(getString(R.string.registration_personal_phone_number)));
        phoneNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Applies the same separator stripping as validateInput, but not the leading-8
                // rewrite, so the live check and the final check see the same text.
                if (phoneNumber.hasFocus())
                {
                    String phoneNumberText = s.toString().trim()
                            .replace("-", "")
                            .replace("+", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replace(" ", "");
                    String message = RegistrationValidator.validatePhoneNumber(RegistrationPersonalActivity.this,
                                                                               phoneNumberText);
                    if (message.length() > 0)
                    {
                        markEditTextError(phoneNumber);
                    }
                    else
                    {
                        updateEditTextColor(phoneNumber);
                    }
                }
            }
        });
        email = (AppCompatEditText)findViewById(R.id.editTextEmail);
        email.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (email.hasFocus())
                {
                    String message = RegistrationValidator.validateEmail(RegistrationPersonalActivity.this,
                                                                         s.toString().trim());
                    if (message.length() > 0)
                    {
                        markEditTextError(email);
                    }
                    else
                    {
                        updateEditTextColor(email);
                    }
                }
            }
        });
        note = (AppCompatEditText)findViewById(R.id.editTextNote);
        //
        // Set fonts.
        //
        surname.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        name.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        patronymic.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        phoneNumber.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        email.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        note.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
    }

    /**
     * Layout and title resource ids reach RegistrationBaseActivity through these overrides.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_registration_personal;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.Registration_personal_title;
    }

    @Override
    public void requestGpsPermission()
    {
        showPermissionRequest("GPS");
    }
}
// End of file.
