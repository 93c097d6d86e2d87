/*
 * Holds one driver's registration form across the bridge registration screens: personal fields, a
 * home city, optional contract credentials and local paths of up to seven document photos. Values
 * come in from an Intent (extractDataFromIntent) or from a server check response
 * (extractDataResponse), and move between screens with putDataToIntent. saveToSettings writes part
 * of them to SharedPreferences and clear removes them again. For submission, getParams builds the
 * text parameters and getDocuments lists the photos to upload as Document objects. The EXTRA_
 * constants serve as both Intent extra keys and preference keys, so the two stores share one
 * naming.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaldario.network.responses.CheckDriverRegistrationResponse;
import com.jaldario.taxi.activities.registration.RegistrationBaseActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeBaseActivity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.common.PasswordHasher;

import app.format.PhotoFileChecks;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable, and HomeCity must be Serializable as well, since it is cast from
 * getSerializableExtra.
 */
public class BridgeRegistrationData implements Serializable {

  private static final long serialVersionUID = 6141501093649606587L;

  /**
   * Each key names the same value in an Intent and, for the personal fields, home city and photos,
   * in SharedPreferences; renaming one makes data written under the old name unreadable.
   */
  public static final String EXTRA_CONTRACT_NUMBER = "registration_contract_number";
  public static final String EXTRA_PASSWORD = "registration_password";
  public static final String EXTRA_SURNAME = "registration_surname";
  public static final String EXTRA_NAME = "registration_name";
  public static final String EXTRA_PATRONYMIC = "registration_patronymic";
  public static final String EXTRA_PHONE_NUMBER = "registration_phone_number";
  public static final String EXTRA_EMAIL = "registration_email";
  public static final String EXTRA_NOTE = "registration_note";
  public static final String EXTRA_HOME_CITY = "registration_home_city";
  public static final String EXTRA_PASSPORT_PHOTO = "registration_passport_photo";
  public static final String EXTRA_DRIVER_LICENSE_FRONT_PHOTO =
      "registration_driver_license_front_photo";
  public static final String EXTRA_DRIVER_LICENSE_BACK_PHOTO =
      "registration_driver_license_back_photo";
  public static final String EXTRA_VRC_FRONT_PHOTO = "registration_vrc_front_photo";
  public static final String EXTRA_VRC_BACK_PHOTO = "registration_vrc_back_photo";
  public static final String EXTRA_TAXI_LICENSE_FRONT_PHOTO =
      "registration_taxi_license_front_photo";
  public static final String EXTRA_TAXI_LICENSE_BACK_PHOTO = "registration_taxi_license_back_photo";

  private String mContractNumber;
  private String mPassword;
  private String mSurname;
  private String mName;
  private String mPatronymic;
  private String mPhoneNumber;
  private String mEmail;
  private String mNote;
  private HomeCity mHomeCity;
  private String mPassportPhoto;
  private String mDriverLicenseFrontPhoto;
  private String mDriverLicenseBackPhoto;
  private String mVRCFrontPhoto;
  private String mVRCBackPhoto;
  private String mTaxiLicenseFrontPhoto;
  private String mTaxiLicenseBackPhoto;

  /**
   * Removes the saved personal fields and home city from the named preference file, then deletes
   * each photo file whose path is non-empty. A photo's preference key is removed only when
   * File.delete returns true, so the key stays stored when the file could not be deleted or no
   * longer exists. Contract number and password keys are not touched, and this object's own fields
   * keep their values.
   */
  public void clear(Context context, String prefName) {
    SharedPreferences.Editor prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        .edit();

    prefs.remove(BridgeRegistrationData.EXTRA_SURNAME).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_NAME).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_PATRONYMIC).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_PHONE_NUMBER).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_EMAIL).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_NOTE).apply();
    prefs.remove(BridgeRegistrationData.EXTRA_HOME_CITY).apply();

    if (!TextUtils.isEmpty(getPassportPhoto())) {
      File file = new File(getPassportPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_PASSPORT_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getDriverLicenseFrontPhoto())) {
      File file = new File(getDriverLicenseFrontPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_DRIVER_LICENSE_FRONT_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getDriverLicenseBackPhoto())) {
      File file = new File(getDriverLicenseBackPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_DRIVER_LICENSE_BACK_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getVRCFrontPhoto())) {
      File file = new File(getVRCFrontPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_VRC_FRONT_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getVRCBackPhoto())) {
      File file = new File(getVRCBackPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_VRC_BACK_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getTaxiLicenseFrontPhoto())) {
      File file = new File(getTaxiLicenseFrontPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_TAXI_LICENSE_FRONT_PHOTO).apply();
    }

    if (!TextUtils.isEmpty(getTaxiLicenseBackPhoto())) {
      File file = new File(getTaxiLicenseBackPhoto());
      if (file.delete())
        prefs.remove(BridgeRegistrationData.EXTRA_TAXI_LICENSE_BACK_PHOTO).apply();
    }
  }

  /**
   * Overwrites every field from the extras. getStringExtra yields null for an absent key, so a
   * missing extra clears the matching field instead of keeping its old value.
   */
  public void extractDataFromIntent(Intent intent) {
    mContractNumber = intent.getStringExtra(EXTRA_CONTRACT_NUMBER);
    mPassword = intent.getStringExtra(EXTRA_PASSWORD);
    mSurname = intent.getStringExtra(EXTRA_SURNAME);
    mName = intent.getStringExtra(EXTRA_NAME);
    mPatronymic = intent.getStringExtra(EXTRA_PATRONYMIC);
    mPhoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER);
    mEmail = intent.getStringExtra(EXTRA_EMAIL);
    mNote = intent.getStringExtra(EXTRA_NOTE);
    mHomeCity = (HomeCity) intent.getSerializableExtra(EXTRA_HOME_CITY);
    mPassportPhoto = intent.getStringExtra(EXTRA_PASSPORT_PHOTO);
    mDriverLicenseFrontPhoto = intent.getStringExtra(EXTRA_DRIVER_LICENSE_FRONT_PHOTO);
    mDriverLicenseBackPhoto = intent.getStringExtra(EXTRA_DRIVER_LICENSE_BACK_PHOTO);
    mVRCFrontPhoto = intent.getStringExtra(EXTRA_VRC_FRONT_PHOTO);
    mVRCBackPhoto = intent.getStringExtra(EXTRA_VRC_BACK_PHOTO);
    mTaxiLicenseFrontPhoto = intent.getStringExtra(EXTRA_TAXI_LICENSE_FRONT_PHOTO);
    mTaxiLicenseBackPhoto = intent.getStringExtra(EXTRA_TAXI_LICENSE_BACK_PHOTO);
  }

  /**
   * Fills the fields a server check returns, plus the credentials passed in; note and photo paths
   * keep their previous values. Patronymic, email and home city name become "" when null or empty,
   * so they are non-null after this call, while name, surname and phone are copied as given. A new
   * HomeCity is always created, which getParams needs.
   */
  public void extractDataResponse(CheckDriverRegistrationResponse.CarData carData, String contractNumber,
                                  String password) {
    mContractNumber = contractNumber;
    mPassword = password;
    mName = carData.getFirstName();
    mSurname = carData.getSurname();
    mPatronymic = TextUtils.isEmpty(carData.getPatronymic()) ? "" : carData.getPatronymic();
    mPhoneNumber = carData.getMobilePhone();
    mEmail = TextUtils.isEmpty(carData.getEmail()) ? "" : carData.getEmail();
    mHomeCity = new HomeCity(TextUtils.isEmpty(carData.getHomeCityName()) ? "" : carData.getHomeCityName(),
        carData.getHomeCityLat(), carData.getHomeCityLon());
  }

  /**
   * Builds the upload list in a fixed order (passport, driver license front and back, VRC front
   * and back, taxi license front and back) and adds only photos whose path passes
   * PhotoFileChecks.hasPhoto. Example: if only the passport and VRC back paths pass, the result
   * has length 2 in that order. If none pass, the array is empty.
   */
  public Document[] getDocuments() {
    List<Document> selectedDocuments = new ArrayList<>();
    if (hasPassportPhoto()) {
      selectedDocuments.add(new Document(Document.PASSPORT_PHOTO, mPassportPhoto));
    }
    if (hasDriverLicenseFrontPhoto()) {
      selectedDocuments
          .add(new Document(Document.DRIVER_LICENSE_FRONT, mDriverLicenseFrontPhoto));
    }
    if (hasDriverLicenseBackPhoto()) {
      selectedDocuments.add(new Document(Document.DRIVER_LICENSE_BACK, mDriverLicenseBackPhoto));
    }
    if (hasVrcFrontPhoto()) {
      selectedDocuments.add(new Document(Document.VRC_FRONT, mVRCFrontPhoto));
    }
    if (hasVrcBackPhoto()) {
      selectedDocuments.add(new Document(Document.VRC_BACK, mVRCBackPhoto));
    }
    if (hasTaxiLicenseFrontPhoto()) {
      selectedDocuments.add(new Document(Document.TAXI_LICENSE_FRONT, mTaxiLicenseFrontPhoto));
    }
    if (hasTaxiLicenseBackPhoto()) {
      selectedDocuments.add(new Document(Document.TAXI_LICENSE_BACK, mTaxiLicenseBackPhoto));
    }
    return selectedDocuments.toArray(new Document[selectedDocuments.size()]);
  }

  /**
   * The LinkedHashMap keeps insertion order. contractNumber and a PasswordHasher hash of the
   * password come first, and only when isAlreadyRegistered is true. The five personal fields
   * follow, then whatever HomeCity.put adds. mHomeCity must be non-null because it is dereferenced
   * without a check. Note and photo paths are not included; photos go through getDocuments.
   */
  public Map<String, Object> getParams() {
    Map<String, Object> parameterMap = new LinkedHashMap<>();
    if (isAlreadyRegistered()) {
      parameterMap.put("contractNumber", mContractNumber);
      parameterMap.put("password", PasswordHasher.hashPassword(mPassword));
    }
    parameterMap.put("firstName", mName);
    parameterMap.put("surname", mSurname);
    parameterMap.put("patronymic", mPatronymic);
    parameterMap.put("mobilePhone", mPhoneNumber);
    parameterMap.put("email", mEmail);

    mHomeCity.put(parameterMap);

    return parameterMap;
  }

  /**
   * True only when both contract number and password are non-null and non-empty. For example,
   * contract "123" with an empty password gives false, and getParams then sends no credentials.
   */
  public boolean isAlreadyRegistered() {
    return !(mContractNumber == null || mContractNumber.length() <= 0) &&
        !(mPassword == null || mPassword.length() <= 0);
  }

  /**
   * Mirror of extractDataFromIntent using the same keys, so passing through one Intent restores
   * every field; null fields are written as null extras.
   */
  public void putDataToIntent(Intent intent) {
    intent.putExtra(EXTRA_CONTRACT_NUMBER, mContractNumber);
    intent.putExtra(EXTRA_PASSWORD, mPassword);
    intent.putExtra(EXTRA_SURNAME, mSurname);
    intent.putExtra(EXTRA_NAME, mName);
    intent.putExtra(EXTRA_PATRONYMIC, mPatronymic);
    intent.putExtra(EXTRA_PHONE_NUMBER, mPhoneNumber);
    intent.putExtra(EXTRA_EMAIL, mEmail);
    intent.putExtra(EXTRA_NOTE, mNote);
    intent.putExtra(EXTRA_HOME_CITY, mHomeCity);
    intent.putExtra(EXTRA_PASSPORT_PHOTO, mPassportPhoto);
    intent.putExtra(EXTRA_DRIVER_LICENSE_FRONT_PHOTO, mDriverLicenseFrontPhoto);
    intent.putExtra(EXTRA_DRIVER_LICENSE_BACK_PHOTO, mDriverLicenseBackPhoto);
    intent.putExtra(EXTRA_VRC_FRONT_PHOTO, mVRCFrontPhoto);
    intent.putExtra(EXTRA_VRC_BACK_PHOTO, mVRCBackPhoto);
    intent.putExtra(EXTRA_TAXI_LICENSE_FRONT_PHOTO, mTaxiLicenseFrontPhoto);
    intent.putExtra(EXTRA_TAXI_LICENSE_BACK_PHOTO, mTaxiLicenseBackPhoto);
  }

  /**
   * Persists the personal fields, note and home city, with a single apply at the end; credentials
   * and photo paths are not written here. The home city's storage format is left to
   * RegistrationBaseActivity.saveHomeCity.
   */
  public void saveToSettings(Context context) {
    SharedPreferences.Editor prefs = RegistrationBridgeBaseActivity
        .getPrefs(context).edit();
    prefs.putString(EXTRA_SURNAME, mSurname);
    prefs.putString(EXTRA_NAME, mName);
    prefs.putString(EXTRA_PATRONYMIC, mPatronymic);
    prefs.putString(EXTRA_PHONE_NUMBER, mPhoneNumber);
    prefs.putString(EXTRA_EMAIL, mEmail);
    prefs.putString(EXTRA_NOTE, mNote);
    RegistrationBaseActivity.saveHomeCity(prefs, mHomeCity);
    prefs.apply();
  }

  /**
   * Each of these helpers checks one photo path with PhotoFileChecks.hasPhoto; getDocuments uses
   * them to pick the photos to upload.
   */
  private boolean hasVrcBackPhoto() {
    return PhotoFileChecks.hasPhoto(mVRCBackPhoto);
  }

  private boolean hasDriverLicenseFrontPhoto() {
    return PhotoFileChecks.hasPhoto(mDriverLicenseFrontPhoto);
  }

  private boolean hasTaxiLicenseBackPhoto() {
    return PhotoFileChecks.hasPhoto(mTaxiLicenseBackPhoto);
  }

  private boolean hasPassportPhoto() {
    return PhotoFileChecks.hasPhoto(mPassportPhoto);
  }

  private boolean hasVrcFrontPhoto() {
    return PhotoFileChecks.hasPhoto(mVRCFrontPhoto);
  }

  private boolean hasDriverLicenseBackPhoto() {
    return PhotoFileChecks.hasPhoto(mDriverLicenseBackPhoto);
  }

  private boolean hasTaxiLicenseFrontPhoto() {
    return PhotoFileChecks.hasPhoto(mTaxiLicenseFrontPhoto);
  }

  public String getContractNumber() {
    return mContractNumber;
  }

  public String getDriverLicenseBackPhoto() {
    return mDriverLicenseBackPhoto;
  }

  public String getDriverLicenseFrontPhoto() {
    return mDriverLicenseFrontPhoto;
  }

  public String getEmail() {
    return mEmail;
  }

  public HomeCity getHomeCity() {
    return mHomeCity;
  }

  public String getName() {
    return mName;
  }

  public String getNote() {
    return mNote;
  }

  public String getPassportPhoto() {
    return mPassportPhoto;
  }

  public String getPassword() {
    return mPassword;
  }

  public String getPatronymic() {
    return mPatronymic;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public String getSurname() {
    return mSurname;
  }

  public String getTaxiLicenseBackPhoto() {
    return mTaxiLicenseBackPhoto;
  }

  public String getTaxiLicenseFrontPhoto() {
    return mTaxiLicenseFrontPhoto;
  }

  public String getVRCBackPhoto() {
    return mVRCBackPhoto;
  }

  public String getVRCFrontPhoto() {
    return mVRCFrontPhoto;
  }
}
