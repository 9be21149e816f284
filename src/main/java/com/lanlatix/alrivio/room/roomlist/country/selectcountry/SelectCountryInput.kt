package com.lanlatix.alrivio.room.roomlist.country.selectcountry

/**
 * What the country picker offers: the region codes that have rooms, and the code shown now
 * (null or empty when "all" is shown, which marks none).
 */
data class SelectCountryInput(
    val countryCodes: ArrayList<String>,
    val selectedCountry: String?
)
