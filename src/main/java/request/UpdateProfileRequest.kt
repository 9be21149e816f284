package request

import com.google.gson.annotations.SerializedName

/**
 * Sets the love-house profile image to [loveHouseProfileUrl].
 */
data class UpdateProfileRequest(
    @SerializedName("loveHouseProfileUrl") val loveHouseProfileUrl: String,
)
