package anchormessage

import com.google.gson.annotations.SerializedName

/**
 * An agency's invitation: the user who sends it and the agency's name.
 */
data class AnchorInviteMessage(@SerializedName("uid") val uid: Long, @SerializedName("name") val name: String)
