/*
 * Non-instantiable helper that returns a Navigation-component direction firing action_parking_back
 * with no arguments.
 */
package com.jaldario.taxi;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldario.taptaxi.R;

import androidx.annotation.NonNull;

public class ParkingNavigation {

    private ParkingNavigation() {
    }

    @NonNull
    public static NavDirections getParkingBackAction() {
        return new ActionOnlyNavDirections(R.id.action_parking_back);
    }
}
