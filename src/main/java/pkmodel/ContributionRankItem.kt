package pkmodel

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.pk.data.UserPKContributeInfo

/**
 * A row of a PK side's contribution board: the contributor and their [rank], starting at 1.
 */
data class ContributionRankItem(
    val contributeInfo: UserPKContributeInfo,
    val rank: Int,
) : DiffableItem
