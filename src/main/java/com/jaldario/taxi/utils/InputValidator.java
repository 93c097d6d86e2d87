package com.jaldario.taxi.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

/**
 * Run all validation rules on input fields
 */
public class InputValidator
{
    /**
     * Validate EditText for passwords length
     *
     * @param context  - context
     * @param password - password value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validatePasswordLength(Context context, String password)
    {
        // Only the first failing rule is reported, and a null password throws. Any characters
        // count, so "abcdef" passes.
        if (password.length() == 0)
            return context.getString(R.string.Validator_password_must_be_not_empty) + "\n";

        // Exactly six characters: lengths 5 and 7 both fail with this message.
        if (password.length() != 6)
            return context.getString(R.string.Validator_password_must_contain_six_characters) + "\n";

        return "";
    }


    /**
     * Checks a four-digit driver password, and its confirmation only when confirmPassword is not
     * null. Unlike the other validators, these messages carry no trailing newline.
     */
    public static String validateDriverPassword(Context context, String password, String confirmPassword) {
        
        // Проверяем, что пароль не пустой
        if (password.length() == 0) {
            return context.getString(R.string.validate_driver_password_is_empty);
        }

        // Проверяем, что пароль содержит только цифры
        if(!password.matches("[0-9]+")) {
            // This runs before the length check, so "12a" gets the digits message rather than the
            // length one.
            return context.getString(R.string.validate_driver_password_contains_only_digits);
        }

        // Проверяем, что длина пароля равна 4
        if (password.length() != 4)
            return context.getString(R.string.validate_driver_password_length_is_invalid);

        

        // Проверяем, что пароль не слишком простой (одна повторяющаяся цифра, 1234 или 4321)
        if (password.matches("0+|1+|2+|3+|4+|5+|6+|7+|8+|9+|1234|4321")) { 
            // matches() needs the whole string to fit one pattern, so "7777", "1234" and "4321"
            // are rejected while "1235" passes.
            return context.getString(R.string.validate_driver_password_is_too_simple);
        }

        // Проверяем, что пароль подтверждается
        if(confirmPassword != null && confirmPassword.length() == 0) {
                // A null confirmPassword skips both confirmation checks. An empty one is reported
                // before any mismatch.
                return context.getString(R.string.validate_driver_password_need_to_be_confirmed);
        }

        // Проверяем, что подтверждение совпадает с паролем
        if(confirmPassword != null && !password.equals(confirmPassword)) {
                return context.getString(R.string.validate_driver_password_mismatches);
        }

        return "";
    }

    /**
     * Validate EditText for password presence
     *
     * @param context  - context
     * @param password - password value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validatePasswordPresent(Context context, String password)
    {
        // Only emptiness is checked, so whitespace-only input passes.
        if (password.length() == 0)
            return context.getString(R.string.enter_password) + "\n";

        return "";
    }

    /**
     * Validate EditText for callid
     *
     * @param context  - context
     * @param callid - callid ID value to check
     * @param canBeZero - can be zero or not
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateCallId(Context context, String callid, boolean canBeZero)
    {
        // Only the exact string "0" counts as zero, so "00" passes in both modes.
        if (canBeZero)
        {
            if (callid.length() == 0)
                return context.getString(R.string.Validator_callid_must_be_not_empty) + "\n";
        }
        else
        {
            if (callid.length() == 0 || callid.equals("0"))
                return context.getString(R.string.Validator_callid_must_be_not_empty_and_not_zero) + "\n";
        }

        // The empty case has already returned, so this message only covers non-digit characters.
        if (!callid.matches("[0-9]+"))
            return context.getString(R.string.Validator_callid_must_contain_only_digits) + "\n";

        // At most five digits: "12345" passes and "123456" fails.
        if (callid.length() > 5)
            return context.getString(R.string.Validator_callid_must_contain_not_more_than_five_digits) + "\n";

        return "";
    }

    /**
     * Validate EditText for callid (must not be zero)
     *
     * @param context  - context
     * @param callid - callid ID value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateCallIdNotZero(Context context, String callid)
    {
        return validateCallId(context, callid, false);
    }

    /**
     * Validate EditText for confirmation code
     *
     * @param context  - context
     * @param phoneNumber - confirmation code value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateConfirmationCode(Context context, String phoneNumber)
    {
        // Only emptiness is checked, and any characters pass.
        if (phoneNumber.length() == 0)
            return context.getString(R.string.Validator_confirmation_code_must_be_not_empty) + "\n";

        return "";
    }

    /**
     * Validate EditText for phone number
     *
     * @param context  - context
     * @param phoneNumber - phone number value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validatePhoneNumber(Context context, String phoneNumber)
    {
        if (phoneNumber.length() == 0)
            return context.getString(R.string.Validator_phone_number_empty) + "\n";

        if (!phoneNumber.matches("[0-9]+"))
            return context.getString(R.string.Validator_phone_number_digits) + "\n";

        // Prefix length checks run before the prefix check. An 8 needs 11 digits in all and a 0
        // needs 10, so "812" gets the length message.
        if (phoneNumber.startsWith("8") && phoneNumber.length() != 11)
            return context.getString(R.string.Validator_phone_number_length_starts_with_8) + "\n";

        if (phoneNumber.startsWith("0") && phoneNumber.length() != 10)
            return context.getString(R.string.Validator_phone_number_length_starts_with_0) + "!\n";

        // The accepted leading digits are 0, 7 and 8.
        if (!phoneNumber.startsWith("0") && !phoneNumber.startsWith("8") && !phoneNumber.startsWith("7"))
            return context.getString(R.string.Validator_phone_number_starts_with_8_or_0) + "\n";

        return "";
    }

    /**
     * Validate EditText for city number
     *
     * @param context  - context
     * @param cityNumber - city number value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateCityNumber(Context context, String cityNumber)
    {
        // The zero check runs before the digit check. Only the exact string "0" is refused, so
        // "00" passes.
        if (cityNumber.length() == 0 || cityNumber.equals("0"))
            return context.getString(R.string.Validator_city_number_must_be_not_empty_and_not_zero) + "\n";

        if (!cityNumber.matches("[0-9]+"))
            return context.getString(R.string.Validator_city_number_must_contain_only_digits) + "\n";

        // At most five digits.
        if (cityNumber.length() > 5)
            return context.getString(R.string.Validator_city_number_must_contain_not_more_than_five_digits) + "\n";

        return "";
    }

    /**
     * Validate EditText for mobile phone number
     *
     * @param context  - context
     * @param phoneNumber - mobile phone number value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateMobileNumber(Context context, String phoneNumber)
    {
        if (phoneNumber.length() == 0)
            return context.getString(R.string.Validator_phone_number_empty) + "\n";

        if (!phoneNumber.matches("[0-9]+"))
            return context.getString(R.string.Validator_phone_number_digits) + "\n";

        // Both the 7 and 8 prefixes need 11 digits in all, for example "7" followed by ten digits.
        if (phoneNumber.startsWith("8") && phoneNumber.length() != 11)
            return context.getString(R.string.Validator_phone_number_length_starts_with_8) + "\n";

        if (phoneNumber.startsWith("7") && phoneNumber.length() != 11)
            return context.getString(R.string.Validator_phone_number_length_starts_with_7) + "\n";

        if (!phoneNumber.startsWith("7") && !phoneNumber.startsWith("8"))
            return context.getString(R.string.Validator_phone_number_starts_with_8_or_7) + "\n";

        return "";
    }

    /**
     * Validate EditText for chat message text
     *
     * @param context  - context
     * @param text - chat message text to check
     * @param textMaxSize - max size of text
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateMessageText(Context context, String text, int textMaxSize)
    {
        if (text.length() == 0)
            return context.getString(R.string.Validator_message_text_empty) + "\n";

        // The limit is inclusive: with textMaxSize 200, 200 characters pass and 201 fail. length()
        // counts UTF-16 units, so some emoji count as two. textMaxSize is also passed as the
        // format argument.
        if (text.length() > textMaxSize)
            return context.getString(R.string.Validator_message_text_length, textMaxSize) + "\n";

        return "";
    }

    /**
     * Validate EditText for contract number
     *
     * @param context  - context
     * @param contractNumber - contract number value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateContractNumber(Context context, String contractNumber)
    {
        // Only emptiness is checked.
        if (contractNumber.length() == 0)
            return context.getString(R.string.Enter_the_contract_number) + "\n";

        return "";
    }

    /**
     * Validate EditText for contract phone
     *
     * @param context  - context
     * @param phone - contract phone value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validateContactPhone(Context context, String phone)
    {
        // Same rules as validateMobileNumber: the number must start with 7 or 8 and have 11 digits
        // in all.
        if (phone.length() == 0)
            return context.getString(R.string.Validator_phone_number_empty) + "\n";

        if (!phone.matches("[0-9]+"))
            return context.getString(R.string.Validator_phone_number_digits) + "\n";

        if (phone.startsWith("8") && phone.length() != 11)
            return context.getString(R.string.Validator_phone_number_length_starts_with_8) + "\n";

        if (phone.startsWith("7") && phone.length() != 11)
            return context.getString(R.string.Validator_phone_number_length_starts_with_7) + "\n";

        if (!phone.startsWith("7") && !phone.startsWith("8"))
            return context.getString(R.string.Validator_phone_number_starts_with_8_or_7) + "\n";

        return "";
    }

    /**
     * Validate EditText for passwords length (can be four or six digits)
     *
     * @param context  - context
     * @param password - password value to check
     * @return  - String with validation error description or "" if all OK
     */
    public static String validatePasswordFourOrSix(Context context, String password)
    {
        if (password.length() == 0)
            return context.getString(R.string.Validator_password_must_be_not_empty) + "\n";

        // Only lengths 4 and 6 pass, with any characters. Every other non-empty length, for
        // example 5, falls through to the six-characters message.
        if (password.length() == 4)
            return "";

        if (password.length() == 6)
            return "";

        return context.getString(R.string.Validator_password_must_contain_six_characters) + "\n";
    }
}
