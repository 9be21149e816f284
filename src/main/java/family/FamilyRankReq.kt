/*
 * Request body for a family ranking query, with each property sent under the JSON key in its
 * SerializedName. equals, hashCode and toString are written out by hand over all five properties,
 * so a new property must be added to all three.
 */
package family

import com.google.gson.annotations.SerializedName

/**
 * Only type must be given; boardDate defaults to an empty string, seasonId to 0, and familyId and
 * topNum to null.
 */
class FamilyRankReq(
    @SerializedName("boardDate")
    val boardDate: String = "",
    @SerializedName("seasonId")
    val seasonId: Int = 0,
    @SerializedName("type")
    val type: Int,
    @SerializedName("familyId")
    val familyId: Long? = null,
    @SerializedName("topNum")
    val topNum: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRankReq) return false

        if (boardDate != other.boardDate) return false
        if (seasonId != other.seasonId) return false
        if (type != other.type) return false
        if (familyId != other.familyId) return false
        if (topNum != other.topNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boardDate.hashCode()
        result = 31 * result + seasonId
        result = 31 * result + type
        // A null familyId or topNum hashes as 0, the same as a topNum of 0, yet equals still tells
        // them apart.
        result = 31 * result + (familyId?.hashCode() ?: 0)
        result = 31 * result + (topNum?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FamilyRankReq(boardDate=$boardDate, seasonId=$seasonId, type=$type, familyId=$familyId, topNum=$topNum)"
    }
}
