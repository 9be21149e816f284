package paydata

import paymodel.PayItem

/**
 * A recharge package the user can buy.
 */
data class RechargeProductItem(val payItem: PayItem) : RechargeListItem
