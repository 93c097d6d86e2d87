/*
 * Holds the user's selected parkings in a LiveData list and compares a selection with stored
 * parking names. filterSelected fills the list with the online parkings whose names appear in the
 * stored selection. toggleParking then adds or removes entries by id, and isSelectionChanged
 * checks a parking list against the stored names.
 */
package com.jaldario.taxi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.AppDependencies
import com.jaldario.taxi.data.DetailedParking

class ParkingSelectionViewModel(repository: AppDependencies) :
    BaseViewModel(repository) {

    val parkingsLiveData = MutableLiveData<MutableList<DetailedParking>>()

    fun isSelectionChanged(
        selectedFromDB: List<String>?,
        parkings: List<DetailedParking>?
    ): Boolean {
        var isChanged = false
        // A null parkings list counts as unchanged. Otherwise a size mismatch, or a stored name
        // missing from the list, means changed. For example, stored [A, B] against parkings named
        // A and C gives true.
        parkings?.let { list ->
            if (selectedFromDB == null || selectedFromDB.size != list.size) {
                isChanged = true
            } else {
                selectedFromDB.forEach { name ->
                    if (list.find { it.name == name } == null) {
                        isChanged = true
                    }
                }
            }
        }
        return isChanged
    }

    fun toggleParking(parking: DetailedParking) {
        // The same list object is edited in place and then reassigned, and the reassignment
        // notifies observers.
        val parkingList = parkingsLiveData.value ?: mutableListOf()
        val parkingFromList = parkingList.find { it.id == parking.id }
        if (parkingFromList == null) {
            parkingList.add(parking)
        } else {
            parkingList.remove(parkingFromList)
        }
        parkingsLiveData.value = parkingList
    }

    fun filterSelected(parkingsFromOnline: List<DetailedParking>, selectedFromDB: List<String>?) {
        val result = mutableListOf<DetailedParking>()
        // With a null stored selection nothing matches, so the LiveData is set to an empty list.
        parkingsFromOnline.forEach { parking ->
            selectedFromDB?.let { selectedList ->
                if (selectedList.contains(parking.name)) {
                    result.add(parking)
                }
            }
        }
        parkingsLiveData.value = result
    }
}
