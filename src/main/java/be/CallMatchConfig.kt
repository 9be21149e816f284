/*
 * Holds the call-match settings read from JSON: timeout, polling interval, remaining match count,
 * coin price for a paid match and whether the entrance is visible, all marked @Must. Gson takes
 * each value from its @SerializedName key, so renaming a property leaves the wire key unchanged.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallMatchConfig(
    @Must
    @SerializedName("matchTimeutSeconds")
    var timeoutSeconds: Long,

    @Must
    @SerializedName("matchQueryInterval")
    var queryIntervalSeconds: Long,

    @Must
    @SerializedName("matchChance")
    var remainTimes: Int,

    @Must
    @SerializedName("paidMatchCoinPrice")
    var coinPrice: Int,

    @Must
    @SerializedName("entranceVisible")
    var entranceVisible: Boolean
) {
    /**
     * Log labels shorten the two seconds fields to timeoutS and queryIntervalS.
     */
    override fun toString(): String {
        return "CallMatchConfig(timeoutS=$timeoutSeconds, queryIntervalS=$queryIntervalSeconds, remainTimes=$remainTimes, coinPrice=$coinPrice, entranceVisible=$entranceVisible)"
    }
}
