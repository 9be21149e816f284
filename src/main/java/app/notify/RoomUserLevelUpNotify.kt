/*
 * Level-up message for one user, carried as congratulateUserLevelUpNotify. Like its envelope, it
 * reads seqId from lowercase seqid, and userInfo is non-null.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomUserLevelUpNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo
)
