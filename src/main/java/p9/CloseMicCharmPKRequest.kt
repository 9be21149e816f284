package p9

import com.google.gson.annotations.SerializedName

/**
 * Ends the running mic charm PK [pkId] before its time.
 */
data class CloseMicCharmPKRequest(@SerializedName("pkId") val pkId: String = "")
