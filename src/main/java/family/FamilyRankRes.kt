/*
 * Ranking response holding the ranked family list plus an optional entry for the caller's own
 * family. Equality and hashing use both properties.
 */
package family

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyRankRes {

    @SerializedName("rankInfoList")
    lateinit var rankList: List<FamilyRankInfo>

    @GsonNullable
    @SerializedName("familyRankInfo")
    var myFamilyRank: FamilyRankInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRankRes) return false

        if (rankList != other.rankList) return false
        if (myFamilyRank != other.myFamilyRank) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rankList.hashCode()
        result = 31 * result + (myFamilyRank?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FamilyRankRes(rankList=$rankList, myFamilyRank=$myFamilyRank)"
    }
}
