package guard

import com.google.gson.annotations.SerializedName

/**
 * Protects (guards) the user [uid] once.
 */
data class ProtectUserRequest(
    @SerializedName("uid") val uid: Long,
)
