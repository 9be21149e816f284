/*
 * Gson body holding a phone model string and an integer model.
 */
package sf

import com.google.gson.annotations.SerializedName

data class PhoneModelReport(
    @SerializedName("phoneModel") val phoneModel: String,
    @SerializedName("model") val model: Int
)
