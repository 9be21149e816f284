/*
 * List row for an error or empty state, tagged by type.
 */
package app.rank.data

import com.lanlatix.alrivio.rank.data.RankListErrorEmptyType

data class RankListErrorEmptyData(val type: RankListErrorEmptyType) : RankListItem()
