package profiledata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户归属地配置: the level of the user's region, and what sending an image in room chat needs
 * there (the level that may send a GIF, the GIF size limit in KB, the level that may send images).
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class RegionConfigInfo(
    @SerializedName("level") var level: Int = 0,
    @SerializedName("gifLevel") var gifLevel: Int = 0,
    @SerializedName("gifLimitKb") var gifLimitKb: Int = 0,
    @SerializedName("needLevel") var needLevel: Int = 0,
    @SerializedName("mic20LayoutEnabled") var isMic20LayoutEnabled: Boolean = false,
) {
    /**
     * The coin amounts a red packet may hold in the user's region; null keeps the app's own.
     */
    @SerializedName("redPacketCoinOptions")
    var coinOptions: List<Int>? = null
}
