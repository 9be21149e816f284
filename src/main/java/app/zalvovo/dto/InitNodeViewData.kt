/*
 * Pairs a node view type with optional view data; Gson converts it through the
 * InitNodeViewDataParser adapter.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.InitNodeViewDataParser
import com.lanlatix.alrivio.zalvovo.data.NodeViewType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The class-level adapter takes over from Gson's reflective mapping, so the SerializedName keys
 * matter only if the adapter reads them.
 */
@JsonAdapter(InitNodeViewDataParser::class)
data class InitNodeViewData(
    @SerializedName("type")
    val type: NodeViewType,
    @SerializedName("data")
    var data: CocosViewData?
)
