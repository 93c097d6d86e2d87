/*
 * Tracks one upload's outcome as a three-way isSuccess value (null while in process, TRUE on
 * success, FALSE on failure). It holds at most one kind of failure detail: a server error code and
 * description, a nonzero status code, or a Throwable. Each setter rewrites every detail field
 * through setFields, so setting a new state clears the previous one. getErrorMessage turns the
 * state into user text and looks up server codes in BridgeRegistrationErrorCode.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

import java.io.FileNotFoundException;
import java.io.Serializable;

public class UploadStatus implements Serializable {
  private static final long serialVersionUID = 7567363402693982451L;

  private Boolean isSuccess;
  private String errorCode;
  private String errorDescription;
  private int code;
  private Throwable exception;

  private void setFields(String errorCode, String errorDescription, int statusCode,
      Throwable exception) {
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.code = statusCode;
    this.exception = exception;
  }

  /**
   * Checks for a server error first, then a nonzero code, then an exception; a
   * FileNotFoundException gets its own message. An unknown server code is shown as "code:
   * description", and DRIVER_WRONG_REGISTRATION_DATA adds the description on a new line. If none
   * of these apply, for example after setError(0), the toString text "failed" is returned.
   */
  public String getErrorMessage(Context context) {
    if (isServerError()) {
      BridgeRegistrationErrorCode brecErrorCode = BridgeRegistrationErrorCode
          .getByName(errorCode);
      String bridgeRegistrationErrorCode;
      if (brecErrorCode == null) {
        bridgeRegistrationErrorCode = errorCode + ": " + errorDescription;
      } else {
        bridgeRegistrationErrorCode = brecErrorCode.toString(context);
        if (brecErrorCode == BridgeRegistrationErrorCode.DRIVER_WRONG_REGISTRATION_DATA)
          bridgeRegistrationErrorCode += "\n" + errorDescription;
      }
      return bridgeRegistrationErrorCode;
    } else if (noResponse())
      return context.getString(R.string.No_response_from_the_server);
    else if (noConnection()) {
      if (exception instanceof FileNotFoundException)
        return context.getString(R.string.File_not_found);
      else
        return context.getString(R.string.No_connection_to_the_server);
    } else {
      return toString();
    }
  }

  public boolean isServerError() {
    return errorCode != null || errorDescription != null;
  }

  public void setError(String errorCode, String errorDescription) {
    this.isSuccess = Boolean.FALSE;
    setFields(errorCode, errorDescription, 0, null);
  }

  public boolean noResponse() {
    return code != 0;
  }

  public void setError(int code) {
    this.isSuccess = Boolean.FALSE;
    setFields(null, null, code, null);
  }

  public boolean noConnection() {
    return exception != null;
  }

  public void setException(Throwable t) {
    this.isSuccess = Boolean.FALSE;
    setFields(null, null, 0, t);
  }

  /**
   * isFinished and isInProcess are exact opposites; a new instance starts in process because
   * isSuccess begins as null.
   */
  public boolean isFinished() {
    return this.isSuccess != null;
  }

  public boolean isInProcess() {
    return this.isSuccess == null;
  }

  public boolean isFailed() {
    return this.isSuccess != null && this.isSuccess == false;
  }

  public boolean isSucceeded() {
    return this.isSuccess != null && this.isSuccess == true;
  }

  public void setInProcess() {
    this.isSuccess = null;
    setFields(null, null, 0, null);
  }

  public void setSuccess() {
    this.isSuccess = Boolean.TRUE;
    setFields(null, null, 0, null);
  }

  /**
   * Debug text; for example, setError(500) gives "failed with http status code 500".
   */
  @Override
  public String toString() {
    if (this.isSuccess == null) return "in process";
    if (this.isSuccess == true) return "success";

    String result = "failed";
    if (isServerError())
      result += " with error code " + errorCode + ", error description '" + errorDescription +
          "'";
    else if (noResponse())
      result += " with http status code " + code;
    else if (noConnection())
      result += " with exception " + exception;

    return result;
  }
}
