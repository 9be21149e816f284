package protocol

import com.google.gson.annotations.SerializedName

/**
 * A song the user submitted with an audition; [status] is 0 waiting for review, 1 passed, 2 not
 * passed.
 */
data class UserAddRecord(
    @SerializedName("songName") val songName: String?,
    @SerializedName("status") val status: Int
)
