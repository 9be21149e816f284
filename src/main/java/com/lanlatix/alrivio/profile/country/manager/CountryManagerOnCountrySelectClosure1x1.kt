/*
 * Holds a country code and, when invoked with a listener, forwards that code to its
 * onCountrySelect callback.
 */
package com.lanlatix.alrivio.profile.country.manager

import listener.FamilyListener

/**
 * 通知监听者已选择的国家
 */
internal class CountryManagerOnCountrySelectClosure1x1(
    val countryCode: String
) : (FamilyListener) -> Unit {

    override fun invoke(listener: FamilyListener) {
        listener.onCountrySelect(countryCode)
    }
}
