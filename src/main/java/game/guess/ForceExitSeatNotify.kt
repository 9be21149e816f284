package game.guess

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** 通知自己踢出麦位 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ForceExitSeatNotify(
    @SerializedName("fromSystem")
    val fromSystem: Boolean,
)
