/*
 * Non-instantiable holder of two static navigation factories: one builds an action to the select
 * destination by resource id, and the other returns the parking back action.
 */
package com.jaldario.taxi.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ParkingNavigation;

import androidx.annotation.NonNull;

public class SelectNavigation {
    private SelectNavigation() {
    }

    @NonNull
    public static NavDirections
    selectDestination() {
        // The action carries no arguments, so the destination receives an empty bundle.
        return new ActionOnlyNavDirections(R.id.action_select);
    }

    @NonNull
    public static NavDirections
    defaultDestination() {
        return ParkingNavigation.getParkingBackAction();
    }

}
