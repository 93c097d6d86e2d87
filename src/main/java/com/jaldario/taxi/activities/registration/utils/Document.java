/*
 * Describes one document photo to upload: a type constant, a local file path and a mutable
 * UploadStatus that records the upload's outcome. getErrorMessage wraps the status's message in a
 * type-specific string.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

import java.io.File;
import java.io.Serializable;

public class Document implements Serializable {

  /**
   * Package-private, so instances are created inside this package, for example by
   * BridgeRegistrationData.getDocuments. A null path is stored as "" so getFileName can use it
   * without a null check.
   */
  Document(String type, String filePath) {
    this.type = type;
    this.filePath = filePath == null ? "" : filePath;
  }

  private static final long serialVersionUID = -7665881512148408194L;
  private final String type;
  private final String filePath;
  private UploadStatus status = new UploadStatus();

  /**
   * The status message becomes the format argument of the type's string resource; an unrecognized
   * type returns the bare message.
   */
  public String getErrorMessage(Context context) {
    String errorMessage = status.getErrorMessage(context);
    switch (type) {
      case PASSPORT_PHOTO:
        return context.getString(R.string.BREC_PASSPORT_PHOTO, errorMessage);
      case DRIVER_LICENSE_FRONT:
        return context.getString(R.string.BREC_DRIVER_LICENSE_FRONT, errorMessage);
      case DRIVER_LICENSE_BACK:
        return context.getString(R.string.BREC_DRIVER_LICENSE_BACK, errorMessage);
      case VRC_FRONT:
        return context.getString(R.string.BREC_VRC_FRONT, errorMessage);
      case VRC_BACK:
        return context.getString(R.string.BREC_VRC_BACK, errorMessage);
      case TAXI_LICENSE_FRONT:
        return context.getString(R.string.BREC_TAXI_LICENSE_FRONT, errorMessage);
      case TAXI_LICENSE_BACK:
        return context.getString(R.string.BREC_TAXI_LICENSE_BACK, errorMessage);
      default:
        return errorMessage;
    }
  }

  public static final String PASSPORT_PHOTO = "PASSPORT_PHOTO";

  public static final String DRIVER_LICENSE_FRONT = "DRIVER_LICENSE_FRONT";
  public static final String DRIVER_LICENSE_BACK = "DRIVER_LICENSE_BACK";

  public static final String VRC_FRONT = "VRC_FRONT";
  public static final String VRC_BACK = "VRC_BACK";

  public static final String TAXI_LICENSE_FRONT = "TAXI_LICENSE_FRONT";
  public static final String TAXI_LICENSE_BACK = "TAXI_LICENSE_BACK";

  /**
   * Returns the last path segment, so "/sdcard/x/passport.jpg" gives "passport.jpg". split drops
   * trailing empty strings, so a path made only of separators, such as "/", yields an empty array
   * and therefore "".
   */
  public String getFileName() {
    if (filePath.length() == 0) return "";
    String[] array = filePath.split(File.separator);
    if (array.length == 0) {
      return "";
    }
    return array[array.length - 1];
  }

  public String getFilePath() {
    return filePath;
  }

  public UploadStatus getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return type + " '" + filePath + "' " + status;
  }
}
