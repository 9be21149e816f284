/*
 * Notification payload that pairs a nickname with reward text, both non-null mutable strings taken
 * from the matching JSON keys.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class HighPotentialConversionRewardNotify(
    @SerializedName("nickName") var nickName: String,
    @SerializedName("rewardContent") var rewardContent: String,
)
