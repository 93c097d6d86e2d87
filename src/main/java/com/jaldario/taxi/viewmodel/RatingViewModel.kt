/*
 * Holds a star rating from 0 to 5 in LiveData, starting at 0, and updates it from taps.
 */
package com.jaldario.taxi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.AppDependencies

class RatingViewModel(repository: AppDependencies) :
    BaseViewModel(repository) {

    val ratingLiveData = MutableLiveData<Int>(0)

    // Choosing the current rate again lowers it by one
    fun updateRating(rate: Int) {
        val currentRate = ratingLiveData.value ?: 0
        // Values outside 1 to 5 leave the rating unchanged. For example, with a rating of 3,
        // tapping 3 gives 2 and tapping 5 gives 5.
        when (rate) {
            1 -> ratingLiveData.value = if (currentRate == 1) 0 else rate
            2 -> ratingLiveData.value = if (currentRate == 2) 1 else rate
            3 -> ratingLiveData.value = if (currentRate == 3) 2 else rate
            4 -> ratingLiveData.value = if (currentRate == 4) 3 else rate
            5 -> ratingLiveData.value = if (currentRate == 5) 4 else rate
        }
    }
}
