/*
 * Season configuration used as a DiffItem. Its data-class equality covers all four properties,
 * while isSameItem matches on seasonId, startTime and endTime only, so two configs that differ
 * only in configList are the same item yet not equal.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilySeasonConfig(
    @SerializedName("seasonId")
    val seasonId: Int,

    @SerializedName("startTime")
    val startTime: Long,

    @SerializedName("endTime")
    val endTime: Long,

    @SerializedName("packageConfigList")
    val configList: List<FamilyRewardConfig>
) : DiffItem {

    override fun isSameItem(newItem: DiffItem): Boolean {
        if (newItem !is FamilySeasonConfig) return false
        return seasonId == newItem.seasonId &&
                startTime == newItem.startTime &&
                endTime == newItem.endTime
    }

    /**
     * seasonId -1 marks the placeholder built by empty(); any config parsed with that id also
     * counts as invalid.
     */
    fun isInvalid() = seasonId == -1

    companion object {
        fun empty() = FamilySeasonConfig(-1, 0L, 0L, emptyList())
    }
}
