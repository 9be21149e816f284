package game.guess

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** 通知某个用户抢到了题目 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessAnswerGrabNotify(
    @Must
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("round")
    val round: Int,
    @SerializedName("isFirst")
    val isFirst: Boolean,
    @SerializedName("ts")
    val ts: Long,
)
