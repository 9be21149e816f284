/*
 * JSON body naming the peer uid for the labels-and-topics request.
 */
package matchdata

import com.google.gson.annotations.SerializedName

data class CallLabelsRequest(
    @SerializedName("peerUid") val peerUid: Long
)
