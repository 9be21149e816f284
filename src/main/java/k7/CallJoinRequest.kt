/*
 * Body of the socket's CALL_JOIN request, naming the call to join.
 */
package k7

import com.google.gson.annotations.SerializedName

data class CallJoinRequest(
    @SerializedName("callId") val callId: Long
)
