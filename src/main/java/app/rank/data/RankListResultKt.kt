/*
 * Maps a response to RankListResult, dropping boardInfo and both pair fields.
 */
package app.rank.data

fun RankListRes.toRankListResult(): RankListResult {
    return RankListResult(
        rankList = rankList,
        mineRankInfo = mineRankInfo,
        scoreType = scoreType,
        endTime = endTime
    )
}
