package walletbean

import com.google.gson.annotations.SerializedName

/**
 * Asks for the recharge packages of the pay [channels].
 */
data class DisplayUtil(
    @SerializedName("channels")
    val channels: List<String>
)
