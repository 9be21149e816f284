/*
 * When its owner is created, registers a launcher under the key "SelectRoomListCountry" that runs
 * SelectCountryContract and passes the returned country code to onCountrySelected. registry must
 * be assigned before onCreate, and launcher can be used only after it.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectRoomListCountryLifecycleObserver : DefaultLifecycleObserver {

    lateinit var registry: ActivityResultRegistry

    lateinit var launcher: ActivityResultLauncher<SelectCountryInput>

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("SelectRoomListCountry", owner, SelectCountryContract()) {
            onCountrySelected(it.countryCode)
        }
    }

    abstract fun onCountrySelected(countryCode: String?)

}
