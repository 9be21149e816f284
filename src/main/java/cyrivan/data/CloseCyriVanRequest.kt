package cyrivan.data

import com.google.gson.annotations.SerializedName

/**
 * Ends the running game PK [pkId] before its time.
 */
data class CloseCyriVanRequest(@SerializedName("pkId") val pkId: String = "")
