/*
 * Gson model of one tab entry, its type and sort value, parsed through
 * ExtReflectiveTypeAdapterFactory.
 */
package game.hub

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeldaDexTabItemData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("sort")
    val sort: Int
)
