package goods

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.store.data.UserGoodIdInfo

/**
 * The customized ID a user holds; null when none.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DisplayUtil(
    @GsonNullable
    @SerializedName("goodIdInfo")
    val goodsId: UserGoodIdInfo?,
)
