/*
 * Reports which Android runtime permissions the app holds, and builds the permission-name arrays
 * that callers pass to a permission request. Every check treats API levels below 23 as fully
 * granted, then branches on the SDK version: background location exists from API 29, notifications
 * from API 33, and the checkers differ on when storage still counts. The has* methods only read
 * grants through ContextCompat.checkSelfPermission. The getMissing* methods combine the
 * single-permission checkers into an ordered array that is empty when nothing is missing. Nothing
 * is stored between calls.
 */
package com.jaldario.taxi.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils
{
    /**
     * Background location is not part of this check on any version. From API 30 storage is dropped
     * too, so there only fine and coarse location, camera and phone state decide the result.
     */
    public static boolean hasCorePermissions(Context context)
    {
        // Below API 23 permissions are granted at install time, so there is nothing to query at
        // run time.
        if (VERSION.SDK_INT < 23)
        {
            return true;
        } else if (VERSION.SDK_INT < 29)
        {
            // The && chain stops at the first denied permission, so the result is false as soon as
            // any one of the five is missing.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else if (VERSION.SDK_INT == 29)
        {
            // Checks the same five permissions as the API 23 to 28 branch, so both branches give
            // the same result for the same grants.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else
            // Начиная с API 30 разрешение на чтение внешней памяти не проверяется
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike hasCorePermissions, storage stays required on every version from API 23, and both
     * version branches test the same five permissions. From API 30 this can therefore return false
     * where hasCorePermissions returns true.
     */
    public static boolean hasStandardPermissions(Context context)
    {
        if (VERSION.SDK_INT < 23)
        {
            return true;
        } else if (VERSION.SDK_INT < 29)
        {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Проверка разрешения на определение местоположения в фоновом режиме
     * @param context - контекст
     * @return - возвращает true если разрешение выдано
     */
    public static boolean hasBackgroundLocation(Context context)
    {
        if(VERSION.SDK_INT < 23)
        {
            return true;
        }
        else if(VERSION.SDK_INT < 29)
        {
            // ACCESS_BACKGROUND_LOCATION exists only from API 29; below it the foreground location
            // grant also covers background use, so this reports true without a query.
            return true;
        } else
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * InlinedApi lint is suppressed because the list may name ACCESS_BACKGROUND_LOCATION, a
     * constant newer than older API levels.
     */
    @SuppressLint("InlinedApi")
    public static String[] getMissingPermissions(Context context)
    {
        List<String> permissions = new ArrayList<>();

        
        if (!hasCameraPermission(context))
            permissions.add(Manifest.permission.CAMERA);

        
        // Fine and coarse are added as a pair whenever either is missing, since
        // hasLocationPermission requires both.
        if (!hasLocationPermission(context))
        {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        else if (!hasBackgroundLocation(context))
        {
            // Background location is added only once foreground location is held. While foreground
            // is missing it is left out even if also ungranted, so a caller needs a second round
            // to obtain it. Below API 29 hasBackgroundLocation is true and nothing is added.
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        // hasStoragePermission checks READ_EXTERNAL_STORAGE on every version from 23, so this
        // entry can appear on API 30 and later even when hasCorePermissions already reports true.
        if (!hasStoragePermission(context))
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        
        if (!hasPhonePermission(context))
            permissions.add(Manifest.permission.READ_PHONE_STATE);

        // The array follows the order of the checks above: camera, location, storage, phone state.
        // An empty array means every checked permission is granted.
        return permissions.toArray(new String[0]);
    }

    /**
     * Builds the same list as getMissingPermissions, then appends the notification permission
     * last.
     */
    @SuppressLint("InlinedApi")
    public static String[] getMissingPermissionsWithNotifications(Context context)
    {
        List<String> permissions = new ArrayList<>();

        
        if (!hasCameraPermission(context))
            permissions.add(Manifest.permission.CAMERA);

        
        if (!hasLocationPermission(context))
        {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        else if(!hasBackgroundLocation(context))
        {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        if (!hasStoragePermission(context))
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        
        if (!hasPhonePermission(context))
            permissions.add(Manifest.permission.READ_PHONE_STATE);

        // hasNotificationPermission is true below API 33, so POST_NOTIFICATIONS is added only on
        // API 33 and later.
        if (!hasNotificationPermission(context))
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);

        return permissions.toArray(new String[0]);
    }

    /**
     * Проверка только гпс разрешений
     * @param context - контекст
     * @return true если разрешения выданы согласно версии операционной системы
     */
    public static boolean hasLocationPermission(Context context)
    {
        if(VERSION.SDK_INT < 23)
        {
            return true;
        }
        else if(VERSION.SDK_INT < 29)
        {
            // Both SDK branches from API 23 test the same pair, and both must be granted;
            // background location is not part of this check.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
        } else
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Список с разрешением на отслеживание в фоновом режиме
     * @return возврат разрешения на работу в фоновом режиме
     */
    @SuppressLint("InlinedApi")
    public static String[] getBackgroundLocationPermissions(Context context)
    {
        // Returns a one-element array holding ACCESS_BACKGROUND_LOCATION whatever the SDK version
        // and without consulting the context, so the result says nothing about whether it is
        // already granted.
        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        return permissions.toArray(new String[0]);
    }

    /**
     * Проверка разрешения на внешнюю память
     * @param context - контекст
     * @return true если разрешения выданы согласно версии операционной системы
     */
    public static boolean hasStoragePermission(Context context)
    {
        // There is no upper version cutoff here: on every API level from 23 the storage grant is
        // queried.
        return VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest
                .permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Возвращает список не выданных разрешений на работу в фоновом режиме
     * @param context - конекст
     * @return - вернет список разрешений что не хватает
     */
    @SuppressLint("InlinedApi")
    public static String[] getMissingBackgroundPermissions(Context context)
    {
        List<String> permissions = new ArrayList<>();

        // Below API 29 hasBackgroundLocation is true, so this returns an empty array there. Unlike
        // getMissingPermissions, it does not check foreground location first.
        if (!hasBackgroundLocation(context))
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        return permissions.toArray(new String[0]);
    }

    /**
     * Подготовить список разрешений для запроса от пользователя
     *
     * @param permType -- разрешения, для которых нужен запрос
     * @return -- список разрешений для запроса
     */
    @SuppressLint("InlinedApi")
    public static String[] getPermissionsForType(String permType)
    {
        List<String> permissions = new ArrayList<>();

        // Matching is exact and case-sensitive. An unknown type matches no case and yields an
        // empty array, and a null permType throws NullPointerException from the String switch.
        switch (permType)
        {
            case "CAMERA":
            {
                permissions.add(Manifest.permission.CAMERA);

                break;
            }
            // Camera comes first, then storage; the order added here is the order of the returned
            // array.
            case "CAMERA_STORAGE":
            {
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            }
            // Fine and coarse are requested together, matching hasLocationPermission's requirement
            // that both be granted.
            case "GPS":
            {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // Below API 30, GPS puts background location in the same request as foreground
                // location. From API 30 it must be requested on its own.
                if (VERSION.SDK_INT < 30)
                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

                break;
            }
            case "STORAGE":
            {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            }
            case "STATE":
            {
                permissions.add(Manifest.permission.READ_PHONE_STATE);

                break;
            }
        }

        // Passing an array of exactly the list's size makes toArray fill and return that array
        // rather than allocate another.
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Four tiers: below 23 returns true; 23 to 28 checks the five core permissions; 29 to 32 adds
     * background location; 33 and later keeps background location but drops storage.
     * POST_NOTIFICATIONS is not among the checks on any tier.
     */
    public static boolean hasAllPermissionsApi33(Context context)
    {
        if(VERSION.SDK_INT < 23)
        {
            return true;
        }
        else if(VERSION.SDK_INT < 29)
        {
            // Background location does not exist below API 29, so this tier tests only the five
            // core permissions.
            return ContextCompat.checkSelfPermission(context, Manifest
                    .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager
                            .PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else if(VERSION.SDK_INT < 33)
        {
            // Same as the API 23 to 28 tier plus ACCESS_BACKGROUND_LOCATION, which makes this
            // stricter than hasCorePermissions on the same device.
            return ContextCompat.checkSelfPermission(context, Manifest
                    .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_BACKGROUND_LOCATION) == PackageManager
                            .PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager
                            .PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else
            return ContextCompat.checkSelfPermission(context, Manifest
                    .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_BACKGROUND_LOCATION) == PackageManager
                            .PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager
                            .PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Проверка разрешения пользователя на любое отслеживание GPS
     * @param context контекст
     * @return true если версия Андроида ниже 23 или выданы основные гпс разрешения
     */
    public static boolean hasAllLocationPermissions(Context context)
    {
        // From API 29 background location is also required. A user who granted location only while
        // the app is in use gets false here but true from hasLocationPermission.
        if(VERSION.SDK_INT < 23)
        {
            return true;
        }
        else if(VERSION.SDK_INT < 29)
        {
            return ContextCompat.checkSelfPermission(context, Manifest
                    .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else
            return ContextCompat.checkSelfPermission(context, Manifest
                    .permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest
                            .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean hasPhonePermission(Context context)
    {
        return VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest
                .permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Single-permission checkers like this one feed getMissingPermissions, which adds the
     * permission name when they return false.
     */
    public static boolean hasCameraPermission(Context context)
    {
        return VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest
                .permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasNotificationPermission(Context context)
    {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so below it notifications
        // count as allowed without a query.
        return VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, Manifest
                        .permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
