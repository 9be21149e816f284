package country

import android.content.Context
import android.telephony.TelephonyManager
import com.lanlatix.frame.util.AppUtil
import java.util.Locale

/**
 * The country the device is in, as an upper-case ISO 3166 code (e.g. "SA"): the SIM's country,
 * else the registered network's.
 */
object CountryCodeProvider {

    /**
     * Null when neither the SIM nor the network tells the country.
     */
    fun currentCountryCode(): String? {
        val manager = try {
            AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } catch (ignore: Exception) {
            null
        } ?: return null
        val code = manager.simCountryIso.takeUnless { it.isNullOrBlank() }
            ?: manager.networkCountryIso.takeUnless { it.isNullOrBlank() }
        return code?.uppercase(Locale.US)
    }
}
