package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Whether the asker may invite a room member to be a couple: [enable] shows the invite, and
 * [status] tells whether the member already has a couple.
 */
data class CpStatusInfo(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("status") val status: Int
)
