/*
 * Gson model carrying one private selectedCountryCode string.
 */
package app.wallet2

import com.google.gson.annotations.SerializedName

data class PayChannelCountrySelectData(
    @SerializedName("selectedCountryCode")
    private val selectedCountryCode: String
)
