/*
 * Holds one lottery-activity broadcast read from JSON: the user's uid, nickname and avatar, plus a
 * component config id that may be null. Gson builds it through the factory named in @JsonAdapter.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LotteryActivityBroadcastNotify(
    @SerializedName("uid")
    val uid: Long,

    @SerializedName("nickName")
    val nickName: String,

    @SerializedName("avatar")
    val avatar: String,

    @GsonNullable
    @SerializedName("adminActivityComponentConfigId")
    val adminActivityComponentConfigId: Long?
)
