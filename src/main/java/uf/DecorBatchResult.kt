package uf

import com.google.gson.annotations.SerializedName

/**
 * Several users' configs of the asked types: per uid, one [DecorBatchItem] for each type the user
 * has a config for.
 */
data class DecorBatchResult(
    @SerializedName("itemsByUid") val itemsByUid: Map<Long, List<DecorBatchItem>>? = null
)

/**
 * One config of a user: its type number, value and version.
 */
data class DecorBatchItem(
    @SerializedName("typeId") val typeId: Int = 0,
    @SerializedName("configValue") val configValue: String? = null,
    @SerializedName("version") val version: Long? = null
)
