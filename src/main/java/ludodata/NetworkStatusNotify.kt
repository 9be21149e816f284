package ludodata

import com.google.gson.annotations.SerializedName

/**
 * Tells the ludo board whether the device is online.
 */
data class NetworkStatusNotify(@SerializedName("connected") val connected: Boolean)
