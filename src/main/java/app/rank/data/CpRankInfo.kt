/*
 * Describes one pair entry in a rank response: a nested list of member rows, score, gap and rank
 * figures, and an optional store item. Decoding goes through ExtReflectiveTypeAdapterFactory,
 * named by @JsonAdapter. It keeps the base isSameItem, so a list never treats two of these as the
 * same item.
 */
package app.rank.data

import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpRankInfo(
    @GsonNullable
    @SerializedName("boardRankInfos")
    var boardRankInfos: List<RankListItemData>? = null,
    @GsonNullable
    @SerializedName("intimacyId")
    var intimacyId: String? = null,
    @SerializedName("rankScore")
    var rankScore: Int = 0,
    @SerializedName("rankScoreGap")
    var rankScoreGap: Int = 0,
    @SerializedName("scoreType")
    var scoreType: Int = 0,
    @SerializedName("userRank")
    var userRank: Int = 0,
    @GsonNullable
    @SerializedName("ringGoodsInfo")
    var ringGoodsInfo: StoreGoodsInfo? = null,
): RankListItem() {
    /**
     * Null whenever ringGoodsInfo is null.
     */
    val ringResUrl: String? get() = ringGoodsInfo?.resUrl
}
