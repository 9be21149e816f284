/*
 * Response mapping each goods type to the user's goods of that type, read from one JSON object
 * whose keys Gson converts to Int.
 */
package app.store

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class QueryUserGoodsListRes(
    @SerializedName("goodsType2GoodsInfosMap")
    @GsonNullable
    val goodsType2GoodsInfosMap: Map<Int, List<UserGoodInfo>>,
)
