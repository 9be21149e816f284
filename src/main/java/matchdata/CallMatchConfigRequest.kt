/*
 * JSON body of uid and device id, built by CallMatchRemoteService.getMatchConfig.
 */
package matchdata

import com.google.gson.annotations.SerializedName

data class CallMatchConfigRequest(
    @SerializedName("uid") val uid: String,
    @SerializedName("deviceId") val deviceId: String
)
