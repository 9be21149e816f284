package walletdata

import com.google.gson.annotations.SerializedName

/**
 * An account's currency counts, as the CURRENCY_NOTIFY push and the currency query give them.
 */
data class CurrencyNotify(
    @SerializedName("uid") val uid: Long,
    @SerializedName("currencies") val currencies: List<CurrencyCount>
) {
    /**
     * [type] is the wire byte of a Currency.
     */
    data class CurrencyCount(
        @SerializedName("type") val type: Byte,
        @SerializedName("count") val count: Int
    )
}
