/*
 * Gson result holding a seqid and the list of tab entries read from the tabs key, parsed through
 * ExtReflectiveTypeAdapterFactory.
 */
package game.hub

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeldaDexDataRlt(
    @SerializedName("seqid")
    private var seqid: Long,

    @SerializedName("tabs")
    var tabsList: List<WeldaDexTabItemData>
)
