/*
 * Receives a DetailedParking through its single onParking method.
 */
package com.jaldario.taxi.ui;

import com.jaldario.taxi.data.DetailedParking;

public interface ParkingCallback {
    void onParking(DetailedParking parking);
}
