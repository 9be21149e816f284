/*
 * A message from the game to native code: an op type plus optional data.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpParser
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson handles this class through GameToNativeOpParser. data starts as null and can be set after
 * construction.
 */
@JsonAdapter(GameToNativeOpParser::class)
class GameToNativeOpMessage(
    /**
     * 消息类型
     */
    @SerializedName("op")
    private val op: GameToNativeOpType
){
    /**
     * 消息附带的数据
     */
    @SerializedName("data")
    var data:GameToNativeOpData? = null
}
