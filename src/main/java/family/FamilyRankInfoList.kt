/*
 * Wraps a ranking list. Its equality, hashing and text form all come from that list, compared
 * element by element in order.
 */
package family

/**
 * 家族排名資訊列表
 * [rankList] 家族排名列表
 */
class FamilyRankInfoList(
    val rankList: List<FamilyRankInfo>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRankInfoList) return false

        if (rankList != other.rankList) return false

        return true
    }

    override fun hashCode(): Int {
        return rankList.hashCode()
    }

    override fun toString(): String {
        return "FamilyRankInfoList(rankList=$rankList)"
    }


}
