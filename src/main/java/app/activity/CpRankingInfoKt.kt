/*
 * Checks whether two ranking entries would display identically, comparing avatars through the
 * resolved avatarUrl rather than the raw fields.
 */
package app.activity

fun CpRankingInfo.isSameRanking(other : CpRankingInfo) : Boolean{
    return ranking == other.ranking &&
            otherUid == other.otherUid &&
            otherSid == other.otherSid &&
            otherName == other.otherName &&
            avatarUrl == other.avatarUrl
}
