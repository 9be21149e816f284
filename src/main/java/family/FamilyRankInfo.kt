/*
 * Represents one family's row in a ranking, read by Gson with defaults for missing values. It also
 * exposes a shortened tag list for display. Equality and hashing cover all seven stored fields,
 * with tags compared in order.
 */
package family

import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.family.data.FamilyTag
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyRankInfo {

    /**
     * 家族ID
     */
    @Must
    @SerializedName("familyId")
    val familyId: Long = 0L

    /**
     * 家族名稱
     */
    @SerializedName("name")
    val name: String = ""

    /**
     * 家族封面
     */
    @SerializedName("coverUrl")
    val coverUrl: String = ""

    /**
     * 排名
     */
    @Must
    @SerializedName("ranking")
    val ranking: Int = 0

    /**
     * 排名分數
     */
    @SerializedName("rankScore")
    val rankScore: Int = 0

    /**
     * 成員數量
     */
    @SerializedName("memberNum")
    val memberNum: Int = 0

    /**
     * 家族標籤列表
     */
    @SerializedName("tags")
    val tags: List<FamilyTag> = emptyList()

    /**
     * Requests indices size - 2 to size from safeSubList, which is the last two tags. For example,
     * 5 tags gives (3, 5). One tag gives (-1, 1), a negative start left to safeSubList.
     */
    val displayTags: List<FamilyTag>
        get() = CollectionExt.safeSubList(tags, tags.size - 2, tags.size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRankInfo) return false

        if (familyId != other.familyId) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (ranking != other.ranking) return false
        if (rankScore != other.rankScore) return false
        if (memberNum != other.memberNum) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Folds the seven fields with the 31 multiplier in the same order equals checks them. The Long
     * id goes through hashCode because the result is an Int.
     */
    override fun hashCode(): Int {
        var result = familyId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + ranking
        result = 31 * result + rankScore
        result = 31 * result + memberNum
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyRankInfo(familyId=$familyId, name=$name, coverUrl=$coverUrl," +
                " ranking=$ranking, rankScore=$rankScore, memberNum=$memberNum, tags=$tags)"
    }


}
