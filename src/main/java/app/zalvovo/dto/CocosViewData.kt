/*
 * Gson-mapped view placement with a position, a size and an optional location that defaults to
 * null.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CocosViewData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize,
    @GsonNullable
    @SerializedName("location")
    val location: Int? = null
) {
    /**
     * 游戏引擎类型
     */
    var engine: GameEngine = GameEngine.NATIVE
}
