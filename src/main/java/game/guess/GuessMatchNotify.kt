package game.guess

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** 通知游戏开始匹配 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessMatchNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("gameType")
    val gameType: Int,
)
