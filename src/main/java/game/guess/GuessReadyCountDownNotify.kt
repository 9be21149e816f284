package game.guess

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** 通知游戏开始准备倒计时 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessReadyCountDownNotify(
    @Must
    @SerializedName("countDownSec")
    val countDownSec: Long,
)
