package callback

import country.Country

/**
 * What a country row asks of the country picker: the search text to highlight, and where to send
 * the country the user tapped.
 */
interface CountrySelectCallback {
    fun getSearchKeyword(): String

    fun onCountrySelect(country: Country)
}
