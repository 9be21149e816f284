/*
 * Request body naming the goods types to query; as a Set, each type is sent at most once in the
 * JSON array.
 */
package app.store

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class QueryUserGoodsListReq(
    @SerializedName("goodsTypes")
    val goodsTypes: Set<Int>,
)
