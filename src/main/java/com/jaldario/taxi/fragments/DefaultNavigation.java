/*
 * Non-instantiable holder whose only static method returns the parking back action as the default
 * navigation target.
 */
package com.jaldario.taxi.fragments;

import androidx.navigation.NavDirections;

import com.jaldario.taxi.ParkingNavigation;

import androidx.annotation.NonNull;

public class DefaultNavigation {

    private DefaultNavigation() {
    }

    @NonNull
    public static NavDirections
    defaultDestination() {
        return ParkingNavigation.getParkingBackAction();
    }


}
