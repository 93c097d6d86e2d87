/*
 * Runs loading stage 1. It refreshes the forbidden-app list and then decides the step from whether
 * the repository reports it is ready for orders. The fetched list replaces the stored one only
 * when the fetch succeeds, but the stored list must be non-empty either way. With a saved token,
 * readiness is checked directly. Without one, city data is first fetched by code in test mode or
 * by id otherwise, and saved on success. Every failure is LoadingError(2).
 */
package com.jaldario.taxi.loadSteps

import android.text.TextUtils
import android.util.Log
import com.jaldario.network.responses.CityDataResponse
import com.jaldario.taptaxi.R
import com.jaldario.taxi.security.ForbiddenAppChecker
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions

class ServerSearchStep(repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(1, repository.context.getString(R.string.Searching_for_server)))
        try {
            val forbiddenAppsResponse = repository.forbiddenApps
            if (forbiddenAppsResponse.isSuccess) {
                repository.replaceApps(forbiddenAppsResponse.data)
            }
            val apps = repository.apps
            // A null or empty list ends the step here, so the checker is never updated with
            // nothing.
            if (apps != null && apps.size != 0) {
                ForbiddenAppChecker.updateForbiddenApps(apps)
            } else {
                Log.d("okh", "start by token no 0")
                cs.onError(LoadingError(2))
                return
            }
            if (!TextUtils.isEmpty(repository.token)) {
                Log.d("okh", "start by token")
                if (repository.isReadyForOrders) {
                    cs.onComplete()
                } else {
                    Log.d("okh", "start by token no 1")
                    cs.onError(LoadingError(2))
                }
            } else {
                Log.d("okh", "start by legacy " + repository.token)
                var cityDataResponse: CityDataResponse? = null
                if (repository.isCityTest()) {
                    cityDataResponse = repository.getCityDataByCode(repository.cityId)
                } else {
                    cityDataResponse = repository.getCityDataById(repository.cityId)
                }
                // A null or failed response is just skipped. The readiness check below still
                // decides the result, so earlier saved data can let the step pass.
                if (cityDataResponse != null && cityDataResponse.isSuccess) {
                    repository.saveCityData(cityDataResponse)
                }
                if (repository.isReadyForOrders) {
                    cs.onComplete()
                } else {
                    cs.onError(LoadingError(2))
                }
            }
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            Log.d("okh", "start by token no 2 $e")
            cs.onError(LoadingError(2))
        }
    }
}
