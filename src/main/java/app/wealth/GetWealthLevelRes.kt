/*
 * Carries the wealth level reply: a seqid plus level entries keyed by Int.
 */
package app.wealth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * As with CommonLevelConfigItem, Gson builds this class's adapter through
 * ExtReflectiveTypeAdapterFactory.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetWealthLevelRes(
    @SerializedName("seqid")
    var seqId: Long,
    @SerializedName("commonLevelConfigMap")
    var commonLevelConfigMap: Map<Int, CommonLevelConfigItem>,
)
