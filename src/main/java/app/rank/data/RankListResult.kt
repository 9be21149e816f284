/*
 * Pair-free view of a rank response; active is declared in the body, so equals and copy ignore it.
 */
package app.rank.data

data class RankListResult(
    val rankList: List<RankListItemData>,
    val mineRankInfo: RankListItemData? = null,
    val scoreType: Int = 0,
    val endTime: Long = 0,
) {
    var active: Boolean = true
    val isScoreTypeOne get() = scoreType == 1

}
