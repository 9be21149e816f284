package locale

import java.util.Locale

/**
 * The country of the device's default locale, upper case (e.g. "US"); empty when the locale has
 * none.
 */
fun getDefaultCountry(): String = Locale.getDefault().country.uppercase(Locale.US)
