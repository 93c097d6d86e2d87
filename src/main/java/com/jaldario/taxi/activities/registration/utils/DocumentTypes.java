/*
 * Holds the string constants for document sides and for document categories as source-retained
 * StringDef annotations, so tools can check arguments at build time, and maps each side to its
 * category.
 */
package com.jaldario.taxi.activities.registration.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DocumentTypes {
    /**
     * SOURCE retention keeps this annotation out of the compiled classes. At runtime these are
     * plain String values and any string can still be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DocumentTypeNames.passportPhoto,
            DocumentTypeNames.driverLicenseFront,
            DocumentTypeNames.driverLicenseBack,
            DocumentTypeNames.vrcFront,
            DocumentTypeNames.vrcBack,
            DocumentTypeNames.taxiLicenseFront,
            DocumentTypeNames.taxiLicenseBack})
    public @interface DocumentTypeNames {
        String passportPhoto = "PASSPORT_PHOTO";
        String driverLicenseFront = "DRIVER_LICENSE_FRONT";
        String driverLicenseBack = "DRIVER_LICENSE_BACK";
        String vrcFront = "VRC_FRONT";
        String vrcBack = "VRC_BACK";
        String taxiLicenseFront = "TAXI_LICENSE_FRONT";
        String taxiLicenseBack = "TAXI_LICENSE_BACK";
    }

    /**
     * Categories group the two sides of one document. The car registration value differs from its
     * constant name, and that value is the string returned.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            CategoryNames.passport,
            CategoryNames.carRegistration,
            CategoryNames.driverLicence,
            CategoryNames.taxiLicence})
    public @interface CategoryNames {
        String driverLicence = "DRIVER_LICENCE";
        String passport = "PASSPORT";
        String carRegistration = "CAR_GAI_REGISTRATION";
        String taxiLicence = "TAXI_LICENCE";
    }

    /**
     * Both sides of a document share one category: VRC_BACK gives CAR_GAI_REGISTRATION.
     * PASSPORT_PHOTO and any string not listed fall to the default and give PASSPORT. A null
     * argument makes the String switch throw NullPointerException.
     */
    @CategoryNames
    public static String toCategory(@DocumentTypeNames String documentType) {
        switch (documentType) {
            case DocumentTypeNames.driverLicenseFront:
            case DocumentTypeNames.driverLicenseBack:
                return DocumentTypes.CategoryNames.driverLicence;
            case DocumentTypeNames.vrcFront:
            case DocumentTypeNames.vrcBack:
                return DocumentTypes.CategoryNames.carRegistration;
            case DocumentTypeNames.taxiLicenseFront:
            case DocumentTypeNames.taxiLicenseBack:
                return DocumentTypes.CategoryNames.taxiLicence;
            case DocumentTypeNames.passportPhoto:
            default:
                return DocumentTypes.CategoryNames.passport;
        }
    }
}
