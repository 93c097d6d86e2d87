package com.jaldario.taxi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.AppDependencies

/**
 * The driver's session on the taximeter screens: the profile (the repository), the user id, the
 * alarm sound setting and the count of unread client chats.
 */
class ProfileViewModel(repository: AppDependencies) : BaseViewModel(repository) {

    /** Unread client chat messages; null until the first count arrives. */
    @JvmField
    val unreadChats = MutableLiveData<Int>()

    fun getProfile(): AppDependencies = repository

    fun getUserId(): Long = repository.driverId.toLong()

    /** The logo follows the city, AppConfig.getLogoResId's key. */
    fun getLogoKey(): Int = repository.cityId.toInt()

    fun isAlarmSoundEnabled(): Boolean = repository.soundEnabled

    /** Forgets the session's unread count. */
    fun reset() {
        unreadChats.value = 0
    }
}
