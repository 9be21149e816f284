package coupledata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Push START_CP_WEEDING_NOTIFY: the wedding of [users] (the couple) starts in room [roomId].
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingStartNotify(
    @SerializedName("users") @GsonNullable val users: List<UserInfo>?,
    @SerializedName("roomId") val roomId: Long,
)
