/*
 * Body of CALL_LEAVE: the call being left and the reason.
 */
package k7

import com.google.gson.annotations.SerializedName

data class CallLeaveRequest(
    @SerializedName("callId") val callId: Long,
    @SerializedName("reason") val reason: String
)
