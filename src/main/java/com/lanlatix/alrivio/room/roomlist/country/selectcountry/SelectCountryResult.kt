package com.lanlatix.alrivio.room.roomlist.country.selectcountry

/**
 * The picker's answer: the chosen region code, or null when the picker was left without a choice.
 */
data class SelectCountryResult(val countryCode: String?)
