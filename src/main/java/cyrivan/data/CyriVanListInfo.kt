/*
 * Describes one PK type the server lists, whether it is supported, and a URL for it.
 */
package cyrivan.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CyriVanListInfo(
    /**
     * pk
     */
    @Must
    @SerializedName(value = "pkType")
    val pkType: Int,
    @SerializedName(value = "support")
    val support: Boolean,
    @SerializedName(value = "url")
    val url: String,
)
