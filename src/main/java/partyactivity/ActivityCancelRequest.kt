/*
 * Request body that names, by its activity id, the party to cancel.
 */
package partyactivity

import com.google.gson.annotations.SerializedName

data class ActivityCancelRequest(
    @SerializedName("activityId") val activityId: Long
)
