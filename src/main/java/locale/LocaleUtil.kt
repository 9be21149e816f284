package locale

import java.util.Locale

object LocaleUtil {
    /** The device locale's country code. */
    fun defaultCountry(): String = Locale.getDefault().country
}
