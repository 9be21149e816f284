/*
 * Request body that turns the given party on or off by its activity id.
 */
package partyactivity

import com.google.gson.annotations.SerializedName

data class ActivityStatusUpdateRequest(
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("enable") val enable: Boolean
)
