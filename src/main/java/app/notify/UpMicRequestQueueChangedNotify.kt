/*
 * Carries a change to a room's up-mic request queue: the room id, the requesting uid, the request
 * type as an Int and the requester's UserInfo. Each field is marked @Must, and Gson builds it
 * through the @JsonAdapter factory.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UpMicRequestQueueChangedNotify(
    @SerializedName("roomId")
    @Must
    val roomId: Long,

    @SerializedName("requestUid")
    @Must
    val requestUid: Long,

    @SerializedName("requestType")
    @Must
    val requestType: Int,

    @SerializedName("userInfo")
    @Must
    val userInfo: UserInfo
)
