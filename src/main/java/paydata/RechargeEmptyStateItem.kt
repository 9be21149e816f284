package paydata

import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType

/**
 * The single row the recharge list shows when it has no package to offer.
 */
data class RechargeEmptyStateItem(val type: RechargeListErrorEmptyType) : RechargeListItem
