/*
 * ViewModel for the sign-in and settings screen. It loads the city/channel list through a
 * NetworkBoundResource that reads the repository cache and refetches when the cache is empty or
 * older than a day, optionally merging in test cities. It keeps the user's pick in private fields
 * mirrored into selectedCityName, writes settings to the repository and runs login, publishing
 * AuthState. Call setActualCities or resetCities first, because selectCity, getCityNames and label
 * lookups search actualCities. createCall creates networkCities, which the companion handlers then
 * fill.
 */
package com.jaldario.taxi.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldario.data.AuthState
import com.jaldario.data.Channel
import com.jaldario.data.CityAddressData
import com.jaldario.data.CityChannels
import com.jaldario.data.utils.LoadState
import com.jaldario.data.utils.NetworkBoundResource
import com.jaldario.data.utils.Resource
import com.jaldario.network.responses.CitiesArrayResponse
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.common.AppConstants
import com.jaldario.taxi.utils.observeOnMain
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import app.data.AppDependencies
import java.util.ArrayList

class AuthActivityViewModel(repository: AppDependencies) : BaseViewModel(repository) {

    var enableByConnection: MutableLiveData<Boolean> = MutableLiveData()
    var authState: MutableLiveData<AuthState> = MutableLiveData()

    var selectedCityName: MutableLiveData<String> = MutableLiveData()

    /**
     * Null until setActualCities or resetCities runs; while null, label lookups fall through to
     * the error_city string.
     */
    private var actualCities: List<CityChannels>? = null

    private var selectedCity: Channel? = null
    /**
     * -1 means nothing was picked in this session, so getSelectedCityLabel falls back to the
     * stored city and channel ids.
     */
    private var selectedCityId = -1
    private var selectedCityChannelId = -1

    /**
     * Replaced on every createCall; the companion handlers write into whichever instance is
     * current when they run.
     */
    private var networkCities: MutableLiveData<Resource<List<CityChannels>>>? = null

    private var selectedCityIsTest = false


    /**
     * Restores the -1 sentinels so the label falls back to stored values, and posts an empty label
     * to observers.
     */
    fun clearSelectedCity() {
        selectedCity = null
        selectedCityId = -1
        selectedCityChannelId = -1
        selectedCityIsTest = false
        selectedCityName.postValue("")
    }

    fun selectCity(position: Int) {
        try {
            // An index outside the list or a failed cast throws here and is swallowed, so the
            // earlier selection stays as it was.
            selectedCity = CityChannels.getSettingChannelsCities(actualCities)[position] as Channel
            selectedCityId = CityChannels.getCityIdByChannel(actualCities, selectedCity)
            selectedCityIsTest = CityChannels.getCityIsTestByChannel(actualCities, selectedCity)
            selectedCityChannelId = getSelectedChannelId()

            // With both ids set, this takes the channel branch of getSelectedCityLabel, which also
            // reassigns selectedCity to the matched channel.
            selectedCityName.postValue(getSelectedCityLabel())

        } catch (e: Exception) {
        }
    }

    /**
     * A null argument leaves its stored value unchanged; a non-numeric cityId or callId throws
     * NumberFormatException to the caller.
     */
    fun saveSettings(cityId: String?, callId: String?, pwd: String?, ownPhone: String?, serverAddress: String?) {

        repository.setCityTest(selectedCityIsTest)

        cityId?.let {
            repository.setCityId(Integer.parseInt(cityId))
        }
        // the name of the picked city (the problem report's subject names it)
        selectedCity?.let { repository.setCityName(it.channel) }

        // getSelectedChannelId yields 0 when nothing is picked, so the stored channel id is kept
        // in that case.
        if (selectedCityChannelId > 0) {
            repository.setCityChannelId(selectedCityChannelId)
        }

        callId?.let {
            repository.setTaxiCallId(Integer.valueOf(Integer.parseInt(callId)))
        }

        pwd?.let {
            repository.saveTaxiDriverPwd(pwd)
        }

        ownPhone?.let {
            repository.setTaxiDriverPhone(ownPhone)
        }

        serverAddress?.let {
            repository.setServerUrl(serverAddress)
        }

        repository.saveDriverToken(null)

        repository.setTaxiPrimary(1)
    }


    /**
     * The cache comes from observeChannels. Fetched results are stored with replaceChannels and
     * stamped under "addresses.key", the same key isCityCacheExpired reads.
     */
    fun getCities2(): LiveData<LoadState<List<CityChannels>>> {
        return object : NetworkBoundResource<List<CityChannels>>() {
            override fun loadFromDb(): LiveData<List<CityChannels>> {
                return repository.observeChannels()
            }

            override fun shouldFetch(data: List<CityChannels>?): Boolean {
                // Example: a list last stamped 25 hours ago is older than 24 hours, so it is
                // refetched even if it is non-empty.
                return data == null || data.isEmpty() || isCityCacheExpired()
            }

            override fun createCall(): LiveData<Resource<List<CityChannels>>>? {
                networkCities = MutableLiveData()
                // Single.just(Any()) only starts the chain. The fetch runs on the io scheduler and
                // the handlers run on the main thread, so setValue on networkCities is legal.
                disposables().add(
                    Single.just(Any())
                        .subscribeOn(Schedulers.io())
                        .map { fetchCitiesNoName(this@AuthActivityViewModel, it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { handleCitiesResponse(this@AuthActivityViewModel, it) },
                            { handleCitiesError(this@AuthActivityViewModel, it) }
                        )
                )
                return networkCities
            }

            override fun saveCallResult(data: List<CityChannels>) {
                repository.replaceChannels(data)
                repository.saveCitiesUpdateTime("addresses.key", System.currentTimeMillis())
            }

            override fun getDefaultErrorMessage(): Int {
                return R.string.error_no_network_cities
            }

            override fun getNoCacheErrorMessage(): Int {
                return R.string.error_no_saved_cities
            }
        }.asLiveData()
    }

    /**
     * If either in-session id is unset, the stored values are used. With a non-zero stored channel
     * id, the label comes from that channel. Otherwise a non-zero stored city id gives the name of
     * that city's channel 1. If both are zero, the label is "". Example: stored city 5 and channel
     * 0 resolve to channel 1 of city 5.
     */
    fun getSelectedCityLabel(): String {
        return when {
            (selectedCityId < 0 || selectedCityChannelId < 0) -> {
                when {
                    (repository.getCityChannelId() != 0) -> {
                        getChannelNameForChannel(
                            repository.getCityChannelId(),
                            repository.getCityId()
                        )
                    }
                    (repository.getCityId() != 0) -> {
                        getChannelNameForCity(repository.getCityId())
                    }
                    else -> ""
                }
            }
            else -> getChannelNameForChannel(
                selectedCityChannelId,
                selectedCityId
            )
        }
    }

    /**
     * On a match this sets selectedCity and selectedCityId as a side effect, but leaves
     * selectedCityChannelId and selectedCityIsTest alone.
     */
    private fun getChannelNameForChannel(channelId: Int, cityId: Int): String {
        if (cityId == 153) { // test city
            selectedCity = Channel("TEST CITY", cityId)
            selectedCityId = cityId
            return "TEST CITY"
        }
        actualCities?.forEach { city ->
            if (city.cityId == cityId && city.channels != null) {
                city.channels.forEach { channel ->
                    if (channel.channelId == channelId) { // SELECTED CITY
                        selectedCity = channel
                        selectedCityId = cityId
                        // This return sits inside inline forEach lambdas, so it leaves the whole
                        // function on the first match.
                        return channel.channel
                    }
                }
            }
        }
        return repository.getContext().getString(R.string.error_city)
    }

    /**
     * Works like getChannelNameForChannel but always looks for channel id 1, and does not check
     * channels for null first.
     */
    private fun getChannelNameForCity(cityId: Int): String {
        if (cityId == 153) { // test city
            selectedCity = Channel("TEST CITY", cityId)
            selectedCityId = cityId
            return "TEST CITY"
        }
        actualCities?.forEach { city ->
            if (city.cityId == cityId) {
                city.channels.forEach { channel ->
                    if (channel.channelId == 1) { // SELECTED CITY
                        selectedCity = channel
                        selectedCityId = cityId
                        return channel.channel
                    }
                }
            }
        }
        return repository.getContext().getString(R.string.error_city)
    }

    private fun getSelectedChannelId(): Int {
        // Returns 0 when no city is selected, which saveSettings treats as "don't store".
        return selectedCity?.channelId ?: 0
    }

    /**
     * Non-positive ids become "" so the field shows blank rather than 0.
     */
    fun getCityIdString(): String {
        return if (repository.getCityId() > 0) {
            repository.getCityId().toString()
        } else ""
    }

    fun getSelectedCityIdString(): String {
        return if (selectedCityId > 0) {
            selectedCityId.toString()
        } else ""
    }

    /**
     * Reads the stored taxi call id.
     */
    fun getCityChannelIdString(): String {
        return if (repository.getTaxiCallId() > 0) {
            repository.getTaxiCallId().toString()
        } else ""
    }

    /**
     * Records a "loading" state first. On success it saves the token and city id (0 when absent).
     * Only when the response carries an address does it also save the addresses, reset the call id
     * to 0, blank the password and store the server URL.
     */
    fun login(ownPhone: String, pwd: String, serverAddress: String?) {
        // Read before setCityId below overwrites it, so the "recity" check compares the old and
        // new city.
        val oldCityChannel = repository.getCityId()
        authState.postValue(AuthState.loading())
        disposables().add(
            observeOnMain(
                repository.authorize(ownPhone, pwd),
                {
                    repository.saveDriverToken(it.data?.token)
                    repository.setCityId(it?.data?.cityId ?: 0)

                    var addressCityAuth:CityAddressData? = it.data?.address

                    addressCityAuth?.let {
                        repository.saveCityAddresses(addressCityAuth)

                        repository.setTaxiCallId(0)

                        repository.saveTaxiDriverPwd("")

                        serverAddress?.let {
                            repository.setServerUrl(serverAddress)
                        }
                    }

                    // Captured before setTaxiDriverPhone replaces it.
                    var old_driver_phone = repository.getTaxiDriverPhone()

                    repository.setTaxiDriverPhone(ownPhone)
                    repository.setTaxiPrimary(1)

                    // The phone check wins. Example: stored "111" and a login with "222" gives
                    // "resign" even if the city also changed. "recity" needs a non-zero previous
                    // city.
                    authState.postValue(AuthState.success(
                        when {
                            (old_driver_phone != ownPhone && old_driver_phone != "")
                                    -> "resign"
                            (oldCityChannel != repository.getCityId() && oldCityChannel != 0)
                                    -> "recity"
                            else -> ""
                        }
                    ))
                },
                {
                    authState.postValue(AuthState.error(it.message))
                }
            )
        )
    }

    fun getCityNames(): ArrayList<String> {
        return CityChannels.getSettingSelectorCities(actualCities)
    }

    fun setCityTestFlag(legacy: Boolean) {
        repository.setCityTest(legacy)
    }

    fun getDriverPhone(): String {
        return repository.getTaxiDriverPhone()
    }

    fun getDriverPassword(): String {
        return repository.getTaxiDriverPwd()
    }


    /**
     * Only the primary flag is reset; the stored ids stay.
     */
    fun clearSavedCity() {
        repository.setTaxiPrimary(0)
    }

    fun setAuthFlag(use: Boolean) {
        repository.setUseAutoRegistration(use)
    }

    fun resetCities() {
        actualCities = AppConstants.cityChannelList
    }

    fun setActualCities(data: List<CityChannels>) {
        actualCities = data
    }


    fun hasActualCities(): Boolean {
        // Both null and empty count as having no cities.
        return (actualCities?.size ?: 0) > 0
    }


    companion object {
        /**
         * The Any argument is ignored; this is a blocking repository call made on the io thread.
         */
        private fun fetchCitiesNoName(vm: AuthActivityViewModel, a:Any): CitiesArrayResponse {
            return vm.repository.getCities()
        }

        /**
         * With test cities enabled, the result is published later by loadNetworkCities after
         * merging. A failed response publishes an error with an empty message.
         */
        private fun handleCitiesResponse(vm: AuthActivityViewModel, response:CitiesArrayResponse) {
            if (response.isSuccess) {
                if (AppConfig.useTestCities()) {
                    vm.loadNetworkCities(response.data)
                } else {
                    vm.networkCities?.setValue(Resource.success(response.data))
                }
            } else {
                vm.networkCities?.setValue(Resource.error(""))
            }
        }

        private fun handleCitiesError(vm: AuthActivityViewModel, e:Throwable) {
            vm.networkCities?.setValue(Resource.error(e.toString()))
        }

        /**
         * Appends to data, in place, each city from the second list whose cityId is not already
         * there, marking it as test. Example: ids [1,2] plus [2,7] give [1,2,7], with 7 flagged as
         * test. If the second fetch fails, data is still published as success.
         */
        private fun mergeTestCities(
            data: MutableList<CityChannels>,
            vm: AuthActivityViewModel,
            response: CitiesArrayResponse
        ) {

            if (response.isSuccess) {

                var isIn:Boolean

                response.data.forEach { testCity:CityChannels ->

                    isIn = false

                    data.forEach { realCity ->
                        if (testCity.cityId == realCity.cityId) {
                            isIn = true
                            // This ends only the current inner iteration; isIn stays true for the
                            // rest of the scan.
                            return@forEach
                        }
                    }

                    if (!isIn) {
                        testCity.setTest(true)
                        data.add(testCity)
                    }
                }

                vm.networkCities?.setValue(Resource.success(data))
            } else {
                vm.networkCities?.setValue(Resource.success(data))
            }
        }

    }

    // Adds the test cities that are missing from the network list before publishing it
    private fun loadNetworkCities(data:MutableList<CityChannels>) {
        // getCitiesList runs on the io scheduler; merging and publishing run on the main thread.
        disposables().add(
            Single.just(Any())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { repository.getCitiesList() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mergeTestCities(data, this, it) },
                    { onCitiesLoadError(this, data, it) }
                )
        )
    }


    /**
     * On failure, the network list is published unmerged as a success, so the screen still gets
     * cities.
     */
    private fun onCitiesLoadError(vm: AuthActivityViewModel, data:List<CityChannels>, e: Throwable) {
        vm.networkCities?.setValue(Resource.success(data))
    }

    private fun isCityCacheExpired():Boolean {
        val today = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A stamp from 23 hours ago is not expired.
        return (today - repository.getCitiesUpdateTime("addresses.key")) > 24 * 60 * 60 * 1000L
    }

}
