/*
 * Static checks for registration form fields. Each returns "" when the value passes and otherwise
 * a localized message ending in "\n", so callers can join the results into one multi-line error
 * text and treat an empty result as valid.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.InputValidator;

import java.io.File;

public class RegistrationValidator {

  private static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * Every photo check fails when the path is null, empty or names no existing file.
   */
  public static String validateTaxiLicenseFrontPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ? context
        .getString(R.string.Validator_taxi_license_front_photo_empty) + "\n" : "";
  }

  public static String validateTaxiLicenseBackPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ? context
        .getString(R.string.Validator_taxi_license_back_photo_empty) + "\n" : "";
  }

  /**
   * Patronymic is optional: an empty value passes, and only a digit anywhere fails. The string
   * must be non-null because length() is called directly; the same holds for name, surname and
   * email.
   */
  public static String validatePatronymic(Context context, String s) {
    if (s.length() > 0 && s.matches(".*\\d.*")) {
      return context.getString(R.string.Validator_personal_patronymic_digit) + "\n";
    }
    return "";
  }

  public static String validateDriverLicenseFrontPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ? context
        .getString(R.string.Validator_driver_license_front_photo_empty) + "\n" : "";
  }

  /**
   * The empty check runs before the digit check, so an empty name yields only the empty message.
   */
  public static String validateName(Context context, String s) {
    if (s.length() == 0) {
      return context.getString(R.string.Validator_personal_name_empty) + "\n";
    } else if (s.matches(".*\\d.*")) {
      return context.getString(R.string.Validator_personal_name_digit) + "\n";
    }
    return "";
  }

  public static String validateSurname(Context context, String s) {
    if (s.length() == 0) {
      return context.getString(R.string.Validator_personal_surname_empty) + "\n";
    } else if (s.matches(".*\\d.*")) {
      return context.getString(R.string.Validator_personal_surname_digit) + "\n";
    }
    return "";
  }

  public static String validateEmail(Context context, String s) {
    int len = s.length();
    if (len == 0)
      return "";
    else if (!s.matches("^[-\\w.]+@([A-z0-9][-A-z0-9]+\\.)+[A-z]{2,4}$")) {
      return context.getString(R.string.Validator_personal_email_invalid) + "\n";
    } else {
      return "";
    }
  }

  public static String validateVrcBackPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ? context
        .getString(R.string.Validator_vrc_back_photo_empty) + "\n" : "";
  }

  public static String validateVrcFrontPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ? context
        .getString(R.string.Validator_vrc_front_photo_empty) + "\n" : "";
  }

  public static String validateDriverLicenseBackPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ?
        context.getString(R.string.Validator_driver_license_back_photo_empty) + "\n" : "";
  }

  public static String validatePassportPhoto(Context context, String str) {
    return isEmpty(str) || !(new File(str).exists()) ?
        context.getString(R.string.Validator_passport_photo_empty) + "\n" : "";
  }

  public static String validatePhoneNumber(Context context, String str) {
    return InputValidator.validateMobileNumber(context, str);
  }
}
