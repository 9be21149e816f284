package wedding

import com.google.gson.annotations.SerializedName

/**
 * The wedding mic mode config: until when, in epoch milliseconds, a room may switch to it.
 */
data class WeddingMicModeExpire(
    @SerializedName("expireTime") val expireTime: Long? = null,
)
