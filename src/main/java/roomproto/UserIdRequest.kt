package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Asks for one user's profile.
 */
data class UserIdRequest(@SerializedName("uid") val uid: Long)
