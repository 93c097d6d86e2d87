/*
 * Maps the error code names a server returns during driver registration to constants and to
 * localized messages. UploadStatus calls getByName on a server error code and, when a constant
 * matches, shows that constant's toString(Context) text.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

public enum BridgeRegistrationErrorCode {
  DRIVER_WRONG_CONTRACT_NUMBER,
  DRIVER_WRONG_PASSWORD,
  DRIVER_WRONG_REGISTRATION_DATA,
  DRIVER_PHONE_ALREADY_EXIST,
  DRIVER_DOC_SCAN_FILE_IS_TOO_BIG,
  DRIVER_DOC_SCAN_FILE_IS_TOO_SMALL,
  DRIVER_DOC_SCAN_INCORRECT_FILE_TYPE,
  UNKNOWN;

  /**
   * Compares the input exactly, case included, with each constant's name. It returns null for
   * null, empty or unmatched input: "UNKNOWN" maps to UNKNOWN, but "FOO" gives null, and the
   * caller must handle that.
   */
  public static BridgeRegistrationErrorCode getByName(String errorCodeName) {
    if (errorCodeName != null && !"".equals(errorCodeName)) {
      for (BridgeRegistrationErrorCode code : BridgeRegistrationErrorCode.values()) {
        if (code.toString().equals(errorCodeName))
          return code;
      }
    }
    return null;
  }

  /**
   * UNKNOWN falls to the default branch along with anything not listed.
   */
  public String toString(Context context) {
    switch (this) {
      case DRIVER_WRONG_CONTRACT_NUMBER:
        return context.getString(R.string.BREC_DRIVER_WRONG_CONTRACT_NUMBER);
      case DRIVER_WRONG_PASSWORD:
        return context.getString(R.string.BREC_DRIVER_WRONG_PASSWORD);
      case DRIVER_WRONG_REGISTRATION_DATA:
        return context.getString(R.string.BREC_DRIVER_WRONG_REGISTRATION_DATA);
      case DRIVER_PHONE_ALREADY_EXIST:
        return context.getString(R.string.BREC_DRIVER_PHONE_ALREADY_EXISTS);
      case DRIVER_DOC_SCAN_FILE_IS_TOO_BIG:
        return context.getString(R.string.BREC_DRIVER_DOC_SCAN_FILE_IS_TOO_BIG);
      case DRIVER_DOC_SCAN_FILE_IS_TOO_SMALL:
        return context.getString(R.string.BREC_DRIVER_DOC_SCAN_FILE_IS_TOO_SMALL);
      case DRIVER_DOC_SCAN_INCORRECT_FILE_TYPE:
        return context.getString(R.string.BREC_DRIVER_DOC_SCAN_INCORRECT_FILE_TYPE);
      default:
        return context.getString(R.string.BREC_UNKNOWN);
    }
  }
}
