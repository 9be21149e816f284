/*
 * JSON body with a call's id, built by CallMatchRemoteService.publicUserInfo.
 */
package matchdata

import com.google.gson.annotations.SerializedName

data class CallIdRequest(
    @SerializedName("callId") val callId: Long
)
