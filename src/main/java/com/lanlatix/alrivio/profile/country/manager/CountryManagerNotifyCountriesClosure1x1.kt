/*
 * Wraps a country list as a function object that, when invoked, passes that list to a listener's
 * onCountriesChanged callback.
 */
package com.lanlatix.alrivio.profile.country.manager

import listener.FamilyListener
import model.FamilyService

/**
 * 通知监听者国家列表已变化
 */
internal class CountryManagerNotifyCountriesClosure1x1(
    val countries: List<FamilyService>
) : (FamilyListener) -> Unit {

    override fun invoke(listener: FamilyListener) {
        listener.onCountriesChanged(countries)
    }
}
